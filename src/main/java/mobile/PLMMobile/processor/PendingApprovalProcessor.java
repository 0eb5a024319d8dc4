/*
 * Turns the table in an Entity into a list of PendingApproval objects, one per non-null row. Each
 * row's values line up by index with the entity's attributes. Known API names fill fields
 * directly, and any other name's value goes into a per-row map that setApprovedBy reads for its
 * missing-approval and missing-rejection counts. Flagged items are read from the local database
 * once per call and matched against each finished row by class API name and number, so setFlag
 * must run after both fields are set.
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
import java.util.StringTokenizer;

import mobile.PLMMobile.ViewControllerUtils;
import mobile.PLMMobile.model.PendingApproval;
import mobile.PLMMobile.model.localdb.FlagHelper;
import mobile.PLMMobile.utils.CommonUtils;

public class PendingApprovalProcessor implements DataProcessor {

	public PendingApprovalProcessor() {
	}

	
	/**
	 * Fetches the entity that ViewControllerUtils.getEntity returns for "0" and hands it to the
	 * Entity overload.
	 */
	public Object process(DataObject dataObject) {
		Entity entity =  ViewControllerUtils.getEntity (dataObject, "0");
		return process(entity);
	}

	
	public Object process(Entity entity) {
		List pendingApprovalList = new ArrayList();
		List attributes = null;
		List rows = null;
		if ( entity != null ) {
			attributes = entity.getAttributes();
			rows = entity.getRows();
		}
		
		// A null entity or an empty row list gives an empty list with no log entry, while missing
		// attributes are logged as an error before returning empty.
		int rowSize = rows == null ?  0 : rows.size();
		if ( rowSize < 1 ) {
			return pendingApprovalList;
		}
		
		if ( attributes == null || attributes.isEmpty() ) {
			AgileLogger.logError (  PendingApprovalProcessor.class.getSimpleName(), "process", "attributes is empty"  );
			return pendingApprovalList;
		}
		//Fetch the Flagged items from the local db
		List flaggedItems = FlagHelper.getFlaggedItems();
		PendingApproval pendingAppr = null;
		Attribute attribute = null;
		Row row = null;
		IDValue idVal = null;
		List values = null;
		Object temp = null;
		String attrId = null;
		String className = null;
		int attrSize = 0;
		Map approvalRejectionMap = null;
		Long id = null;
		for ( int i=0; i<rowSize; i++ ) {
			temp = rows.get( i );
			if ( temp != null ) {
				row = (Row) temp;
				values = row.getValues();
				attrSize = values == null ?  0 : values.size();
				// A row whose value count differs from the attribute count stops the whole run:
				// the list comes back with only the rows already built, and later rows are
				// dropped.
				if ( attrSize < 1 || ( attributes != null && attributes.size() != attrSize ) ) {
					AgileLogger.logError (  PendingApprovalProcessor.class.getSimpleName(), "process", "attributes is empty"  );
					return pendingApprovalList;
				}
				
				pendingAppr = new PendingApproval();
				// A fresh map for each row, so counts from one row never carry into the next.
				approvalRejectionMap = new HashMap();
				for (int j=0; j<attrSize; j++ ) {
					temp = values.get( j );
					if ( temp != null ) {
						idVal = (IDValue) temp;
						temp = attributes.get( j );
						if ( temp != null ) {
							attribute = (Attribute) temp;
							attrId = attribute.getApiName();
							// API names match case-insensitively, the first matching branch wins,
							// and any name not matched falls through to approvalRejectionMap.
							if ( "number".equalsIgnoreCase( attrId ) ) {
								pendingAppr.setNumber( CommonUtils.getPrivilegeValue(idVal) );
								if ( idVal.getCanRead() != null )
									pendingAppr.setHasReadPrivielge( idVal.getCanRead() );
							} else if ( "baseClassAPIName".equalsIgnoreCase( attrId ) ) {
								// The class key is the numeric id rendered as text, not the
								// display value, and the same text picks the row's background
								// colour and class image.
								id = idVal.getId();
								className = id.toString();
								pendingAppr.setClassAPIName( className );
								pendingAppr.setBgColor( ViewControllerUtils.getBgColorForClass( className ) );
								pendingAppr.setClassImage( ViewControllerUtils.getClassImage( className ) );
							} else if ( "subClassName".equalsIgnoreCase( attrId ) ) {
								pendingAppr.setSubClassName( idVal.getValue() );
							} else if ( "hasAttachment".equalsIgnoreCase( attrId ) ) {
								pendingAppr.setHasAttachment( idVal.getValue() );
							} else if ( "description".equalsIgnoreCase( attrId ) ) {
								pendingAppr.setDescription( idVal.getValue() );
							} else if ( "statusChangedOn".equalsIgnoreCase( attrId ) ) {
								pendingAppr.setChangeDate(  idVal.getValue() );
								// When the value has no id, the raw change time is stored as -1.
								long actualTime = idVal.getId() != null ? idVal.getId() : -1;
								pendingAppr.setActualChangeTime( actualTime );
							} else if ( "status".equalsIgnoreCase( attrId ) ) {
								pendingAppr.setStatus( idVal.getValue() );
							} else if ( "approvedList".equalsIgnoreCase( attrId ) ) {
								pendingAppr.setApprovalList( idVal.getValue() );
							} else if ( "rejectedList".equalsIgnoreCase( attrId ) ) {
								pendingAppr.setRejectedList( idVal.getValue() );
							} else if ( "action".equalsIgnoreCase( attrId ) ) {
								pendingAppr.setAction( idVal.getValue() );
							} else if ( "objVersion".equalsIgnoreCase( attrId ) ) {
								pendingAppr.setObjVersion( idVal.getValue() );
							} else {
								// Keys such as noOfMissingApprovals and noOfMissingRejects end up
								// here because no branch above names them.
								approvalRejectionMap.put( attrId, idVal.getValue() );
							}
						}
					}
				}
				// Runs after the attribute loop because setFlag compares the number and class API
				// name filled in above.
				setFlag(pendingAppr, flaggedItems);
				setApprovedBy( pendingAppr, approvalRejectionMap );
				pendingApprovalList.add( pendingAppr );
			}
		}
	
		return pendingApprovalList;
	}
	
	/**
	 * Builds the approval summary: a non-empty rejected list, or a positive missing-reject count,
	 * takes precedence over approvals. For example, rejectedList "A,B" with noOfMissingRejects "1"
	 * gives " Rejected by A and 2 others.", and no lists with no counts give " No Approvals".
	 * Every result starts with a space.
	 */
	private void setApprovedBy (PendingApproval pendingAppr, Map approvalRejectionMap ) {
		String userList = pendingAppr.getRejectedList();
		StringBuffer displayString = new StringBuffer();
		Object countValue = null;
		int restrictedCount = -1;
		
		countValue = approvalRejectionMap.get( "noOfMissingRejects" );		
		// A missing key counts as 0; otherwise the value's text is parsed as an int, so
		// non-numeric text throws NumberFormatException.
		restrictedCount = countValue == null ?  0 : Integer.valueOf ( countValue.toString() ).intValue();
		if ( userList != null && !"".equals(userList) ) {
			displayString.append( " Rejected by " ).append( getDisplayString( userList, restrictedCount ) );
		} else if ( restrictedCount > 0 ){//Check if the RejectedList is null but restrictedCount > 0
			// With no names but a count of 3, this reads " Rejected by 3 user(s)."
			displayString.append( " Rejected by " ).append( restrictedCount ).append(" user(s).");
		} else {
			userList = pendingAppr.getApprovalList();
			countValue = approvalRejectionMap.get( "noOfMissingApprovals" );		
			restrictedCount = countValue == null ?  0 : Integer.valueOf ( countValue.toString() ).intValue();
			if ( userList != null && !"".equals(userList) ) {
				displayString.append( " Approved by " ).append( getDisplayString( userList, restrictedCount ) );
			} else if ( restrictedCount > 0 ){//Check if the ApprovalList is null but restrictedCount > 0
				displayString.append( " Approved by " ).append( restrictedCount ).append(" user(s).");
			} else {
				displayString.append( " No Approvals" );
			}
		}
		pendingAppr.setApprovedBy( displayString.toString()  );
	}
	
	/**
	 * userList must contain at least one non-comma character, or nextElement throws. With
	 * restrictedCount 0, "A" gives "A", "A,B" gives "A and B." and "A,B,C" gives "A and 2 others.".
	 * With restrictedCount 3, "A,B" gives "A and 4 others.", and with 2, "A" gives "A and 2
	 * others.".
	 */
	private String getDisplayString( String userList, int restrictedCount ) {
		StringBuffer displayString = new StringBuffer();
		StringTokenizer tokenizer = new StringTokenizer(userList, ",");
		displayString.append( tokenizer.nextElement() );
		int count = -1;
		String lastElement = null;
		//Create a display String of the form <first user> and <n> others.
		//Check if there are more elements in the ApprovedList /RejectedList  if present do processing or simply show the first user
		if ( tokenizer.hasMoreElements() ) {
			if ( restrictedCount > 0 ) {
				// countTokens counts only the tokens left after the first was consumed, so "A,B,C"
				// leaves 2 here.
				count = tokenizer.countTokens() + restrictedCount;
			} else if ( tokenizer.countTokens() > 1 ) {
				count = tokenizer.countTokens();
			} else {
				 // Exactly one name remains, so it is shown by name instead of as a count.
				 lastElement = (String) tokenizer.nextElement();
			}
		} else {
			if ( restrictedCount > 0 ) {
				count = restrictedCount;
			}
		}
		
		if ( count > 0 ) {
			displayString.append( " and " ).append( count ).append(" others.");
		} else if ( lastElement != null && !"".equals( lastElement) ) {
			displayString.append( " and " ).append( lastElement ).append(".");
		}
		return displayString.toString();
	}

	public Object process(DataObject dataObject, Object processObj) {
		return null;
	}

	
	public Object process(Entity entity, Object processObj) {
		return null;
	}

	/**
	 * Sets the flag when any local flagged item has the same class API name (ignoring case) and a
	 * value exactly equal to the number. The loop keeps going after a match, which can only set
	 * the same flag again.
	 */
	private void setFlag( PendingApproval pendingApproval, List flaggedItems ) {
		if ( flaggedItems == null || flaggedItems.size() <= 0 ) {
			return;
		}
		IDValue flaggedItem = null;
		int noOfFlaggedItems = flaggedItems.size();
		for ( int i=0; i<noOfFlaggedItems; i++ ) {
			flaggedItem = (IDValue)flaggedItems.get(i);
			if ( flaggedItem.getApiName().equalsIgnoreCase( pendingApproval.getClassAPIName() ) &&
					flaggedItem.getValue().equals( pendingApproval.getNumber() ) ) {
				pendingApproval.setFlagged( true );
			}
		}
	}

}
