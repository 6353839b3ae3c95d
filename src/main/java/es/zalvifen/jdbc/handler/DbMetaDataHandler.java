package es.zalvifen.jdbc.handler;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;

/**
 * Interface that handles the metadata from a <code>ResultSet</code>
 * 
 */
public interface DbMetaDataHandler {

    /**
     * Method that handles the Metadata from a <code>ResultSet</code>
     * 
     * @param metadata
     * @throws SQLException
     */
    public void handle(ResultSetMetaData metadata) throws SQLException;

}
