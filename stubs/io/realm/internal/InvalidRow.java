// Stand-in for Realm Java's InvalidRow: the row of a removed object; every access fails.
package io.realm.internal;


public class InvalidRow extends Row {
    public static final InvalidRow INSTANCE = new InvalidRow();

    private InvalidRow() {
        super(null, -1, null);
    }

    @Override
    public long getColumnKey(String name) {
        throw new IllegalStateException("Object is no longer managed by Realm. Has it been deleted?");
    }

    @Override
    public Object get(long columnKey) {
        throw new IllegalStateException("Object is no longer managed by Realm. Has it been deleted?");
    }

    @Override
    public void set(long columnKey, Object value) {
        throw new IllegalStateException("Object is no longer managed by Realm. Has it been deleted?");
    }
}
