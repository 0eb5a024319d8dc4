/*
 * Builds relationship display data from an Entity table in two ways. The single-argument entity
 * overload turns each row into a ListObject, placing values into positional slots by the attribute
 * info of their column, and adds a thumbnail when the row grants image read permission. The
 * two-argument entity overload reads only the first row and builds four UIDisplayObject fields for
 * a control object and a related object, plus a map from each object's display value to its id.
 * Both overloads rely on each row's values lining up by index with the entity's attribute list.
 */
package mobile.PLMMobile.processor;

import application.PLMMobile.constants.MetaDataConstants;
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
import mobile.PLMMobile.model.ListObject;
import mobile.PLMMobile.model.UIDisplayObject;
import mobile.PLMMobile.utils.CommonUtils;

/**
 * This is a processor class which populates the Data which accumulates a 
 * Relationship Item
 *      
 */

public class RelationshipProcessor implements DataProcessor {
    
    /**
     * Method to process the Data Object to extract the data
     * @param dataObject Data object
     * @return Object Object
     */
    public Object process(DataObject dataObject) {
        //do nothing
        return null;
    }

    /**
     * Method to process the Data Object to extract the data
     * @param entity entity
     * @return Object Object
     */
    public Object process(Entity entity) {
        // Returned empty, not null, on every early exit.
        List relationshipsList = new ArrayList();
        
        //inits
        List attributes = null;
        List rows  = null;
        
   
        if(entity != null){
            attributes = entity.getAttributes();
            rows = entity.getRows();
        }

        // A null entity or a null row list counts as zero rows.
        int size = rows == null ? 0 : rows.size();

        //nothing to do
        if(size < 1){
            return relationshipsList;
        }
          
        //validate inputs
        if((attributes == null) || (attributes.isEmpty())){
            // Without attributes no column can be identified, so an error is logged and the empty
            // list is returned.
            AgileLogger.logError("RelationshipProcessor", "process", "attributes is empty");
            return relationshipsList;
        }
        
        ListObject relationship = null;
        Attribute attribute = null;
        Row row = null;
        IDValue idValue = null;
        List idValues = null;
        Object tempObj = null;
        String attrInfo = null;
        int attrSize = 0;
        boolean hasImagePrivilege = false;
        
        for(int i = 0 ; i < size ; ++i){
            tempObj = rows.get(i);
            if(tempObj != null){
                row = (Row)tempObj;
                idValues = row.getValues();
                attrSize = idValues == null ? 0 : idValues.size();
            
                //no idValue was set  OR  attribute and idValues must be Of Same Size
                if((attrSize < 1) || ((attributes != null) && (attributes.size() != attrSize))){
                    // A row with no values or with a length mismatch ends processing: rows
                    // converted so far are returned and the remaining rows are skipped.
                    AgileLogger.logError("RelationshipProcessor", "process", "attributes is empty");
                    return relationshipsList;
                }
         
                relationship = new ListObject();
                // Keeps the row id so that each ListObject can be tied back to its source row.
                relationship.setRowId(row.getRowId());
                // Reset for each row so that image permission from an earlier row never carries
                // over.
                hasImagePrivilege = false;
                
                for(int j = 0 ; j < attrSize ; ++j){
                    tempObj = idValues.get(j);
                    if(tempObj != null){
                        idValue = (IDValue)tempObj;
                        
                        // Values and attributes are paired by index.
                        tempObj = attributes.get(j);
                        if(tempObj != null && idValue != null){
                            attribute = (Attribute)tempObj;
                            
                            attrInfo = ViewControllerUtils.getAttributeInfo(attribute);
                            if("2000007904".equalsIgnoreCase(attrInfo)){
                                relationship.setMiddleLeft(idValue.getValue());
                            }
                            else if("2000007770".equalsIgnoreCase(attrInfo)){
                                relationship.setTopRight(idValue.getValue());
                            }
                            else if("2000007765".equalsIgnoreCase(attrInfo)){
                            	// A null value is replaced by the fixed text only when read
                            	// permission is explicitly true. When the value is null and
                            	// permission is false or null, null is stored.
                            	if(idValue.getValue() == null && 
                            			idValue.getCanRead() != null && idValue.getCanRead()){
                            		relationship.setBottomRight("No Rule Defined");
                            	}
                            	else {
                            		relationship.setBottomRight(idValue.getValue());
                            	}
                            }
                            else if("2000007767".equalsIgnoreCase(attrInfo)){
                            	//get the privilege value and set it
                                relationship.setTopLeft(CommonUtils.getPrivilegeValue(idValue));
                            }
                            else if("2000007768".equalsIgnoreCase(attrInfo)){
                                relationship.setBottomLeft(idValue.getValue());
                            }
                            else if("baseClassAPIName".equalsIgnoreCase(attrInfo)){
                                // The id, not the display value, is stored in the middle right
                                // slot, and it is later used as the key for the class image
                                // lookup.
                                relationship.setMiddleRight(idValue.getId().toString());
                            }
                            else if("2000007766".equalsIgnoreCase(attrInfo)){
                                // Only this column's read permission matters; its value is
                                // ignored, and a null permission counts as no access.
                                hasImagePrivilege = idValue.getCanRead() == null ? 
                                        false : idValue.getCanRead().booleanValue();
                            }
                        }
                    }
                }
                
                // A thumbnail needs both a class name from the baseClassAPIName column and read
                // permission from the image column. Column order within the row does not matter,
                // because this check runs after the whole row has been read.
                if(relationship.getMiddleRight() != null && hasImagePrivilege){
                    relationship.setThumbnail(ViewControllerUtils.getGeneralClassImage(relationship.getMiddleRight()));
                }
                // Added even when no column matched, giving one entry per non-null row.
                relationshipsList.add(relationship);
            }
        }
        return relationshipsList;
    }

    /**
     * Method to process the Data Object to extract the data
     * @param dataObject Data object
     * @param processObj object
     * @return Object Object
     */
    public Object process(DataObject dataObject, Object processObj){
        //do nothing
        return null;
    }

    /**
     * Method to process the Entity to extract the data
     * @param entity entity
     * @return Object Object
     */
    public Object process(Entity entity,Object processObj) {
        // Holds the four display fields that are added at the end.
        List displayAttributesList = new ArrayList(4);
        // Maps each object's display value to its id as text. String.valueOf turns a null id into
        // the text null, and a repeated display value keeps only the last id.
        Map dispToBusObjCont = new HashMap();
        // The normal result has two entries: the display field list first, then the map. The early
        // exits below return the empty display list itself rather than this two-element list.
        List returnList = new ArrayList();
        
        //inits
        List attributes = null;
        List rows  = null;
        // A null entity, or one without attributes, returns the empty display list.
        if(entity == null){
            return displayAttributesList;
        }

        attributes = entity.getAttributes();
        rows = entity.getRows();
    
        //validate inputs
        if((attributes == null) || (attributes.isEmpty())){
            return displayAttributesList;
        }
    
        UIDisplayObject displayAttribute0 = new UIDisplayObject();
        UIDisplayObject displayAttribute1 = new UIDisplayObject();
        UIDisplayObject displayAttribute2 = new UIDisplayObject();
        UIDisplayObject displayAttribute3 = new UIDisplayObject();
        
        Attribute attribute = null;
        List objList = new ArrayList();
      
        Row row = null;
        IDValue idValue = null;
        int controlType = 0;
        int relatedType = 0;
        String apiName = null;
        IDValue controlObj = null;
        IDValue relatedObj = null;
        
        // Each attribute is read against the first row only; any further rows are ignored.
        for (int i = 0; i < attributes.size(); i++) {
            attribute = (Attribute)attributes.get(i);
            apiName = attribute.getApiName();
            // The data type of every attribute is set to single list before its api name is
            // checked, including attributes this loop otherwise ignores.
            attribute.setDataType(new Integer(MetaDataConstants.AdminMetaData.DATATYPE_SINGLELIST));
            row = (Row)rows.get(0);
            idValue = (IDValue)row.getValues().get(i);
            if("cntlObjStatusType".equalsIgnoreCase(apiName)) {
                // The status type ids are compared after the loop: a value of 2 for both the
                // control and the related object switches the object fields to list form.
                controlType = idValue.getId().intValue();                 
            }
            else if("cntlObjStatus".equalsIgnoreCase(apiName)) {
                // Status fields are shown as enumerable lists with the selected id as their value.
                // A null id leaves the value unset, and that later hides the lookup icon on the
                // matching object field.
                attribute.setIsListEnumerable(true);
                displayAttribute1.setAttribute(attribute);
                if(idValue.getId() != null){
                    displayAttribute1.setValue(idValue.getId().toString());
                }
            }
        
            else if("relObjStatus".equalsIgnoreCase(apiName)){
                attribute.setIsListEnumerable(true);
                displayAttribute3.setAttribute(attribute);
                if(idValue.getId() != null){
                    displayAttribute3.setValue(idValue.getId().toString());
                }
            }
            else if("cntlObjNo".equalsIgnoreCase(apiName)){
                // Kept so that the object fields can be built after the loop, whatever the column
                // order.
                controlObj = idValue;
                dispToBusObjCont.put(idValue.getValue(), String.valueOf(idValue.getId()));
            }
            else if("relObjNo".equalsIgnoreCase(apiName)){
                relatedObj = idValue;
                dispToBusObjCont.put(idValue.getValue(), String.valueOf(idValue.getId())); 
            }
            else if("relObjStatusType".equalsIgnoreCase(apiName)){
                relatedType = idValue.getId().intValue();
            }
        
        }
        
        // New attribute, used for the related field in the list case and for the control field
        // otherwise.
        attribute = new Attribute(new Integer(0));
        // When both status types are 2, both fields become lists holding ids: the control field
        // offers the control and related objects, and the related field offers only the related
        // object. Any other combination, for example control 2 and related 0, gives string fields
        // that hold the display values.
        if(controlType == 2 && 
                relatedType == 2){
            
            Attribute controlAttribute = new Attribute(new Integer(0));
            controlAttribute.setDataType(new Integer(MetaDataConstants.AdminMetaData.DATATYPE_SINGLELIST));
            // A fresh list for each attribute keeps the two fields from sharing one values list.
            objList = new ArrayList();
            objList.add(controlObj);
            objList.add(relatedObj);
            controlAttribute.setAvailableValues(objList);
            controlAttribute.setIsListEnumerable(true);
            displayAttribute0.setAttribute(controlAttribute);
            
            if(controlObj != null){
                displayAttribute0.setValue(controlObj.getId().toString());
            }
            
            attribute.setDataType(new Integer(MetaDataConstants.AdminMetaData.DATATYPE_SINGLELIST));
            objList = new ArrayList();
            objList.add(relatedObj);
            attribute.setAvailableValues(objList);
            attribute.setIsListEnumerable(true);
            displayAttribute2.setAttribute(attribute);
            if(relatedObj != null){
                displayAttribute2.setValue(relatedObj.getId().toString());
            }
        }
        else{
            attribute.setDataType(new Integer(MetaDataConstants.AdminMetaData.DATATYPE_STRING));
            objList = new ArrayList();
            objList.add(controlObj);
            attribute.setAvailableValues(objList);
            displayAttribute0.setAttribute(attribute);
            if(controlObj != null){
                displayAttribute0.setValue(controlObj.getValue());
            }
        
            // The related field gets its own attribute, so the control field keeps its values.
            attribute = new Attribute(new Integer(0));
            attribute.setDataType(new Integer(MetaDataConstants.AdminMetaData.DATATYPE_STRING));
            objList = new ArrayList();
            objList.add(relatedObj);
            attribute.setAvailableValues(objList);
            displayAttribute2.setAttribute(attribute);
            if(relatedObj != null){
                displayAttribute2.setValue(relatedObj.getValue());
            }
    
        }
        // With no status value, the matching object field shows no lookup icon. displayAttribute1
        // pairs with the control field and displayAttribute3 with the related field.
        if(displayAttribute1.getValue() == null) {
            displayAttribute0.setDisplayLookupIcon(false);
        }
        if(displayAttribute3.getValue() == null) {
            displayAttribute2.setDisplayLookupIcon(false);
        }
        
    
        // The order is fixed: control object, control status, related object, related status.
        displayAttributesList.add(displayAttribute0);
        displayAttributesList.add(displayAttribute1);
        displayAttributesList.add(displayAttribute2);
        displayAttributesList.add(displayAttribute3);
        returnList.add(displayAttributesList);
        returnList.add(dispToBusObjCont);
        return returnList;
    }
}
