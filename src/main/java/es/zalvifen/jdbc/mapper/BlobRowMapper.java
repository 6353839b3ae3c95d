package es.zalvifen.jdbc.mapper;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Singleton implementation of <code>DbRowMapper</code> for mapping <code>Blob</code> objects as
 * <code>String</code> objects
 * 
 */
public class BlobRowMapper implements DbRowMapper<String> {

    /** STATIC FIELDS */
    private static BlobRowMapper INSTANCE = null;

    static {
        INSTANCE = new BlobRowMapper();
    }

    /**
     * Method to get the singleton object
     * 
     * @return a <code>BlobRowMapper</code> object
     */
    public static BlobRowMapper getInstance() {
        // The mapper holds no state, so this one instance is shared by all callers.
        return INSTANCE;
    }

    /**
     * Private constructor
     */
    private BlobRowMapper() {

    }

    @Override
    public String mapRow(ResultSet resultSet, int rowNum) throws SQLException {
        // Only column 1 is read and any other columns are ignored. The conversion itself is done
        // in DbRowMapperUtils.
        return DbRowMapperUtils.blobToString(resultSet.getBlob(1));
    }
}
