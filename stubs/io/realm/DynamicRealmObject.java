// Stand-in for Realm Java's DynamicRealmObject: reads and writes a stored object's columns by
// name, as migrations do.
package io.realm;

import io.realm.annotations.PrimaryKey;

public class DynamicRealmObject {
    /** proxyState */
    public final ProxyState a_5;

    public DynamicRealmObject(RealmObject object) {
        this.a_5 = object.S0();
    }

    /** checkFieldType */
    public void T1(String name, long columnKey, RealmFieldType type) {
        Object value = a_5.c.get(columnKey);
        if (RealmFieldType.of(value) != type) {
            throw new IllegalArgumentException(String.format("'%s' is not a field of type '%s'", name, type));
        }
    }

    /** checkIsPrimaryKey */
    public void U1(String name) {
        java.lang.reflect.Field field = a_5.c.getTable().field(name);
        if (field != null && field.isAnnotationPresent(PrimaryKey.class)) {
            throw new IllegalArgumentException("Primary key field '" + name + "' cannot be changed after object was created.");
        }
    }

    /** getLong */
    public long V1(String name) {
        a_5.d.n();
        Object value = a_5.c.get(a_5.c.c(name));
        return value instanceof String ? Long.parseLong((String) value) : ((Number) value).longValue();
    }

    /** setBoolean */
    public void W1(String name, boolean value) {
        a_5.d.n();
        U1(name);
        a_5.c.set(a_5.c.c(name), value);
    }

    /** setString */
    public void X1(String name, String value) {
        a_5.d.n();
        U1(name);
        a_5.c.set(a_5.c.c(name), value);
    }
}
