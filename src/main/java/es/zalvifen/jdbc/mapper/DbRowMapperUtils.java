package es.zalvifen.jdbc.mapper;

import java.nio.charset.StandardCharsets;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.SQLException;

/**
 * Conversions of large objects to <code>String</code>; a null argument (SQL NULL) gives null.
 */
public final class DbRowMapperUtils {

    private DbRowMapperUtils() {

    }

    /**
     * @return the bytes of the BLOB decoded as UTF-8
     */
    public static String blobToString(Blob blob) throws SQLException {
        return blob == null ? null : new String(blob.getBytes(1, (int) blob.length()), StandardCharsets.UTF_8);
    }

    public static String clobToString(Clob clob) throws SQLException {
        return clob == null ? null : clob.getSubString(1, (int) clob.length());
    }

}
