package jobs;

import container.Container;
import java.nio.file.Path;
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

    static Properties settings(String user) {
        Properties p = new Properties();
        p.setProperty("home", home.toString());
        p.setProperty("user", user);
        p.setProperty("password", user);
        return p;
    }

    static void startAs(String user) {
        server = RestServer.start(0, "stubs/server/seed.json");
        app = Container.start(settings(user));
        app.evaluate("#{LoginFlowBean.eulaAgree(null)}");
        app.evaluate("#{ConnectionBean.setConfigURL('http://127.0.0.1:" + server.getPort() + "')}");
        app.evaluate("#{ConnectionBean.updateEndPointURL(null)}");
    }

    @BeforeAll
    static void start() {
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
}
