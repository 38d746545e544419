// Stand-in for Realm Java's Realm: creates objects in the in-memory store of BaseRealm and
// copies them out of it.
package io.realm;

import java.lang.reflect.Field;

import io.realm.annotations.PrimaryKey;
import io.realm.internal.Table;

public class Realm extends BaseRealm {

    Realm(RealmConfiguration configuration) {
        super(configuration);
    }

    /** A Realm on the calling thread, over the one store of the process. */
    public static Realm getInstance(RealmConfiguration configuration) {
        // This stub builds a new instance on every call, whereas Realm Java returns the thread's
        // cached, reference-counted instance for the same configuration.
        return new Realm(configuration);
    }

    /** A managed object whose primary key field holds primaryKey. */
    public <E extends RealmObject> E createObject(Class<E> cls, Object primaryKey) {
        checkIfValid();
        checkInTransaction();
        Table table = table(cls);
        ProxyState state = new ProxyState();
        state.realm = this;
        RealmObject.OBJECT_CONTEXT.set(state);
        E object;
        try {
            object = cls.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            RealmObject.OBJECT_CONTEXT.remove();
        }
        state.row = table.addRow(object);
        try {
            for (Field field : fields(cls)) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    field.set(object, primaryKey instanceof Number && field.getType() == int.class
                            ? ((Number) primaryKey).intValue() : primaryKey);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return object;
    }

    /** An unmanaged copy with the same field values. */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyFromRealm(E object) {
        checkIfValid();
        try {
            E copy = (E) object.getClass().getDeclaredConstructor().newInstance();
            for (Field field : fields(object.getClass())) {
                field.set(copy, field.get(object));
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }
    }
}
