// Stands in for androidx.sqlite.db.SupportSQLiteQuery (Room's query interface), as PooledStatement uses it.
package db;

public interface SqlQuery {
    String getSql();

    void bind(SqlProgram program);
}
