package es.zalvifen.jdbc.mapper;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The provided row mapper for plain chunks of data
 * <p>
 * 
 */
public class FieldRowMapper<T> implements DbRowMapper<T> {
    /**
     * The cast is unchecked, so a type that differs from T fails later, at the caller, as a
     * ClassCastException.
     */
    @SuppressWarnings("unchecked")
    @Override
    public T mapRow(ResultSet resultSet, int rowNum) throws SQLException {
        return (T) resultSet.getObject(1);
    }
}
