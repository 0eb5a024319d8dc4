/*
 * Fills a WorkflowAction from an entity whose attributes name the columns and whose rows hold
 * values in the same order. process(Entity, Object) hands the entity and the caller's
 * WorkflowAction to processWFPreferences. That method matches each row value to the attribute at
 * the same index, copies the settings it picks out by attribute API name, and then derives display
 * flags from the copied settings. populateApprovedFor turns the possible values of the approveFor
 * attribute into parallel id and display lists, with the logged-in user first. The other process
 * overloads return null.
 */
package mobile.PLMMobile.processor;

import application.PLMMobile.core.logger.AgileLogger;
import application.PLMMobile.model.Attribute;
import application.PLMMobile.model.DataObject;
import application.PLMMobile.model.Entity;
import application.PLMMobile.model.IDValue;
import application.PLMMobile.model.Row;
import application.PLMMobile.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.List;

import mobile.PLMMobile.model.WorkflowAction;

/**
 * This processor class process the response of get workflow action call to fetch the preferences of workflow tile
 * 
 *
 */
public class WorkflowActionProcessor implements DataProcessor{
	
	
	/**
	 * Returns null without reading either argument; in this class only the Entity and Object
	 * overload does any work.
	 */
	public Object process(DataObject dataObject, Object processObj) {
		return null;
	}

	/**
	 * Method process the workflow acttion model & initialises it
	 */
	public Object process(Entity entity, Object processObj) {
		
		if(null == entity){
			
			return null;
		}
		
		// processObj is expected to be a WorkflowAction, which is updated in place and also
		// returned, so callers can use either.
		WorkflowAction wfAction = (WorkflowAction)processObj;
		
		processWFPreferences(entity,wfAction);
		
		return wfAction;
	}

	/**
	 * Method to process work flow action preferences,
	 * 
	 * @param entity
	 * @param wfAction
	 * @return
	 */
	private WorkflowAction processWFPreferences(Entity entity,
			                       WorkflowAction wfAction) {
		
		List attributes = null;
		List rows = null;
		
		if(null != entity){
			
			attributes = entity.getAttributes();
			rows = entity.getRows();
		}
		
		// A null row list counts as zero rows, so an entity without rows leaves wfAction
		// unchanged.
		int size = rows == null ? 0 : rows.size();
		
		if(size < 1){
			
			return wfAction;
		}
		
		if(null == attributes || attributes.isEmpty()){
			
			AgileLogger.logError("WorkflowActionProcessor", "process", "attributes is empty");
			return wfAction;
		}
		
		Attribute attribute = null;
		Row row = null;
		IDValue idValue = null;
		List idValues = null;
		Object tempObj = null;
		
		String apiName = null;
		int attrSize = 0 ;
		
		/* Every row is processed; each row's values are matched to the attributes by position.
		 */
		for(int i =0; i < size; i++){
			
			tempObj = rows.get(i);
			
			if(null != tempObj){

				row = (Row)tempObj;
				idValues = row.getValues();
				
				attrSize = idValues == null ? 0 : idValues.size();
				
				// Each row must carry exactly one value per attribute, because values are matched
				// to attributes by index. A row with no values or a different count ends
				// processing. Earlier rows stay applied, but the display flags below are then not
				// derived.
				if(attrSize < 1 || (null != attributes && attributes.size() != attrSize )){
					
					AgileLogger.logError("WorkflowActionProcessor", "process", "attributes is empty");
					return wfAction;
				}
				
				for(int j = 0; j < attrSize; j++){
					
					tempObj = idValues.get(j);
					
					if(null != tempObj){
						
						idValue = (IDValue)tempObj;
						
						tempObj = attributes.get(j);
						
						if(null != tempObj){
							
							attribute = (Attribute)tempObj;
							
							apiName = attribute.getApiName();
							
							// API names are compared ignoring case. With several rows, later rows
							// overwrite what earlier rows set, because the same setters are called
							// again.
							if("dualIdentificationRequired".equalsIgnoreCase(apiName)){
								
								wfAction.setDualIdRequired(idValue.getValue());
							}
							/*
							 * Dual identification 
							 */
							else if("dualIdentification".equalsIgnoreCase(apiName)){
								
								wfAction.setDualId(idValue.getValue());
							}
							
							/*
							 * Comments
							 */
							else if("comments".equalsIgnoreCase(apiName)){
								
								String value = idValue.getValue();
								
								// One comments value sets two flags. PROHIBITED gives display
								// FALSE and mandate FALSE. REQUIRED gives display TRUE and mandate
								// TRUE. Any other value, including null, gives display TRUE and
								// mandate FALSE.
								value = "PROHIBITED".equalsIgnoreCase(value)?
										"FALSE":"TRUE";
								
								wfAction.setDisplayComments(value);
								
								value = "REQUIRED".equalsIgnoreCase(idValue.getValue())?
										"TRUE":"FALSE";
								
								wfAction.setMandateComments(value);
								
							}
							/*
							 * pdREquired single sign off
							 */
							else if("pdRequired".equalsIgnoreCase(apiName)){
								
								wfAction.setPassWordRequired(idValue.getValue());
							}
							/*
							 * Approved for / SignOff for
							 */
							else if("approveFor".equalsIgnoreCase(apiName)){
								
								// Uses the cell's list of possible values, not its single value.
								populateApprovedFor(wfAction,idValue.getPossibleValues());
							}
							
						}
					}
				}
				
			}
		}
		
		/* Multi SIgnOff*/
		if("TRUE".equalsIgnoreCase(wfAction.getDualIdRequired()) &&
				"USER_ID".equalsIgnoreCase(wfAction.getDualId())){
			
			// Runs only after every row is read, so it sees the final dual-id settings. The two
			// branches are exclusive, so at most one of the user-id and login-password flags is
			// set here.
			wfAction.setDisplayUserID("TRUE");
		}
		/* Multi SIgnOff*/
		else if("TRUE".equalsIgnoreCase(wfAction.getDualIdRequired()) &&
				"LOGIN_PASSWORD".equalsIgnoreCase(wfAction.getDualId())){
			
			wfAction.setDisplayLoginPwd("TRUE");
		}
		
		/*
		 * Single SIgn off
		 */
		if("TRUE".equalsIgnoreCase(wfAction.getPassWordRequired())){
			
			// Independent of the dual-id branch above, so both single and multi sign-off flags can
			// end up set.
			wfAction.setDisplaySignOffPwd("TRUE");
		}
		
		return wfAction;
	}

	public Object process(Entity entity) {
		return null;
	}

	public Object process(DataObject dataObject) {
		return null;
	}
	
	/**
	 * Method process the list of users permitted to manage the current loggedIn users as delegates 
	 * 
	 * @param workflowAction
	 * @param possibleValues
	 */
	private void populateApprovedFor(WorkflowAction workflowAction,
			                         List possibleValues) {
		
		// With no possible values, the approval lists already on workflowAction are left as they
		// were and the sign-off-for flag is not set.
		if(null == possibleValues || possibleValues.isEmpty()){
			
			return;
		}
		
		List approveForList = new ArrayList();
		List approveForDisplayList = new ArrayList();
		int count = possibleValues.size();
		IDValue idValue = null;
		
		/*
		 * The current user is listed on top.
		 */
		String userId = ApplicationUtil.getLoginUserObjectId();
		
		String apiName = null;
		String value = null;
		
		for(int i = 0; i < count; i++){
			
			idValue = (IDValue)possibleValues.get(i);
			apiName = idValue.getApiName();
			value = idValue.getValue();
			
			
			// Entries with a null or empty id or display value are dropped from both lists. This
			// keeps the two lists the same length and aligned by index.
			if(null != apiName && !"".equals(apiName) && null != value && !"".equals(value)){
				
				if(apiName.equals(userId)){
					
					// Inserting at index 0 moves the logged-in user ahead of the others. For
					// example, possible values B, A (the user), C give the list A, B, C. If the
					// user's id appears twice, the later entry ends up first.
					approveForList.add(0,apiName);
					approveForDisplayList.add(0, value);
				}
				else{
					
					approveForList.add(apiName);
					approveForDisplayList.add(value);
				}
			}
		}
		
		workflowAction.setApprovalForList(approveForList);
		workflowAction.setApprovalForDisplayList(approveForDisplayList);
		
		// The lists are stored even when empty, but the sign-off-for flag is set only if at least
		// one entry passed the filter.
		if(!approveForList.isEmpty()){
			
			workflowAction.setDisplaySignOffFor("TRUE");
		}
	}
}
