// Stands in for androidx.sqlite.db.framework.FrameworkSQLiteProgram: a SqlProgram over a real Android SQLite statement.
package dbframework;

import android.database.sqlite.SQLiteProgram;

import db.SqlProgram;

public class FrameworkProgram implements SqlProgram {
    public final SQLiteProgram delegate;

    public FrameworkProgram(SQLiteProgram delegate) {
        this.delegate = delegate;
    }

    @Override
    public void close() {
        delegate.close();
    }
}
