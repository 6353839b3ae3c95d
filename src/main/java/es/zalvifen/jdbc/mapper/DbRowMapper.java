package es.zalvifen.jdbc.mapper;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Interface to define the requirements for mapping result set rows
 * <p>
 * 
 */
public interface DbRowMapper<T> {
    /**
     * The implementor of this method knows how to map a ResultSet row into an object of type <code>T</code>
     * <p>
     * 
     * @param resultSet
     *            the ResultSet resulting from a query
     * @param rowNum
     *            the current row number
     * @return an object of type <code>T</code> representing the row in the result set
     * @throws SQLException
     *             if something goes wrong with the database connection
     */
    T mapRow(ResultSet resultSet, int rowNum) throws SQLException;
}
