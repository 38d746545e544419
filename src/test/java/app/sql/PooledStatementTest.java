package app.sql;

import static org.junit.Assert.*;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import dbframework.FrameworkProgram;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PooledStatementTest {

    @Before
    public void emptyPool() {
        PooledStatement.pool.clear();
    }

    @Test
    public void reusesPooledStatementOfEnoughCapacity() {
        PooledStatement five = PooledStatement.obtain("SELECT 1", 5);
        five.release();
        PooledStatement got = PooledStatement.obtain("SELECT ?", 3);
        assertSame(five, got);
        assertEquals("SELECT ?", got.getSql());
        assertTrue(PooledStatement.pool.isEmpty());
        got.release();
        assertNotSame(five, PooledStatement.obtain("SELECT ?", 6));
    }

    @Test
    public void bindsValuesOntoSqliteQuery() {
        PooledStatement statement = PooledStatement.obtain("SELECT ?, ?, ?", 3);
        statement.bindLong(1, 42);
        statement.bindString(2, "hat");
        statement.bindNull(3);
        SQLiteDatabase db = SQLiteDatabase.create(null);
        Cursor cursor = db.rawQueryWithFactory((d, driver, table, query) -> {
            statement.bind(new FrameworkProgram(query));
            return new SQLiteCursor(driver, table, query);
        }, statement.getSql(), null, null);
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
        new PooledStatement(16).release();
        assertEquals(10, PooledStatement.pool.size());
        assertEquals(10, (int) PooledStatement.pool.lastKey());
    }
}
