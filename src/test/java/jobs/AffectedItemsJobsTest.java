/*
 * Drives the AffectedItems data control through EL, against the shared app and server data of
 * JobTestBase. open sets the object number and base class in pageFlowScope and then calls
 * initData. Each test then loads, searches, edits or removes rows and checks the shown array and
 * the events recorded after a mark. Methods without @Order run after the ordered one, in JUnit's
 * default order.
 */
package jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import mobile.PLMMobile.model.ListObject;
import mobile.PLMMobile.model.PSRAffectedItem;
import mobile.PLMMobile.model.UIDisplayObject;
import oracle.adfmf.framework.exception.AdfException;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** Jobs Q5-Q8: the affected items panel of a PSR/QCR open for edit, as its page drives it; the search runs first. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class AffectedItemsJobsTest extends JobTestBase {

    /** Opens the object's edit panel as QualityMenuHandler.initObjectData does; returns the event count before. */
    static int open(String number, String baseClass) {
        set("#{pageFlowScope.objectNumber}", number);
        set("#{pageFlowScope.baseClassApiName}", baseClass);
        // Takes the event count before initData, so since(n) also holds the events raised by
        // opening.
        int n = app.events().size();
        // initData reads the two pageFlowScope values set just above, so they must be set first.
        eval("#{AffectedItems.initData()}");
        return n;
    }

    static PSRAffectedItem[] items() {
        // Evaluates the bound list on each call, so every call returns the array as it stands
        // after the last action.
        return (PSRAffectedItem[]) eval("#{AffectedItems.addedAffectedItems}");
    }

    @Test
    void loadRowsShowsTheAffectedItemsOfAPsrOpenedFromSearchHome() {
        set("#{pageFlowScope.fromView}", "SearchHome");
        set("#{bindings.affectedItemsCount.inputValue}", "1");
        // Opened from SearchHome with a count of one, the panel is expected to offer loading rows
        // rather than show them at once.
        int n = open("PR00001", "4750");
        assertEquals(true, eval("#{AffectedItems.showLoadRows}"));
        eval("#{AffectedItems.loadAffectedItems()}");
        set("#{pageFlowScope.fromView}", null);

        // Takes the first row of one evaluation; the count is checked on a second evaluation.
        PSRAffectedItem item = items()[0];
        assertEquals(1, items().length);
        assertEquals("P00001", item.getTopLeft());
        assertEquals("A", item.getTopRight());
        assertEquals("Pump housing", item.getBottomLeft());
        assertEquals("Leak", item.getFailureMode());
        assertEquals("3", item.getQuantityAffected());
        // containsAll checks only that these events occurred, not their order; the message lists
        // all events when it fails.
        assertTrue(since(n).containsAll(List.of("property: AffectedItems.showLoadRows = false",
            "provider refresh: AffectedItems.addedAffectedItems",
            "property: AffectedItems.cssStyleclassForAddAffectedItemsPanel = addItemRowAdded")), since(n).toString());
        assertEquals(false, eval("#{AffectedItems.showLoadRows}"));
    }

    @Test
    @Order(1)
    void searchFindsItemsAndTheCheckedOnesAreAdded() {
        open("PR00003", "4750");
        // Before any search the panel shows no results.
        assertEquals(0, ((ListObject[]) eval("#{AffectedItems.allAffectedItems}")).length);
        // A lone '*' is refused before any search runs, so NoSearchPerformed is still unset
        // afterwards.
        AdfException e = assertThrows(AdfException.class, () -> eval("#{AffectedItems.executeSearch('*')}"));
        assertEquals("Search Term cannot be empty or '*', Please specify atleast one character.", e.getMessage());
        assertNull(eval("#{pageFlowScope.NoSearchPerformed}"));

        eval("#{AffectedItems.executeSearch('P0000')}");
        assertEquals("FALSE", eval("#{pageFlowScope.NoSearchPerformed}"));
        assertEquals(true, eval("#{AffectedItems.searchResultsExist}"));
        ListObject[] found = (ListObject[]) eval("#{AffectedItems.allAffectedItems}");
        assertEquals("P00001,P00002,P00003,P00004", topLefts(found));

        // Marks the event count so that only the selection and add events are checked.
        int n = app.events().size();
        // Checks rows 2 then 1. Each checkbox is set before doSelection receives the row index as
        // text, and the Add label counts the selected rows.
        for (String row : new String[] {"2", "1"}) {
            set("#{AffectedItems.allAffectedItems[" + row + "].chkBoxSelected}", true);
            eval("#{AffectedItems.doSelection('" + row + "')}");
        }
        assertEquals("Add (2)", eval("#{AffectedItems.add}"));
        eval("#{AffectedItems.doAdd()}");

        // The added items keep the order of selection: row 2 (P00003) first, then row 1 (P00002).
        assertEquals("P00003,P00002", topLefts(items()));
        assertEquals("Add", eval("#{AffectedItems.add}"));
        // After the add, the search results are cleared.
        assertEquals(0, ((ListObject[]) eval("#{AffectedItems.allAffectedItems}")).length);
        assertTrue(since(n).containsAll(List.of("property: AffectedItems.add = Add (2)", "property: AffectedItems.add = Add",
            "provider refresh: AffectedItems.addedAffectedItems",
            "property: AffectedItems.cssStyleclassForAddAffectedItemsPanel = addItemRowAdded")), since(n).toString());
        // The server keeps them: loading the table again shows both.
        eval("#{AffectedItems.loadAffectedItems()}");
        assertEquals("P00003,P00002", topLefts(items()));

        eval("#{AffectedItems.scanBarcode(null)}");
        // scanBarcode only calls a JavaScript function; the last event names the feature, the
        // function and its two arguments.
        assertEquals("js: Approvals scanBarcode [#{bindings.searchStr.inputValue}, "
                     + "mobile.PLMMobile.datacontrols.quality.AffectedItems]", app.events().get(app.events().size() - 1));
    }

    /**
     * Joins each row's top-left text with commas; no rows give an empty string.
     */
    static String topLefts(ListObject[] rows) {
        StringBuilder sb = new StringBuilder();
        for (ListObject row : rows) {
            sb.append(sb.length() == 0 ? "" : ",").append(row.getTopLeft());
        }
        return sb.toString();
    }

    @Test
    void editingARowSavesTheChangedValue() {
        open("PR00002", "4750");
        eval("#{AffectedItems.loadAffectedItems()}");
        // The loaded row's id is used for doEdit and later put in pageFlowScope, where doSave
        // looks for the row.
        int rowId = items()[0].getRowId();
        eval("#{AffectedItems.doEdit('" + rowId + "')}");

        UIDisplayObject[] form = (UIDisplayObject[]) eval("#{AffectedItems.attributesForEdit}");
        // Stays -1 when no field is named Failure Mode, and then form[failureMode] throws
        // ArrayIndexOutOfBoundsException.
        int failureMode = -1;
        for (int i = 0; i < form.length; i++) {
            // The item number (4870) is the link itself: it is not offered for edit.
            assertTrue(!"Item Number".equals(form[i].getAttributeName()));
            failureMode = "Failure Mode".equals(form[i].getAttributeName()) ? i : failureMode;
        }
        // The edit form starts with the value stored on the server.
        assertEquals("Dimensional", form[failureMode].getValue());
        set("#{AffectedItems.attributesForEdit[" + failureMode + "].value}", "Burr on blade");
        set("#{pageFlowScope.rowId}", rowId);
        int n = app.events().size();
        eval("#{AffectedItems.doSave()}");

        assertEquals("Burr on blade", items()[0].getFailureMode());
        assertEquals("12", items()[0].getQuantityAffected());
        // The first event is a change of row 0 only, and the unchanged quantity shows that the
        // other values were kept.
        assertTrue(since(n).get(0).startsWith("provider change: AffectedItems.addedAffectedItems [0] = "), since(n).toString());
        // Saving clears the row id and hides the remove button.
        assertNull(eval("#{pageFlowScope.rowId}"));
        assertEquals("FALSE", eval("#{pageFlowScope.showRemoveBtn}"));
        // Reloading from the server shows that the new value was stored.
        eval("#{AffectedItems.loadAffectedItems()}");
        assertEquals("Burr on blade", items()[0].getFailureMode());
    }

    @Test
    void aSwipedRowOfAQcrIsRemoved() {
        // This QCR has one affected item, so removing it leaves the panel empty.
        open("QC00001", "4010");
        eval("#{AffectedItems.loadAffectedItems()}");
        assertEquals("P00001", topLefts(items()));
        // The swipe only shows the remove button; doRemove then reads the row id set just after
        // it.
        eval("#{AffectedItems.doSwipeLeft()}");
        assertEquals("TRUE", eval("#{pageFlowScope.showRemoveBtn}"));
        set("#{pageFlowScope.rowId}", items()[0].getRowId());
        int n = app.events().size();
        eval("#{AffectedItems.doRemove()}");

        assertEquals(0, items().length);
        // Removal raises exactly these two events: the panel style goes back to addItemRow, then
        // the list refreshes.
        assertEquals(List.of("property: AffectedItems.cssStyleclassForAddAffectedItemsPanel = addItemRow",
                             "provider refresh: AffectedItems.addedAffectedItems"), since(n));
        eval("#{AffectedItems.loadAffectedItems()}");
        assertEquals(0, items().length);
    }
}
