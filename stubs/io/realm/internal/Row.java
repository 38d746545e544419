// Stand-in for Realm Java's Row: one row of a Table in the in-memory store.
package io.realm.internal;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import io.realm.RealmObject;

public class Row {
    private final Table table;
    private final long key;
    public final RealmObject object;
    /** Columns that the model class does not declare. */
    public final Map<String, Object> extra = new HashMap<>();

    public Row(Table table, long key, RealmObject object) {
        this.table = table;
        this.key = key;
        this.object = object;
    }

    public Table getTable() {
        return table;
    }

    public long getObjectKey() {
        return key;
    }

    /**
     * Through Table.columnKey, an unknown name gets a new column key here, where Realm Java's
     * Table returns NO_MATCH for it.
     */
    public long getColumnKey(String name) {
        return table.columnKey(name);
    }

    public boolean getBoolean(long columnKey) {
        Object value = get(columnKey);
        if (!(value instanceof Boolean)) {
            throw new IllegalArgumentException("Field '" + table.columnName(columnKey) + "' is not a boolean");
        }
        return (Boolean) value;
    }

    public void setLong(long columnKey, long value) {
        set(columnKey, value);
    }

    public Object get(long columnKey) {
        String name = table.columnName(columnKey);
        Field field = table.field(name);
        try {
            return field != null ? field.get(object) : extra.get(name);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public void set(long columnKey, Object value) {
        String name = table.columnName(columnKey);
        Field field = table.field(name);
        if (field == null) {
            extra.put(name, value);
            return;
        }
        Class<?> type = field.getType();
        if (value instanceof Number && (type == int.class || type == Integer.class)) {
            value = ((Number) value).intValue();
        }
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
