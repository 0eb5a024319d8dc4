/*
 * Drives the server-URL, EULA, sign-in, navigation and About jobs of one app instance signed in as
 * admin. Each test evaluates EL as a page would, then compares the events the container recorded
 * after a saved index with the expected list. The container and server start once per class, so
 * scope values, the current feature and the session carry from one test to the next. The order
 * annotation runs the URL check first and the server-version check last. The unannotated tests get
 * JUnit's default order value and run in between.
 */
package jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import container.Container;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import oracle.adfmf.framework.exception.AdfException;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** Server URL, EULA, sign-in and the Settings/About page, run as their pages would. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class SettingsJobsTest extends JobTestBase {

    /**
     * Joins the loopback address, the running server's port and the agilers path, then appends the
     * given path. url("") is the base itself, which configURL is expected to hold once the typed
     * URL has been normalised.
     */
    private static String url(String path) {
        return "http://127.0.0.1:" + server.getPort() + "/agilers/" + path;
    }

    @Test
    @Order(1)
    void configuredServerUrlSetsTheConnectionsAndServerFeatureMovesOnToApprovals() {
        // S1 ran in the harness's start: the typed URL gained "/agilers/" and the connections point at it.
        assertEquals(url(""), eval("#{ConnectionBean.configURL}"));
        // Connection values are read from the container's override store, keyed
        // connection/node/attribute. The REST endpoint is the base plus resources, and the login
        // and access-control URLs are under resources/session.
        assertEquals(url("resources"), app.connectionUrl("RestServerEndPoint"));
        assertEquals(url("resources/session/preferences"), app.connectionProperty("AgileServer", "login", "url"));
        assertEquals(url("resources/session/userauthorization"), app.connectionProperty("AgileServer", "accessControl", "url"));
        assertEquals("TRUE", eval("#{applicationScope.configupdate}"));
        // containsAll rather than an exact list, because start also recorded the ServerFeature
        // line and other lines before these.
        assertTrue(app.events().containsAll(Arrays.asList("update application information", "feature: Approvals")));

        // Events are taken from this index on, so only what the feature switch shows is compared.
        int n = app.events().size();
        app.gotoFeature("ServerFeature");
        // With the EULA agreed and the URL set, entering ServerFeature is expected to pass
        // straight on to Approvals, which gives two feature lines.
        assertEquals(Arrays.asList("feature: ServerFeature", "feature: Approvals"), since(n));
    }

    @Test
    void serverUrlChangedFromSettingsSignsOutAndSignsInAgain() {
        app.gotoFeature("Settings");
        // Kept so that a later identity check can show that sign-in built a new session object.
        Map session = (Map) eval("#{applicationScope.LoginUserObject}");
        eval("#{ConnectionBean.resetConfigURL(null)}");
        assertEquals("", eval("#{ConnectionBean.configURL}"));
        int n = app.events().size();
        // An empty URL must throw before any sign-out, so no event is recorded and the feature
        // stays Settings.
        AdfException e = assertThrows(AdfException.class, () -> eval("#{ConnectionBean.updateEndPointURLSettings(null)}"));
        assertEquals("Enter configuration URL.", e.getMessage());
        assertEquals("Settings", app.getFeatureId());
        assertEquals(Arrays.asList(), since(n), "a refused URL keeps the user signed in");

        // Upper-case scheme and path, with no trailing slash. The configURL expected below is the
        // lower-case base ending in /agilers/, so the update must normalise both.
        eval("#{ConnectionBean.setConfigURL('HTTP://127.0.0.1:" + server.getPort() + "/AGILERS')}");
        // In OAM mode logout gets its own URL under server/logout, and access control names the
        // acs-ref connection, which then holds the authorization URL.
        eval("#{ConnectionBean.setIsOAM(true)}");
        n = app.events().size();
        eval("#{ConnectionBean.updateEndPointURLSettings(null)}");
        // An exact list, so any extra or reordered screen line fails the test, including the two
        // Approvals lines.
        assertEquals(Arrays.asList("navbar: hidden", "logout", "whitelist: " + url("resources/session/preferences"),
                                   "whitelist: " + url("resources/session/userauthorization"), "update application information",
                                   "feature: Approvals", "feature: Approvals"), since(n));
        assertEquals(url(""), eval("#{ConnectionBean.configURL}"));
        assertEquals(url("server/logout"), app.connectionProperty("AgileServer", "logout", "url"));
        assertEquals("acs-ref", app.connectionProperty("AgileServer", "accessControl", "url"));
        assertEquals(url("resources/session/userauthorization"), app.connectionProperty("acs-ref", "restconnection", "url"));
        // assertNotSame checks identity: the session must have been rebuilt, while it still
        // belongs to the same admin user.
        assertNotSame(session, eval("#{applicationScope.LoginUserObject}"));
        assertEquals("Alice Admin", eval("#{applicationScope.LoginUserObject.userName}"));
    }

    @Test
    void eulaGatesTheServerFeatureUntilAgreed() {
        // start agreed to the EULA, so init reads the agreed state back as the string TRUE.
        eval("#{LoginFlowBean.init()}");
        assertEquals("TRUE", eval("#{LoginFlowBean.isEulaAgreed}"));

        // A user who has not agreed yet: the page hides the navigation bar and ServerFeature stays.
        set("#{applicationScope.eula}", "FALSE");
        set("#{LoginFlowBean.isEulaAgreed}", null);
        // The scope flag and the bean property are both cleared first, so init finds nothing
        // agreed.
        int n = app.events().size();
        eval("#{LoginFlowBean.init()}");
        assertEquals("FALSE", eval("#{LoginFlowBean.isEulaAgreed}"));
        app.gotoFeature("ServerFeature");
        // Without agreement the switch ends on ServerFeature itself, and init hid the navigation
        // bar before it.
        assertEquals(Arrays.asList("navbar: hidden", "feature: ServerFeature"), since(n));

        eval("#{LoginFlowBean.eulaAgree(null)}");
        assertEquals("TRUE", eval("#{applicationScope.eula}"));
        n = app.events().size();
        app.gotoFeature("ServerFeature");
        // Once agreed, the same switch goes on to Approvals.
        assertEquals(Arrays.asList("feature: ServerFeature", "feature: Approvals"), since(n));
    }

    @Test
    void signInLoadsThePreferencesIntoTheSession() {
        Map session = (Map) eval("#{applicationScope.LoginUserObject}");
        assertEquals("Alice Admin", session.get("userName"));
        assertEquals("admin", session.get("userId"));
        // Numbers are compared as Long, so the session must hold them as longs; an Integer 20001
        // would not be equal.
        assertEquals(20001L, session.get("userObjectId"));
        assertEquals(20L, session.get("noflagitems"));
        assertEquals(Boolean.TRUE, session.get("haspqmlicense"));
        assertEquals(Boolean.TRUE, session.get("loadTablesOnEdit"));
        assertEquals("5.2", session.get("AgileRSVersion"));
        assertEquals("1,234.5", session.get("numberFormat"));
        assertEquals("MM/dd/yyyy", session.get("dateFormat"));
    }

    @Test
    void logoutClearsTheSessionAndTheNextFeatureSignsInAgain() {
        app.gotoFeature("Settings");
        Map session = (Map) eval("#{applicationScope.LoginUserObject}");
        int n = app.events().size();
        // Expected in this order: the loading indicator is shown through JavaScript in the
        // Settings feature, the bar is hidden, then the user is signed out.
        eval("#{GlobalFeatures.logout()}");
        assertEquals(Arrays.asList("js: Settings adf.mf.api.amx.showLoadingIndicator []", "navbar: hidden", "logout"),
                     since(n));
        assertEquals("TRUE", eval("#{applicationScope.isLoggedOut}"));

        // The next feature entered signs in again and ends in Approvals, not in the Quality that
        // was asked for.
        app.gotoFeature("Quality");
        assertEquals("Approvals", app.getFeatureId());
        assertEquals("FALSE", eval("#{applicationScope.isLoggedOut}"));
        assertNotSame(session, eval("#{applicationScope.LoginUserObject}"));
        assertEquals(20001L, eval("#{applicationScope.LoginUserObject.userObjectId}"));
    }

    @Test
    void backGoesToThePreviousFeaturesInTurn() {
        // The history is reset to an empty list so that switches made by earlier tests don't
        // count.
        app.gotoFeature("Approvals");
        set("#{applicationScope.previousFeatures}", new ArrayList());
        assertEquals(false, eval("#{GlobalFeatures.hasPrevFeature()}"));
        app.gotoFeature("Quality");
        app.gotoFeature("Settings");
        // Each switch appends the feature it left: Approvals, then Quality, while Settings is
        // current.
        assertEquals(Arrays.asList("Approvals", "Quality"), eval("#{applicationScope.previousFeatures}"));
        assertEquals(true, eval("#{GlobalFeatures.hasPrevFeature()}"));

        // Each call goes back to the last entry in turn, Quality and then Approvals, after which
        // no previous feature is left.
        eval("#{GlobalFeatures.goToPrevFeature()}");
        assertEquals("Quality", app.getFeatureId());
        eval("#{GlobalFeatures.goToPrevFeature()}");
        assertEquals("Approvals", app.getFeatureId());
        assertEquals(false, eval("#{GlobalFeatures.hasPrevFeature()}"));
    }

    @Test
    void legalTermsAreCopiedAndShown() throws Exception {
        int n = app.events().size();
        eval("#{GlobalFeatures.showLegalTerms()}");
        // The EULA document is expected in the downloads folder of the temporary home.
        String file = home.resolve("downloads/Product-Lifecycle-Management-Mobile_Android_EULA_30March2015.docx").toString();
        assertEquals(Arrays.asList("display: Legal Terms file://" + file), since(n));
        // file is already absolute, so resolve returns it unchanged.
        assertTrue(Files.exists(home.resolve(file)));
    }

    @Test
    void privacyLinkOpensInTheBrowser() {
        int n = app.events().size();
        eval("#{GlobalFeatures.openOraclePrivacyLink()}");
        assertEquals(Arrays.asList("js: Settings launchURL [https://www.oracle.com/us/legal/privacy/index.html]"), since(n));
    }

    @Test
    void analyticsNameAndDescriptionComeFromTheServer() {
        // Whichever the page reads first loads both.
        assertEquals("Anonymous usage statistics help to improve the app.", eval("#{GlobalFeatures.analyticsDesc}"));
        assertEquals("Usage analytics", eval("#{GlobalFeatures.analyticsName}"));
    }

    /** Last: the failed check stays in force for the rest of the app's life (a static flag). */
    @Test
    @Order(Integer.MAX_VALUE)
    void unsupportedServerVersionStopsEveryCall() {
        // A second container with its own settings that shares the base's home, so it reads the
        // connection overrides saved there and reaches the running server without a URL step.
        // Starting it also makes it the instance that Container.current() returns.
        Container old = Container.start(settings("olga"));
        try {
            assertEquals("Approvals", old.getFeatureId());
            // gotoFeature catches an AdfException from a feature's activate and records it as an
            // error line, so this start does not throw.
            assertTrue(old.events().contains("error: Invalid Server Version 6.0"), old.events().toString());
            assertEquals("6.0", old.evaluate("#{applicationScope.LoginUserObject.AgileRSVersion}"));
            // Later calls on this instance fail with the same version message.
            AdfException e = assertThrows(AdfException.class, () -> old.evaluate("#{GlobalFeatures.analyticsName}"));
            assertEquals("Invalid Server Version 6.0", e.getMessage());
        } finally {
            old.stop();
        }
    }
}
