// Stand-in for Contact (de.ulrichraab:rxcontacts, JitPack): one address-book contact with its name and phone numbers.
package de.ulrichraab.rxcontacts;

import java.util.LinkedHashSet;
import java.util.Set;

public class Contact {

    public String displayName;
    /** In the order the provider returned them; duplicates collapse. */
    public Set<String> phoneNumbers = new LinkedHashSet<>();

    Contact(String displayName) {
        this.displayName = displayName;
    }

    @Override
    public String toString() {
        return "Contact{" + displayName + ", " + phoneNumbers + "}";
    }
}
