/*
 * Manages one SQLite database file under the plugin's data folder and caches one JDBC connection
 * per integer session ID. The constructor creates the folder and file if they are absent.
 * createConnection opens a connection or reuses an open one. execute runs raw SQL and
 * executeUpdate binds arguments to a caller's prepared statement, both after getting the session's
 * connection. getTableToken builds CREATE TABLE statements from maps of column name to type, and
 * SQL errors are printed rather than thrown.
 */
package com.cyreza.woodrpg.utils.sqlite;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import org.bukkit.plugin.java.JavaPlugin;

public class SQLiteManager {

    private JavaPlugin plugin;
    private String dbName;
    private String url;

    /**
     * These constant names are written verbatim after each column name by getTableToken.
     */
    public enum SQLDataType {
        TEXT,
        INTEGER,
        NULL,
        REAL,
        BLOB
    }

    private File dbFile, dbFolder;

    private List<String> registeredTable = new ArrayList<>();
    /**
     * Holds one connection per session ID; createConnection replaces an entry once its connection
     * is closed.
     */
    private HashMap<Integer, Connection> connections = new HashMap<>();

    public SQLiteManager(JavaPlugin plugin, String dbName){
        this.plugin = plugin;
        this.dbName = dbName;
        // The database lives at <data folder>/db/<dbName>.db, and url is the JDBC SQLite URL for
        // that path.
        dbFolder = new File(plugin.getDataFolder(), "db");
        dbFile = new File(dbFolder, dbName + ".db");
        url = "jdbc:sqlite:" + dbFile;

        if (!dbFolder.exists()){
            getDatabaseFolder().mkdir();
        }

        // An empty file is created up front; a failure here is only printed, and the manager is
        // still constructed.
        if (!dbFile.exists()){
            try {
                getDatabaseFile().createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    // Reuses the open connection for this session, otherwise opens a new one
    public Connection createConnection(int sessionID){
        try {
            Connection cn = getConnections().getOrDefault(sessionID, null);
            if (cn != null && !cn.isClosed())
                return cn;
            // Loads the SQLite driver class before the DriverManager lookup; if that fails or the
            // connection cannot open, null is returned and nothing is cached.
            Class.forName("org.sqlite.JDBC");
            cn = DriverManager.getConnection(getUrl());
            getConnections().put(sessionID, cn);
            return cn;
        } catch (SQLException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds the statement with columns in the HashMap's iteration order, each written as name and
     * type, separated by commas and closed with ");". With an empty map no parentheses or column
     * list are added.
     */
    public String getTableToken(String table, HashMap<String, SQLDataType> columns){
        StringBuilder sb = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table);
        int index = 0;
        String concat = ", ";
        for (String column : columns.keySet()){
            if (index == 0){
                sb.append("(");
            }
            // On the last column the separator is dropped, so no trailing comma comes before the
            // closing parenthesis.
            if (index == columns.size() - 1){
                concat = "";
            }
            sb.append(column + " " + columns.get(column) + concat);
            if (index == columns.size() - 1){
                sb.append(");");
            }
            index++;
        }
        return sb.toString();
    }

    // Columns are sorted by name; the one matching keyPrimary (case-insensitive) becomes the primary key
    public String getTableToken(String table, String keyPrimary, HashMap<String, SQLDataType> columns){
        StringBuilder sb = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table);
        // Copying into a TreeMap gives an alphabetical and repeatable column order.
        TreeMap<String, SQLDataType> cm = new TreeMap<>(columns);
        int index = 0;
        String concat = ", ";
        for (String column : cm.keySet()){
            if (index == 0){
                sb.append("(");
            }
            if (index == cm.size() - 1){
                concat = "";
            }
            // Example: {name TEXT, id INTEGER} with keyPrimary "ID" sorts to id, name and gives
            // "CREATE TABLE IF NOT EXISTS t(id INTEGER PRIMARY KEY, name TEXT);". If no column
            // matches, no primary key is declared.
            if (column.equalsIgnoreCase(keyPrimary)){
                sb.append(column + " " + cm.get(column) + " PRIMARY KEY" + concat);
            } else
                sb.append(column + " " + cm.get(column) + concat);
            if (index == columns.size() - 1){
                sb.append(");");
            }
            index++;
        }
        return sb.toString();
    }

    public void execute(int sessionID, String update){
        // createConnection reuses the session's open connection or opens a new one; the method
        // returns without running anything only when that fails.
        Connection cn = createConnection(sessionID);
        try {
            if (cn == null || cn.isClosed()){
                return;
            }
            // The statement is closed after each run; an error from the SQL itself is printed and
            // swallowed.
            try (Statement statement = cn.createStatement()) {
                statement.execute(update);
            } catch (SQLException throwables) {
                System.out.println(throwables.getMessage());
            }
        } catch (SQLException throwables) {
            System.out.println(throwables.getMessage());
        }
    }

    /**
     * Binds objects to the statement as parameters 1..n in argument order, then runs it. The
     * session connection is only checked for being open; the statement runs on whichever
     * connection prepared it.
     */
    public void executeUpdate(int sessionID, PreparedStatement ps, Object... objects){
        try {
            Connection cn = createConnection(sessionID);
            if (cn == null || cn.isClosed()){
                return;
            }
            try {
                for (int i = 0; i < objects.length; i++){
                    ps.setObject(i+1, objects[i]);
                }
                ps.executeUpdate();
            } catch (SQLException throwables) {
                System.out.println(throwables.getMessage());
            }
        } catch (SQLException throwables) {
            System.out.println(throwables.getMessage());
        }
    }

    /**
     * Returns the field itself, so changes by callers affect the cached connections.
     */
    public HashMap<Integer, Connection> getConnections() {
        return connections;
    }

    public File getDatabaseFile() {
        return dbFile;
    }

    public String getDatabaseName() {
        return dbName;
    }

    public JavaPlugin getPlugin() {
        return plugin;
    }

    public String getUrl() {
        return url;
    }

    public File getDatabaseFolder() {
        return dbFolder;
    }
}
