// Stand-in for Realm Java's BaseRealm: the in-memory object store shared by every Realm of the
// process (the real library's native part cannot load on the JVM).
package io.realm;

import android.os.Looper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import io.realm.internal.OsSharedRealm;
import io.realm.internal.android.AndroidCapabilities;
import io.realm.internal.RealmNotifier;
import io.realm.internal.Table;

public abstract class BaseRealm {
    /** Runs asynchronous transactions. */
    public static final ThreadPoolExecutor asyncTaskExecutor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<Runnable>());

    static final Map<Class<?>, Table> TABLES = new HashMap<>();
    /** One writer at a time, as in Realm: a second thread's beginTransaction() waits for the first to finish. */
    static final ReentrantLock WRITE_LOCK = new ReentrantLock();
    private static Map<Table, List<Object[]>> snapshot;

    public final RealmConfiguration configuration;
    public final OsSharedRealm sharedRealm;
    private final Thread thread = Thread.currentThread();
    private boolean closed;

    BaseRealm(RealmConfiguration configuration) {
        this.configuration = configuration;
        Looper looper = Looper.myLooper();
        this.sharedRealm = new OsSharedRealm(new AndroidCapabilities(looper), new RealmNotifier(looper));
    }

    Table table(Class<?> cls) {
        synchronized (BaseRealm.class) {
            Table table = TABLES.get(cls);
            if (table == null) {
                table = new Table(cls, TABLES.size() + 1, fields(cls), this);
                TABLES.put(cls, table);
            }
            return table;
        }
    }

    /** As in Realm, an instance serves only the thread that opened it. */
    public void checkIfValid() {
        if (Thread.currentThread() != thread) {
            throw new IllegalStateException("Realm access from incorrect thread. Realm objects can only be accessed on the thread they were created.");
        }
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    public void beginTransaction() {
        checkIfValid();
        if (WRITE_LOCK.isHeldByCurrentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        WRITE_LOCK.lock();
        snapshot = new HashMap<>();
        synchronized (BaseRealm.class) {
            for (Table table : TABLES.values()) {
                snapshot.put(table, table.snapshot());
            }
        }
    }

    public void commitTransaction() {
        checkInTransaction();
        snapshot = null;
        WRITE_LOCK.unlock();
    }

    /** Every table returns to its state at beginTransaction(). */
    public void cancelTransaction() {
        checkInTransaction();
        synchronized (BaseRealm.class) {
            TABLES.values().removeIf(table -> !snapshot.containsKey(table));
            for (Map.Entry<Table, List<Object[]>> entry : snapshot.entrySet()) {
                entry.getKey().restore(entry.getValue());
            }
        }
        snapshot = null;
        WRITE_LOCK.unlock();
    }

    public boolean isInTransaction() {
        return WRITE_LOCK.isHeldByCurrentThread();
    }

    /**
     * Always false in this stub; in Realm Java a Realm obtained through freeze() reports true.
     */
    public boolean isFrozen() {
        return false;
    }

    /**
     * This stub only marks the instance closed and does no thread check, whereas Realm Java's
     * close() throws IllegalStateException when called from a thread other than the one that
     * opened the instance.
     */
    public void close() {
        closed = true;
    }

    public void checkInTransaction() {
        if (!isInTransaction()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    static List<Field> fields(Class<?> cls) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = cls; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }
}
