package jobs;

import container.Container;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.io.TempDir;
import server.RestServer;

/**
 * Runs the app as a user would: the server replacement on a free port of 127.0.0.1, the app in its
 * container, EULA agreed, the server URL configured and the user signed in (Approvals entered).
 * Each test class runs in its own JVM (the app keeps static state), with its own server and home.
 */
abstract class JobTestBase {
    @TempDir
    static Path home;
    static RestServer server;
    static Container app;
    /** The container's settings: a test may change them while the app runs (the photo picker's "picture"). */
    static Properties device;

    static Properties settings(String user) {
        Properties p = new Properties();
        p.setProperty("home", home.toString());
        p.setProperty("user", user);
        p.setProperty("password", user);
        return p;
    }

    static void startAs(String user) {
        startAs(user, "stubs/server/seed.json");
    }

    /** Starts the server on the seed data file and the app, signed in as the user. */
    static void startAs(String user, String seed) {
        server = RestServer.start(0, seed);
        app = Container.start(device = settings(user));
        app.evaluate("#{LoginFlowBean.eulaAgree(null)}");
        app.evaluate("#{ConnectionBean.setConfigURL('http://127.0.0.1:" + server.getPort() + "')}");
        app.evaluate("#{ConnectionBean.updateEndPointURL(null)}");
    }

    @BeforeAll
    static void start() throws Exception {
        startAs("admin");
    }

    @AfterAll
    static void stop() {
        app.stop();
        server.stop();
    }

    static Object eval(String el) {
        return app.evaluate(el);
    }

    /** Sets a scope or binding value as a page would. */
    static void set(String el, Object value) {
        app.assign(el, value);
    }

    /** What the app showed from event index n on. */
    @SuppressWarnings("unchecked")
    static List<String> since(int n) {
        List<String> all = app.events();
        return all.subList(n, all.size());
    }
}
