package mobile.PLMMobile.datacontrols;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import application.PLMMobile.model.Attachment;
import container.Container;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;
import mobile.PLMMobile.model.ListObject;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import server.RestServer;

/** The details views' default tabs and paging, as the pages drive them through the base class. */
class ObjectDetailsTest {
    @TempDir
    static Path home;
    static RestServer server;
    static Container c;

    @BeforeAll
    static void start() throws Exception {
        // The seed, with 30 history rows on PR00001 so that its History tab has two pages.
        JSONObject seed = new JSONObject(Files.readString(Path.of("stubs/server/seed.json")));
        JSONArray objects = seed.getJSONArray("objects");
        for (int i = 0; i < objects.length(); i++) {
            JSONObject o = objects.getJSONObject(i);
            if ("PR00001".equals(o.getString("number"))) {
                JSONArray history = o.getJSONObject("t").getJSONArray("history");
                while (history.length() < 30) {
                    history.put(new JSONObject().put("action", "Modify").put("user", "Quinn Analyst")
                                    .put("time", "12/13/2026 09:00 AM").put("status", "Review"));
                }
            }
        }
        Path data = home.resolve("seed.json");
        Files.writeString(data, seed.toString());
        server = RestServer.start(0, data.toString());
        Properties p = new Properties();
        p.setProperty("home", home.toString());
        p.setProperty("user", "admin");
        p.setProperty("password", "admin");
        c = Container.start(p);
        c.evaluate("#{ConnectionBean.setConfigURL('http://127.0.0.1:" + server.getPort() + "')}");
        c.evaluate("#{ConnectionBean.updateEndPointURL(null)}");
    }

    @AfterAll
    static void stop() {
        c.stop();
        server.stop();
    }

    private static void open(String dataControl, String number, String classAPIName) {
        c.assign("#{pageFlowScope.objectNumber}", number);
        c.assign("#{pageFlowScope.classAPIName}", classAPIName);
        c.evaluate("#{" + dataControl + ".populateDetails()}");
    }

    @Test
    void defaultTabsLoadThroughTheBase() {
        open("PSRDetails", "PR00001", "ProblemReport");
        c.evaluate("#{PSRDetails.loadDataForTab('Attachments')}");
        Attachment[] attachments = (Attachment[])c.evaluate("#{PSRDetails.attachments}");
        assertEquals(1, attachments.length);
        assertEquals("leak-report.txt", attachments[0].getName());
        assertEquals(Boolean.FALSE, c.evaluate("#{PSRDetails.hasNoData}"));

        c.evaluate("#{PSRDetails.loadDataForTab('History')}");
        ListObject[] history = (ListObject[])c.evaluate("#{PSRDetails.history}");
        assertEquals(24, history.length);
        assertEquals("Pending", history[0].getTopLeft());

        // Another record: its own (empty) attachments, not the previous record's.
        open("PSRDetails", "PR00003", "ProblemReport");
        c.evaluate("#{PSRDetails.loadDataForTab('Attachments')}");
        assertEquals(0, ((Attachment[])c.evaluate("#{PSRDetails.attachments}")).length);
        assertEquals(Boolean.TRUE, c.evaluate("#{PSRDetails.hasNoData}"));
        assertTrue(c.events().contains("property: PSRDetails.hasNoData = true"));
    }

    @Test
    void pagingFollowsTheCurrentTab() {
        open("PSRDetails", "PR00001", "ProblemReport");
        c.evaluate("#{PSRDetails.loadDataForTab('History')}");
        c.evaluate("#{PSRDetails.loadDataForTab('Attachments')}");
        assertEquals(Boolean.FALSE, c.evaluate("#{PSRDetails.paginationFooter}"));
        c.evaluate("#{PSRDetails.loadNextPage()}");
        assertEquals(24, ((ListObject[])c.evaluate("#{PSRDetails.history}")).length);

        c.evaluate("#{PSRDetails.loadDataForTab('History')}");
        assertEquals(Boolean.TRUE, c.evaluate("#{PSRDetails.hasNextPage}"));
        int before = c.events().size();
        c.evaluate("#{PSRDetails.loadNextPage()}");
        assertTrue(c.events().subList(before, c.events().size()).contains("provider refresh: PSRDetails.history"));
        assertEquals(6, ((ListObject[])c.evaluate("#{PSRDetails.history}")).length);
        assertEquals(Boolean.TRUE, c.evaluate("#{PSRDetails.hasPreviousPage}"));
        c.evaluate("#{PSRDetails.loadPreviousPage()}");
        assertEquals(24, ((ListObject[])c.evaluate("#{PSRDetails.history}")).length);
        assertEquals(Boolean.FALSE, c.evaluate("#{PSRDetails.hasPreviousPage}"));
    }

    @Test
    void tabWithoutPaginationIgnoresPaging() {
        open("PSRDetails", "PR00001", "ProblemReport");
        c.evaluate("#{PSRDetails.loadDataForTab('GeneralInfo')}");
        assertEquals(Boolean.FALSE, c.evaluate("#{PSRDetails.hasNextPage}"));
        assertEquals(Boolean.FALSE, c.evaluate("#{PSRDetails.paginationFooter}"));
        int before = c.events().size();
        c.evaluate("#{PSRDetails.loadNextPage()}");
        c.evaluate("#{PSRDetails.loadPreviousPage()}");
        assertFalse(c.events().subList(before, c.events().size()).stream().anyMatch(e -> e.toString().startsWith("provider")));
    }
}
