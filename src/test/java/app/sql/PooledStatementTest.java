/*
 * Tests a pool of reusable SQLite statement objects keyed by argument capacity. obtain hands out a
 * pooled statement whose capacity is at least the requested count, sets its SQL and removes it
 * from the pool; release puts a statement back. The pool is static and capped in size, so each
 * test starts by emptying it.
 */
package app.sql;

import static org.junit.Assert.*;

import android.database.Cursor;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PooledStatementTest {

    @Before
    public void emptyPool() {
        // The pool is static and outlives each test, so it is emptied here to keep capacities left
        // by other tests from being reused.
        PooledStatement.pool.clear();
    }

    @Test
    public void reusesPooledStatementOfEnoughCapacity() {
        PooledStatement five = PooledStatement.obtain("SELECT 1", 5);
        five.release();
        // The pooled capacity of 5 covers 3 arguments, so the same object comes back with the new
        // SQL and the pool becomes empty.
        PooledStatement got = PooledStatement.obtain("SELECT ?", 3);
        assertSame(five, got);
        assertEquals("SELECT ?", got.getSql());
        assertTrue(PooledStatement.pool.isEmpty());
        got.release();
        // Only the capacity-5 statement is pooled, and it is too small for 6 arguments, so a new
        // statement is made.
        assertNotSame(five, PooledStatement.obtain("SELECT ?", 6));
    }

    @Test
    public void bindsValuesOntoSqliteQuery() throws Exception {
        PooledStatement statement = PooledStatement.obtain("SELECT ?, ?, ?", 3);
        statement.bindLong(1, 42);
        statement.bindString(2, "hat");
        statement.bindNull(3);
        SupportSQLiteOpenHelper.Callback callback = new SupportSQLiteOpenHelper.Callback(1) {
            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        // A null name gives an in-memory database; the callback does nothing because the query
        // needs no tables.
        SupportSQLiteDatabase db = new FrameworkSQLiteOpenHelperFactory().create(SupportSQLiteOpenHelper.Configuration
                .builder(RuntimeEnvironment.getApplication()).name(null).callback(callback).build()).getWritableDatabase();
        // The database binds the statement's long, string and null values to the three
        // placeholders, in order.
        Cursor cursor = db.query(statement);
        assertTrue(cursor.moveToFirst());
        assertEquals(42, cursor.getLong(0));
        assertEquals("hat", cursor.getString(1));
        assertTrue(cursor.isNull(2));
        db.close();
    }

    @Test
    public void keepsAtMostFifteenPooled() {
        for (int n = 1; n <= 15; n++) new PooledStatement(n).release();
        assertEquals(15, PooledStatement.pool.size());
        // The sixteenth release goes over the limit of 15, and the pool drops to 10 entries.
        // lastKey of 10 shows the pool is sorted by capacity and keeps the smallest ones, 1
        // through 10.
        new PooledStatement(16).release();
        assertEquals(10, PooledStatement.pool.size());
        assertEquals(10, (int) PooledStatement.pool.lastKey());
    }
}
