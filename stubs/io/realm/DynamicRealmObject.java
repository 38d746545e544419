// Stand-in for Realm Java's DynamicRealmObject: reads and writes a stored object's columns by
// name, as migrations do.
package io.realm;

import io.realm.annotations.PrimaryKey;

public class DynamicRealmObject {
    public final ProxyState proxyState;

    public DynamicRealmObject(RealmObject object) {
        this.proxyState = object.realmGet$proxyState();
    }

    public void checkFieldType(String name, long columnKey, RealmFieldType type) {
        Object value = proxyState.row.get(columnKey);
        if (RealmFieldType.of(value) != type) {
            throw new IllegalArgumentException(String.format("'%s' is not a field of type '%s'", name, type));
        }
    }

    public void checkIsPrimaryKey(String name) {
        java.lang.reflect.Field field = proxyState.row.getTable().field(name);
        if (field != null && field.isAnnotationPresent(PrimaryKey.class)) {
            throw new IllegalArgumentException("Primary key field '" + name + "' cannot be changed after object was created.");
        }
    }

    public long getLong(String name) {
        proxyState.realm.checkIfValid();
        Object value = proxyState.row.get(proxyState.row.getColumnKey(name));
        // This stub parses a String value as a number, whereas Realm Java's getLong throws
        // IllegalArgumentException for a field that is not an integer.
        return value instanceof String ? Long.parseLong((String) value) : ((Number) value).longValue();
    }

    public void setBoolean(String name, boolean value) {
        proxyState.realm.checkIfValid();
        checkIsPrimaryKey(name);
        proxyState.row.set(proxyState.row.getColumnKey(name), value);
    }

    public void setString(String name, String value) {
        proxyState.realm.checkIfValid();
        checkIsPrimaryKey(name);
        proxyState.row.set(proxyState.row.getColumnKey(name), value);
    }
}
