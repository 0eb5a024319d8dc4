/*
 * Walks one approvals session across three tests that run in @Order and build on each other. Two
 * flags are set in the first test, the second test acknowledges one flagged object, and the third
 * synchronizes and then flags again, so the tests must run together and in this order. start signs
 * in once and initializes the approvals before any test.
 */
package jobs;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import mobile.PLMMobile.model.PendingApproval;
import oracle.adfmf.framework.exception.AdfException;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** Approvals as jdoe (5 waiting, flag limit 2), in turn: the limit, an acknowledgement, and synchronize freeing a flag. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class FlagLimitJobTest extends JobTestBase {
    @BeforeAll
    static void start() {
        startAs("jdoe");
        eval("#{Approvals.initializedApprovals()}");
    }

    @Test
    @Order(1)
    void p5FlagPastTheLimitIsRefused() {
        set("#{viewScope.approvalRowKey}", "0");
        // Two flags fill the limit, so the third one, on C00001, must be refused.
        eval("#{Approvals.flagApprovaObject('4750', 'PR00002')}");
        eval("#{Approvals.flagApprovaObject('4010', 'QC00001')}");
        AdfException e = assertThrows(AdfException.class, () -> eval("#{Approvals.flagApprovaObject('931', 'C00001')}"));
        assertTrue(e.getMessage().startsWith("Reached maximum number of flagged Objects."), e.getMessage());
    }

    @Test
    @Order(2)
    void p7AcknowledgeTakesTheObjectOffTheList() {
        // Acknowledges QC00001, one of the two flagged objects; the popup lists a single approver.
        eval("#{Approvals.initWorkflowActionPopup('ACKNOWLEDGED', 'QC00001', '4010', 'Review', '1')}");
        assertArrayEquals(new String[] {"John Doe"}, (String[]) eval("#{Approvals.approvalsFor}"));
        set("#{Approvals.wfAction.signOffPassword}", "jdoe");
        eval("#{Approvals.doTakeAction()}");
        // The waiting count drops from 5 to 4.
        assertEquals(4, eval("#{Approvals.approvalCount}"));
    }

    @Test
    @Order(3)
    void p6SynchronizeDropsTheFlagOfAnObjectNoLongerWaiting() {
        // QC00001 no longer waits for jdoe: synchronize drops its flag, so a new one fits.
        int mark = app.events().size();
        // After synchronizing, the flag on QC00001 is gone, so flagging C00001 now fits and
        // exactly two objects are flagged.
        eval("#{Approvals.synchronizeWFs()}");
        assertTrue(since(mark).contains("js: Settings navigator.notification.alert [Successfully synchronized with Agile server.]"));
        eval("#{Approvals.flagApprovaObject('931', 'C00001')}");
        assertEquals(2, Arrays.stream((PendingApproval[]) eval("#{Approvals.pendingApprovalObjs}")).filter(PendingApproval::isFlagged).count());

        // Once the session has expired the app signs out and shows no success.
        Map session = (Map) eval("#{applicationScope.LoginUserObject}");
        // A timeout of 1 with a last access at 0 makes the session count as expired.
        session.put("timeout", 1L);
        session.put("lastAccessedTime", 0L);
        mark = app.events().size();
        eval("#{Approvals.synchronizeWFs()}");
        // The events after the mark are exactly the hidden navbar and the logout, with no success
        // alert.
        assertEquals(List.of("navbar: hidden", "logout"), since(mark));
    }
}
