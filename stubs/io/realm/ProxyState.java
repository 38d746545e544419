// Stand-in for Realm Java's ProxyState: the row (c) and the Realm (d) of a managed object.
package io.realm;

import database.RealmRow;

public class ProxyState {
    public RealmRow c;
    public BaseRealm d;
}
