/*
 * Empties the static table map that backs the in-memory store, holding the lock on
 * BaseRealm.class.
 */
package io.realm;

/**
 * Empties the in-memory Realm store, which lives as long as the test JVM's sandbox.
 */
public class StoreReset {
    public static void clear() {
        synchronized (BaseRealm.class) {
            BaseRealm.TABLES.clear();
        }
    }
}
