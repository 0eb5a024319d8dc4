/*
 * Backs the search fields on an approval editing page by running bound search actions through EL.
 * Each value-change handler runs its search binding and then sets pageFlowScope.NoSearchPerformed
 * to FALSE. Each clear handler reruns the same binding without touching that flag. The handlers
 * pair up on four bindings: doRelationshipsSearch, doAllAffectedItemsSearch, searchLookup and
 * doSearch. The bean holds no state of its own; everything goes through EL bindings and page flow
 * scope.
 */
package mobile.PLMMobile.beans;

import application.PLMMobile.util.ApplicationUtil;

import oracle.adfmf.amx.event.ActionEvent;
import oracle.adfmf.amx.event.ValueChangeEvent;
import oracle.adfmf.framework.api.AdfmfJavaUtilities;

public class ApprovalEditBean {

    public ApprovalEditBean() {
    }
    
    public void searchRelationships(ValueChangeEvent valueChangeEvent) {        
        AdfmfJavaUtilities.evaluateELExpression("#{bindings.doRelationshipsSearch.execute}");
        // Set after the search, so the flag changes only once execute has returned without
        // throwing.
        AdfmfJavaUtilities.setELValue("#{pageFlowScope.NoSearchPerformed}","FALSE");
        
    }
    
    public void searchAffectedItems(ValueChangeEvent valueChangeEvent) {       
        AdfmfJavaUtilities.evaluateELExpression("#{bindings.doAllAffectedItemsSearch.execute}");
        AdfmfJavaUtilities.setELValue("#{pageFlowScope.NoSearchPerformed}","FALSE");
    }
    
    public void searchLookup(ValueChangeEvent valueChangeEvent) {        
        AdfmfJavaUtilities.evaluateELExpression("#{bindings.searchLookup.execute}");
        AdfmfJavaUtilities.setELValue("#{pageFlowScope.NoSearchPerformed}","FALSE");
    }
    
    public void workflowSearch(ValueChangeEvent valueChangeEvent) {        
        AdfmfJavaUtilities.evaluateELExpression("#{bindings.doSearch.execute}");
        AdfmfJavaUtilities.setELValue("#{pageFlowScope.NoSearchPerformed}","FALSE");
    }

    /**
     * Reruns the same binding as searchLookup but leaves NoSearchPerformed as the last search set
     * it; the other clear handlers below work the same way.
     */
    public void clearSearchLookup(ActionEvent actionEvent) {        
        AdfmfJavaUtilities.evaluateELExpression("#{bindings.searchLookup.execute}");
    }
    
    public void clearWorkflowSearch(ActionEvent actionEvent){
        AdfmfJavaUtilities.evaluateELExpression("#{bindings.doSearch.execute}");    
    }
    
    public void clearItemsSearch(ActionEvent actionEvent){
        AdfmfJavaUtilities.evaluateELExpression("#{bindings.doAllAffectedItemsSearch.execute}");    
    }
    
    public void clearRelationshipSearch(ActionEvent actionEvent){
        AdfmfJavaUtilities.evaluateELExpression("#{bindings.doRelationshipsSearch.execute}");    
    }
    
    /**
     * Returns whatever getScopeObj yields for pageFlowScope.afterDeleteNav, cast to String.
     */
    public String getQHomeNaviations() {
        return (String) ApplicationUtil.getScopeObj("#{pageFlowScope.afterDeleteNav}",String.class);
    }

}
