// Stand-in for Realm Java's RealmObjectProxy, implemented by every stand-in RealmObject.
package io.realm.internal;

import io.realm.ProxyState;

public interface RealmObjectProxy {
    /** realmGet$proxyState */
    ProxyState S0();

    /** realm$injectObjectContext */
    void L1();
}
