// Stand-in for io.realm.RealmObject (Realm Java): the base class of stored models; it adds no fields, so Gson sees only the model's own.
package io.realm;

public abstract class RealmObject {
}
