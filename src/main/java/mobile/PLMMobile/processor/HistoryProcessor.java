/*
 * Turns an Entity's rows into a list of ListObject history entries, one per non-null row, by
 * pairing each row value with the attribute at the same index and routing it by the string from
 * ViewControllerUtils.getAttributeInfo. Status, next status, user, groups and time are gathered in
 * locals while a row is scanned and combined into the top-left and middle-left text after the
 * scan. The other matches go straight into ListObject slots. Rows stop being processed at the
 * first one whose value count differs from the attribute count. The other three process overloads
 * return null.
 */
package mobile.PLMMobile.processor;

import application.PLMMobile.core.logger.AgileLogger;
import application.PLMMobile.model.Attribute;
import application.PLMMobile.model.DataObject;
import application.PLMMobile.model.Entity;
import application.PLMMobile.model.IDValue;
import application.PLMMobile.model.Row;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import mobile.PLMMobile.ViewControllerUtils;
import mobile.PLMMobile.model.ListObject;
import mobile.PLMMobile.utils.CommonUtils;

public class HistoryProcessor implements DataProcessor {

	/**
	 * Always returns null; only the Entity overload builds history entries.
	 */
	@Override
	public Object process(DataObject dataObject) {
		return null;
	}

	@Override
	public Object process(Entity entity) {
		
		// Returned on every early exit as well, so callers get an empty or partly filled list,
		// never null.
		List historyList = new ArrayList();
		List attributes = null;
		List rows = null;
		ListObject history = null;
		Attribute attribute = null;
		Row row = null;
		IDValue idValue = null;
		List idValues = null;	
		Object tempObj = null;
		String attrInfo = null;
		StringBuffer status = null;
		String nextStatus = null;		
		String user = null;
		String groups = null;
		String localClientTime = null;
		int attrSize = 0;
		int size = 0;
		StringBuffer rev = null;		
		
		if(entity != null){
			attributes = entity.getAttributes();
			rows = entity.getRows();
		}
		// A null entity or a null row list counts as zero rows and yields the empty list.
		size = (rows == null)?0:rows.size();
		if(size < 1){
			return historyList;
		}		
		
		if(attributes != null && !attributes.isEmpty()){
			for(int i = 0; i < size; i++){
				tempObj = rows.get(i);
				if(tempObj != null){
					row = (Row)tempObj;
					idValues = row.getValues();
					attrSize = (idValues == null)? 0:idValues.size();
					
					// Values are matched to attributes purely by index, so the counts must agree.
					// On the first empty or mismatched row the method logs and returns the entries
					// built from earlier rows, dropping this row and all later ones.
					if(attrSize < 1 || (attributes != null && attributes.size() != attrSize)){
						AgileLogger.logError("HistoryProcessor", "process", "attributes is empty");
						return historyList;
					}
					history = new ListObject();
					// Per-row state is reset here because these locals are declared outside the
					// loop; without the reset, a row lacking a user, groups or time would inherit
					// them from the previous row.
					status = new StringBuffer();
					nextStatus = null;
					user = null;
					groups = null;
					localClientTime = null;
					
					for(int j = 0; j < attrSize; j++){
						tempObj = idValues.get(j);
						if(tempObj != null){
							idValue = (IDValue)tempObj;
							tempObj = attributes.get(j);
							if(tempObj != null && idValue != null){
								attribute = (Attribute)tempObj;
								attrInfo = ViewControllerUtils.getAttributeInfo(attribute);
								if("1140".equalsIgnoreCase(attrInfo)){
									status.append(idValue.getValue());
								}else if("3745".equalsIgnoreCase(attrInfo)){
									nextStatus = idValue.getValue();
								}else if("1132".equalsIgnoreCase(attrInfo) ||
										"1127".equalsIgnoreCase(attrInfo)){
									// Uses the privilege-aware value from CommonUtils rather than
									// the raw value.
									history.setTopRight(CommonUtils.getPrivilegeValue(idValue));
								}else if("1133".equalsIgnoreCase(attrInfo) ||
										"1128".equalsIgnoreCase(attrInfo)){
									user = idValue.getValue();
								}else if("8230".equalsIgnoreCase(attrInfo)){
									groups = idValue.getValue();
								}else if("1136".equalsIgnoreCase(attrInfo) ||
										"1129".equalsIgnoreCase(attrInfo)){
									localClientTime = idValue.getValue();
								}else if("1134".equalsIgnoreCase(attrInfo)){
									history.setMiddleRight(idValue.getValue());
								}else if("1138".equalsIgnoreCase(attrInfo) ||
										"1131".equalsIgnoreCase(attrInfo)){
									history.setBottomLeft(idValue.getValue());
								}else if("1137".equalsIgnoreCase(attrInfo) ||
										"1130".equalsIgnoreCase(attrInfo)){
									history.setBottomRight(idValue.getValue());
								}else if("1126".equalsIgnoreCase(attrInfo)){
									// Both this branch and the 1134 branch write middle-right, so
									// whichever column comes later in the row wins. A null or
									// empty value here leaves the earlier text untouched.
									if(idValue.getValue() != null && !"".equals(idValue.getValue())){
										rev = new StringBuffer();
										rev.append(attribute.getName()).append(" ");
										rev.append(idValue.getValue());
										history.setMiddleRight(rev.toString());
									}
								}
							}
						}
					}
					
					// Example: status "A" with next status "B" gives top-left "A to B". With no
					// next status it stays "A", and with neither value it is empty.
					if(nextStatus != null && !"".equals(nextStatus)){
						status.append(" to ").append(nextStatus);
					}
										
					history.setTopLeft(status.toString());
					
					// Groups arrive as a semicolon-separated string. The count stays zero when no
					// groups column was seen.
					int count = 0;
					if(groups != null){
					StringTokenizer st = new StringTokenizer(groups, ";");
					count = st.countTokens();
					}
					if(user != null && !"".equals(user)){
						// Example: user "u1", time "t" and groups "g1;g2" give "By u1 and 2 groups
						// on t". Groups "g1" give "By u1 and g1 groups on t", and no groups give
						// "By u1 on t".
						if(count > 1){
							user = user + " and " + (count) + " groups";
						}else if(count == 1){
							user = user + " and " + groups + " groups";
						}
						history.setMiddleLeft("By " + user + " on " + localClientTime);
					}else if(localClientTime != null){
						history.setMiddleLeft("On " + localClientTime);
					}
					historyList.add(history);
				}
			}
		}
		else{
			// Rows exist but there is no attribute list to pair them with, so the method logs and
			// returns the empty list.
			AgileLogger.logError("HistoryProcessor", "process", "attributes is empty");
			return historyList;
		}		
		
		return historyList;
	}

	/**
	 * Both two-argument overloads return null unconditionally.
	 */
	@Override
	public Object process(DataObject dataObject, Object processObj) {
		return null;
	}

	@Override
	public Object process(Entity entity, Object processObj) {
		return null;
	}

}
