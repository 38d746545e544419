// Stand-in for Realm Java's OsSharedRealm: the thread's capabilities and notifier.
package io.realm.internal;

import io.realm.internal.android.AndroidCapabilities;

public class OsSharedRealm {
    public final AndroidCapabilities capabilities;
    public final RealmNotifier realmNotifier;

    public OsSharedRealm(AndroidCapabilities capabilities, RealmNotifier realmNotifier) {
        this.capabilities = capabilities;
        this.realmNotifier = realmNotifier;
    }
}
