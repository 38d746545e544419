/*
 * Deletes one saved search and everything that points to it, inside whatever Realm write
 * transaction runs execute. The SearchFilter is found by objectId and its id is read once. That id
 * then drives the Product and ProductSeen deletions. The search row itself is removed last,
 * through its proxy's table.
 */
package app.migration;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.internal.InvalidRow;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import io.realm.internal.Row;
import search.RealmQueries;

/**
 * Realm transaction that deletes one search by id, along with its products and ProductSeen
 * rows. The Realm runs execute inside the transaction.
 */
public class DeleteSearchTransaction implements Realm.Transaction {
    public final long objectId;

    public DeleteSearchTransaction(long id) {
        this.objectId = id;
    }

    public void execute(Realm realm) {
        RealmQuery query = RealmQueries.query(realm, realm, SearchFilter.class);
        query.equalTo("id", this.objectId);
        // findFirst returns null when no search has this id, so the id must exist before the
        // transaction runs.
        SearchFilter searchFilter = (SearchFilter) query.findFirst();
        // The id is read before the search row is removed, because after the row is invalidated
        // below its fields can no longer be read.
        long searchId = searchFilter.realmGet$id();
        Product.deleteBySearchId(realm, searchId);
        realm.checkIfValid();
        RealmQuery realmQuery = new RealmQuery(realm, ProductSeen.class);
        realmQuery.equalTo("searchId", searchId);
        realmQuery.findAll().deleteAllFromRealm();
        // Removes the search object itself from its table
        if (searchFilter instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) searchFilter;
            if (proxy.realmGet$proxyState().row == null) {
                throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
            } else if (proxy.realmGet$proxyState().realm == null) {
                throw new IllegalStateException("Object malformed: missing Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
            } else {
                proxy.realmGet$proxyState().realm.checkIfValid();
                Row row = proxy.realmGet$proxyState().row;
                Table table = row.getTable();
                long rowKey = row.getObjectKey();
                table.checkImmutable();
                // This removes the row by moving the table's last row into its slot, so row order
                // in the table is not kept.
                table.nativeMoveLastOver(table.nativeTableRefPtr, rowKey);
                // This detaches the proxy from the moved row, so the object reports itself as no
                // longer valid instead of reading another search's data.
                proxy.realmGet$proxyState().row = InvalidRow.INSTANCE;
            }
        } else {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
    }
}
