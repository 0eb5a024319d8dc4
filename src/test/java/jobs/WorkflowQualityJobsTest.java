/*
 * Runs the workflow-status and quality-menu jobs against the shared admin app, driving the
 * handlers through EL as their pages would. Each test checks both the values and the screen events
 * recorded meanwhile. run() collects the events of a batch of expressions, and show() formats a
 * value as the console prints it. open() puts an object's subclass and number into page-flow
 * scope, and moveTo() chains the next-status lookup with a status pick. open comes before the
 * status, reviewer and delete calls, and moveTo before initChangeStatusAttributes, because those
 * calls work on what is already in page-flow scope.
 */
package jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import application.PLMMobile.service.MetaDataService;
import container.Container;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import mobile.PLMMobile.model.metadata.SubClass;
import oracle.adfmf.framework.exception.AdfException;
import org.junit.jupiter.api.Test;

/** Workflow status and quality menus: jobs W1-W3, Q1, Q3, Q4 as their pages run them, signed in as admin. */
class WorkflowQualityJobsTest extends JobTestBase {

    /** Runs the lines as the console would and returns the events the app showed meanwhile. */
    static List<String> run(String... lines) {
        // The event count before the batch marks where since() starts, so only the lines shown by
        // these expressions are returned.
        int n = app.events().size();
        for (String line : lines) {
            eval(line);
        }
        return since(n);
    }

    /** The value as the console prints it (a list one element a line). */
    static String show(String el) {
        // format puts each element of a list or array on its own line, so checks on several values
        // compare newline-joined strings.
        return Container.format(eval(el));
    }

    /** Opens an object the way the quality pages hand it on: its number and its subclass from the create menu. */
    static void open(String subClassApiName, String number) {
        // The create menu is built first, so the SubClass placed in scope is one the handler
        // itself produced.
        eval("#{QualityMenuHandler.initQualityMenu()}");
        for (SubClass s : (SubClass[]) eval("#{QualityMenuHandler.qualityCreateMenu}")) {
            // If no subclass has this API name, pageFlowScope.subClass keeps its earlier value,
            // because open does not clear it.
            if (s.getApiName().equals(subClassApiName)) {
                set("#{pageFlowScope.subClass}", s);
            }
        }
        set("#{pageFlowScope.objectNumber}", number);
    }

    /** W1, then the pick of the status to move to. */
    static void moveTo(String status) {
        // The third expression applies whatever was typed into the binding: either an index into
        // the next-status menu or a status name.
        run("#{QualityMenuHandler.initWorkflowNextStatus()}", "#{bindings.workflowStatusMenu.inputValue = '" + status + "'}",
            "#{QualityMenuHandler.setMoveToStatus(null)}");
    }

    @Test
    void qualityCreateMenuListsCreatableSubclassesSortedByName() {
        // One provider change for the privilege flag, then a refresh of the menu. It is an exact
        // list, so any extra line fails.
        assertEquals(List.of("provider change: QualityMenuHandler.hasCreatePrivilege [TRUE] = TRUE",
                             "provider refresh: QualityMenuHandler.qualityCreateMenu"),
                     run("#{QualityMenuHandler.initQualityMenu()}"));
        assertEquals("Audit\nCAPA\nNCR\nProblem Report", show("#{QualityMenuHandler.qualityCreateMenu.stream().map(s -> s.name).toList()}"));
        assertEquals("TRUE", eval("#{QualityMenuHandler.hasCreatePrivilege}"));
    }

    @Test
    void nextStatusesAndMoveToByIndexOrName() {
        // PR00003's next statuses are, in menu order, Submitted, Review and Closed.
        open("ProblemReport", "PR00003");
        assertEquals(List.of("provider refresh: QualityMenuHandler.workflowStatusMenu"), run("#{QualityMenuHandler.initWorkflowNextStatus()}"));
        assertEquals("Submitted\nReview\nClosed", show("#{QualityMenuHandler.workflowStatusMenu.stream().map(s -> s.statusName).toList()}"));
        assertEquals("TRUE", eval("#{pageFlowScope.showWFStatusMenu}"));
        assertEquals("TRUE", eval("#{QualityMenuHandler.containsWF}"));
        assertEquals("TRUE", eval("#{QualityMenuHandler.displayMoveStatusHdr}"));

        // '1' is a zero-based index: Submitted is 0 and Review is 1, so Review is picked. The
        // actions popup then closes and the page navigates to changeStatus.
        assertEquals(List.of("js: Approvals adf.mf.internal.amx.closePopups [actionsPopup]", "js: Approvals adf.mf.api.amx.doNavigation [changeStatus]"),
                     run("#{bindings.workflowStatusMenu.inputValue = '1'}", "#{QualityMenuHandler.setMoveToStatus(null)}"));
        assertEquals("Review", eval("#{pageFlowScope.selectedStatus.statusName}"));
        assertEquals("FALSE", eval("#{pageFlowScope.showWFStatusMenu}"));
        // Picked by name. The status id 204 is checked to show that the whole status object was
        // stored.
        run("#{bindings.workflowStatusMenu.inputValue = 'Closed'}", "#{QualityMenuHandler.setMoveToStatus(null)}");
        assertEquals(204L, eval("#{pageFlowScope.selectedStatus.statusId}"));
        // A name not among the next statuses: nothing happens.
        assertEquals(List.of(), run("#{bindings.workflowStatusMenu.inputValue = 'Approved'}", "#{QualityMenuHandler.setMoveToStatus(null)}"));
        // The refused name left the earlier pick in scope.
        assertEquals("Closed", eval("#{pageFlowScope.selectedStatus.statusName}"));

        // At the end of its workflow an object has no next status; the header stays only for Unassigned.
        open("ProblemReport", "PR00004");
        // currentStatus is set to Closed after init, so the two flags are read against the
        // end-of-workflow state.
        run("#{QualityMenuHandler.initWorkflowNextStatus()}", "#{pageFlowScope.currentStatus = 'Closed'}");
        assertEquals("FALSE", eval("#{QualityMenuHandler.containsWF}"));
        assertEquals("FALSE", eval("#{QualityMenuHandler.displayMoveStatusHdr}"));
        // Two expressions joined by ';' in one EL: the assignment runs first, then the header flag
        // is read.
        assertEquals("TRUE", eval("#{pageFlowScope.currentStatus = 'Unassigned'; QualityMenuHandler.displayMoveStatusHdr}"));
    }

    @Test
    void changeStatusWithReviewersAnalystAndComment() {
        // For the move to Implemented, the reviewer section is expected to show, filled with the
        // existing approvers, acknowledgers and analyst choices.
        open("CAPA", "QC00001");
        moveTo("Implemented");
        run("#{WorkflowStatusChangeHandler.initChangeStatusAttributes()}");
        assertEquals("TRUE", eval("#{WorkflowStatusChangeHandler.displayReviewers}"));
        assertEquals("Quality Administrator", eval("#{WorkflowStatusChangeHandler.analystLabel}"));
        assertEquals("Quality Team", show("#{WorkflowStatusChangeHandler.approversList[0].value}"));
        assertEquals("John Doe", show("#{WorkflowStatusChangeHandler.acknowledgersList[0].value}"));
        // pageFlowScope.analystValue indexes into analystPossibleValueObjects, so this reads the
        // label of the entry the page preselected.
        assertEquals("Quinn Analyst", show("#{WorkflowStatusChangeHandler.analystPossibleValueObjects[pageFlowScope.analystValue].label}"));

        // deleteUser takes a row index and a list name. Removing the only acknowledger refreshes
        // that list, which later reads as null.
        assertEquals(List.of("provider refresh: WorkflowStatusChangeHandler.acknowledgersList"),
                     run("#{WorkflowStatusChangeHandler.deleteUser(0, 'acknowledgers')}"));
        // Analyst index 0 is expected to end up as the user object id 20001, stored as a string in
        // the handler.
        run("#{pageFlowScope.analystValue = '0'}", "#{WorkflowStatusChangeHandler.setChangeAnalyst(null)}",
            "#{WorkflowStatusChangeHandler.comments = 'plan done'}", "#{WorkflowStatusChangeHandler.isUrgentNotification = true}");
        assertEquals("20001", eval("#{WorkflowStatusChangeHandler.analystValue}"));
        // A successful change navigates back and marks the status page for refresh.
        assertEquals(List.of("js: Approvals adf.mf.api.amx.doNavigation [__back]"), run("#{WorkflowStatusChangeHandler.changeStatus()}"));
        assertEquals(Boolean.TRUE, eval("#{pageFlowScope.refreshStatus}"));

        // Submitting the same move twice: the server refuses, as the object has moved on.
        AdfException e = assertThrows(AdfException.class, () -> eval("#{WorkflowStatusChangeHandler.changeStatus()}"));
        // Checked with contains, because the exception message may carry more text around the
        // server's wording.
        assertTrue(e.getMessage().contains("QC00001 cannot move from Implemented to the chosen status."), e.getMessage());

        // The status page refreshes: only Closed is left; the reviewers and the analyst were kept.
        moveTo("Closed");
        // From Implemented, Closed is the only next status.
        assertEquals("Closed", show("#{QualityMenuHandler.workflowStatusMenu.stream().map(s -> s.statusName).toList()}"));
        run("#{WorkflowStatusChangeHandler.initChangeStatusAttributes()}");
        // For Closed the reviewer section is hidden. The approvers are kept, and the acknowledgers
        // deleted earlier stay null.
        assertEquals("FALSE", eval("#{WorkflowStatusChangeHandler.displayReviewers}"));
        assertEquals("Quality Team", show("#{WorkflowStatusChangeHandler.approversList[0].value}"));
        assertNull(eval("#{WorkflowStatusChangeHandler.acknowledgersList}"));
        // The scope value is still the index '0', unlike the handler's analystValue, which holds
        // the object id.
        assertEquals("0", eval("#{pageFlowScope.analystValue}"));
        // The History tab rows must show the comment in bottomLeft and the move in topLeft and
        // topRight. (?s) lets the regex dot cross newlines.
        run("#{pageFlowScope.classAPIName = 'CAPA'}", "#{QCRDetails.populateDetails()}", "#{QCRDetails.loadDataForTab('History')}");
        assertTrue(show("#{QCRDetails.history}").matches("(?s).*bottomLeft=plan done,.*topLeft=Review to Implemented, topRight=Change Status.*"),
                   show("#{QCRDetails.history}"));
    }

    @Test
    void findSelectAddAndRemoveReviewers() {
        // Same setup as a real status change: the object, the target status Review, then the
        // attributes that the reviewer search works on.
        open("ProblemReport", "PR00003");
        moveTo("Review");
        run("#{WorkflowStatusChangeHandler.initChangeStatusAttributes()}");
        // initSearchLookup empties the search text, as the property event shows, and refreshes the
        // results.
        assertEquals(List.of("property: WorkflowStatusChangeHandler.searchString = ", "provider refresh: WorkflowStatusChangeHandler.searchResults"),
                     run("#{WorkflowStatusChangeHandler.initSearchLookup()}"));
        assertEquals("User\nUser Group", show("#{WorkflowStatusChangeHandler.reviewerClasses.stream().map(s -> s.name).toList()}"));

        // An empty search text finds every object of the chosen class.
        List<String> events = run("#{bindings.reviewerClasses.inputValue = 'UserGroup'}", "#{WorkflowStatusChangeHandler.searchString = ''}",
                                  "#{ApprovalEditBean.workflowSearch(null)}");
        // containsAll, because other property events may be recorded between these two.
        assertTrue(events.containsAll(List.of("property: WorkflowStatusChangeHandler.searchResultsExist = true",
                                              "provider refresh: WorkflowStatusChangeHandler.searchResults")), events.toString());
        // NoSearchPerformed turns FALSE once a search has run.
        assertEquals("FALSE", eval("#{pageFlowScope.NoSearchPerformed}"));
        assertEquals("QualityTeam\nCCB", show("#{WorkflowStatusChangeHandler.searchResults.stream().map(r -> r.topLeft).toList()}"));

        // A template in which %1$s is the row index and %2$s the checkbox state. It sets the row's
        // checkbox, then reports the selection with that row's index, object id and bottomLeft.
        String pick = "#{WorkflowStatusChangeHandler.searchResults[%1$s].chkBoxSelected = %2$s; WorkflowStatusChangeHandler.doSelection('%1$s', "
            + "WorkflowStatusChangeHandler.searchResults[%1$s].objectId, WorkflowStatusChangeHandler.searchResults[%1$s].bottomLeft)}";
        // Row 1, then row 0, are selected, so the Add label counts two.
        run(String.format(pick, 1, true), String.format(pick, 0, true));
        assertEquals("Add (2)", eval("#{WorkflowStatusChangeHandler.addBtnLabelWithCount}"));
        // Unchecking row 0 leaves only row 1, CCB, whose value reads Change Control Board once
        // added.
        run(String.format(pick, 0, false));
        assertEquals("Add (1)", eval("#{WorkflowStatusChangeHandler.addBtnLabelWithCount}"));
        // The reviewer-type binding chooses which list doAdd fills.
        assertEquals(List.of("provider refresh: WorkflowStatusChangeHandler.approversList"),
                     run("#{bindings.currentReviewerType.inputValue = 'approvers'}", "#{WorkflowStatusChangeHandler.doAdd()}"));
        // After a second doAdd with the same selection, the approvers list still holds a single
        // entry.
        run("#{WorkflowStatusChangeHandler.doAdd()}");
        assertEquals("Change Control Board", show("#{WorkflowStatusChangeHandler.approversList.stream().map(v -> v.value).toList()}"));

        // A new search drops the earlier selection.
        run("#{bindings.reviewerClasses.inputValue = 'User'}", "#{WorkflowStatusChangeHandler.searchString = 'qu'}", "#{bindings.doSearch.execute}");
        assertEquals("quinn", show("#{WorkflowStatusChangeHandler.searchResults.stream().map(r -> r.topLeft).toList()}"));
        // The new search dropped the selection, so the label loses its count.
        assertEquals("Add", eval("#{WorkflowStatusChangeHandler.addBtnLabelWithCount}"));
        run(String.format(pick, 0, true), "#{bindings.currentReviewerType.inputValue = 'notifyTo'}", "#{WorkflowStatusChangeHandler.doAdd()}");
        assertEquals("Quinn Analyst", show("#{WorkflowStatusChangeHandler.notifiersList[0].value}"));

        // Deleting the single approver leaves the list null, not empty.
        run("#{WorkflowStatusChangeHandler.deleteUser(0, 'approvers')}");
        assertNull(eval("#{WorkflowStatusChangeHandler.approversList}"));
    }

    @Test
    void deleteQualityObject() {
        open("Audit", "QC00002");
        // A successful delete shows the navigation bar and sets the home navigation target to
        // Home.
        assertEquals(List.of("navbar: shown"), run("#{QualityMenuHandler.deleteEntity()}"));
        assertEquals("Home", eval("#{ApprovalEditBean.QHomeNaviations}"));
        // A second delete of the same number fails on the server side, and afterDeleteNav is left
        // empty.
        AdfException gone = assertThrows(AdfException.class, () -> eval("#{QualityMenuHandler.deleteEntity()}"));
        assertTrue(gone.getMessage().contains("Object QC00002 does not exist."), gone.getMessage());
        assertEquals("", eval("#{pageFlowScope.afterDeleteNav}"));

        // No subclass in page flow scope: nothing is sent, and the page does not leave.
        run("#{pageFlowScope.afterDeleteNav = 'Home'}", "#{pageFlowScope.subClass = null}");
        // The error names both missing inputs, and afterDeleteNav, set to Home just before, is
        // emptied again.
        AdfException e = assertThrows(AdfException.class, () -> eval("#{QualityMenuHandler.deleteEntity()}"));
        assertTrue(e.getMessage().contains("Provide input for : subClassId,objNumber"), e.getMessage());
        assertEquals("", eval("#{pageFlowScope.afterDeleteNav}"));
    }

    @Test
    void openForEditSetsUpTabsCountsAndPanels() throws Exception {
        open("CAPA", "QC00001");
        // Without fromView, loadPrivilege builds five tab configs for the CAPA. The tab ids are
        // compared as one string, because a composite EL renders each part and keeps the spaces
        // between them.
        run("#{QualityMenuHandler.loadPrivilege()}");
        assertEquals("4011 4013 807 2000007761 4014", eval("#{QualityMenuHandler.generalInfoConfig.tabId} #{QualityMenuHandler.affecteditemsConfig.tabId} "
            + "#{QualityMenuHandler.attachmentsConfig.tabId} #{QualityMenuHandler.relationshipConfig.tabId} #{QualityMenuHandler.psrItemsConfig.tabId}"));
        assertEquals(Boolean.TRUE, eval("#{QualityMenuHandler.affecteditemsConfig.canAddRow}"));
        // No row count is given on this path, so the PSR items count stays null.
        assertNull(eval("#{QualityMenuHandler.psrItemsConfig.count}"));
        assertEquals(Boolean.TRUE, eval("#{QualityMenuHandler.loadTablesOnEdit}"));

        // From the search home the descriptor and the row counts it holds are reused.
        Map counts = new HashMap();
        // Counts are strings keyed by table, as the search home keeps them. Together with the
        // descriptor below they should give 1 1 1 2.
        counts.put("numberOfAIRows", "1");
        counts.put("numberOfAttachmentRows", "1");
        counts.put("numberOfRelationshipRows", "1");
        counts.put("numberOfPSRItemRows", "2");
        set("#{pageFlowScope.tableDescriptor}", MetaDataService.getInstance().getEntityDescriptor("CAPA", "QC00001"));
        set("#{pageFlowScope.tableVsCountMap}", counts);
        run("#{pageFlowScope.fromView = 'SearchHome'}", "#{pageFlowScope.baseClassApiName = '4010'}", "#{QualityMenuHandler.loadPrivilege()}");
        // Each config takes its count from its key: affected items, attachments and relationships
        // 1, PSR items 2.
        assertEquals("1 1 1 2", eval("#{QualityMenuHandler.affecteditemsConfig.count} #{QualityMenuHandler.attachmentsConfig.count} "
            + "#{QualityMenuHandler.relationshipConfig.count} #{QualityMenuHandler.psrItemsConfig.count}"));

        // The panels are initialised by name; with rows to load they offer "Load rows".
        run("#{QualityMenuHandler.initObjectData()}", "#{bindings.affectedItemsCount.inputValue = '1'}", "#{bindings.attachmentCount.inputValue = '1'}");
        assertEquals(Boolean.TRUE, eval("#{AffectedItems.showLoadRows}"));
        assertEquals(Boolean.TRUE, eval("#{Attachments.showLoadRows}"));
        assertEquals("addItemRowAdded", eval("#{AffectedItems.cssStyleclassForAddAffectedItemsPanel}"));

        // Swiping left shows the remove button. The tap hides it and clears the row id.
        run("#{QualityMenuHandler.doSwipeLeft()}");
        assertEquals("TRUE", eval("#{pageFlowScope.showRemoveBtn}"));
        run("#{QualityMenuHandler.doTap()}");
        // A composite EL renders the null rowId as empty, hence the trailing space after FALSE.
        assertEquals("FALSE ", eval("#{pageFlowScope.showRemoveBtn} #{pageFlowScope.rowId}"));
    }
}
