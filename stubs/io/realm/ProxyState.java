// Stand-in for Realm Java's ProxyState: the row and the Realm of a managed object.
package io.realm;

import io.realm.internal.Row;

public class ProxyState {
    public Row row;
    public BaseRealm realm;
}
