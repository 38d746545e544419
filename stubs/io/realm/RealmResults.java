// Stand-in for Realm Java's RealmResults: the objects a query found, in its order.
package io.realm;

import java.util.AbstractList;
import java.util.List;

import io.realm.internal.OsResults;

public class RealmResults<E> extends AbstractList<E> {
    private final BaseRealm realm;
    private final List<E> objects;

    RealmResults(BaseRealm realm, List<E> objects) {
        this.realm = realm;
        this.objects = objects;
    }

    @Override
    public E get(int index) {
        return objects.get(index);
    }

    @Override
    public int size() {
        return objects.size();
    }

    /** deleteAllFromRealm: removes every found object from its table. */
    public boolean a() {
        realm.n();
        realm.checkInTransaction();
        synchronized (BaseRealm.class) {
            for (E object : objects) {
                ProxyState state = ((RealmObject) object).S0();
                state.c.getTable().nativeMoveLastOver(state.c.getTable().n, state.c.getRowKey());
                state.c = io.realm.internal.InvalidRow.INSTANCE;
            }
        }
        boolean deleted = !objects.isEmpty();
        objects.clear();
        return deleted;
    }

    public class RealmCollectionIterator extends OsResults.Iterator<E> {
        private int next;

        public RealmCollectionIterator() {
        }

        @Override
        public boolean hasNext() {
            return next < objects.size();
        }

        @Override
        public E next() {
            return objects.get(next++);
        }
    }
}
