/*
 * Holds one shared SQLite connection for the app and builds its local tables. getConnection opens
 * the database file under the framework's directory root on the first successful call and returns
 * the same Connection after that. InitDB drops and recreates the flagged-item table and the
 * key/value cache table, then seeds the cache with isConfigUpdated set to FALSE. InitDB reads the
 * shared field directly in its first statement, so a connection must already be open before it
 * runs.
 */
package application;

import SQLite.JDBCDataSource;

import application.PLMMobile.core.logger.AgileLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

import oracle.adfmf.framework.api.AdfmfJavaUtilities;

public class DBConnectionFactory {
    /**
     * Set lazily by getConnection and shared by every caller; stays null while opening fails.
     */
    protected static Connection conn = null;
    public DBConnectionFactory() {
        super();
    }

    public static Connection getConnection() throws
        Exception {
        // Only a successful open fills the field. If the SQLException branch is taken, null is
        // returned and the next call tries again.
        if (conn == null) {
            try {
                String dir =
                    AdfmfJavaUtilities.getDirectoryPathRoot(1);
                // Example: with a root of /data/app, the URL is
                // jdbc:sqlite:/data/app/PLMAgileMobile.db.
                String connStr = "jdbc:sqlite:" + dir + "/PLMAgileMobile.db";
                conn = new JDBCDataSource(connStr).getConnection();                
            } catch (SQLException e) {
                System.err.println(e.getMessage());
            }
        }
        return conn;
    }

    public static void InitDB() {
        Statement statement = null;
        PreparedStatement insertStatement = null;
        try {
            long logid =
                AgileLogger.pushLogMessage("LifeCycleListenerImpl", "InitDB",
                                           "");
            AgileLogger.logInfo("LifeCycleListenerImpl", "InitDB",
                                "In InitDB method");
            // Uses the field rather than getConnection, so this depends on the connection that
            // start has already opened.
            statement = conn.createStatement();
            statement.executeUpdate("DROP TABLE IF EXISTS FLAGGED_WF_ITEMS;");
            statement.close();
            statement = getConnection().createStatement();
            statement.executeUpdate("CREATE TABLE FLAGGED_WF_ITEMS(" +
                                "API_NAME  VARCHAR(35) NOT NULL, " +
                                "OBJECT_ID VARCHAR(20) NOT NULL, " +
                                "USER_ID VARCHAR(30) NOT NULL" +
                                ");");
            statement.executeUpdate("DROP TABLE IF EXISTS CACHE_TABLE;");
            statement.close();
            statement = getConnection().createStatement();
            statement.executeUpdate("CREATE TABLE CACHE_TABLE(" +
                                "STORAGE_KEY  VARCHAR(35) NOT NULL, " +
                                "STORAGE_VALUE VARCHAR(35) NOT NULL" +
                                ");");
            // Commits the schema changes before the seed row is inserted.
            getConnection().commit();
            insertStatement = conn.prepareStatement("INSERT INTO CACHE_TABLE(" +
                                         "STORAGE_KEY," +
                                         "STORAGE_VALUE) VALUES (?,?)");
            // Seeds exactly one cache row, with key isConfigUpdated and value FALSE.
            insertStatement.setString(1, "isConfigUpdated");
            insertStatement.setString(2, "FALSE");
            insertStatement.executeUpdate();
            getConnection().commit();            
            AgileLogger.popLogMessage(logid);
        } catch (Exception e) {
            AgileLogger.logError("DBConnectionFactory", "start",
                                 "Failed to Initialize Data Base.", e);
        }finally{
            // Closes whichever statements are still set; a failure while closing is logged with
            // the same message.
            try{
                if(statement != null){
                    statement.close();
                }
                if(insertStatement != null){
                    insertStatement.close();
                }
            }catch(SQLException e){
                AgileLogger.logError("DBConnectionFactory", "start",
                                     "Failed to Initialize Data Base.", e);
            }
        }
    }
}
