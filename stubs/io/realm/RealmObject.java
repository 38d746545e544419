// Stand-in for Realm Java's RealmObject: every model carries the proxy state that ties it to its
// row in the in-memory store (null for unmanaged objects).
package io.realm;

import io.realm.internal.RealmObjectProxy;

public abstract class RealmObject implements RealmObjectProxy {
    static final ThreadLocal<ProxyState> OBJECT_CONTEXT = new ThreadLocal<>();

    private transient ProxyState proxyState = new ProxyState();

    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /** An object built by the store takes its row and Realm. */
    @Override
    public void realm$injectObjectContext() {
        ProxyState context = OBJECT_CONTEXT.get();
        if (context != null) {
            proxyState = context;
        }
    }
}
