/*
 * Supports the object-creation flow by fetching class metadata and object data through
 * MetaDataService and EntityService and turning the returned Entity rows into display models. Most
 * fetch methods wrap their service call and convert any failure to AdfException; getObjectInfo and
 * getEditObjectInfo rethrow unchanged. The parse methods walk each Row's values alongside the
 * Entity's attribute list, matching them by position and picking values by attribute API name.
 * processMandatoryAttributes splits cover-page attributes into static and non-static
 * UIDisplayObject lists, filling in defaults, subclass choices and the session user as it goes.
 * The class keeps no state, every method is static, and the temporary-attribute helpers change the
 * caller's list in place.
 */
package mobile.PLMMobile.utils;

import application.PLMMobile.constants.MetaDataConstants;
import application.PLMMobile.core.logger.AgileLogger;
import application.PLMMobile.model.Attribute;
import application.PLMMobile.model.DataObject;
import application.PLMMobile.model.Entity;
import application.PLMMobile.model.IDValue;
import application.PLMMobile.model.Row;
import application.PLMMobile.service.EntityService;
import application.PLMMobile.service.MetaDataService;
import application.PLMMobile.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import mobile.PLMMobile.ViewControllerUtils;
import mobile.PLMMobile.model.LabelValue;
import mobile.PLMMobile.model.ListObject;
import mobile.PLMMobile.model.UIDisplayObject;
import mobile.PLMMobile.processor.DataProcessorFactory;
import mobile.PLMMobile.processor.DataProcessorType;

import oracle.adfmf.framework.exception.AdfException;

/**
 * The CreateFlowutil class takes care of getting subclasses of selected partClass. It also does the parsing
 * data received from agile and setting that to Model objects.
 *
 */
public abstract class CreateFlowutil {
	/**
	 * The class is abstract and holds only static methods, so this constructor runs only through a
	 * subclass.
	 */
	public CreateFlowutil() {
		super();
	}
	
	/**
	 * Returns whatever list the subclass metadata processor builds from the service's Entity; any
	 * failure, including a failed cast of the processor result to List, reaches the caller as an
	 * AdfException.
	 */
	public static List getSubClasses(String classAPIName, Integer privilege) throws Exception {
		List subClasses = null;		
		try{
            /**
             * Get all the subclasses for selected class according to privilege for the selected object
			 * BaseClassAPIName is nothing but selected class in the screen.
            */	        
			Entity entity = MetaDataService.getInstance().getSubClasses(classAPIName, privilege);
			subClasses = (List)DataProcessorFactory.getInstance(DataProcessorType.METADATA_SUBCLASS).process(entity);			
		}catch(Exception e){
			throw new AdfException(e);
		}
		return subClasses;
	}
	
	/**
	 * Returns the service's autonumber Entity unparsed; parseAutoNumberEntity is what turns such
	 * an Entity into label/value pairs.
	 */
	public static Entity getAutoNumber(String subClassAPIName) throws Exception{
		Entity entity = null;
		try{
			/**
			 * Get the autonumber information for the selected subclass and store it in an entity
			 * Entity object contains the autonumber information.	
			 */
			entity = MetaDataService.getInstance().getAutoNumber(subClassAPIName);
		}catch(Exception e){
			throw new AdfException(e);
		}
		return entity;
	}
	
	/**
	 * Fetches and parses in one step, so a null result means the response had no rows or no
	 * nextNumber column, while service or parse failures surface as AdfException.
	 */
	public static String getNextAutoNumber(String classAPIName, String autoNumberAPIName) throws Exception{
		Entity entity = null;
		try{
			/**
			 * Get the next number of the selected autoNumber and store it in an entity
			 * Entity object contains the next autonumber information.	
			 */
			entity = MetaDataService.getInstance().getNextAutoNumber(classAPIName,autoNumberAPIName);
			return parseNextAutoNumber(entity);
		}catch(Exception e){
			throw new AdfException(e);
		}
	}
	
	/**
	 * Returns the service map unchanged; processMandatoryAttributes casts its keys to String and
	 * its values to Entity.
	 */
	public static Map getMandatoryAttributes(String classAPIName, String subClassAPIName) throws Exception{
		Map entityMap = null;
		try{
			/**
			 * Get the critical attributes of the selected class hierarchy and store them in map
			 * Has both base and sub class Id's as the key and entity references as value.	
			 */
			entityMap = MetaDataService.getInstance().getCoverPageMandatoryAttributes(classAPIName,subClassAPIName);
		}catch(Exception e){
			throw new AdfException(e);
		}
		return entityMap;
	}
	
	/**
	 * Builds one LabelValue per non-null row, taking the label from the apiName column and the
	 * value from the name column; for attributes [name, apiName] and a row ["Part Number", "PN"]
	 * the result has label "PN" and value "Part Number".
	 */
	public static List parseAutoNumberEntity(Entity entity){
		List autoNumber = new ArrayList();
		List attributes = null;
		List rows = null;
		
		/**
		 * Read parsed json data and store it in list
		 * List will be used to display the item number in the Business Popup screen
		 */ 
		String apiName = null;
		if(entity != null){
			attributes = entity.getAttributes();
			rows = entity.getRows();
		}
		
		// A null entity or a null row list counts as zero rows, which yields null rather than an
		// empty list, while missing attributes yield an empty list.
		int size = rows==null?0:rows.size();
		if(size<1){
			return null;
		}else if(attributes == null || attributes.isEmpty()){
			AgileLogger.logError("CreateFlowutil","parseAutoNumberEntity",
				  "attributes is empty");
			return autoNumber;
		}
		Attribute attribute = null;
		Row row = null;
		IDValue idValue = null;
		List idValues = null;
		Object tempObj = null;
		String displayLabel=null;
		String displayValue=null;
		LabelValue labelValue = null;
		int attrSize = 0;
		for(int i=0; i<size; i++){
			displayLabel=null;
			displayValue=null;
			tempObj = rows.get(i);
			if(tempObj == null){
				continue;
			}
			row = (Row)tempObj;
			idValues = row.getValues();
			attrSize = idValues==null?0:idValues.size();
			// Values are matched to attributes by position, so a row whose value count differs
			// from the attribute count stops parsing and returns only the pairs built so far.
			if(attrSize<1 || (attributes != null && attributes.size()!=attrSize)){
				AgileLogger.logError("CreateFlowutil","parseAutoNumberEntity",
					  "attributes is empty");
				return autoNumber;
			}
			for(int j=0; j<attrSize; j++){
				tempObj = idValues.get(j);
				// A null value or null attribute skips just that column; the row still produces a
				// LabelValue, possibly with a null label or value.
				if(tempObj == null){
					continue;
				}
				idValue = (IDValue)tempObj;
				tempObj = attributes.get(j);
				if(tempObj == null){
					continue;
				}
				attribute = (Attribute)tempObj;
				apiName = attribute.getApiName();
				if("name".equalsIgnoreCase(apiName)){
					displayValue= idValue.getValue();
				}else if("apiName".equalsIgnoreCase(apiName)){
					 displayLabel= idValue.getValue();
				}
			}
			labelValue = new LabelValue(displayLabel,displayValue);
			autoNumber.add(labelValue);
		}
		return autoNumber;
	}


	/**
	 * Scans every row for a nextNumber column and keeps the last non-null match, so with two rows
	 * holding 100 and 101 the result is 101.
	 */
	private static String parseNextAutoNumber(Entity entity){
		List attributes = null;
		List rows = null;
		
		String nextNumber = null;
		if(entity != null){
			attributes = entity.getAttributes();
			rows = entity.getRows();
		}
		// No rows means there is no number to read, so null is returned.
		int size = rows==null?0:rows.size();
		if(size<1){
			return null;
		}else if(attributes != null && attributes.isEmpty()){
		}
		Attribute attribute = null;
		Row row = null;
		IDValue idValue = null;
		List idValues = null;
		Object tempObj = null;
		int attrSize = 0;
		String apiName = null;
		for(int i=0; i<size; i++){
			tempObj = rows.get(i);
			if(tempObj == null){
				continue;
			}
			row = (Row)tempObj;
			idValues = row.getValues();
			attrSize = idValues==null?0:idValues.size();
			// A length mismatch between a row and the attribute list ends the scan early,
			// returning any number already found in earlier rows.
			if(attrSize<1 || (attributes != null && attributes.size()!=attrSize)){
				AgileLogger.logError("CreateFlowutil","parseNextAutoNumber",
					  "attributes is empty");
				return nextNumber;
			}
			for(int j=0; j<attrSize; j++){
				tempObj = idValues.get(j);
				if(tempObj == null){
					continue;
				}
				idValue = (IDValue)tempObj;
				tempObj = attributes.get(j);
				if(tempObj == null){
					continue;
				}
				attribute = (Attribute)tempObj;
				apiName = attribute.getApiName();
				if("nextNumber".equalsIgnoreCase(apiName)){
					nextNumber = idValue.getValue();
				}
			}
		}
		return nextNumber;
	}

	
	/**
	 * Returns a two-element array: index 0 holds the static fields, index 1 the rest. Attributes
	 * are visited in the map's key order and then in list order, which sets the order of both
	 * lists apart from the front insertions below.
	 */
	public static List[] processMandatoryAttributes(Map mapEntity, List availableSubClasses){
        Set keys = mapEntity.keySet();
        Iterator iterator = keys.iterator();
          // here key will be the classID or subClassId, Entity will be the obj value
        Entity entity = null;
        List lstAttributes = null;
        Attribute attribute = null;
        UIDisplayObject uiDisplayObject = null;
		List lstStaticFields = new ArrayList(5);
		List lstNonStaticFields = new ArrayList(5);
		String key = null;
		List defaultValuesList = new ArrayList();
		while(iterator.hasNext()){
			  // store the attributes in the model objects
			key = (String)iterator.next();
			entity = (Entity)mapEntity.get(key);
			// Null entities, empty attribute lists and attributes with a null or empty name
			// produce no display object.
			if(entity == null){
				continue;
			}
			lstAttributes = entity.getAttributes();
			int size=lstAttributes==null?0:lstAttributes.size();
			if(size==0){
				continue;
			}
			for(int index=0;index<size;index++){
                attribute = (Attribute) lstAttributes.get(index);
                if(attribute.getName()==null||attribute.getName().equalsIgnoreCase("")){
                    continue;
			    }
                uiDisplayObject = new UIDisplayObject();
                uiDisplayObject.setAttribute(attribute);
                // seperate staticFields and non static fields
                String attrInfo=ViewControllerUtils.getAttributeInfo(attribute);
                defaultValuesList= attribute.getDefaultValuesList() ;
                //incase if we get default values for attribute ,them put it in attribute's valuesList
                if(defaultValuesList != null && defaultValuesList.size() > 0 ){
                    try{
                        uiDisplayObject.getAttribute().setIsEditable(true);
                        CommonUtils.setValuetoField(uiDisplayObject, (IDValue)defaultValuesList.get(0));
                        }catch(Exception ex){}
                }
                //If the mandatory attribute is of currency set the Id to uiDisplayObject   
                if (uiDisplayObject.getWidgetType() == 7){
                      List availableValues=attribute.getAvailableValues();
                      if(availableValues !=null && !availableValues.isEmpty()){
                          IDValue firstValue=(IDValue)availableValues.get(0);
                          uiDisplayObject.setCurrency(firstValue.getId().toString());
                      }
                }
                // When there is no attribute info, the object is added to neither list.
                if(attrInfo!=null)
                if(attrInfo.equalsIgnoreCase("4857")||
                   attrInfo.equalsIgnoreCase("4028")){
                    // Attributes coded 4857 or 4028 get the available subclasses as their choices,
                    // but only when a subclass list is supplied.
                    if(availableSubClasses != null){
                        attribute.setAvailableValues(CommonUtils.updateAvailableValuesToAttribute(availableSubClasses));
                    }
                    lstStaticFields.add(uiDisplayObject);
                }else if(attrInfo.equalsIgnoreCase("4856")||
                         attrInfo.equalsIgnoreCase("4029")){
                    // Codes 4856 and 4029 are placed at index 0, so they end up ahead of every
                    // entry already in the static list, whichever map key that entry came from.
                    if(lstStaticFields.size()>0){
                        lstStaticFields.add(0,uiDisplayObject);
                    }else{
                        lstStaticFields.add(uiDisplayObject);
                    }
                }else if(attrInfo.equalsIgnoreCase("4861")||
                         attrInfo.equalsIgnoreCase("4040")){
                    //Set Default value to the originator attribute
                    setDefaultOriginator(uiDisplayObject );
                    lstNonStaticFields.add(uiDisplayObject);
                }else{
                    lstNonStaticFields.add(uiDisplayObject);
                }
            }
        }
        return new List[]{lstStaticFields, lstNonStaticFields};
    }
    
	/**
	 * Reads the object from the given table with every boolean flag false, then has
	 * ViewControllerUtils extract the Entity for that table id; service exceptions pass through
	 * unwrapped.
	 */
	public static Entity getObjectInfo(String subClassId, String objectNumber, String tableId) throws Exception{
		DataObject dataObj = null;
		try{
			/**
			 * Performs get on the subclass table
			 * Store the data received in Dataobject
			 */
			dataObj = EntityService.getInstance().getBusinessObject(subClassId, objectNumber, null,tableId, 
				  false, false, false,false,false);
		}catch(Exception e){
			throw e;
		}
		return ViewControllerUtils.getEntity(dataObj,tableId);
	}
    
    /**
     * Maps known column API names onto ListObject slots; the entity and its attribute list must be
     * non-null. Values from later rows overwrite earlier ones, null values leave a slot untouched,
     * and no rows means null.
     */
    public static ListObject getGeneralInformation(Entity entity){
        List attributes = entity.getAttributes();
        List rows = entity.getRows();
        int size = rows!=null?rows.size():0;
        if(size==0){
            return null;
        }
        Attribute attribute = null;
        String apiName = null;
        List idValues = null;
        String name = null;
        Object tempObj = null;
        ListObject listObject = new ListObject();
        Row row = null;
        IDValue idValue = null;
        for(int index = 0;index<size;index++){
            row = (Row)rows.get(index);
            idValues = row.getValues();
            int attrSize = idValues==null?0:idValues.size();
            if(attrSize>=1 && attributes.size()!=attrSize){
            }
            for(int j = 0;j<attrSize;j++){
                attribute = (Attribute)attributes.get(j);
                apiName = attribute.getApiName();
                tempObj = idValues.get(j);
                if(tempObj != null){
                    idValue = (IDValue)tempObj;
                    if("QCRNumber".equalsIgnoreCase(apiName) || "PSRNumber".equalsIgnoreCase(apiName)){
                            listObject.setTopLeft(CommonUtils.getPrivilegeValue(idValue));
                        }else if("status".equalsIgnoreCase(apiName)){
                            listObject.setTopRight(idValue.getValue());
                        }else if("description".equalsIgnoreCase(apiName)){
                            listObject.setBottomLeft(idValue.getValue());
                        }else if("severity".equalsIgnoreCase(apiName)){
                            listObject.setMiddleRight(idValue.getValue());
                            List availableValues = attribute.getAvailableValues();
                            // Get available values of severity and set the equivalent value to severity for display
                            Long selectedIndex = idValue!=null?idValue.getId():null;
                            if(selectedIndex != null){
                                int selIndex = selectedIndex.intValue();
                                selIndex = selIndex-1;
                                IDValue severityValue = (availableValues != null && selIndex >= 0 && selIndex < availableValues.size())?(IDValue)availableValues.get(selIndex):null;
                                if(severityValue != null){
                                    listObject.setMiddleRight(severityValue.getValue());
                                }
                            }
                                
                        }else if("subClassName".equalsIgnoreCase(apiName)||
                                 "4857".equalsIgnoreCase(apiName)||
                                 "4028".equalsIgnoreCase(apiName)){
                            name = idValue.getValue();
                        }else if("subClassAPIName".equalsIgnoreCase(apiName)){
                                listObject.setBottomRight(idValue.getValue());
                        }
                    }
                }
            }
            // MiddleLeft joins the subclass name and the severity text, so a name of "Defect" and
            // a severity of "High" give "Defect, High"; with no severity it is just the name,
            // which may be null.
            if(listObject.getMiddleRight() != null && (!listObject.getMiddleRight().equalsIgnoreCase(""))){
                listObject.setMiddleLeft(name+", "+listObject.getMiddleRight());
            }else{
                listObject.setMiddleLeft(name);
            }
            return listObject;
        }
    
    /**
     * Fetches the full object for editing with a null table id and the flags true, true, true,
     * true, false, and returns the raw DataObject without extracting an Entity.
     */
    public static  DataObject getEditObjectInfo(String subClassId, String objectNumber, String tableId) throws Exception{
        DataObject dataObj = null;
        try {
            dataObj =
                    EntityService.getInstance().getBusinessObject(subClassId, objectNumber, null, null, true ,true,true,true,false);
        } catch (Exception e) {
                     throw e;
        }
        return dataObj;
    }
    
    /**
     * get the list of PSR Items based on the supplied parameters.
     * 
     * @param objectNumber
     * @param baseClassAPIName
     * @return the processed list of PSR items
     */
    public static List getPSRItems(String objectNumber, String baseClassAPIName){
        // The query asks for table 4014 of the given object, with thumbnails, under the base class
        // path; the PSR items processor then turns the fetched Entity into the returned list.
        Map queryParam = new HashMap();
        queryParam.put("objectNumber", objectNumber);
        queryParam.put("tableId", "4014");
        queryParam.put("loadThumbnail", true);
        
        List pathParam = new ArrayList();
        pathParam.add(baseClassAPIName);
        
        Entity entity = ViewControllerUtils.fetchTable(queryParam, pathParam);
        return (List)DataProcessorFactory.getInstance(DataProcessorType.PSR_ITEMS_DC_PROCESS).process(entity);
    }
    
  /**
   * Sets both the field value and a one-entry values list to the session user's name; the entry's
   * label holds the login user id as a string and its old value is the text TRUE. With no session
   * object the name is null.
   */
  private static void setDefaultOriginator(UIDisplayObject uiDisplayObject){
    Map userObj = ApplicationUtil.getSessionObject();
        String userObjectName = userObj==null?null:(String)userObj.get("userName");
        uiDisplayObject.setValue(userObjectName);
        List valuesList=new ArrayList();
        LabelValue labelvalue=new LabelValue();
        
        labelvalue.setDisplayValue(userObjectName);
        labelvalue.setDisplayLabel(ApplicationUtil.getLoginUserObjectId()+"");
        labelvalue.setOldValue("TRUE");
        valuesList.add(labelvalue);
        uiDisplayObject.setValuesList(valuesList);
    }  
    /*
     * This method will add a temporary attribute at the 0th position in the displayAttributes list if the 0th element is chkBoxWidget (widget type 4)
     */
    public static List<UIDisplayObject> addTemporaryAttibute(List<UIDisplayObject> displayAttributes){
        // Checks only the first element and, when it matches, inserts a dummy attribute with id 0
        // and zero max length in front of it. The same list is returned, changed in place; null or
        // empty lists come back unchanged.
        if(null!=displayAttributes && displayAttributes.size()>0){
            UIDisplayObject displayObject = displayAttributes.get(0);
            if(displayObject.getWidgetType()==4) {
                displayObject = new UIDisplayObject();
                Attribute attribute = new Attribute(0);
                attribute.setDataType(MetaDataConstants.AdminMetaData.DATATYPE_DUMMY);
                attribute.setMaxLength(0);
                attribute.setName("Dummy Attribute");
                attribute.setApiName("Dummy Attribute");
                displayObject.setAttribute(attribute);
                displayAttributes.add(0,displayObject);
            }
        }
        return displayAttributes;
    }
    // Removes the temporary attribute (widget type 0) from the 0th position, if present
    public static void removeTemporaryAttibute(List<UIDisplayObject> displayAttributes){
        // Removes at most one element, and only when the first object reports widget type 0.
        if(null!=displayAttributes && displayAttributes.size()>0){
            UIDisplayObject first = displayAttributes.get(0);
            if(first.getWidgetType()==0){
                displayAttributes.remove(0);
            }
        }
    }
    
}
