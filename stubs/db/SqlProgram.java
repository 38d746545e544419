// Stands in for androidx.sqlite.db.SupportSQLiteProgram (a statement that takes bound values), as PooledStatement uses it.
package db;

import java.io.Closeable;

public interface SqlProgram extends Closeable {
}
