package es.zalvifen.jdbc.mapper;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Singleton implementation of <code>DbRowMapper</code> for mapping <code>Clob</code> objects as
 * <code>String</code> objects
 * 
 */
public class ClobRowMapper implements DbRowMapper<String> {

    /** STATIC FIELDS */
    private static ClobRowMapper INSTANCE = null;

    static {
        INSTANCE = new ClobRowMapper();
    }

    /**
     * Method to get the singleton object
     * 
     * @return a <code>ClobRowMapper</code> object
     */
    public static ClobRowMapper getInstance() {
        // The mapper holds no state, so this one instance is shared by all callers.
        return INSTANCE;
    }

    /**
     * Private constructor
     */
    private ClobRowMapper() {

    }

    @Override
    public String mapRow(ResultSet resultSet, int rowNum) throws SQLException {
        // Only column 1 is read and any other columns are ignored. The conversion itself is done
        // in DbRowMapperUtils.
        return DbRowMapperUtils.clobToString(resultSet.getClob(1));
    }

}
