package search;

import io.realm.BaseRealm;
import io.realm.RealmQuery;

/**
 * Starts a query on a Realm, as Realm.where does. The four names are the ones the callers use.
 */
public class RealmQueries {

    public static <E> RealmQuery<E> where(BaseRealm realm, BaseRealm owner, Class<E> cls) {
        return query(realm, owner, cls);
    }

    public static <E> RealmQuery<E> create(BaseRealm realm, BaseRealm owner, Class<E> cls) {
        return query(realm, owner, cls);
    }

    public static <E> RealmQuery<E> createQuery(BaseRealm realm, BaseRealm owner, Class<E> cls) {
        return query(realm, owner, cls);
    }

    public static <E> RealmQuery<E> query(BaseRealm realm, BaseRealm owner, Class<E> cls) {
        owner.checkIfValid();
        return new RealmQuery<>(realm, cls);
    }
}
