/*
 * Tests each DbQuery operation through a non-transactional query over H2 in-memory databases,
 * checking update counts, row mapping, generated keys, multi-row inserts, metadata, large-object
 * reading and how failures are wrapped. setUp runs before each test and rebuilds table t, so
 * identity values start at 1 in every test. The last test uses a separate database to show that
 * each statement closes its connection.
 */
package es.zalvifen.jdbc;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import es.zalvifen.jdbc.exception.DbException;
import es.zalvifen.jdbc.mapper.BlobRowMapper;
import es.zalvifen.jdbc.mapper.ClobRowMapper;
import es.zalvifen.jdbc.mapper.DbMultipleInsertMapper;
import es.zalvifen.jdbc.mapper.FieldRowMapper;

import java.nio.charset.StandardCharsets;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.h2.jdbcx.JdbcDataSource;
import org.junit.Before;
import org.junit.Test;

public class DbQueryTest {
    private DbNonTransaction db = null;

    private static DbNonTransaction open(String url) {
        JdbcDataSource dataSource = new JdbcDataSource();
        dataSource.setURL(url);
        return new DbManager(dataSource).getNonTransaction();
    }

    @Before
    public void setUp() {
        // DB_CLOSE_DELAY=-1 keeps the in-memory database alive after each statement closes its
        // connection; without it the table created below would vanish.
        db = open("jdbc:h2:mem:test;DB_CLOSE_DELAY=-1");
        // Dropping everything first gives each test an empty table whose auto-increment restarts,
        // which the key assertions rely on.
        db.update("DROP ALL OBJECTS");
        db.update("CREATE TABLE t (id INT AUTO_INCREMENT PRIMARY KEY, name VARCHAR(9), b BLOB, c CLOB)");
    }

    @Test
    public void updateCountsRows() {
        assertEquals(2, db.update("INSERT INTO t (name) VALUES (?), (?)", "a", "b"));
    }

    @Test
    public void queryMapsEveryRow() {
        db.update("INSERT INTO t (name) VALUES ('a'), ('b')");
        assertEquals(asList("a", "b"), db.query("SELECT name FROM t ORDER BY id", new FieldRowMapper<String>()));
        // The lambda's prefix exposes the row numbers: 0 for the first row and 1 for the second.
        assertEquals(asList("0a", "1b"), db.query("SELECT name FROM t ORDER BY id", (rs, rowNum) -> rowNum + rs.getString(1)));
    }

    @Test
    public void insertReturnsKey() {
        db.insert("INSERT INTO t (name) VALUES (?)", "a");
        // The first insert took id 1, so the second returns key 2.
        assertEquals(2, db.insert("INSERT INTO t (name) VALUES (?)", "b").getKey());
    }

    @Test
    public void multipleInsertStoresEveryGroup() {
        DbKeyHolder keys = db.multipleInsert("INSERT INTO t (name, c) VALUES", new DbMultipleInsertMapper() {
            public Object[] getValues() {
                return new Object[] { "a", "x", "b", "y", "c", "z" };
            }

            public int getFieldsToInsert() {
                return 2;
            }

            public int getValueGroups() {
                return 3;
            }
        });
        // Three groups of two values become three rows with ids 1 to 3, and each pair fills name
        // and c, so the concatenations are "ax", "by" and "cz".
        assertEquals(asList(1, 2, 3), keys.getKeys());
        assertEquals(asList("ax", "by", "cz"), db.query("SELECT name || c FROM t ORDER BY id", new FieldRowMapper<String>()));
    }

    @Test
    public void queryMetaDataSeesColumns() {
        List<String> names = new ArrayList<>();
        db.queryMetaData("SELECT id, name FROM t WHERE id = ?", metadata -> {
            for (int i = 1; i <= metadata.getColumnCount(); i++) {
                names.add(metadata.getColumnName(i));
            }
        }, 1);
        // H2 reports unquoted identifiers in upper case, and the metadata is available even though
        // no row matches.
        assertEquals(asList("ID", "NAME"), names);
    }

    @Test
    public void blobAndClobAreReadAsText() {
        db.update("INSERT INTO t (b, c) VALUES (?, ?), (NULL, NULL)", "año".getBytes(StandardCharsets.UTF_8), "año");
        // The second row holds SQL NULL, which each mapper returns as null.
        assertEquals(asList("año", null), db.query("SELECT b FROM t ORDER BY id", BlobRowMapper.getInstance()));
        assertEquals(asList("año", null), db.query("SELECT c FROM t ORDER BY id", ClobRowMapper.getInstance()));
    }

    @Test
    public void badStatementThrowsDbException() {
        try {
            db.query("SELECT nope FROM t", new FieldRowMapper<Object>());
            fail();
        } catch (DbException e) {
            // The unknown column makes H2 fail, and the failure arrives as a DbException wrapping
            // the SQLException.
            assertTrue(e.getCause() instanceof SQLException);
        }
    }

    @Test
    public void connectionIsClosedAfterEachStatement() {
        // Without DB_CLOSE_DELAY, H2 drops the database when its last connection closes.
        DbNonTransaction closing = open("jdbc:h2:mem:closing");
        // This statement succeeds, then its connection closes and H2 drops the database, so the
        // insert below finds no table u.
        closing.update("CREATE TABLE u (i INT)");
        try {
            closing.update("INSERT INTO u VALUES (1)");
            fail();
        } catch (DbException e) {
            assertTrue(e.getCause() instanceof SQLException);
        }
    }
}
