/*
 * Opens a typed query on realm after checking that owner is still valid.
 */
package search;

import io.realm.BaseRealm;
import io.realm.RealmQuery;

/**
 * Starts a query on a Realm, as Realm.where does.
 */
public class RealmQueries {

    public static <E> RealmQuery<E> query(BaseRealm realm, BaseRealm owner, Class<E> cls) {
        owner.checkIfValid();
        return new RealmQuery<>(realm, cls);
    }
}
