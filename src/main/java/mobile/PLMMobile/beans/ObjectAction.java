/*
 * Supplies navigation outcomes and related values to pages as bean properties, reading object
 * numbers, class names and a navCheck flag from page flow and view scope. Several getters have
 * side effects: getOnClickAction writes __back to pageFlowScope.approveAction, which
 * getApproveNavigation later reads. getOnClickActionPrivilege copies the cust class names into
 * classAPIName and baseClassApiName before it throws. An object number that is empty or equal to
 * the asterisk string makes these getters throw an Insufficient Privileges AdfException instead of
 * returning objectDetails.
 */
package mobile.PLMMobile.beans;

import application.PLMMobile.util.ApplicationUtil;

import javax.el.ValueExpression;

import oracle.adfmf.amx.event.ValueChangeEvent;
import oracle.adfmf.framework.api.AdfmfJavaUtilities;
import oracle.adfmf.framework.exception.AdfException;

public class ObjectAction {
    private String action;

    private Object notifyTo;

    /**
     * Static, so the value chosen through setMoveToStatus is shared by every ObjectAction instance
     * until the next change event.
     */
    private static Object moveToStatus;

    private String onClickAction;

    private String actionSearch;

    public ObjectAction() {
    }

    public void setAction(String action) {
        this.action = action;
    }

    /**
     * Refreshes the field from pageFlowScope.classAPIName on each read, so a value given to
     * setAction does not last; a missing scope value gives an empty string.
     */
    public String getAction() {
        Object classAPIName = ApplicationUtil.getScopeObj("#{pageFlowScope.classAPIName}", String.class);
        setAction(classAPIName == null ? "" : classAPIName.toString());

        return action;

    }

    public Object getNotifyTo() {
        return notifyTo;
    }

    public static void setMoveToStatus(ValueChangeEvent valueChangeEvent) {
        moveToStatus = valueChangeEvent.getNewValue();
    }

    public static Object getMoveToStatus() {
        return moveToStatus;
    }

    public void setOnClickAction(String onClickAction) {
        this.onClickAction = onClickAction;
    }

    public String getOnClickAction() {

        // Written before the privilege check, so approveAction becomes __back even when this
        // getter goes on to throw.
        ApplicationUtil.setScopeObj("#{pageFlowScope.approveAction}", String.class, "__back");
        Object scopeValue = ApplicationUtil.getScopeObj("#{pageFlowScope.objNumber}", String.class);
        String objNumber = scopeValue == null ? "" : scopeValue.toString();

        if ("**********".equals(objNumber) || "".equals(objNumber)) {
            throw new AdfException("Insufficient Privileges", AdfException.ERROR);
        } else {
            return "objectDetails";
        }


    }

    public void setActionSearch(String actionSearch) {
        this.actionSearch = actionSearch;
    }

    public String getActionSearch() {

        Object scopeValue = ApplicationUtil.getScopeObj("#{pageFlowScope.baseClassApiName}", String.class);

        // Only these four baseClassApiName values lead to a privilege check. For example, 931 with
        // objectNumber A100 returns objectDetails, while 931 with an empty objectNumber throws.
        // Any other value returns an empty outcome.
        if (scopeValue.toString().equalsIgnoreCase("4010") || scopeValue.toString().equalsIgnoreCase("931") ||
            scopeValue.toString().equalsIgnoreCase("4750") || scopeValue.toString().equalsIgnoreCase("4974")) {
            scopeValue = ApplicationUtil.getScopeObj("#{pageFlowScope.objectNumber}", String.class);
            String objNumber = scopeValue == null ? "" : scopeValue.toString();

            // Uses startsWith, unlike the exact match in the other getters, so any number that
            // begins with the asterisk string is refused.
            if (objNumber.startsWith("**********") || "".equals(objNumber)) {
                throw new AdfException("Insufficient Privileges", AdfException.ERROR);
            } else {
                return "objectDetails";
            }

        } else {
            return "";
        }

    }

    public String getApproveNavigation() {

        Object scopeValue = ApplicationUtil.getScopeObj("#{pageFlowScope.approveAction}", String.class);
        String approveAction = scopeValue == null ? "" : scopeValue.toString();

        // approveAction is never null here. A missing or empty scope value gives the empty
        // outcome, and any other value gives __back.
        if (approveAction == null || "".equals(approveAction)) {
            return "";
        } else {
            return "__back";
        }

    }
    
    public String getOnClickActionPrivilege(){
        Object scopeValue = ApplicationUtil.getScopeObj("#{pageFlowScope.objectNumber}", String.class);

        String objNumber = scopeValue == null ? "" : scopeValue.toString();

        if ("**********".equals(objNumber) || "".equals(objNumber)) {
            // Before refusing, restores classAPIName and baseClassApiName from the cust values, so
            // later reads of those keys, such as getAction, see the restored names.
            String custClassAPIName = (String)AdfmfJavaUtilities.evaluateELExpression("#{pageFlowScope.custClassAPIName}");
            ValueExpression ve =
                AdfmfJavaUtilities.getValueExpression("#{pageFlowScope.classAPIName}", String.class);
            ve.setValue(AdfmfJavaUtilities.getAdfELContext(), custClassAPIName);
            
            String custBaseClassAPIName = (String)AdfmfJavaUtilities.evaluateELExpression("#{pageFlowScope.custBaseClassAPIName}");
            ve =
                AdfmfJavaUtilities.getValueExpression("#{pageFlowScope.baseClassApiName}", String.class);
            ve.setValue(AdfmfJavaUtilities.getAdfELContext(), custBaseClassAPIName);
            
            throw new AdfException("Insufficient Privileges", AdfException.ERROR);
        } else {
            return "objectDetails";
        }
    }
    
    public String getWorkflowNavigationAction(){
        Boolean navCheck = (Boolean)AdfmfJavaUtilities.evaluateELExpression("#{viewScope.navCheck}");
        // A false navCheck gives a null outcome, so this getter names no navigation target.
        if(navCheck){
            return "workflowReviewers";
        }
        return null;
    }
    public String getRedlinesNavigationAction(){
        Boolean navCheck = (Boolean)AdfmfJavaUtilities.evaluateELExpression("#{viewScope.navCheck}");
        if(navCheck){
            return "showRedlines";
        }
        return null;
    }
    public String getNCRAffectedItemNavigationAction(){
        String navCheck = (String)AdfmfJavaUtilities.evaluateELExpression("#{viewScope.navCheck}");
        // Here navCheck is read as a String and parsed, so only the text true, in any letter case,
        // leads to ncrDetails.
        if(new Boolean(navCheck)){
            return "ncrDetails";
        }
        return null;
    }
    
    public String getPhoneApproveNavigation() {

        // Reads viewScope rather than pageFlowScope, and returns the stored value itself as the
        // outcome instead of a fixed __back.
        Object scopeValue = ApplicationUtil.getScopeObj("#{viewScope.approvePhoneAction}", String.class);
        String approveAction = scopeValue == null ? "" : scopeValue.toString();

        if (approveAction == null || "".equals(approveAction)) {
            return "";
        } else {
            return approveAction;
        }

    }
    public void setNotifyTo(Object notifyTo) {
        this.notifyTo = notifyTo;
    }


}
