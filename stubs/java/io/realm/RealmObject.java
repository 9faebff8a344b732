// Stand-in for Realm's RealmObject (io.realm), the base class of the objects that Realm stores.
package io.realm;

public abstract class RealmObject {
}
