/*
 * Creates a SQLite database file under the data folder through SQLiteManager, builds a table from
 * a column map, and inserts and reads back a row. The same number 1 is passed to every manager
 * call. After the test closes the connection it got from createConnection(1), it expects a later
 * execute with 1 to reopen a connection and create the table.
 */
package com.cyreza.woodrpg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cyreza.woodrpg.utils.sqlite.SQLiteManager;
import com.cyreza.woodrpg.utils.sqlite.SQLiteManager.SQLDataType;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

import org.junit.jupiter.api.Test;

class SQLiteTest extends HostTestBase {
	@Test
	void createsTableInsertsAndReadsBack() throws SQLException {
		final SQLiteManager sql = new SQLiteManager(WoodRPG.getPlugin(WoodRPG.class), "players");
		// The constructor alone has created db/players.db.
		assertTrue(dataFile("db/players.db").isFile());
		final HashMap<String, SQLDataType> columns = new HashMap<>();
		columns.put("id", SQLDataType.INTEGER);
		columns.put("name", SQLDataType.TEXT);
		// The statement is built from the table name, the key column and the map. HashMap gives no
		// fixed column order.
		sql.execute(1, sql.getTableToken("players", "id", columns));
		final Connection cn = sql.createConnection(1);
		// 7 and "Steve" fill the two placeholders in order.
		sql.executeUpdate(1, cn.prepareStatement("INSERT INTO players(id, name) VALUES(?, ?)"), 7, "Steve");
		final PreparedStatement select = cn.prepareStatement("SELECT name FROM players WHERE id = ?");
		select.setInt(1, 7);
		try (ResultSet rs = select.executeQuery()) {
			assertTrue(rs.next());
			assertEquals("Steve", rs.getString(1));
		}
		// A closed session connection is opened again, and the statement runs.
		cn.close();
		// cn is closed here, so this only passes if a new connection is opened.
		sql.execute(1, "CREATE TABLE later(id INTEGER)");
		try (ResultSet rs = sql.createConnection(1).getMetaData().getTables(null, null, "later", null)) {
			assertTrue(rs.next());
		}
	}
}
