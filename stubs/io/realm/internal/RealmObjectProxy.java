// Stand-in for Realm Java's RealmObjectProxy, implemented by every stand-in RealmObject.
package io.realm.internal;

import io.realm.ProxyState;

public interface RealmObjectProxy {
    ProxyState realmGet$proxyState();

    void realm$injectObjectContext();
}
