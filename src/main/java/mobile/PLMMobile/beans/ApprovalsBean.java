/*
 * Runs the searchApprovals binding through EL, both when the search field's value changes and when
 * the clear action fires, so both handlers re-query the same way; the bean keeps no state.
 */
package mobile.PLMMobile.beans;

import oracle.adfmf.amx.event.ActionEvent;
import oracle.adfmf.amx.event.ValueChangeEvent;
import oracle.adfmf.framework.api.AdfmfJavaUtilities;

public class ApprovalsBean {

    public ApprovalsBean() {
    }
    
    public void searchApprovals(ValueChangeEvent valueChangeEvent) {
        AdfmfJavaUtilities.evaluateELExpression("#{bindings.searchApprovals.execute}");
    }
    
    public void clearApprovalSearch(ActionEvent actionEvent) {
        AdfmfJavaUtilities.evaluateELExpression("#{bindings.searchApprovals.execute}");
    }

}
