// Stand-in for io.realm.Sort (Realm Java): sort direction for the in-memory RealmQuery.
package io.realm;

public enum Sort {
    ASCENDING
}
