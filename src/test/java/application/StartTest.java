/*
 * Starts the app container on a temporary home and checks its first-start state through the app's
 * own SQLite file. The app stays in ServerFeature until a server URL is accepted. A URL that
 * cannot be reached, or is given while the network is offline, is refused and leaves the stored
 * config flag at "FALSE". A EULA agreement made in one process is still read as agreed by a new
 * JVM. cacheValue reads the cache table over its own JDBC connection. run drives the container's
 * console main in a child process by writing EL lines to its input.
 */
package application;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import container.Container;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;
import oracle.adfmf.framework.exception.AdfException;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Starting the app in its container, the EULA flag and the server URL checks. */
class StartTest {
    // The app keeps its SQLite connection in a static field: every start in this JVM uses this home.
    @TempDir
    static Path home;

    /**
     * Builds container settings with "home" set to the directory, then reads the varargs as
     * key/value pairs. For example, settings(home, "network.status", "NotReachable") adds one
     * property. An odd count of pairs throws ArrayIndexOutOfBoundsException on the last key.
     */
    private static Properties settings(Path dir, String... pairs) {
        Properties p = new Properties();
        p.setProperty("home", dir.toString());
        for (int i = 0; i < pairs.length; i += 2) {
            p.setProperty(pairs[i], pairs[i + 1]);
        }
        return p;
    }

    private static String cacheValue(Path dir, String key) throws Exception {
        // Opens a second connection straight to the database file the app keeps under home/app, so
        // the check does not depend on the app's own connection.
        try (Connection db = DriverManager.getConnection("jdbc:sqlite:" + dir.resolve("app/PLMAgileMobile.db"));
             PreparedStatement query = db.prepareStatement("SELECT STORAGE_VALUE FROM CACHE_TABLE WHERE STORAGE_KEY = ?")) {
            query.setString(1, key);
            try (ResultSet rs = query.executeQuery()) {
                // Returns the first matching row's text, or null when the key was never stored.
                return rs.next() ? rs.getString(1) : null;
            }
        }
    }

    @Test
    void startCreatesTablesAndStaysInServerFeatureUntilConfigured() throws Exception {
        Container c = Container.start(settings(home));
        assertEquals("ServerFeature", c.getFeatureId());
        assertFalse(c.events().contains("feature: Approvals"));
        try (Connection db = DriverManager.getConnection("jdbc:sqlite:" + home.resolve("app/PLMAgileMobile.db"))) {
            // The result set is not read: the query only has to run, which proves the table was
            // created.
            db.createStatement().executeQuery("SELECT * FROM FLAGGED_WF_ITEMS").close();
        }
        assertEquals("FALSE", cacheValue(home, "isConfigUpdated"));
        c.stop();
    }

    @Test
    void unreachableServerUrlLeavesTheAppUnconfigured() throws Exception {
        // Binding port 0 lets the OS pick a free port, and closing the socket at once leaves
        // nothing listening there when the app tries to connect.
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        Container c = Container.start(settings(home));
        c.evaluate("#{ConnectionBean.setConfigURL('HTTP://127.0.0.1:" + port + "')}");
        AdfException e = assertThrows(AdfException.class, () -> c.evaluate("#{ConnectionBean.updateEndPointURL(null)}"));
        // The URL was set in upper case, but the message is expected in lower case with
        // "/agilers/" appended, so the check reports the normalised URL.
        assertTrue(e.getMessage().startsWith("Server URL is not valid. URL : http://127.0.0.1:" + port + "/agilers/"),
                   e.getMessage());
        assertEquals("ServerFeature", c.getFeatureId());
        // After the failure, no endpoint connection is stored.
        assertNull(c.connectionUrl("RestServerEndPoint"));
        assertEquals("FALSE", cacheValue(home, "isConfigUpdated"));
        c.stop();

        // A second start on the same home with the network reported as NotReachable fails before
        // any connection is tried, with its own message.
        Container offline = Container.start(settings(home, "network.status", "NotReachable"));
        offline.evaluate("#{ConnectionBean.setConfigURL('http://127.0.0.1:" + port + "')}");
        e = assertThrows(AdfException.class, () -> offline.evaluate("#{ConnectionBean.updateEndPointURL(null)}"));
        assertTrue(e.getMessage().startsWith("Sever is not reachable."), e.getMessage());
        offline.stop();
    }

    /** Runs the container console in a new JVM (a fresh app process) and returns what it printed. */
    private static List run(Path dir, String... lines) throws Exception {
        // Writes only the home setting to a file, so the child process uses the same directory as
        // the later cacheValue check.
        File settingsFile = dir.resolve("settings.properties").toFile();
        try (OutputStream out = new FileOutputStream(settingsFile)) {
            settings(dir).store(out, null);
        }
        // Uses the Surefire test class path when it is set, and otherwise this JVM's class path.
        String cp = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
        // Standard error is discarded, so the returned lines are only what the console printed to
        // standard output.
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", cp,
                                       "container.Container", settingsFile.getPath())
            .redirectError(ProcessBuilder.Redirect.DISCARD).start();
        // Sends one expression per line, then closes the child's input so that the console reaches
        // end of input and exits.
        p.getOutputStream().write(String.join("\n", lines).concat("\n").getBytes(StandardCharsets.UTF_8));
        p.getOutputStream().close();
        // Reads all output before waiting, so the child cannot block on a full pipe; readAllBytes
        // returns only when the child closes its output.
        List out = new ArrayList(Arrays.asList(new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8).split("\n")));
        // waitFor returns false on a timeout, so a hung child fails the test after 60 seconds
        // instead of hanging it.
        assertTrue(p.waitFor(60, TimeUnit.SECONDS));
        return out;
    }

    @Test
    void eulaAgreementPersistsAcrossARestart(@TempDir Path other) throws Exception {
        List first = run(other, "#{applicationScope.eula}", "#{LoginFlowBean.eulaAgree(null)}", "#{applicationScope.eula}");
        // Expects the first evaluated expression to print on the line right after the feature
        // line.
        assertEquals("FALSE", first.get(first.indexOf("feature: ServerFeature") + 1));
        assertEquals("TRUE", first.get(first.size() - 1));

        // A new process on the same directory can only see the agreement through the stored cache.
        List second = run(other, "#{applicationScope.eula}");
        assertEquals("TRUE", second.get(second.size() - 1));
        // agreed but not configured: the app stays in ServerFeature
        assertFalse(second.contains("feature: Approvals"));
        assertEquals("TRUE", cacheValue(other, "isEulaAgreed"));
    }
}
