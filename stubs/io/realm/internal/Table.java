// Stand-in for Realm Java's Table: the rows of one model class in the in-memory store. A row's
// declared columns are the model object's fields, named by their Realm names (@RealmField);
// columns that the class does not declare (as a migration adds them) live in the row itself.
package io.realm.internal;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.realm.BaseRealm;
import io.realm.RealmObject;
import io.realm.annotations.RealmField;

public class Table {
    /** This table's number. */
    public final long nativeTableRefPtr;
    public final List<Row> rows = new ArrayList<>();
    final List<String> columns = new ArrayList<>();
    final Map<String, Field> fields = new LinkedHashMap<>();
    private final BaseRealm owner;
    private long nextKey;

    public Table(Class<?> cls, long number, List<Field> declared, BaseRealm owner) {
        this.nativeTableRefPtr = number;
        this.owner = owner;
        for (Field field : declared) {
            RealmField name = field.getAnnotation(RealmField.class);
            String column = name != null ? name.value() : field.getName();
            fields.put(column, field);
            columns.add(column);
        }
    }

    public Row addRow(RealmObject object) {
        Row row = new Row(this, nextKey++, object);
        rows.add(row);
        return row;
    }

    /** Rows change only inside a write transaction. */
    public void checkImmutable() {
        owner.checkInTransaction();
    }

    /** Removes the row with that key. */
    public void nativeMoveLastOver(long tablePtr, long rowKey) {
        rows.removeIf(row -> row.getObjectKey() == rowKey);
    }

    public long columnKey(String name) {
        int index = columns.indexOf(name);
        if (index < 0) {
            columns.add(name);
            index = columns.size() - 1;
        }
        return index;
    }

    public String columnName(long key) {
        return columns.get((int) key);
    }

    public Field field(String column) {
        return fields.get(column);
    }

    /** Every row with its object's field values and its own columns, for a cancelled write. */
    public List<Object[]> snapshot() {
        List<Object[]> saved = new ArrayList<>();
        try {
            for (Row row : rows) {
                List<Object> values = new ArrayList<>();
                for (Field field : fields.values()) {
                    values.add(field.get(row.object));
                }
                saved.add(new Object[]{row, values, new HashMap<>(row.extra)});
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return saved;
    }

    @SuppressWarnings("unchecked")
    public void restore(List<Object[]> saved) {
        rows.clear();
        try {
            for (Object[] entry : saved) {
                Row row = (Row) entry[0];
                row.object.realmGet$proxyState().row = row;
                int i = 0;
                for (Field field : fields.values()) {
                    field.set(row.object, ((List<Object>) entry[1]).get(i++));
                }
                row.extra.clear();
                row.extra.putAll((Map<String, Object>) entry[2]);
                rows.add(row);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
