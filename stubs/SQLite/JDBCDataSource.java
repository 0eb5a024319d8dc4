// Stand-in for the SQLite driver's data source API on the device, handing on to
// org.xerial:sqlite-jdbc. The connection it gives has auto-commit off, so the app's commit()
// calls work and end each transaction.
package SQLite;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class JDBCDataSource {
    private final String url;

    public JDBCDataSource(String url) {
        this.url = url;
    }

    public Connection getConnection() throws SQLException {
        Connection conn = DriverManager.getConnection(url);
        conn.setAutoCommit(false);
        return conn;
    }
}
