// Stand-in for Realm Java's ProxyState: the row (c) and the Realm (d) of a managed object.
package io.realm;

import io.realm.internal.Row;

public class ProxyState {
    public Row c;
    public BaseRealm d;
}
