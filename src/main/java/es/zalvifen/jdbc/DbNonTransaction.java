/*
 * Runs DbQuery statements outside a transaction. Each connection comes from the data source with
 * auto-commit on and read-only off. It is flagged for closing after use, and failures become an
 * unchecked DbException.
 */
package es.zalvifen.jdbc;

import es.zalvifen.jdbc.exception.DbException;

import java.sql.Connection;
import java.sql.SQLException;

public class DbNonTransaction extends DbQuery {
    DbNonTransaction(DbManager dbManager) {
        super(dbManager);
    }

    @Override
    protected Connection getConnection() throws SQLException {
        Connection connection = getQueryRunner().getDataSource().getConnection();
        // Each statement commits on its own.
        connection.setAutoCommit(true);
        connection.setReadOnly(false);

        return connection;
    }

    @Override
    protected boolean closeAfter() {
        return true;
    }

    @Override
    protected void handleException(Throwable t) throws DbException {
        throw new DbException(t);
    }

}
