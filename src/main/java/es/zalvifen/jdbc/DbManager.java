package es.zalvifen.jdbc;

import javax.sql.DataSource;

import org.apache.commons.dbutils.QueryRunner;

/**
 * Entry point of the library: runs statements on the given <code>DataSource</code>.
 */
public class DbManager {
    private QueryRunner queryRunner = null;

    public DbManager(DataSource dataSource) {
        this.queryRunner = new QueryRunner(dataSource);
    }

    QueryRunner getQueryRunner() {
        return queryRunner;
    }

    /**
     * @return a query whose every statement commits on its own
     */
    public DbNonTransaction getNonTransaction() {
        return new DbNonTransaction(this);
    }

}
