package es.zalvifen.jdbc.dbutils;

import es.zalvifen.jdbc.handler.DbMetaDataHandler;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.commons.dbutils.ResultSetHandler;

/**
 * This implementor of <code>ResultSetHandler</code> passes the metadata of the <code>ResultSet</code> to a
 * {@link DbMetaDataHandler}
 * 
 */
public class ResultSetMetaDataHandler implements ResultSetHandler<Void> {

    private DbMetaDataHandler handler = null;

    /**
     * The handler must not be null, or handle throws a NullPointerException.
     */
    public ResultSetMetaDataHandler(DbMetaDataHandler handler) {
        this.handler = handler;
    }

    @Override
    public Void handle(ResultSet rs) throws SQLException {
        // Only the metadata is used, and the rows are never iterated.
        this.handler.handle(rs.getMetaData());
        // The type is Void, so the result is always null.
        return null;
    }

}
