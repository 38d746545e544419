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
        // Unlike Realm Java, which checks that the Realm is still open before reading an element,
        // this stub reads the list directly.
        return objects.get(index);
    }

    @Override
    public int size() {
        return objects.size();
    }

    /** Removes every found object from its table. */
    public boolean deleteAllFromRealm() {
        realm.checkIfValid();
        realm.checkInTransaction();
        synchronized (BaseRealm.class) {
            for (E object : objects) {
                ProxyState state = ((RealmObject) object).realmGet$proxyState();
                state.row.getTable().nativeMoveLastOver(state.row.getTable().nativeTableRefPtr, state.row.getObjectKey());
                state.row = io.realm.internal.InvalidRow.INSTANCE;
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
