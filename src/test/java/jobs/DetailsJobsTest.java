/*
 * Runs the read-only details beans (PSRDetails, QCRDetails, CustomerDetails, ManufacturerDetails,
 * ManufacturerPartDetails) through EL as their pages do, checking headers, tab lists, general
 * info, per-tab rows, paging, and the refusal of rows whose numbers the server masks. Before any
 * test, start copies the stub server's seed with masked and filler rows added, then starts the app
 * once as admin on that copy, so every test shares one server state. Each test opens a record with
 * open, loads tab data with loadDataForTab, and relies on paging calls acting on the tab loaded
 * last. Event checks compare only the events recorded after a mark.
 */
package jobs;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import application.PLMMobile.model.Attachment;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import mobile.PLMMobile.model.LabelValue;
import mobile.PLMMobile.model.LeftPaneAttrObject;
import mobile.PLMMobile.model.ListObject;
import mobile.PLMMobile.model.PSRAffectedItem;
import mobile.PLMMobile.model.RelatedPSR;
import mobile.PLMMobile.model.SearchObject;
import mobile.PLMMobile.model.items.ManufacturerWhereUsed;
import mobile.PLMMobile.model.items.MfrPartsWhereUsed;
import mobile.PLMMobile.model.metadata.TabInfo;
import oracle.adfmf.framework.exception.AdfException;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The read-only details views (jobs D1-D8) and the tabs and paging they share, run as their pages run them, on a phone. */
class DetailsJobsTest extends JobTestBase {

    /**
     * The seed plus rows the server masks (canRead false) and enough PSR-item, pending-change and
     * PR00001 history rows for a second page.
     */
    @BeforeAll
    static void start() throws Exception {
        // Read relative to the working directory and changed only in memory; the changed copy is
        // written to the test home, so the seed file itself is not modified.
        JSONObject seed = new JSONObject(Files.readString(Path.of("stubs/server/seed.json")));
        for (Object x : seed.getJSONArray("objects")) {
            // t is null for objects without an "t" entry; only the numbers matched below
            // dereference it.
            JSONObject o = (JSONObject)x, t = o.optJSONObject("t");
            String n = o.getString("number");
            if ("PR00002".equals(n)) {
                // Adds a second PR00002 row whose number cannot be read;
                // ncrAffectedItemAndItsDetails expects it at index 1, shown as asterisks and
                // refused.
                t.getJSONArray("6500").put(masked("P00003"));
            } else if ("PR00001".equals(n)) {
                // Adds a masked second related row to PR00001, which relatedPsrsAndOneRelatedPsr
                // expects at index 1.
                t.getJSONArray("4752").put(masked("PR00003"));
                JSONArray history = t.getJSONArray("history");
                // Pads the history to exactly 30 rows; with 24 rows per page, that gives pages of
                // 24 and 30 - 24 = 6 in pagingFollowsTheCurrentTab.
                while (history.length() < 30) {
                    history.put(new JSONObject().put("action", "Modify").put("user", "Quinn Analyst")
                                    .put("time", "12/13/2026 09:00 AM").put("status", "Review"));
                }
            } else if ("P00003".equals(n)) {
                // Replaces the number of P00003's first row with the masked number object, keeping
                // the row's other fields.
                t.getJSONArray("1491").getJSONObject(0).put("number", masked("P00003").get("number"));
            } else if ("QC00001".equals(n) || "MP-1001".equals(n)) {
                // QC00001's rows go under "4014" and MP-1001's under "2000010904"; 25 filler rows
                // each push those lists past the 24-row first page, so the paging tests reach a
                // second page.
                JSONArray rows = t.getJSONArray("QC00001".equals(n) ? "4014" : "2000010904");
                for (int i = 0; i < 25; i++) {
                    rows.put(new JSONObject().put("ref", "P00004").put("psr", "PR00003").put("change", "C00002"));
                }
            }
        }
        // The changed seed is written to the test home, and its path is passed to startAs along
        // with the user.
        Path data = home.resolve("seed.json");
        Files.writeString(data, seed.toString());
        startAs("admin", data.toString());
    }

    /**
     * The row references ref, but its number carries canRead false; the tests expect such a number
     * to show as "**********" and to be refused with "Insufficient Privileges" when opened.
     */
    private static JSONObject masked(String ref) {
        return new JSONObject().put("ref", ref).put("number", new JSONObject().put("value", ref).put("canRead", false));
    }

    /** Opens a record as the objectDetails page does. */
    private static void open(String dc, String number, String classAPIName) {
        set("#{pageFlowScope.objectNumber}", number);
        set("#{pageFlowScope.classAPIName}", classAPIName);
        // Called only after both scope values are set, as on the objectDetails page.
        eval("#{" + dc + ".populateDetails()}");
    }

    private static List<String> panels(String dc) {
        // Panel names in tab order, which the assertions compare as lists.
        return Arrays.stream((TabInfo[])eval("#{" + dc + ".leftPaneTabs}")).map(TabInfo::getPanelName).toList();
    }

    /**
     * Returns the first entry whose label matches, or null if none does, so a missing label fails
     * as an expected-versus-null mismatch.
     */
    private static String general(String dc, String label) {
        for (LabelValue lv : (LabelValue[])eval("#{" + dc + ".generalInfo}")) {
            if (label.equals(lv.getDisplayLabel())) {
                return lv.getDisplayValue();
            }
        }
        return null;
    }

    @Test
    void psrDetailsHeaderTabsAndGeneralInfo() {
        open("PSRDetails", "PR00001", "ProblemReport");
        LeftPaneAttrObject head = (LeftPaneAttrObject)eval("#{PSRDetails.leftPaneObj}");
        assertEquals("PR00001", head.getNumber());
        assertEquals("Review", head.getStatus());
        assertEquals("Field Failure", head.getChangeCategory());
        assertEquals("4750", head.getBaseClassAPIName());
        // canDelete is the uppercase string "FALSE", not a Boolean.
        assertEquals("FALSE", eval("#{pageFlowScope.canDelete}"));
        assertEquals(List.of("GeneralInfo", "AffectedItems", "RelatedPSR", "Relationships", "Attachments"), panels("PSRDetails"));
        TabInfo[] tabs = (TabInfo[])eval("#{PSRDetails.leftPaneTabs}");
        // Right after opening, the first tab carries the selected style.
        assertEquals("amx-listItem-selected", tabs[0].getCssStyleClass());
        // Tab counts are strings; AffectedItems shows "1" here.
        assertEquals("1", tabs[1].getCount());
        assertEquals("High", general("PSRDetails", "Severity"));
        assertEquals("Northwind Pumps", general("PSRDetails", "Customer"));
        // isNCR is the string "false" or "true" and follows the class name passed to open:
        // ProblemReport here, NCR below.
        assertEquals("false", eval("#{PSRDetails.isNCR}"));
        // These two setters only switch pageFlowScope.showPanel to the named panel.
        eval("#{PSRDetails.setRelatedPSRTab()}");
        assertEquals("RelatedPSR", eval("#{pageFlowScope.showPanel}"));
        eval("#{PSRDetails.setAffectedItemsTab()}");
        assertEquals("AffectedItems", eval("#{pageFlowScope.showPanel}"));

        open("PSRDetails", "PR00002", "NCR");
        assertEquals("true", eval("#{PSRDetails.isNCR}"));
        assertEquals("Impeller out of tolerance", general("PSRDetails", "Description"));
    }

    @Test
    void defaultTabsLoadThroughTheBase() {
        open("PSRDetails", "PR00001", "ProblemReport");
        // Attachments is a default tab, so its rows load through the shared loadDataForTab.
        eval("#{PSRDetails.loadDataForTab('Attachments')}");
        Attachment[] attachments = (Attachment[])eval("#{PSRDetails.attachments}");
        assertEquals(1, attachments.length);
        assertEquals("leak-report.txt", attachments[0].getName());
        assertEquals(Boolean.FALSE, eval("#{PSRDetails.hasNoData}"));

        // Another record: its own (empty) attachments, not the previous record's.
        open("PSRDetails", "PR00003", "ProblemReport");
        // The mark is taken after PR00003 is opened, to show that its load itself sets hasNoData
        // to true rather than leaving PR00001's state in place.
        int mark = app.events().size();
        eval("#{PSRDetails.loadDataForTab('Attachments')}");
        assertEquals(0, ((Attachment[])eval("#{PSRDetails.attachments}")).length);
        assertEquals(Boolean.TRUE, eval("#{PSRDetails.hasNoData}"));
        assertTrue(since(mark).contains("property: PSRDetails.hasNoData = true"));
    }

    @Test
    void pagingFollowsTheCurrentTab() {
        open("PSRDetails", "PR00001", "ProblemReport");
        eval("#{PSRDetails.loadDataForTab('History')}");
        ListObject[] history = (ListObject[])eval("#{PSRDetails.history}");
        // First page of the 30 padded history rows: 24 rows, with "Pending" at the top.
        assertEquals(24, history.length);
        assertEquals("Pending", history[0].getTopLeft());
        eval("#{PSRDetails.loadDataForTab('Attachments')}");
        // After switching to Attachments, the footer is off and loadNextPage leaves the history
        // page as it was.
        assertEquals(Boolean.FALSE, eval("#{PSRDetails.paginationFooter}"));
        eval("#{PSRDetails.loadNextPage()}");
        assertEquals(24, ((ListObject[])eval("#{PSRDetails.history}")).length);

        eval("#{PSRDetails.loadDataForTab('History')}");
        // Back on History, a next page exists because 30 rows exceed the 24 shown.
        assertEquals(Boolean.TRUE, eval("#{PSRDetails.hasNextPage}"));
        int mark = app.events().size();
        eval("#{PSRDetails.loadNextPage()}");
        assertTrue(since(mark).contains("provider refresh: PSRDetails.history"));
        // The second page holds the remaining 6 rows.
        assertEquals(6, ((ListObject[])eval("#{PSRDetails.history}")).length);
        assertEquals(Boolean.TRUE, eval("#{PSRDetails.hasPreviousPage}"));
        eval("#{PSRDetails.loadPreviousPage()}");
        assertEquals(24, ((ListObject[])eval("#{PSRDetails.history}")).length);
        // Back on the first page, there is no previous page.
        assertEquals(Boolean.FALSE, eval("#{PSRDetails.hasPreviousPage}"));
    }

    @Test
    void tabWithoutPaginationIgnoresPaging() {
        open("PSRDetails", "PR00001", "ProblemReport");
        eval("#{PSRDetails.loadDataForTab('GeneralInfo')}");
        assertEquals(Boolean.FALSE, eval("#{PSRDetails.hasNextPage}"));
        assertEquals(Boolean.FALSE, eval("#{PSRDetails.paginationFooter}"));
        int mark = app.events().size();
        eval("#{PSRDetails.loadNextPage()}");
        eval("#{PSRDetails.loadPreviousPage()}");
        // On GeneralInfo both paging calls record no provider event at all.
        assertFalse(since(mark).stream().anyMatch(e -> e.startsWith("provider")));
    }

    @Test
    void ncrAffectedItemAndItsDetails() {
        open("PSRDetails", "PR00002", "NCR");
        eval("#{PSRDetails.loadDataForTab('AffectedItems')}");
        PSRAffectedItem[] items = (PSRAffectedItem[])eval("#{PSRDetails.affectedItems}");
        // Two rows: the seed's own row plus the masked one added in start.
        assertEquals(2, items.length);
        assertEquals("P00002", items[0].getTopLeft());
        assertEquals("Impeller", items[0].getBottomLeft());
        assertEquals("12", items[0].getQuantityAffected());
        assertEquals(Boolean.FALSE, eval("#{PSRDetails.hasNoData}"));

        int mark = app.events().size();
        // The row index is passed as the string '0'.
        eval("#{PSRDetails.loadAffectedItemDetails('0')}");
        assertEquals("ncrAffectedItem", eval("#{pageFlowScope.showPanel}"));
        assertTrue(since(mark).stream().anyMatch(e -> e.toString().startsWith("property: PSRDetails.NCRAffectedItemDetails = ")));
        PSRAffectedItem shown = (PSRAffectedItem)eval("#{PSRDetails.NCRAffectedItemDetails}");
        assertEquals("L-3050", shown.getSerialLotNumber());
        assertEquals("Serial/Lot Number", shown.getSerialLotNumberLabel());
        assertEquals("Dimensional", shown.getFailureMode());

        // A row whose number the server masks cannot be opened; the panel stays as it was.
        set("#{pageFlowScope.showPanel}", "AffectedItems");
        assertEquals("**********", items[1].getTopLeft());
        AdfException e = assertThrows(AdfException.class, () -> eval("#{PSRDetails.loadAffectedItemDetails('1')}"));
        assertEquals("Insufficient Privileges", e.getMessage());
        assertEquals("AffectedItems", eval("#{pageFlowScope.showPanel}"));
        // The details object is still the one shown before the refused call.
        assertEquals(shown, eval("#{PSRDetails.NCRAffectedItemDetails}"));
    }

    @Test
    void relatedPsrsAndOneRelatedPsr() {
        open("PSRDetails", "PR00001", "ProblemReport");
        eval("#{PSRDetails.loadDataForTab('RelatedPSR')}");
        RelatedPSR[] related = (RelatedPSR[])eval("#{PSRDetails.relatedPSRList}");
        assertEquals(2, related.length);
        assertEquals("PR00002", related[0].getPsrNumber());
        assertEquals("Medium", related[0].getSeverityValue());

        int mark = app.events().size();
        eval("#{PSRDetails.loadRelatedPSRDetails('0')}");
        assertEquals("relatedPSRDetails", eval("#{pageFlowScope.showPanel}"));
        assertEquals("Impeller out of tolerance", ((RelatedPSR)eval("#{PSRDetails.relatedPSRDetails}")).getDescValue());
        // Opening a related PSR also navigates through JS to the relatedPSR view.
        assertTrue(since(mark).contains("js: Approvals adf.mf.api.amx.doNavigation [relatedPSR]"));

        assertEquals("**********", related[1].getPsrNumber());
        AdfException e = assertThrows(AdfException.class, () -> eval("#{PSRDetails.loadRelatedPSRDetails('1')}"));
        assertEquals("Insufficient Privileges", e.getMessage());
        // The refused call leaves PR00002's details in place.
        assertEquals("PR00002", ((RelatedPSR)eval("#{PSRDetails.relatedPSRDetails}")).getPsrNumber());

        // A record without related PSRs shows the empty state.
        open("PSRDetails", "PR00003", "ProblemReport");
        eval("#{PSRDetails.loadDataForTab('RelatedPSR')}");
        assertEquals(0, ((RelatedPSR[])eval("#{PSRDetails.relatedPSRList}")).length);
        assertEquals(Boolean.TRUE, eval("#{PSRDetails.hasNoData}"));
    }

    @Test
    void qcrAffectedItemsAndPsrItemsPages() {
        open("QCRDetails", "QC00001", "CAPA");
        assertEquals("Corrective", ((LeftPaneAttrObject)eval("#{QCRDetails.leftPaneObj}")).getChangeCategory());
        assertEquals(List.of("GeneralInfo", "AffectedItems", "PSRItems", "Relationships", "Attachments"), panels("QCRDetails"));
        assertEquals("Quinn Analyst", general("QCRDetails", "Quality Administrator"));

        eval("#{QCRDetails.loadDataForTab('AffectedItems')}");
        // Fully qualified because the type is not imported.
        mobile.PLMMobile.model.ChangesAffectedItem[] items =
            (mobile.PLMMobile.model.ChangesAffectedItem[])eval("#{QCRDetails.affectedItems}");
        assertEquals(1, items.length);
        assertEquals("P00001", items[0].getTopLeft());
        assertEquals("A", items[0].getRevision());
        assertEquals("Production", items[0].getLifecyclePhase());
        // The item thumbnail is a file: URI.
        assertTrue(items[0].getThumbnail().startsWith("file:"), items[0].getThumbnail());

        eval("#{QCRDetails.loadDataForTab('PSRItems')}");
        ListObject[] psrItems = (ListObject[])eval("#{QCRDetails.PSRItems}");
        // First page of the QC00001 PSR items padded in start: 24 rows.
        assertEquals(24, psrItems.length);
        assertEquals("P00001", psrItems[0].getTopLeft());
        assertEquals("PR00001", psrItems[0].getTopRight());
        assertEquals("Pump housing", psrItems[0].getBottomLeft());
        assertEquals(Boolean.TRUE, eval("#{QCRDetails.hasNextPage}"));
        int mark = app.events().size();
        eval("#{QCRDetails.loadNextPage()}");
        assertTrue(since(mark).contains("provider refresh: QCRDetails.PSRItems"));
        // The second page holds the remaining 3 rows, and there is no page after it.
        assertEquals(3, ((ListObject[])eval("#{QCRDetails.PSRItems}")).length);
        assertEquals(Boolean.FALSE, eval("#{QCRDetails.hasNextPage}"));
        eval("#{QCRDetails.loadPreviousPage()}");
        assertEquals(24, ((ListObject[])eval("#{QCRDetails.PSRItems}")).length);
    }

    @Test
    void customerHistoryAndRelatedQualityObjects() {
        open("CustomerDetails", "CUST-001", "Customer");
        // A customer has no change category; the field is an empty string, not null.
        assertEquals("", ((LeftPaneAttrObject)eval("#{CustomerDetails.leftPaneObj}")).getChangeCategory());
        assertEquals(List.of("GeneralInfo", "Quality"), panels("CustomerDetails"));
        // The Quality tab count "4" matches the two PSRs and two QCRs listed below.
        assertEquals("4", ((TabInfo[])eval("#{CustomerDetails.leftPaneTabs}"))[1].getCount());
        assertEquals("Berlin", general("CustomerDetails", "City"));

        eval("#{CustomerDetails.loadDataForTab('Quality')}");
        // Highlighting is a separate call; loadDataForTab alone is not relied on to select the
        // tab.
        eval("#{CustomerDetails.highLightQualityTab()}");
        assertEquals("amx-listItem-selected", ((TabInfo[])eval("#{CustomerDetails.leftPaneTabs}"))[1].getCssStyleClass());
        // detailsLoaded says which related list is showing, starting with the PSRs and switched by
        // loadQCRObjects and loadPSRObjects.
        assertEquals("psrDetails", eval("#{CustomerDetails.detailsLoaded}"));
        SearchObject[] psrs = (SearchObject[])eval("#{CustomerDetails.psrObjects}");
        assertArrayEquals(new String[] {"PR00001", "PR00002"}, Arrays.stream(psrs).map(SearchObject::getTopLeft).toArray());
        assertEquals("NCR", psrs[1].getMiddleLeft());
        eval("#{CustomerDetails.loadQCRObjects()}");
        assertEquals("qcrDetails", eval("#{CustomerDetails.detailsLoaded}"));
        SearchObject[] qcrs = (SearchObject[])eval("#{CustomerDetails.qcrObjects}");
        assertArrayEquals(new String[] {"QC00001", "QC00002"}, Arrays.stream(qcrs).map(SearchObject::getTopLeft).toArray());
        eval("#{CustomerDetails.loadPSRObjects()}");
        assertEquals("psrDetails", eval("#{CustomerDetails.detailsLoaded}"));

        eval("#{CustomerDetails.loadDataForTab('History')}");
        ListObject[] history = (ListObject[])eval("#{CustomerDetails.history}");
        assertEquals(1, history.length);
        assertEquals("Create", history[0].getTopRight());

        // Tapping a related PSR opens its details page ...
        set("#{pageFlowScope.custClassAPIName}", "Customer");
        set("#{pageFlowScope.custBaseClassAPIName}", "4974");
        set("#{pageFlowScope.objectNumber}", psrs[0].getTopLeft());
        set("#{pageFlowScope.classAPIName}", eval("#{CustomerDetails.PSRClassApiName}"));
        // Before the click, the customer's class names go into their own scope keys and the PSR's
        // number and class name go into the shared ones, as a tap on a row would set them.
        int mark = app.events().size();
        eval("#{CustomerDetails.OnClickActionPrivilege()}");
        assertTrue(since(mark).contains("js: Approvals adf.mf.api.amx.doNavigation [objectDetails]"));
        // The test then calls populateDetails itself, as the target page does on arrival.
        eval("#{PSRDetails.populateDetails()}");
        assertEquals("PR00001", ((LeftPaneAttrObject)eval("#{PSRDetails.leftPaneObj}")).getNumber());

        // ... a masked one does not, and the page goes back to the customer's class names.
        set("#{pageFlowScope.objectNumber}", "**********");
        // A masked number is refused with "Insufficient Privileges".
        AdfException e = assertThrows(AdfException.class, () -> eval("#{CustomerDetails.OnClickActionPrivilege()}"));
        assertEquals("Insufficient Privileges", e.getMessage());
        // After the refusal, classAPIName and baseClassApiName are back to the customer values set
        // above.
        assertEquals("Customer", eval("#{pageFlowScope.classAPIName}"));
        assertEquals("4974", eval("#{pageFlowScope.baseClassApiName}"));
    }

    @Test
    void manufacturerWhereUsedAndHistory() {
        set("#{pageFlowScope.previousDetailsObjNum}", "MP-1001");
        // The mark is taken before open, because populateDetails itself records the backBtnLabel
        // event.
        int mark = app.events().size();
        open("ManufacturerDetails", "ACME", "Manufacturer");
        // The back button shows the previous object's number; with an empty previous number it
        // falls back to "Search".
        assertEquals("MP-1001", eval("#{ManufacturerDetails.backBtnLabel}"));
        assertTrue(since(mark).contains("property: ManufacturerDetails.backBtnLabel = MP-1001"));
        assertEquals(List.of("GeneralInfo", "WhereUsed"), panels("ManufacturerDetails"));
        assertEquals("http://acme.example.com", general("ManufacturerDetails", "URL"));

        eval("#{ManufacturerDetails.loadDataForTab('WhereUsed')}");
        ManufacturerWhereUsed[] used = (ManufacturerWhereUsed[])eval("#{ManufacturerDetails.whereUsed}");
        assertEquals(2, used.length);
        assertEquals("MP-1001", used[0].getMfrPartNumber());
        assertEquals("Active", used[0].getMfrPartStatus());
        assertEquals("P00001", used[0].getItemNumber().getDisplayValue());
        assertEquals("Pump housing", used[0].getItemDesc().getDisplayValue());
        // The masked row is still listed, with its number shown as asterisks.
        assertEquals("**********", used[1].getItemNumber().getDisplayValue());
        // Where-used fits on one page, so the footer stays off.
        assertEquals(Boolean.FALSE, eval("#{ManufacturerDetails.paginationFooter}"));

        eval("#{ManufacturerDetails.loadDataForTab('History')}");
        ListObject[] history = (ListObject[])eval("#{ManufacturerDetails.history}");
        assertEquals("By Alice Admin on 09/14/2026 08:00 AM", history[0].getMiddleLeft());

        set("#{pageFlowScope.previousDetailsObjNum}", "");
        open("ManufacturerDetails", "GLOBEX", "Manufacturer");
        assertEquals("Search", eval("#{ManufacturerDetails.backBtnLabel}"));
    }

    @Test
    void manufacturerPartHistoryRelationshipsAttachments() {
        set("#{pageFlowScope.mfrPartId}", "30005");
        // mfrPartId is set before open, alongside the number and class name.
        open("ManufacturerPartDetails", "MP-1001", "ManufacturerPart");
        assertEquals(List.of("GeneralInfo", "WhereUsed", "Relationships", "Attachments"), panels("ManufacturerPartDetails"));
        assertEquals("ACME", general("ManufacturerPartDetails", "Manufacturer Name"));

        eval("#{ManufacturerPartDetails.loadDataForTab('History')}");
        ListObject[] history = (ListObject[])eval("#{ManufacturerPartDetails.history}");
        assertEquals(2, history.length);
        assertEquals("Add Attachment", history[1].getTopRight());

        eval("#{ManufacturerPartDetails.loadDataForTab('Relationships')}");
        ListObject[] rel = (ListObject[])eval("#{ManufacturerPartDetails.relationships}");
        assertEquals(1, rel.length);
        assertEquals("PR00001", rel[0].getTopLeft());
        assertEquals("Review", rel[0].getTopRight());

        eval("#{ManufacturerPartDetails.loadDataForTab('Attachments')}");
        eval("#{ManufacturerPartDetails.highLightChangesTab('Attachments')}");
        // Index 3 is Attachments in this page's tab order.
        assertEquals("amx-listItem-selected", ((TabInfo[])eval("#{ManufacturerPartDetails.leftPaneTabs}"))[3].getCssStyleClass());
        Attachment[] files = (Attachment[])eval("#{ManufacturerPartDetails.attachments}");
        assertEquals(1, files.length);
        assertEquals("datasheet.txt", files[0].getName());
        assertEquals("Casting data sheet", files[0].getDesc());
        assertEquals(Boolean.FALSE, eval("#{ManufacturerPartDetails.hasNoData}"));
    }

    @Test
    void manufacturerPartWhereUsedAndPendingChanges() {
        set("#{pageFlowScope.mfrPartId}", "30005");
        open("ManufacturerPartDetails", "MP-1001", "ManufacturerPart");
        set("#{pageFlowScope.showPanel}", "WhereUsed");
        eval("#{ManufacturerPartDetails.loadDataForTab('WhereUsed')}");
        eval("#{ManufacturerPartDetails.highLightWhereUsedTab()}");
        assertEquals("amx-listItem-selected", ((TabInfo[])eval("#{ManufacturerPartDetails.leftPaneTabs}"))[1].getCssStyleClass());
        // The plain where-used list is reported as mfrPartsWhereUsed, and the pending list below
        // as mfrPartsPendingChngsWhereUsed.
        assertEquals("mfrPartsWhereUsed", eval("#{ManufacturerPartDetails.detailsLoaded}"));
        MfrPartsWhereUsed[] used = (MfrPartsWhereUsed[])eval("#{ManufacturerPartDetails.whereUsed}");
        assertEquals(1, used.length);
        assertEquals("P00001", used[0].getItemNumber().getDisplayValue());
        assertEquals("Preferred", used[0].getMfrTabPreferredStatus().getDisplayValue());

        eval("#{ManufacturerPartDetails.loadPendingChngsWhereUsed()}");
        assertEquals("mfrPartsPendingChngsWhereUsed", eval("#{ManufacturerPartDetails.detailsLoaded}"));
        MfrPartsWhereUsed[] pending = (MfrPartsWhereUsed[])eval("#{ManufacturerPartDetails.pendingChngsWhereUsed}");
        // First page of the padded pending changes: 24 rows, with a second page available.
        assertEquals(24, pending.length);
        assertEquals("C00001", pending[0].getPendingChange());
        assertEquals("New casting supplier", pending[0].getMfrTabReferenceNotes().getDisplayValue());
        assertEquals(Boolean.TRUE, eval("#{ManufacturerPartDetails.hasNextPage}"));
        int mark = app.events().size();
        eval("#{ManufacturerPartDetails.loadNextPage()}");
        assertTrue(since(mark).contains("provider refresh: ManufacturerPartDetails.pendingChngsWhereUsed"));
        // The second page holds the remaining 2 rows.
        assertEquals(2, ((MfrPartsWhereUsed[])eval("#{ManufacturerPartDetails.pendingChngsWhereUsed}")).length);
        assertEquals(Boolean.TRUE, eval("#{ManufacturerPartDetails.hasPreviousPage}"));

        // Back to the where-used list: its own (single) page, the pending pages kept.
        eval("#{ManufacturerPartDetails.loadWhereUsed()}");
        // Switching to the single-page where-used list turns the footer off.
        assertEquals(Boolean.FALSE, eval("#{ManufacturerPartDetails.paginationFooter}"));
        eval("#{ManufacturerPartDetails.loadPendingChngsWhereUsed()}");
        // Reopening the pending list shows the page reached before, 2 rows, not the first page
        // again.
        assertEquals(2, ((MfrPartsWhereUsed[])eval("#{ManufacturerPartDetails.pendingChngsWhereUsed}")).length);
    }
}
