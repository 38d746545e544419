// Stand-in for Realm Java's RealmQuery over the in-memory store: equalTo conditions, one sort,
// then findAll, findFirst or count.
package io.realm;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import io.realm.internal.Row;
import io.realm.internal.Table;

public class RealmQuery<E> {
    private final BaseRealm realm;
    private final Table table;
    private final List<Object[]> conditions = new ArrayList<>();
    private String sortField;
    private int sortOrder;

    public RealmQuery(BaseRealm realm, Class<E> cls) {
        this.realm = realm;
        this.table = realm.table(cls);
    }

    public RealmQuery<E> equalTo(String field, Boolean value) {
        conditions.add(new Object[]{field, value});
        return this;
    }

    public RealmQuery<E> equalTo(String field, long value) {
        conditions.add(new Object[]{field, value});
        return this;
    }

    public RealmQuery<E> equalTo(String field, String value) {
        conditions.add(new Object[]{field, value});
        return this;
    }

    /** Order 1 sorts ascending, 2 descending. */
    public RealmQuery<E> sort(String field, int order) {
        table.columnKey(field);
        this.sortField = field;
        this.sortOrder = order;
        return this;
    }

    @SuppressWarnings("unchecked")
    public RealmResults<E> findAll() {
        realm.checkIfValid();
        List<Row> found = new ArrayList<>();
        synchronized (BaseRealm.class) {
            for (Row row : table.rows) {
                if (matches(row)) {
                    found.add(row);
                }
            }
        }
        if (sortField != null) {
            long key = table.columnKey(sortField);
            Comparator<Row> comparator = Comparator.comparing(row -> (Comparable<Object>) row.get(key),
                    Comparator.nullsFirst(Comparator.naturalOrder()));
            found.sort(sortOrder == 2 ? comparator.reversed() : comparator);
        }
        List<E> objects = new ArrayList<>();
        for (Row row : found) {
            // One object stands for its row in every Realm: it answers to the Realm that found
            // it, as a Realm object belongs to the Realm it was read through
            row.object.realmGet$proxyState().realm = realm;
            objects.add((E) row.object);
        }
        // This stub fixes the list when the query runs, whereas Realm Java's RealmResults are live
        // and reflect later writes.
        return new RealmResults<>(realm, objects);
    }

    public E findFirst() {
        RealmResults<E> all = findAll();
        return all.isEmpty() ? null : all.get(0);
    }

    public long count() {
        return findAll().size();
    }

    private boolean matches(Row row) {
        for (Object[] condition : conditions) {
            // An unknown field name becomes a new column in this stub, so its value is null and
            // the condition fails for non-null values, whereas Realm Java throws
            // IllegalArgumentException for a field that is not in the schema.
            Object value = row.get(table.columnKey((String) condition[0]));
            Object wanted = condition[1];
            if (value instanceof Number && wanted instanceof Number) {
                if (((Number) value).longValue() != ((Number) wanted).longValue()) {
                    return false;
                }
            } else if (!Objects.equals(value, wanted)) {
                return false;
            }
        }
        return true;
    }
}
