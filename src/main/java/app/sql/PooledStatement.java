/*
 * Reusable SupportSQLiteQuery that carries SQL text plus typed argument slots and replays them
 * onto a SupportSQLiteProgram in bindTo. obtain hands out the smallest pooled statement whose
 * capacity fits, or a new one. The caller binds values into 1-based slots, runs the query, then
 * calls release to return the statement to the shared pool. Each slot's tag in types selects the
 * parallel array holding its value, and every pool access is synchronized on the pool map.
 */
package app.sql;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

public class PooledStatement implements SupportSQLiteQuery, SupportSQLiteProgram {
    // Binding types
    private static final int TYPE_NULL = 1;
    private static final int TYPE_LONG = 2;
    private static final int TYPE_DOUBLE = 3;
    private static final int TYPE_STRING = 4;
    private static final int TYPE_BLOB = 5;

    // Pool of recently used statements, keyed by capacity
    public static final TreeMap<Integer, PooledStatement> pool = new TreeMap<>();

    // Obtain a cached statement or create a new one
    public static PooledStatement obtain(String sql, int bindings) {
        synchronized (pool) {
            // Takes the smallest pooled capacity that fits: with 3 and 8 pooled, a request for 5
            // gets the 8 and leaves the 3.
            Map.Entry<Integer, PooledStatement> entry = pool.ceilingEntry(bindings);

            if (entry != null) { // Found!
                pool.remove(entry.getKey());
                PooledStatement stmt = entry.getValue();
                stmt.sql = sql;
                // bindTo() stops at bindCount, not capacity, so the extra slots of a larger reused
                // statement are ignored.
                stmt.bindCount = bindings;
                return stmt;
            }
        }

        // Not found
        PooledStatement statement = new PooledStatement(bindings);
        statement.sql = sql;
        statement.bindCount = bindings;

        return statement;
    }

    // Use 1-based index
    public final int[] types;
    public final long[] longs;
    public final double[] doubles;
    public final String[] strings;
    public final byte[][] blobs;

    public final int capacity;

    public PooledStatement(int n) {
        this.capacity = n;
        // Arrays have n + 1 slots so indexes 1 to n map directly and slot 0 stays unused; binding
        // above capacity throws ArrayIndexOutOfBoundsException.
        this.types = new int[n + 1];
        this.longs = new long[n + 1];
        this.doubles = new double[n + 1];
        this.strings = new String[n + 1];
        this.blobs = new byte[n + 1][];
    }

    public volatile String sql;
    public int bindCount;

    /**
     * Does nothing; only release returns a statement to the pool.
     */
    @Override
    public void close() {
    }

    @Override public String getSql() {
        return sql;
    }

    @Override
    public int getArgCount() {
        // Reports the requested count rather than the capacity, so a larger reused statement still
        // reports its caller's argument count.
        return bindCount;
    }

    // ---------------------------------------------------------------------------------------------
    // Binding
    // ---------------------------------------------------------------------------------------------

    public void bindLong(int index, long value) {
        types[index] = TYPE_LONG;
        longs[index] = value;
    }

    public void bindNull(int index) {
        types[index] = TYPE_NULL;
    }

    public void bindString(int index, String value) {
        types[index] = TYPE_STRING;
        strings[index] = value;
    }

    @Override
    public void bindDouble(int index, double value) {
        types[index] = TYPE_DOUBLE;
        doubles[index] = value;
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        types[index] = TYPE_BLOB;
        blobs[index] = value;
    }

    @Override
    public void clearBindings() {
        // Every slot becomes a null binding and object references are dropped. Long and double
        // values remain but are ignored while their tag is null. The SQL is cleared too, so it
        // must be set again before use.
        Arrays.fill(types, TYPE_NULL);
        Arrays.fill(strings, null);
        Arrays.fill(blobs, null);
        sql = null;
    }

    @Override
    public void bindTo(SupportSQLiteProgram binder) {
        // A tag of 0, from a slot never bound since construction, matches no case and binds
        // nothing.
        for (int i = 1; i <= bindCount; ++i) {
            switch (types[i]) {
                case TYPE_LONG:
                    binder.bindLong(i, longs[i]);
                    break;

                case TYPE_STRING:
                    binder.bindString(i, strings[i]);
                    break;

                case TYPE_DOUBLE:
                    binder.bindDouble(i, doubles[i]);
                    break;

                case TYPE_NULL:
                    binder.bindNull(i);
                    break;

                case TYPE_BLOB:
                    binder.bindBlob(i, blobs[i]);
                    break;
            }
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Release to pool
    // ---------------------------------------------------------------------------------------------

    public void release() {
        synchronized (pool) {
            pool.put(capacity, this);

            // Limit size of pooled statements to reduce memory usage
            if (pool.size() > 15) {
                // Once the pool exceeds 15 entries, it is cut back to 10 by dropping the largest
                // capacities first; at 16 entries, six are removed from the top.
                int toRemove = pool.size() - 10;
                Iterator<Integer> iter = pool.descendingKeySet().iterator();

                while (toRemove-- > 0) {
                    iter.next();
                    iter.remove();
                }
            }
        }
    }
}
