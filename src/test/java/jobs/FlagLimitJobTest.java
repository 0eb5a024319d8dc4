package jobs;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import mobile.PLMMobile.model.PendingApproval;
import oracle.adfmf.framework.exception.AdfException;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Approvals as jdoe (5 waiting, flag limit 2): the limit, an acknowledgement, and synchronize freeing a flag. */
class FlagLimitJobTest extends JobTestBase {
    @BeforeAll
    static void start() {
        startAs("jdoe");
        eval("#{Approvals.initializedApprovals()}");
    }

    @Test
    void flagLimitThenAcknowledgeAndSynchronizeFreesAFlag() {
        set("#{viewScope.approvalRowKey}", "0");
        eval("#{Approvals.flagApprovaObject('4750', 'PR00002')}");
        eval("#{Approvals.flagApprovaObject('4010', 'QC00001')}");
        AdfException e = assertThrows(AdfException.class, () -> eval("#{Approvals.flagApprovaObject('931', 'C00001')}"));
        assertTrue(e.getMessage().startsWith("Reached maximum number of flagged Objects."), e.getMessage());

        eval("#{Approvals.initWorkflowActionPopup('ACKNOWLEDGED', 'QC00001', '4010', 'Review', '1')}");
        assertArrayEquals(new String[] {"John Doe"}, (String[]) eval("#{Approvals.approvalsFor}"));
        set("#{Approvals.wfAction.signOffPassword}", "jdoe");
        eval("#{Approvals.doTakeAction()}");
        assertEquals(4, eval("#{Approvals.approvalCount}"));

        // QC00001 no longer waits for jdoe: synchronize drops its flag, so a new one fits.
        eval("#{Approvals.synchronizeWFs()}");
        assertTrue(app.events().contains("js: Settings navigator.notification.alert [Successfully synchronized with Agile server.]"));
        eval("#{Approvals.flagApprovaObject('931', 'C00001')}");
        assertEquals(2, Arrays.stream((PendingApproval[]) eval("#{Approvals.pendingApprovalObjs}")).filter(PendingApproval::isFlagged).count());
    }
}
