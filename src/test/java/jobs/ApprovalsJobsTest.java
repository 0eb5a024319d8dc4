/*
 * Drives Approvals, ApprovalsBean, WorkflowApprovalAction and ObjectAction through EL against the
 * shared server data, as admin. The tests depend on each other's effects: p1 loads the first page,
 * and the paging, search, sort and flag tests leave list state that later tests see. The sign-offs
 * lower the waiting count from 29 to 28 and then to 27. The two p7 methods sort by full name, so
 * the approve-and-reject test runs before the one with no approver. rows reads the shown page and
 * numbers turns it into comparable text.
 */
package jobs;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import mobile.PLMMobile.model.PendingApproval;
import mobile.PLMMobile.model.PendingApprovalSortAttributes;
import oracle.adfmf.framework.exception.AdfException;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** Pending approvals as admin (29 waiting, 24 a page); the methods run in name order, as sign-offs change the list. */
@TestMethodOrder(MethodOrderer.MethodName.class)
class ApprovalsJobsTest extends JobTestBase {
    /**
     * Returns the rows currently bound to the page, not the whole waiting count.
     */
    static PendingApproval[] rows() {
        return (PendingApproval[]) eval("#{Approvals.pendingApprovalObjs}");
    }

    /**
     * Adds "*" to a flagged row's number, so one list checks both order and flags; for example, a
     * flagged C00001 becomes "C00001*".
     */
    static List<String> numbers() {
        List<String> l = new ArrayList<>();
        for (PendingApproval p : rows()) {
            l.add(p.getNumber() + (p.isFlagged() ? "*" : ""));
        }
        return l;
    }

    @Test
    void p1ListPendingApprovals() {
        eval("#{Approvals.initializedApprovals()}");
        // The count covers all 29 waiting items, while the first page holds only 24 rows.
        assertEquals(29, eval("#{Approvals.approvalCount}"));
        assertEquals(true, eval("#{Approvals.approvalsExists}"));
        PendingApproval first = rows()[0];
        assertEquals(24, rows().length);
        assertEquals("PR00002 4750 NCR Review Approve", first.getNumber() + " " + first.getClassAPIName() + " "
                     + first.getSubClassName() + " " + first.getStatus() + " " + first.getAction());
        assertTrue(app.events().containsAll(List.of("property: Approvals.approvalCount = 29", "property: Approvals.hasNextPage = true",
                                                    "property: Approvals.paginationFooter = true")));
    }

    @Test
    void p2NextPreviousPageAndLoadMore() {
        // Events are counted from here, so since(mark) holds only the paging events.
        int mark = app.events().size();
        eval("#{Approvals.loadNextPage()}");
        // The second page holds the remaining 5 of 29 (29 - 24).
        assertEquals(List.of("C00005", "C00004", "C00003", "C00002", "C00001"), numbers());
        assertEquals(List.of(false, true), List.of(eval("#{Approvals.hasNextPage}"), eval("#{Approvals.hasPreviousPage}")));
        eval("#{Approvals.loadPreviousPage()}");
        assertEquals("PR00002", rows()[0].getNumber());
        // The first four events come from loadNextPage, and the fifth is the refresh from
        // loadPreviousPage.
        assertEquals(List.of("provider refresh: Approvals.pendingApprovalObjs", "property: Approvals.paginationFooter = true",
                             "property: Approvals.hasNextPage = false", "property: Approvals.hasPreviousPage = true",
                             "provider refresh: Approvals.pendingApprovalObjs"), since(mark).subList(0, 5));
        mark = app.events().size();
        // addMoreRecords appends the remaining 5 rows to the 24 shown, giving 29. The fifth event
        // after the mark is the create at zero-based index 28, the last row.
        eval("#{Approvals.addMoreRecords()}");
        assertEquals(29, rows().length);
        assertEquals(false, eval("#{Approvals.hasNextRecords}"));
        assertTrue(since(mark).get(4).toString().startsWith("provider create: Approvals.pendingApprovalObjs [28] = "));
    }

    @Test
    void p3SearchByText() {
        // The page binds the search box to appraovalSearchText and runs the searchApprovals binding.
        set("#{Approvals.appraovalSearchText}", "*pump*");
        // The searchApprovals binding is called with a null event, as the page does; the wildcard
        // text matches two items.
        eval("#{ApprovalsBean.searchApprovals(null)}");
        assertEquals(List.of("PR00001", "C00001"), numbers());
        assertEquals(2, eval("#{Approvals.approvalCount}"));
        set("#{Approvals.appraovalSearchText}", "no such text");
        eval("#{ApprovalsBean.searchApprovals(null)}");
        // With no match, approvalsExists is false and the count is 0.
        assertEquals(List.of(false, 0), List.of(eval("#{Approvals.approvalsExists}"), eval("#{Approvals.approvalCount}")));
        set("#{Approvals.appraovalSearchText}", "");
        // Clearing with empty text brings back all 29.
        eval("#{ApprovalsBean.clearApprovalSearch(null)}");
        assertEquals(29, eval("#{Approvals.approvalCount}"));
    }

    @Test
    void p4SortByColumnOrderAndFlag() {
        List<String> names = new ArrayList<>();
        // The sort attributes come in display order, and sortColumnIndex refers to this order: 0
        // is Status Changed Date, 1 is Flag, 2 is Type.
        for (PendingApprovalSortAttributes a : (PendingApprovalSortAttributes[]) eval("#{Approvals.sortAttributesObj}")) {
            names.add(a.getDisplayName());
        }
        assertEquals(List.of("Status Changed Date", "Flag", "Type"), names);
        set("#{viewScope.approvalRowKey}", "0");
        eval("#{Approvals.flagApprovaObject('931', 'C00001')}");
        // Flag: the PUT with the flagged items puts them first.
        set("#{Approvals.sortColumnIndex}", 1);
        int mark = app.events().size();
        // Choosing a sort attribute also closes the popups through JavaScript, which shows up as a
        // js event.
        eval("#{Approvals.fetchSelectedSortAttribute()}");
        assertTrue(since(mark).contains("js: Approvals adf.mf.internal.amx.closePopups []"));
        assertEquals(List.of("C00001*", "PR00002"), numbers().subList(0, 2));
        set("#{Approvals.sortColumnIndex}", 2);
        eval("#{Approvals.fetchSelectedSortAttribute()}");
        // After a Type sort and ascending order, QC00001 is expected ahead of the flagged C00001.
        eval("#{Approvals.setASCOrder(null)}");
        assertEquals(true, eval("#{Approvals.ASCSortOrder}"));
        assertEquals(List.of("QC00001", "C00001*"), numbers().subList(0, 2));
        // Unflagging and going back to the first attribute in descending order restore the list
        // that later tests expect, with PR00002 first.
        eval("#{Approvals.unFlagApprovaObject('931', 'C00001')}");
        set("#{Approvals.sortColumnIndex}", 0);
        eval("#{Approvals.fetchSelectedSortAttribute()}");
        eval("#{Approvals.setDESCOrder(null)}");
        assertEquals("PR00002", rows()[0].getNumber());
    }

    @Test
    void p5FlagAndUnflagKeptLocally() {
        set("#{viewScope.approvalRowKey}", "2");
        int mark = app.events().size();
        eval("#{Approvals.flagApprovaObject('4750', 'PR00001')}");
        assertTrue(since(mark).get(0).toString().startsWith("provider change: Approvals.pendingApprovalObjs [2] = "));
        // The flag is still shown after a refresh and is gone after unflagging and refreshing, as
        // the test name says it is kept locally.
        eval("#{Approvals.refreshApprovals(null)}");
        assertEquals(List.of("PR00002", "QC00001", "PR00001*"), numbers().subList(0, 3));
        eval("#{Approvals.unFlagApprovaObject('4750', 'PR00001')}");
        assertFalse(rows()[2].isFlagged());
        eval("#{Approvals.refreshApprovals(null)}");
        assertFalse(rows()[2].isFlagged());
    }

    @Test
    void p7ApproveFromListAfterWrongPasswordThenRejectFromDetails() {
        // Opens the sign-off popup for C00026 with the approve action. The approvers and notify
        // list are then read from the popup state.
        eval("#{Approvals.initWorkflowActionPopup('APPROVED', 'C00026', '931', 'CCB', '1')}");
        assertArrayEquals(new String[] {"Alice Admin"}, (String[]) eval("#{Approvals.approvalsFor}"));
        assertArrayEquals(new Object[] {"Change Analyst", "Originator", "Reviewers"}, (Object[]) eval("#{viewScope.ObjectAction.notifyTo}"));
        assertEquals("TRUE", eval("#{Approvals.wfAction.displaySignOffPwd}"));
        set("#{Approvals.wfAction.signOffPassword}", "wrong");
        // A wrong password throws and leaves the count at 29, so nothing was signed off.
        AdfException e = assertThrows(AdfException.class, () -> eval("#{Approvals.doTakeAction()}"));
        assertEquals("Invalid password. Please enter the correct password.", e.getMessage().trim());
        assertEquals(29, eval("#{Approvals.approvalCount}"));
        set("#{Approvals.wfAction.signOffPassword}", "admin");
        // With the right password, the count drops to 28 and C00026 leaves the list.
        eval("#{Approvals.doTakeAction()}");
        assertEquals(28, eval("#{Approvals.approvalCount}"));
        assertFalse(numbers().contains("C00026"));

        // From the object's page: the page flow names the object and the action.
        set("#{pageFlowScope.classAPIName}", "4750");
        set("#{pageFlowScope.objNumber}", "PR00001");
        set("#{pageFlowScope.actionTaken}", "REJECTED");
        // initWfActionPreferences reads the three pageFlowScope values set just above, so they
        // must be set before it runs.
        eval("#{WorkflowApprovalAction.initWfActionPreferences()}");
        assertArrayEquals(new Object[] {"Quality Analyst", "Originator", "Reviewers"}, (Object[]) eval("#{viewScope.ObjectAction.notifyTo}"));
        set("#{WorkflowApprovalAction.wfAction.signOffPassword}", "admin");
        set("#{WorkflowApprovalAction.wfAction.comments}", "Out of scope");
        // After a rejection from the details page, both navigation outcomes are set and the count
        // drops to 27.
        eval("#{WorkflowApprovalAction.takeAction()}");
        assertEquals(List.of("__back", "approvalList"),
                     List.of(eval("#{viewScope.ObjectAction.approveNavigation}"), eval("#{viewScope.ObjectAction.phoneApproveNavigation}")));
        assertEquals(27, eval("#{Approvals.approvalCount}"));
    }

    @Test
    void p7NoApprovingAuthorityLeft() {
        eval("#{Approvals.initWorkflowActionPopup('REJECTED', 'C00025', '931', 'CCB', '1')}");
        // Deleting the only approver, at index 0, leaves an empty list, and doTakeAction is
        // expected to refuse.
        eval("#{Approvals.deleteApprovalFor(0)}");
        assertEquals(0, ((String[]) eval("#{Approvals.approvalsFor}")).length);
        AdfException e = assertThrows(AdfException.class, () -> eval("#{Approvals.doTakeAction()}"));
        assertEquals("No approving authority selected/present. Please Cancel and reapprove.", e.getMessage());

        set("#{pageFlowScope.objNumber}", "C00025");
        set("#{pageFlowScope.classAPIName}", "931");
        set("#{pageFlowScope.actionTaken}", "APPROVED");
        // The details path applies the same refusal; its navigation values stay empty and C00025
        // is still waiting.
        eval("#{WorkflowApprovalAction.initWfActionPreferences()}");
        eval("#{WorkflowApprovalAction.deleteApprovalFor(0)}");
        e = assertThrows(AdfException.class, () -> eval("#{WorkflowApprovalAction.takeAction()}"));
        assertEquals("No approving authority selected/present. Please Cancel and reapprove.", e.getMessage());
        assertEquals(List.of("", ""),
                     List.of(eval("#{viewScope.ObjectAction.approveNavigation}"), eval("#{viewScope.ObjectAction.phoneApproveNavigation}")));
        assertTrue(numbers().contains("C00025"));
    }

    @Test
    void p8Comment() {
        set("#{pageFlowScope.classAPIName}", "4750");
        set("#{pageFlowScope.objNumber}", "PR00002");
        set("#{pageFlowScope.actionTaken}", "COMMENT");
        // A comment action shows the comments field.
        eval("#{WorkflowApprovalAction.initWfActionPreferences()}");
        assertEquals("TRUE", eval("#{WorkflowApprovalAction.wfAction.displayComments}"));
        set("#{WorkflowApprovalAction.wfAction.comments}", "Checked the drawing");
        int count = (Integer) eval("#{Approvals.approvalCount}");
        // A comment leaves the waiting count and the first row unchanged; only the phone
        // navigation is set.
        eval("#{WorkflowApprovalAction.takeAction()}");
        assertEquals(List.of("", "__back"),
                     List.of(eval("#{viewScope.ObjectAction.approveNavigation}"), eval("#{viewScope.ObjectAction.phoneApproveNavigation}")));
        assertEquals(count, eval("#{Approvals.approvalCount}"));
        assertEquals("PR00002", numbers().get(0));
    }

    @Test
    void p9OpenObjectWithPrivilegeCheck() {
        set("#{pageFlowScope.objNumber}", "PR00002");
        // onClickAction is read as a property, and reading it runs the privilege check for the
        // number in objNumber.
        assertEquals("objectDetails", eval("#{viewScope.ObjectAction.onClickAction}"));
        assertEquals("__back", eval("#{viewScope.ObjectAction.approveNavigation}"));
        set("#{pageFlowScope.objNumber}", "**********");
        AdfException e = assertThrows(AdfException.class, () -> eval("#{viewScope.ObjectAction.onClickAction}"));
        assertEquals("Insufficient Privileges", e.getMessage());

        set("#{pageFlowScope.baseClassApiName}", "4750");
        set("#{pageFlowScope.objectNumber}", "PR00001");
        // actionSearch reads objectNumber and baseClassApiName, not objNumber.
        assertEquals("objectDetails", eval("#{viewScope.ObjectAction.actionSearch}"));
        // A masked customer-related object: the customer's classes are restored before the refusal.
        set("#{pageFlowScope.objectNumber}", "**********");
        set("#{pageFlowScope.custClassAPIName}", "Customer");
        set("#{pageFlowScope.custBaseClassAPIName}", "4974");
        assertThrows(AdfException.class, () -> eval("#{viewScope.ObjectAction.onClickActionPrivilege}"));
        // Both page-flow values are checked after the refusal to show that the restore already
        // took place.
        assertEquals(List.of("Customer", "4974"), List.of(eval("#{pageFlowScope.classAPIName}"), eval("#{pageFlowScope.baseClassApiName}")));
    }
}
