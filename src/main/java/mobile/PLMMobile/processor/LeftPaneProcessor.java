/*
 * Builds one LeftPaneAttrObject from an Entity that must hold exactly one row, pairing each row
 * value with the attribute at the same index and routing it by
 * ViewControllerUtils.getAttributeInfo. Recognised keys fill fields such as type, status,
 * description, revision and the class visuals, and every unrecognised key is collected into a
 * count map. The DataObject overload fetches entity "0" from the data object, runs the Entity
 * overload and then stamps the data object's number on the result. Besides filling the returned
 * object, a canIDelete column also writes a flag into page-flow scope.
 */
package mobile.PLMMobile.processor;

import application.PLMMobile.core.logger.AgileLogger;
import application.PLMMobile.model.Attribute;
import application.PLMMobile.model.DataObject;
import application.PLMMobile.model.Entity;
import application.PLMMobile.model.IDValue;
import application.PLMMobile.model.Row;
import application.PLMMobile.util.ApplicationUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mobile.PLMMobile.ViewControllerUtils;
import mobile.PLMMobile.model.LeftPaneAttrObject;

/**
 * This class has overloaded implementation of method process. It takes either DataObject or Entity
 * for processing to be done upon. Its process method returns the left pane information from
 * the passed parameter.
 */

public class LeftPaneProcessor implements DataProcessor{
	
	/**
	 * Method process takes DataObject as a parameter and processes data & returns left pane attribute object.
	 */
	@Override
	public Object process(DataObject dataObject) {
		
		// The left pane reads only the entity stored under key "0". A null result from processing
		// is passed back as is, without a number.
		Entity entity = ViewControllerUtils.getEntity(dataObject, "0");
		LeftPaneAttrObject leftPaneObj = (LeftPaneAttrObject)process(entity);
		if(leftPaneObj != null){
			leftPaneObj.setNumber(dataObject.getNumber());
		}
		return leftPaneObj;
	}
	
	/**
	 * Method process takes Entity as a parameter and processes data & returns left pane attribute object. 
	 */
	@Override
	public Object process(Entity entity) {
		// Stays null on every early exit, so callers must check for null before using the result.
		LeftPaneAttrObject leftPaneObj = null;
		List attributes = null;
		List rows = null;
		Attribute attribute = null;
		Row row = null;
		IDValue idValue = null;
		List idValues = null; 
		Object tempObj = null;
		String attrInfo = null;		
		String baseClassAPIName = null;
		// Maps attribute info keys that the branches below do not recognise to their values; a
		// repeated key keeps the last value.
		Map countMap = new HashMap();
		int attrSize = 0;
		int size = 0;
		Long id = null;		
		
		if(entity != null){
			attributes = entity.getAttributes();
			rows = entity.getRows();
		}
		size = (rows == null)?0:rows.size();
		// Any row count other than exactly one, including zero or a null entity, yields null. As a
		// result, the loop below runs at most once.
		if(size != 1){
			return leftPaneObj;
		}		
		
		if(attributes != null && !attributes.isEmpty()){
			for(int i = 0; i < size; i++){
				tempObj = rows.get(i);
				if(tempObj != null){
					row = (Row)tempObj;
					idValues = row.getValues();
					attrSize = (idValues == null)? 0:idValues.size();
					
					// Values are matched to attributes by index, so an empty row or a value count
					// that differs from the attribute count is logged and null is returned.
					if(attrSize < 1 || (attributes != null && attributes.size() != attrSize)){
						AgileLogger.logError("LeftPaneProcessor", "process", "attributes is empty");
						return leftPaneObj;
					}
					leftPaneObj = new LeftPaneAttrObject();
					
					for(int j = 0; j < attrSize; j++){
						tempObj = idValues.get(j);
						if(tempObj != null){
							idValue = (IDValue)tempObj;
							tempObj = attributes.get(j);
							if(tempObj != null){
								attribute = (Attribute)tempObj;
								attrInfo = ViewControllerUtils.getAttributeInfo(attribute);
								if("baseClassAPIName".equalsIgnoreCase(attrInfo)){
									id = idValue.getId();
									// The value's id, not its display value, becomes the class API
									// name. Its string form drives both the background colour
									// lookup and the enlarged class image lookup.
									baseClassAPIName = id.toString();
									leftPaneObj.setBaseClassAPIName(baseClassAPIName);
									leftPaneObj.setBgColor(ViewControllerUtils.getBgColorForClass(baseClassAPIName));
									leftPaneObj.setClassImage(ViewControllerUtils.getEnlargedClassImage(baseClassAPIName));
								}else if("classAPIName".equalsIgnoreCase(attrInfo)){
									id = idValue.getId();
									leftPaneObj.setClassAPIName(id.toString());
								}else if("1069".equalsIgnoreCase(attrInfo) ||
										"4028".equalsIgnoreCase(attrInfo) ||
										"4857".equalsIgnoreCase(attrInfo) ||
										"5109".equalsIgnoreCase(attrInfo) ||
										"1081".equalsIgnoreCase(attrInfo) ||
										"2544".equalsIgnoreCase(attrInfo) ||
										"2543".equalsIgnoreCase(attrInfo)){
									leftPaneObj.setType(idValue.getValue());
								}else if("1030".equalsIgnoreCase(attrInfo) ||
										"4863".equalsIgnoreCase(attrInfo) ||
										"4047".equalsIgnoreCase(attrInfo) ||
										"5797".equalsIgnoreCase(attrInfo) ||
										"1084".equalsIgnoreCase(attrInfo) ||
										"1758".equalsIgnoreCase(attrInfo) ||
										"1649".equalsIgnoreCase(attrInfo)){
									leftPaneObj.setStatus(idValue.getValue());
								}else if("editable".equalsIgnoreCase(attrInfo)){
									// Boolean.valueOf(String) is true only for a case-insensitive
									// "true"; null or any other text gives false.
									leftPaneObj.setIsObjectEditable(Boolean.valueOf(idValue.getValue()));
								}else if("1060".equalsIgnoreCase(attrInfo) ||
										"4858".equalsIgnoreCase(attrInfo) ||
										"4032".equalsIgnoreCase(attrInfo)){
									leftPaneObj.setChangeCategory(idValue.getValue());
								}else if("1052".equalsIgnoreCase(attrInfo) ||
										"4866".equalsIgnoreCase(attrInfo) ||
										"4038".equalsIgnoreCase(attrInfo) ||
										"5791".equalsIgnoreCase(attrInfo) ||
										"1002".equalsIgnoreCase(attrInfo) ||
										"3566".equalsIgnoreCase(attrInfo)){
									leftPaneObj.setDescription(idValue.getValue());
								}else if("canIAddComments".equalsIgnoreCase(attrInfo)){
									tempObj = idValue.getValue();
									// A missing value disables comments.
									boolean enabledAddComments = (tempObj == null)?false:Boolean.valueOf(tempObj.toString()).booleanValue();
									leftPaneObj.setEnableComments(enabledAddComments);
								}else if("canIDelete".equalsIgnoreCase(attrInfo)){
									tempObj = idValue.getValue();
									boolean deletePrivilege = (tempObj == null)?false:Boolean.valueOf(tempObj.toString()).booleanValue();
									String canDeleteAttr = (deletePrivilege)?"TRUE":"FALSE";
									// The delete privilege is not stored on the returned object.
									// Instead it is published as the string TRUE or FALSE under
									// the pageFlowScope canDelete expression.
									ApplicationUtil.setScopeObj("#{pageFlowScope.canDelete}", String.class, canDeleteAttr);
								}else if("1014".equalsIgnoreCase(attrInfo)){
									// The attribute's own name becomes the revision label and its
									// available values become the revision choices, while the row
									// value is the current revision.
									leftPaneObj.setRevisionLabel(attribute.getName());
									leftPaneObj.setCurrentRevision(idValue.getValue());
									leftPaneObj.setRevisionsList(attribute.getAvailableValues());
								}else{
									// Unmatched keys, including unknown numeric ones, are kept
									// here rather than dropped.
									countMap.put(attrInfo, idValue.getValue());
								}
							}
						}
					}
					// Set after the column loop so the map holds every unmatched entry of the row.
					leftPaneObj.setCountMap(countMap);
				}				
			}
		}
		else{
			// Rows exist but no attributes describe them, so nothing can be mapped and null is
			// returned.
			AgileLogger.logError("LeftPaneProcessor", "process", "attributes is empty");
			return leftPaneObj;
		}		
		return leftPaneObj;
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
