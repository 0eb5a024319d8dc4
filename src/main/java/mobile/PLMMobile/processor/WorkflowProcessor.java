/*
 * Turns a workflow entity, whose attributes name the columns and whose rows hold values in the
 * same order, into view models. process(Entity) builds one WorkflowStatus per non-null row,
 * picking fields by the attribute info from ViewControllerUtils.getAttributeInfo. process(Entity,
 * Object) instead builds a WorkflowUser per row and groups the rows into WorkflowStatusDetails
 * keyed by status API name. The current status code and details object carry over from one row to
 * the next, so row and column order both matter. initUserDetails, segregateUserByAction and
 * concatenateUsers fill each details object's user lists, counts and comma-joined name strings.
 */
package mobile.PLMMobile.processor;

import application.PLMMobile.core.logger.AgileLogger;
import application.PLMMobile.model.Attribute;
import application.PLMMobile.model.DataObject;
import application.PLMMobile.model.Entity;
import application.PLMMobile.model.IDValue;
import application.PLMMobile.model.Row;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mobile.PLMMobile.ViewControllerUtils;
import mobile.PLMMobile.constants.AttributeConstants;
import mobile.PLMMobile.constants.ViewControllerConstants;
import mobile.PLMMobile.model.WorkflowStatus;
import mobile.PLMMobile.model.WorkflowStatusDetails;
import mobile.PLMMobile.model.WorkflowUser;
import mobile.PLMMobile.utils.CommonUtils;

/**
 * This processor process the response of current work flow of selected part.
 * 
 *
 */
public class WorkflowProcessor implements DataProcessor {

	public Object process(DataObject dataObject) {
		return null;
	}

	public Object process(DataObject dataObject, Object processObj) {
		return null;
	}

	/**
	 * Returns a new list, which is empty when the entity or its rows are missing, holding one
	 * WorkflowStatus per non-null row in row order.
	 */
	public Object process(Entity entity) {
		
		List wfStatusList = new ArrayList();
		
		List attributes = null;
		List rows = null;
		
		if(null != entity){
			
			attributes = entity.getAttributes();
			rows = entity.getRows();
		}
		
		int size = rows == null ? 0 : rows.size();
		
		if(size < 1){
			
			return wfStatusList;
		}
		
		if(null == attributes || attributes.isEmpty()){
			
			AgileLogger.logError("WorkflowProcessor", "process", "attributes is empty");
			return wfStatusList;
		}
		
		Attribute attribute = null;
		Row row = null;
		IDValue idValue = null;
		List idValues = null;
		Object tempObj = null;
		
		String attrInfo = null;
		WorkflowStatus wfStatus = null;
		
		int attrSize = 0 ;
		
		for(int i =0; i < size; i++){
			
			tempObj = rows.get(i);
			
			if(null != tempObj){
				
				wfStatus = new WorkflowStatus();
				
				row = (Row)tempObj;
				idValues = row.getValues();
				
				attrSize = idValues == null ? 0 : idValues.size();
				
				// A row whose value count differs from the attribute count ends processing.
				// Statuses from earlier rows are still returned, and this row's partly built
				// status is dropped.
				if(attrSize < 1 || (null != attributes && attributes.size() != attrSize )){
					
					AgileLogger.logError("WorkflowProcessor", "process", "attributes is empty");
					return wfStatusList;
				}
				
				for(int j = 0; j < attrSize; j++){
					
					tempObj = idValues.get(j);
					
					if(null != tempObj){
						
						idValue = (IDValue)tempObj;
						
						tempObj = attributes.get(j);
						
						if(null != tempObj){
							
							attribute = (Attribute)tempObj;
							
							// Columns are identified by the string getAttributeInfo returns for
							// the attribute, and the comparisons below ignore case.
							attrInfo = ViewControllerUtils.getAttributeInfo(attribute);
							
							if("name".equalsIgnoreCase(attrInfo)){
								
								wfStatus.setStatusName(idValue.getValue());
								// The name column supplies both the display name and the status
								// id, taken from the same cell.
								wfStatus.setStatusId(idValue.getId());
							}
							else if("apiName".equalsIgnoreCase(attrInfo)){
								
								wfStatus.setStatusAPIName(idValue.getValue());
							}
							else if("nextStatuses".equalsIgnoreCase(attrInfo)){
								
								wfStatus.setNextStatus(idValue.getValue());
							}
							else if("statusCode".equalsIgnoreCase(attrInfo)){
								
								wfStatus.setStatusCode(idValue.getValue());
							}
							else if("statusType".equalsIgnoreCase(attrInfo)){
								
								wfStatus.setStatusType(idValue.getValue());
							}
						}
					}
				}
				
				// The status is added even if no column matched, so the list length equals the
				// number of non-null rows.
				wfStatusList.add(wfStatus);
			}
		}
		
		return wfStatusList;
	}

	/**
	 * This method intializes the WorkflowStatus Detailed for each status code and respective status changed by users.
	 */
	public Object process(Entity entity, Object processObj) {
		
		// processObj is never read. The result is null only for a null entity; otherwise it is a
		// map from status API name to WorkflowStatusDetails.
		if(null == entity){
			
			return null;
		}
		
		// A later row with the same status API name reuses the details object already mapped, so
		// users from several rows gather under one status.
		Map statusVsWFDetailsMap = new HashMap();
		
		// Declared outside the row loop. It stays null until a "3878" column is read, so users
		// cannot be attached before then. After that, later rows without that column keep adding
		// to the same object.
		WorkflowStatusDetails wfStatusDetails = null;
		List attributes = null;
		List rows = null;
		
		if(null != entity){
			
			attributes = entity.getAttributes();
			rows = entity.getRows();
		}
		
		int size = rows == null ? 0 : rows.size();
		
		if(size < 1){
			
			return statusVsWFDetailsMap;
		}
		
		if(null == attributes || attributes.isEmpty()){
			
			AgileLogger.logError("WorkflowProcessor", "process", "attributes is empty");
			return statusVsWFDetailsMap;
		}
		
		Attribute attribute = null;
		Row row = null;
		IDValue idValue = null;
		List idValues = null;
		Object tempObj = null;
		
		String attrInfo = null;
		
		int attrSize = 0 ;
		
		// Also kept across rows, so a row lacking these columns inherits the previous row's
		// values.
		String statusApiName = null;
		WorkflowUser user = null;
		
		String statusCode = null;
		
		for(int i =0; i < size; i++){
			
			tempObj = rows.get(i);
			
			if(null != tempObj){
				
				row = (Row)tempObj;
				idValues = row.getValues();
				
				attrSize = idValues == null ? 0 : idValues.size();
				
				if(attrSize < 1 || (null != attributes && attributes.size() != attrSize )){
					
					AgileLogger.logError("WorkflowProcessor", "process", "attributes is empty");
					return statusVsWFDetailsMap;
				}
				
				// A fresh user per row, so each row adds at most one WorkflowUser object to the
				// lists.
				user = new WorkflowUser();
				
				for(int j = 0; j < attrSize; j++){
					
					tempObj = idValues.get(j);
					
					if(null != tempObj){
						
						idValue = (IDValue)tempObj;
						
						tempObj = attributes.get(j);
						
						if(null != tempObj){
							
							attribute = (Attribute)tempObj;
							
							attrInfo = ViewControllerUtils.getAttributeInfo(attribute);
							
							/*
							 * A value for this attribute marks the row's user as a signoff user,
							 * otherwise the user is treated as the one changing the status.
							 */
							if("1111".equalsIgnoreCase(attrInfo)){
								
								if(null != idValue.getValue()){
									
									user.setIsUserChangingState(false);
								}
								else{
									
									user.setIsUserChangingState(true);
								}
							}
							
							
							
							if("3934".equalsIgnoreCase(attrInfo)){
								
								// A missing canRead flag counts as readable; only an explicit
								// FALSE stops processing.
								boolean canRead = null != idValue && null != idValue.getCanRead() ? idValue.getCanRead().booleanValue() : true;
								
								if(!canRead){
									
									// The map gets a marker entry whose key and value are both the
									// insufficient-privilege constant. Processing then stops, and
									// details stored for earlier rows remain in the map alongside
									// it.
									statusVsWFDetailsMap.put(ViewControllerConstants.INSUFFFICIENT_PRIV_STATUSCODE, ViewControllerConstants.INSUFFFICIENT_PRIV_STATUSCODE);
									return statusVsWFDetailsMap;
								}
								
								// Kept for the "3878" column, which copies it into the details
								// object. The "3934" column must come before "3878" in attribute
								// order to apply to the same row; otherwise the previous row's
								// code is used.
								statusCode = idValue.getValue();
							}
							
							if("3878".equalsIgnoreCase(attrInfo)){
								
								boolean canRead = null != idValue && null != idValue.getCanRead() ? idValue.getCanRead().booleanValue() : true;
								
								if(!canRead){
									
									statusVsWFDetailsMap.put(ViewControllerConstants.INSUFFFICIENT_PRIV_STATUSCODE, ViewControllerConstants.INSUFFFICIENT_PRIV_STATUSCODE);
									return statusVsWFDetailsMap;
								}
								
								statusApiName = idValue.getValue();
								
								// Reuses the details already mapped under this API name, or else
								// starts a new object. A null API name always gives a new one.
								wfStatusDetails = null != statusApiName && null != statusVsWFDetailsMap.get(statusApiName) ? (WorkflowStatusDetails)statusVsWFDetailsMap.get(statusApiName) : new WorkflowStatusDetails();
								
								wfStatusDetails.setWorkflowStatus(idValue.getValue());
								
								wfStatusDetails.setStatusCode(statusCode);
							}
							else if("3875".equalsIgnoreCase(attrInfo) && ((null == idValue.getValue() && Boolean.FALSE.equals(idValue.getCanRead())) || null != idValue.getValue())){
								
								/*
								 * Status change user is taken when it has a value or is hidden by privileges
								 */
								user.setUserName(CommonUtils.getPrivilegeValue(idValue));
								// Setting the flag here changes which helper receives this column
								// and the row's later columns in the check below.
								user.setIsUserChangingState(true);
								// The user is attached only when details exist and their list is
								// non-null. Otherwise the name stays on the user but the user is
								// not listed as a status changer.
								if(null != wfStatusDetails && null != wfStatusDetails.getStatusChangedByList())
								wfStatusDetails.getStatusChangedByList().add(user);
							}
							else if("1113".equalsIgnoreCase(attrInfo)){
								
								user.setLocalClientTime(idValue.getValue());
							}
							else if("2000017255".equalsIgnoreCase(attrInfo)){
								
								user.setJobFunction(idValue.getValue());
							}
							
							// Every attribute also goes through one of the helpers. The constant is
							// an array, whose toString() is its type and hash and holds no
							// attribute name, so the changing user's phone and email go to
							// initStatusChangedByUserDetails.
							if(user.isUserChangingState() && AttributeConstants.WF.STATUS_CHANGE_USER_ATTRIBUTES.toString().indexOf(attrInfo) < 0){
								
								initStatusChangedByUserDetails(attrInfo,idValue,user);
							}
							else{
								
								initUserDetails(attrInfo,idValue,user,wfStatusDetails);
							}
						}
					}
				}
				// Stored after all of the row's columns are read, so a details object created in
				// this row is mapped even if no user was attached to it.
				statusVsWFDetailsMap.put(statusApiName, wfStatusDetails);
			}
		}
		
		return statusVsWFDetailsMap;
	}

	/**
	 * 
	 * This method is inner to process method. It initialises to <code>WorkflowUser</code> for status changed by user part of complete workflow model
	 * 
	 * @param attrApiName
	 * @param idValue
	 * @param user
	 */
	private void initStatusChangedByUserDetails(String attrApiName,IDValue idValue,WorkflowUser user){
		
		// Only phone and email are copied; any other column passed here is ignored.
		if("statusChangedByUserPhone".equalsIgnoreCase(attrApiName)){
			
			user.setUserPhone(idValue.getValue());
		}
		else if("statusChangedByUserEmail".equalsIgnoreCase(attrApiName)){
			
			user.setUserEmail(idValue.getValue());
		}
	}
	
	
	/**
	 * This method is inner to process method. It initialises <code>WorkflowUser</code> for current user category part of complete workflow model.
	 * 
	 * 
	 * @param attrInfo
	 * @param idValue
	 * @param user
	 * @param wfStatusDetails
	 */
	private void initUserDetails(String attrInfo,IDValue idValue,WorkflowUser user,WorkflowStatusDetails wfStatusDetails){
	
		
		// At most one branch of this chain runs per call.
		if("1110".equalsIgnoreCase(attrInfo)){
			
			user.setUserName(CommonUtils.getPrivilegeValue(idValue));
		}
		else if("signoffUserPhone".equalsIgnoreCase(attrInfo)){
			
			user.setUserPhone(idValue.getValue());
		}
		else if("signoffUserEmail".equalsIgnoreCase(attrInfo)){
			
			user.setUserEmail(idValue.getValue());
		}
		else if("1112".equalsIgnoreCase(attrInfo)){
			
			// YES or TRUE, in any case, sets the text. Any other value leaves the user's text as
			// it was instead of clearing it.
			if(null != idValue.getValue() && (idValue.getValue().equalsIgnoreCase("YES") || idValue.getValue().equalsIgnoreCase("TRUE")) ){
			    user.setApprovalRequiredStr("Approval Required");
			}
		}
		else if("2000009132".equalsIgnoreCase(attrInfo)){
			
			user.setSignOffDuration(idValue.getValue());
		}
		else if("1114".equalsIgnoreCase(attrInfo)){
			
			user.setComments(idValue.getValue());
		}
		// The action needs the status details, which exist only once "3878" has been read.
		else if("1111".equalsIgnoreCase(attrInfo) && null != wfStatusDetails){
			
			wfStatusDetails.setAction(idValue.getValue());
		}
		else if("actionAPIName".equalsIgnoreCase(attrInfo) && null != wfStatusDetails){
			
			wfStatusDetails.setActionAPIName(idValue.getValue());
			
			// The user is filed under the action named in this column. The user's name comes from
			// an earlier column ("3875" or "1110"), so it must precede this one in attribute order
			// to reach the joined string.
			segregateUserByAction(user,idValue.getValue(),wfStatusDetails);
			
		}
		
	}
	
	/**
	 * This method is inner to process method. It initialises group of users (approved,rejected,pending) by initialising each object of workflow user in
	 * list objects and string concatenation.
	 * 
	 * @param workflowUser
	 * @param actionApiName
	 * @param wfStatusDetails
	 */
	private void segregateUserByAction(WorkflowUser workflowUser, String actionApiName, WorkflowStatusDetails wfStatusDetails){
		
		String userStr = null;
		
		// Each count is stored as the list size after the add, so a third approver gives "3".
		// Actions other than these three leave the details unchanged.
		if("APPROVED".equalsIgnoreCase(actionApiName)){
			
			wfStatusDetails.getApprovedUsersList().add(workflowUser);
			
			userStr = concatenateUsers(wfStatusDetails.getApprovedUsersString(),workflowUser.getUserName());
			wfStatusDetails.setApprovedUsersString(userStr);
			wfStatusDetails.setApprovedUsersCount(Integer.toString(wfStatusDetails.getApprovedUsersList().size()));
		}
		else if("REJECTED".equalsIgnoreCase(actionApiName)){
			
			wfStatusDetails.getRejectedUsersList().add(workflowUser);
			
			userStr = concatenateUsers(wfStatusDetails.getRejectedUsersString(),workflowUser.getUserName());
			wfStatusDetails.setRejectedUsersString(userStr);
			wfStatusDetails.setRejectedUsersCount(Integer.toString(wfStatusDetails.getRejectedUsersList().size()));
		}
		else if("AWAITING_APPROVAL".equalsIgnoreCase(actionApiName)){
			
			wfStatusDetails.getApprovalPendingUsersList().add(workflowUser);
			
			userStr = concatenateUsers(wfStatusDetails.getApprovalPendingUsersString(),workflowUser.getUserName());
			wfStatusDetails.setApprovalPendingUsersString(userStr);
			wfStatusDetails.setApprovalPendingUsersCount(Integer.toString(wfStatusDetails.getApprovalPendingUsersList().size()));
		}
	}
	
	
	/**
	 * This method is inner to process method. It does the string concatenation.
	 * 
	 * @param existingUsersStr
	 * @param newUser
	 * @return
	 */
	private String concatenateUsers(String existingUsersStr, String newUser){
		
		/* A masked user name (**********) is not concatenated.
		 * */
		if(null == newUser || "".equals(newUser) || "**********".equals(newUser)){
			
			// Null, empty and masked names return the existing string unchanged, so the joined
			// string can hold fewer names than the list and its count.
			return existingUsersStr;
		}
		
		StringBuffer usersBuffer = null;
		String users = null;
		
		// Names are joined with a comma and a space, so existing "A" plus "B" gives "A, B". With
		// no existing text, the result is just the new name.
		if(null != existingUsersStr && !"".equals(existingUsersStr)){
			
			usersBuffer = new StringBuffer(existingUsersStr);
			
			users = usersBuffer.append(",").append(" ").append(newUser).toString();
		}
		else{
			
			users = new StringBuffer(newUser).toString();
		}
		
		return users;
	}
}
