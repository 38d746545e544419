// Stand-in for Realm Java's OsSharedRealm: the thread's capabilities and notifier.
package io.realm.internal;

public class OsSharedRealm {
    public final l8.a_2 capabilities;
    public final RealmNotifier realmNotifier;

    public OsSharedRealm(l8.a_2 capabilities, RealmNotifier realmNotifier) {
        this.capabilities = capabilities;
        this.realmNotifier = realmNotifier;
    }
}
