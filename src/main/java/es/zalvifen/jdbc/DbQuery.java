/*
 * Runs SQL through the manager's QueryRunner by passing every public operation to execute. execute
 * gets a connection from the subclass, runs one JDBC step, hands any exception to the subclass's
 * handleException, and closes the connection only when closeAfter says so. query, update, insert
 * and queryMetaData each wrap one QueryRunner call in a Statement lambda, while multipleInsert
 * builds placeholder text and delegates to insert.
 */
package es.zalvifen.jdbc;

import es.zalvifen.jdbc.dbutils.GeneratedKeysHandler;
import es.zalvifen.jdbc.dbutils.ResultSetMetaDataHandler;
import es.zalvifen.jdbc.exception.DbException;
import es.zalvifen.jdbc.handler.DbMetaDataHandler;
import es.zalvifen.jdbc.mapper.DbMultipleInsertMapper;
import es.zalvifen.jdbc.mapper.DbRowMapper;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.dbutils.DbUtils;
import org.apache.commons.dbutils.QueryRunner;

/**
 * Base class that runs statements; subclasses decide how connections are got, closed and how
 * failures are reported.
 */
public abstract class DbQuery {
    private DbManager dbManager = null;

    DbQuery(DbManager dbManager) {
        this.dbManager = dbManager;
    }

    protected QueryRunner getQueryRunner() {
        return dbManager.getQueryRunner();
    }

    protected abstract Connection getConnection() throws SQLException;

    /**
     * @return true when the connection must be closed after each statement
     */
    protected abstract boolean closeAfter();

    protected abstract void handleException(Throwable t) throws DbException;

    /**
     * @return every row, mapped by <code>mapper</code> with row numbers counting from 0
     */
    public <T> List<T> query(String sql, DbRowMapper<T> mapper, Object... params) {
        return execute(connection -> getQueryRunner().query(connection, sql, rs -> {
            List<T> rows = new ArrayList<>();
            while (rs.next()) {
                // The row number is the list size before adding, so rows are numbered 0, 1, 2 in
                // read order.
                rows.add(mapper.mapRow(rs, rows.size()));
            }
            return rows;
        }, params));
    }

    /**
     * @return the number of rows changed
     */
    public int update(String sql, Object... params) {
        return execute(connection -> getQueryRunner().update(connection, sql, params));
    }

    public DbKeyHolder insert(String sql, Object... params) {
        return execute(connection -> getQueryRunner().insert(connection, sql, GeneratedKeysHandler.getInstance(),
                params));
    }

    /**
     * @param sql
     *            the insert up to and including <code>VALUES</code>
     */
    public DbKeyHolder multipleInsert(String sql, DbMultipleInsertMapper mapper) {
        // With 2 fields and 3 groups the group is "(?, ?)" and the appended text is "(?, ?), (?,
        // ?), (?, ?)", so getValues must hold fields times groups values, one group after another.
        String group = "(" + String.join(", ", Collections.nCopies(mapper.getFieldsToInsert(), "?")) + ")";
        return insert(sql + " " + String.join(", ", Collections.nCopies(mapper.getValueGroups(), group)),
                mapper.getValues());
    }

    public void queryMetaData(String sql, DbMetaDataHandler handler, Object... params) {
        // The value the wrapper returns is dropped, so results reach the caller only through the
        // handler.
        execute(connection -> getQueryRunner().query(connection, sql, new ResultSetMetaDataHandler(handler), params));
    }

    private interface Statement<T> {
        T run(Connection connection) throws SQLException;
    }

    private <T> T execute(Statement<T> statement) {
        Connection connection = null;
        try {
            connection = getConnection();
            return statement.run(connection);
        } catch (Exception e) {
            handleException(e);
            return null;
        } finally {
            // Runs whether the statement succeeded or failed.
            if (closeAfter()) {
                DbUtils.closeQuietly(connection);
            }
        }
    }

}
