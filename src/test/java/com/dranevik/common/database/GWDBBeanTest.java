/*
 * Integration tests for GWDBBean against a local MariaDB server. They cover the instance API with
 * explicit connection settings, the shared static connection, the per-call static methods, writes
 * that return the generated key, the host-and-database overloads, and extra connection properties.
 * Failures are expected as false, a null result set, non-null error text or a negative id rather
 * than as exceptions. Random UUID keys keep each test apart from existing rows and from the other
 * tests.
 */
package com.dranevik.common.database;

import static org.junit.Assert.*;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

import org.junit.Test;

// Runs against the MariaDB server that scripts/mariadb.sh starts on 127.0.0.1:3306.
public class GWDBBeanTest {

	/**
	 * The table generates the id, so the tests can compare successive generated keys.
	 */
	private static final String NEW_ROW = "insert into GWDB01_LIVE.ms_filename (server) values ('gwdbbean-test')";
	/**
	 * Fails at the server because the table does not exist, which drives the error paths.
	 */
	private static final String BAD_SQL = "insert into GWDB01_LIVE.no_such_table values (1)";

	/**
	 * Inserting the same key twice fails as a duplicate, as perCallReadsAndWrites expects.
	 */
	private static String insert(String key) {
		return "insert into GWDB01_LIVE.ms_config (_key,_val) values ('" + key + "','v')";
	}

	private static String select(String key) {
		return "select _val from GWDB01_LIVE.ms_config where _key = '" + key + "'";
	}

	private static String newKey() {
		return UUID.randomUUID().toString();
	}

	@Test
	public void instanceSqlFillsRsAndNextMovesIt() throws SQLException {
		GWDBBean bean = new GWDBBean();
		bean.setDriver("com.mysql.jdbc.Driver");
		bean.setUrl("jdbc:mysql://127.0.0.1:3306/GWDB01_LIVE");
		bean.setUserId("root");
		bean.setPassword("CHANGE_ME");
		// sql fills bean.rs, and each next() advances it, so the first call moves onto row 1.
		bean.sql("select 1 union all select 2");
		bean.next();
		assertEquals(1, bean.rs.getInt(1));
		bean.next();
		assertEquals(2, bean.rs.getInt(1));
		bean.disConnect();
		assertTrue(bean.con.isClosed());
	}

	@Test
	public void sharedConnectionReadsAndWrites() throws SQLException {
		GWDBBean.static_connect();
		String key = newKey();
		assertTrue(GWDBBean.sqlStaticWriteBulk(insert(key)));
		// The Dev variant returns non-null text when the write fails.
		assertNotNull(GWDBBean.sqlStaticWriteDevBulk(BAD_SQL));
		ResultSet rs = GWDBBean.sqlStatic(select(key));
		assertTrue(rs.next());
		assertEquals("v", rs.getString("_val"));
		// An invalid query gives null instead of throwing.
		assertNull(GWDBBean.sqlStatic("select nothing from nowhere"));
		GWDBBean.static_disConnect();
		assertTrue(GWDBBean.con1.isClosed());

		// the shared connection cannot be opened
		GWDBBean.con1 = null;
		// With con1 cleared and a wrong password, the next call has to reconnect and fails, so the
		// write returns false; the finally block restores the password for later tests.
		GWDBBean._password = "wrong";
		try {
			assertFalse(GWDBBean.sqlStaticWriteBulk(insert(newKey())));
		} finally {
			GWDBBean._password = "CHANGE_ME";
		}
	}

	@Test
	public void perCallReadsAndWrites() throws SQLException {
		String key = newKey();
		assertTrue(GWDBBean.sqlStaticWrite(insert(key)));
		// A second insert of the same key fails, so the call returns false.
		assertFalse(GWDBBean.sqlStaticWrite(insert(key)));
		// Returns null on success and the server's message, containing "Duplicate", on failure.
		assertNull(GWDBBean.sqlStaticWriteDev(insert(newKey())));
		assertTrue(GWDBBean.sqlStaticWriteDev(insert(key)).contains("Duplicate"));
		assertTrue(GWDBBean.sqlStaticSilent(select(key)).next());
		assertNull(GWDBBean.sqlStaticSilent("select nothing from nowhere"));
	}

	@Test
	public void writeLIDReturnsTheNewKey() {
		int id = GWDBBean.sqlStaticWriteLID(NEW_ROW);
		assertTrue(id > 0);
		// Back-to-back inserts give consecutive ids, for example 7 and then 8, when nothing else
		// inserts in between.
		assertEquals(id + 1, GWDBBean.sqlStaticWriteLID(NEW_ROW));
		// A failed statement gives -2.
		assertEquals(-2, GWDBBean.sqlStaticWriteLID(BAD_SQL));
	}

	@Test
	public void writeSilentReportsSuccess() throws SQLException {
		String key = newKey();
		assertTrue(GWDBBean.sqlStaticWriteSilent(insert(key)));
		assertTrue(GWDBBean.sqlStaticSilent(select(key)).next());
		assertFalse(GWDBBean.sqlStaticWriteSilent(insert(key)));
	}

	@Test
	public void givenHostAndDatabase() throws SQLException {
		String key = newKey();
		assertNull(GWDBBean.sqlStaticWrite("127.0.0.1", "GWDB01_LIVE", insert(key)));
		assertTrue(GWDBBean.sqlStatic("127.0.0.1", "GWDB01_LIVE", select(key)).next());
		assertTrue(GWDBBean.sqlStaticWriteLID("127.0.0.1", "GWDB01_LIVE", NEW_ROW) > 0);
		// database() returning "mysql" shows that the second argument picks the database.
		ResultSet rs = GWDBBean.sqlStatic("127.0.0.1", "mysql", "select database()");
		assertTrue(rs.next());
		assertEquals("mysql", rs.getString(1));

		// the server listens on 127.0.0.1 only
		assertNull(GWDBBean.sqlStatic("127.0.0.2", "GWDB01_LIVE", select(key)));
		// With no server at that host, the write returns error text and the id call returns a
		// value below -1.
		assertNotNull(GWDBBean.sqlStaticWrite("127.0.0.2", "GWDB01_LIVE", insert(newKey())));
		assertTrue(GWDBBean.sqlStaticWriteLID("127.0.0.2", "GWDB01_LIVE", NEW_ROW) < -1);
	}

	@Test
	public void setPFChangesLaterConnects() throws SQLException {
		try {
			// The suffix is applied to connections opened afterwards; with it, the result set
			// closes along with its connection, so next() throws.
			GWDBBean.setPF("?holdResultsOpenOverStatementClose=false");
			ResultSet rs = GWDBBean.sqlStaticSilent("select 1");
			try {
				rs.next();
				fail("the result set should close with its connection");
			} catch (SQLException expected) {
			}
			// setPF() with no argument restores the default, and the finally block repeats it so a
			// failed assertion cannot leak the setting.
			GWDBBean.setPF();
			assertTrue(GWDBBean.sqlStaticSilent("select 1").next());
		} finally {
			GWDBBean.setPF();
		}
	}
}
