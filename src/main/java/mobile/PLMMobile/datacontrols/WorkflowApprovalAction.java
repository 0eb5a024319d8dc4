/*
 * Backs a workflow approval screen. initWfActionPreferences reads the class, object and action
 * from pageFlowScope EL values. For any action other than COMMENT, it fetches workflow preferences
 * from CollaborationService and runs them through the WF_PREFERENCES_PROCESS processor into the
 * shared wfAction. The view reads the approvals-for entries through getApprovalsFor and removes
 * them with deleteApprovalFor; both initialisation and deletion fire a provider refresh on
 * "approvalsFor". takeAction builds query and path parameters from wfAction and submits the
 * action, setting the approveAction and approvePhoneAction navigation values as it goes. It
 * depends on the object ID, class ID and action that initWfActionPreferences stored first.
 */
package mobile.PLMMobile.datacontrols;

import application.PLMMobile.model.Entity;
import application.PLMMobile.service.CollaborationService;
import application.PLMMobile.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mobile.PLMMobile.ViewControllerUtils;
import mobile.PLMMobile.model.WorkflowAction;
import mobile.PLMMobile.processor.DataProcessorFactory;
import mobile.PLMMobile.processor.DataProcessorType;

import oracle.adfmf.framework.api.AdfmfJavaUtilities;
import oracle.adfmf.framework.exception.AdfException;
import oracle.adfmf.java.beans.PropertyChangeListener;
import oracle.adfmf.java.beans.PropertyChangeSupport;
import oracle.adfmf.java.beans.ProviderChangeListener;
import oracle.adfmf.java.beans.ProviderChangeSupport;

public class WorkflowApprovalAction {
    /**
     * Holds all state for the current action; initWfActionPreferences and setWfAction replace it,
     * and the other methods read it or delegate to it.
     */
    private WorkflowAction wfAction = new WorkflowAction();
    /**
     * Notifies the listeners registered through the add and remove methods below; transient keeps
     * these helpers out of serialization.
     */
    private transient ProviderChangeSupport providerChangeSupport = new ProviderChangeSupport(this); 

    private transient PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

    private String actionPerformed;
       
    public void addProviderChangeListener(ProviderChangeListener l) { 
        providerChangeSupport.addProviderChangeListener(l); 
    } 

    public void removeProviderChangeListener(ProviderChangeListener l) { 
        providerChangeSupport.removeProviderChangeListener(l); 
    } 
    
    public void addPropertyChangeListener(PropertyChangeListener l) {
        propertyChangeSupport.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        propertyChangeSupport.removePropertyChangeListener(l);
    }
       
    /**
     * approveAction is set to "__back" before any checks, so it keeps that value even when the
     * method returns early.
     */
    public void initWfActionPreferences() {
		ApplicationUtil.setScopeObj("#{pageFlowScope.approveAction}",
				String.class, "__back");
		String classID =
			(String)AdfmfJavaUtilities.getValueExpression("#{pageFlowScope.classAPIName}",
		                                          String.class).getValue(AdfmfJavaUtilities.getAdfELContext());
		String objID =
			(String)AdfmfJavaUtilities.getValueExpression("#{pageFlowScope.objNumber}",
		                                          String.class).getValue(AdfmfJavaUtilities.getAdfELContext());
        // The object number falls back to pageFlowScope.objectNumber when objNumber is null or
        // empty.
        if (objID == null || objID.equals("")) {
            objID = (String)AdfmfJavaUtilities.evaluateELExpression("#{pageFlowScope.objectNumber}");
        }
		String actionTaken =
			(String)AdfmfJavaUtilities.getValueExpression("#{pageFlowScope.actionTaken}",
		                                          String.class).getValue(AdfmfJavaUtilities.getAdfELContext());
		// The version is always sent to the service as the string "-1".
		int objVersion = -1 ;
		// A missing class, object or action leaves wfAction and notifyTo untouched.
		if ((classID == null) || (objID == null) || (actionTaken == null)) {
			return;
		}
		
    	try {
    		// COMMENT needs no preferences from the service, so wfAction is only reset and set to
    		// show comments.
    		if("COMMENT".equalsIgnoreCase(actionTaken)){
    			this.wfAction.init();
    			wfAction.setDisplayComments("TRUE");
    		}else{
    		    Entity entity =     CollaborationService.getInstance().getWorkflowPreferences(classID, objID, actionTaken, Integer.toString(objVersion));
    		    this.wfAction.init();
                // wfAction is reset before processing, and the processor's returned object then
                // replaces it.
                this.wfAction = 
    			(WorkflowAction) DataProcessorFactory.getInstance(DataProcessorType.WF_PREFERENCES_PROCESS).process(entity ,this.wfAction);

    		}
    		wfAction.setActionPerformed(actionTaken);
    		wfAction.setObjID(objID);
    		wfAction.setClassID(classID);
    		wfAction.setNotifier(ViewControllerUtils.getNotifier(classID));
    		// fire change of list to view
    		this.providerChangeSupport.fireProviderRefresh("approvalsFor");
    		
    	}catch(Exception e){
    		// Any failure is rethrown as an AdfException, and notifyTo is then not set.
    		throw new AdfException(e);
    	}
    	// The notify options are the notifier for this class, followed by the two fixed roles.
    	Object notifyTo[] = new Object[]{wfAction.getNotifier(),"Originator","Reviewers"};
    	AdfmfJavaUtilities.setELValue("#{viewScope.ObjectAction.notifyTo}",notifyTo);
    }
    

    public String[] getApprovalsFor() {
    	// The array is sized from the display list, so it holds exactly that list's entries.
    	return (String[])wfAction.getApprovalForDisplayList().toArray(new String[wfAction.getApprovalForDisplayList().size()]);
    }

    /**
     * Fires a property change carrying both the old and the new object, unlike the provider
     * refresh used for list edits.
     */
    public void setWfAction(WorkflowAction workflowAction) {
        WorkflowAction oldWfAction = this.wfAction;
        this.wfAction = workflowAction;
        this.propertyChangeSupport.firePropertyChange("wfAction", oldWfAction, this.wfAction);
    }

    public WorkflowAction getWfAction() {
        return wfAction;
    }
    

    public void deleteApprovalFor(Integer selectedApprover) {
    	if(selectedApprover == null) return;
    	// Casting to int makes the calls below use List.remove(int) by position, not
    	// remove(Object). For example, index 1 on [A, B, C] leaves [A, C].
    	int selectedId = selectedApprover != null? (int)selectedApprover : -1;
    	if(selectedId < 0)return;
    	List approvalsForList = wfAction.getApprovalForList();
    	List approvalsForDisplayList = wfAction.getApprovalForDisplayList();
    	// The same position is removed from both the value list and the display list, so their
    	// entries stay paired.
    	approvalsForList.remove(selectedId);
    	approvalsForDisplayList.remove(selectedId);
        // fire change of list to view
        this.providerChangeSupport.fireProviderRefresh("approvalsFor");

    }
    
    public void takeAction() {
    	Map queryParams = new HashMap();
    	queryParams.put("objectNumber", wfAction.getObjID());
    	// This password is used only for COMMENT; the other branch replaces pdValue with the
    	// sign-off password.
    	queryParams.put("pdValue", wfAction.getPassword());
    	
    	// After a comment, approveAction is cleared and the phone view goes "__back". Other
    	// actions set approveAction to "__back" and the phone view to "approvalList".
    	if ("COMMENT".equalsIgnoreCase(wfAction.getActionPerformed())) {
			ViewControllerUtils.setNotifiers(queryParams);
			String comments = wfAction.getComments()==null?"":wfAction.getComments();
			queryParams.put("comment",comments );
            ApplicationUtil.setScopeObj("#{pageFlowScope.approveAction}",
                                        String.class, "");
            ApplicationUtil.setScopeObj("#{viewScope.approvePhoneAction}",
                    String.class, "__back");

    	}else{
        	ApplicationUtil.setScopeObj("#{pageFlowScope.approveAction}",
        	                            String.class, "__back");
        	ApplicationUtil.setScopeObj("#{viewScope.approvePhoneAction}",
        	                            String.class, "approvalList");

        	// secondSignature stays null unless a dual ID is required. It then takes the user ID
        	// for USER_ID, the password for LOGIN_PASSWORD, and stays null for any other value.
        	String secondSignature=null;
			if ("TRUE".equalsIgnoreCase(wfAction.getDualIdRequired())) {
				if ("USER_ID".equalsIgnoreCase(wfAction.getDualId())) {
					secondSignature = wfAction.getUserId();
				} else if ("LOGIN_PASSWORD".equalsIgnoreCase(wfAction.getDualId())) {
					secondSignature = wfAction.getPassword();
				}

			}

			// Works on a copy, so removing the user's own entry below leaves wfAction's list
			// unchanged.
			List approvalsForList = new ArrayList(wfAction.getApprovalForList());
			if (approvalsForList == null || approvalsForList.isEmpty()) {
                // Both navigation values are cleared before throwing, so the screen does not move
                // on.
                ApplicationUtil.setScopeObj("#{pageFlowScope.approveAction}",
                                            String.class, "");
                ApplicationUtil.setScopeObj("#{viewScope.approvePhoneAction}",
                                            String.class, "");
				throw new AdfException("No approving authority selected/present. Please Cancel and reapprove.",
				                       "ERROR");
			}
			// A first entry equal to the logged-in user means signing for oneself. For example,
			// [self, JF1] sends signOffForSelf TRUE and approveForJobFunctions [JF1]. A list of
			// only [self] omits approveForJobFunctions entirely.
			String approverId = (String)approvalsForList.get(0);
			if (approverId.equals(ApplicationUtil.getLoginUserObjectId())) {
				approvalsForList.remove(0);
				wfAction.setSignOffForSelf("TRUE");
			} else {
				wfAction.setSignOffForSelf("FALSE");
			}
				if (approvalsForList != null
				    && !approvalsForList.isEmpty()) {
					queryParams.put("approveForJobFunctions",
				                            approvalsForList);
				}		
			queryParams.put("secondSignature", secondSignature);
			queryParams.put("signOffForSelf", wfAction.getSignOffForSelf());
			ViewControllerUtils.setNotifiers(queryParams);
			queryParams.put("userGroupAllOrAny","false");			
			String comments = wfAction.getComments()==null?"":wfAction.getComments();
			queryParams.put("comment",comments );
			queryParams.put("urgency","false" );
			queryParams.put("pdValue", wfAction.getSignOffPassword());

    	}
		// The class ID is the only path parameter.
		List pathParam = new ArrayList();
		pathParam.add(wfAction.getClassID());
		try {
			CollaborationService.getInstance().takeAction( wfAction.getActionPerformed(), queryParams, pathParam);
			// Only non-COMMENT actions re-run the refreshApprovals binding after success.
			if (!("COMMENT".equalsIgnoreCase(wfAction.getActionPerformed()))) {		
			AdfmfJavaUtilities.evaluateELExpression("#{bindings.refreshApprovals.execute}");
			}
		} catch (Exception e) {
			// On failure, both navigation values are cleared before the wrapped exception is
			// thrown.
			ApplicationUtil.setScopeObj("#{pageFlowScope.approveAction}",
			                            String.class, "");
			ApplicationUtil.setScopeObj("#{viewScope.approvePhoneAction}",
			                            String.class, "");

			throw new AdfException(e);
		}
    }

    /**
     * Writes through to wfAction; the actionPerformed field of this class is not touched.
     */
    public void setActionPerformed(String actionPerformed) {
        wfAction.setActionPerformed(actionPerformed);
    }

    public String getActionPerformed() {
        return wfAction.getActionPerformed();
    }
}
