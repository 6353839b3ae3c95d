/*
 * Wraps the result set handed over by DbUtils in a DbKeyHolder, using one stateless instance built
 * when the class loads.
 */
package es.zalvifen.jdbc.dbutils;

import es.zalvifen.jdbc.DbKeyHolder;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.commons.dbutils.ResultSetHandler;

public class GeneratedKeysHandler implements ResultSetHandler<DbKeyHolder> {
    private static GeneratedKeysHandler INSTANCE = null;
    static {
        // Eager creation means getInstance never returns null.
        INSTANCE = new GeneratedKeysHandler();
    }

    public static GeneratedKeysHandler getInstance() {
        return INSTANCE;
    }

    private GeneratedKeysHandler() {

    }

    @Override
    public DbKeyHolder handle(ResultSet rs) throws SQLException {
        return new DbKeyHolder(rs);
    }

}
