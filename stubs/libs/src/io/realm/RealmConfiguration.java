// Stand-in for io.realm.RealmConfiguration (Realm Java): names the in-memory store a Realm opens.
package io.realm;

public class RealmConfiguration {

    private final String name;
    /**
     * Stored but never read here, so unlike Realm a changed model schema needs no version bump or
     * migration.
     */
    private final long schemaVersion;

    private RealmConfiguration(String name, long schemaVersion) {
        this.name = name;
        this.schemaVersion = schemaVersion;
    }

    String getName() {
        return name;
    }

    public static class Builder {
        private String name = "default.realm";
        private long schemaVersion;

        public Builder name(String name) {
            if (name == null || name.isEmpty()) {
                throw new IllegalArgumentException("A non-empty name is required");
            }
            this.name = name;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) {
                throw new IllegalArgumentException("Schema version must be 0 or more: " + schemaVersion);
            }
            this.schemaVersion = schemaVersion;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(name, schemaVersion);
        }
    }
}
