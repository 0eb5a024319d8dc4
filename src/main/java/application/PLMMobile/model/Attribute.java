/*
 * Describes one field definition: its names, numeric id, data and attribute type codes, flags for
 * required, editable, heading and date-only, its list class, default and allowed values, and a
 * maximum length. Apart from plain accessors, the only behaviour is in two methods. modifyJSON is
 * the PostJSONSerializable hook; it hands the JSON form and a fixed list of property names to
 * CommonUtil.modifyJSON. getMaxLength never returns null.
 */
package application.PLMMobile.model;

import application.PLMMobile.util.CommonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import oracle.adfmf.framework.api.PostJSONSerializable;
import oracle.adfmf.json.JSONObject;

public class Attribute implements Serializable, PostJSONSerializable{
    
    /**
     * Integer fields stay null when the constructor used does not set them, while the boolean
     * flags default to false.
     */
    protected String name;
    protected String apiName;
    protected Integer id;
    protected Integer dataType;
    protected Integer attrType;
    protected boolean isRequired;
    /**
     * Raw List types with no fixed element type. The setters keep the caller's list object itself,
     * so later changes the caller makes to it show through here.
     */
    protected List defaultValuesList;
    protected Integer listClassId;
    protected boolean isListEnumerable;
    protected List availableValues;
    protected boolean isDateOnly;
    protected boolean isEditable;
    protected boolean isHeading;
    protected Integer maxLength;
    /**
     * One list shared by every instance, filled once in the static block with apiName and id.
     * Anything that adds to it changes the names passed for all attributes.
     */
    private transient static List serialisableAttributes = new ArrayList();
    
    static {
        serialisableAttributes.add("apiName");
        serialisableAttributes.add("id");
    }

    
    public Attribute() {
        super();
    }
    
    /**
     * Builds an attribute known only by its id, leaving names and type codes null.
     */
    public Attribute(Integer id) {
        super();  
        this.id = id;
    }
    
    public Attribute(String name, String apiName, Integer id,Integer dataType,Integer attrType, boolean isRequired) {
        super();
        this.name = name;
        this.apiName = apiName;
        this.id = id;
        this.dataType = dataType;
        this.attrType = attrType;
        this.isRequired = isRequired;
    }
    
    /**
     * Leaves attrType null and isRequired false.
     */
    public Attribute(String name, String apiName, Integer id,Integer dataType) {
        super();
        this.name = name;
        this.apiName = apiName;
        this.id = id;
        this.dataType = dataType;
    }
    
    public void setName(String name) {
        this.name = name;
    }
    
    public String getName() {
        return name;
    }
    
    public void setApiName(String apiName) {
        this.apiName = apiName;
    }
    
    public String getApiName() {
        return apiName;
    }
    
    public void setIsRequired(boolean isRequired) {
        this.isRequired = isRequired;
    }
    
    public boolean isIsRequired() {
        return isRequired;
    }

    public JSONObject modifyJSON(JSONObject jsonObject) {
        // The same shared list is passed on every call; CommonUtil decides what it does with the
        // JSON and those names.
        CommonUtil.modifyJSON(jsonObject, serialisableAttributes);
        return jsonObject;
    }

    public void setAvailableValues(List availableValues) {
        this.availableValues = availableValues;
    }

    public List getAvailableValues() {
        return availableValues;
    }

    public void setIsListEnumerable(boolean isListEnumerable) {
        this.isListEnumerable = isListEnumerable;
    }

    public boolean getIsListEnumerable() {
        return isListEnumerable;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    public Integer getDataType() {
        return dataType;
    }

    public void setAttrType(Integer attrType) {
        this.attrType = attrType;
    }

    public Integer getAttrType() {
        return attrType;
    }

    public void setListClassId(Integer listClassId) {
        this.listClassId = listClassId;
    }

    public Integer getListClassId() {
        return listClassId;
    }
    
    public void setIsDateOnly(boolean isDateOnly) {
        this.isDateOnly = isDateOnly;
    }

    public boolean isDateOnly() {
        return isDateOnly;
    }

    public void setIsEditable(boolean isEditable) {
        this.isEditable = isEditable;
    }

    public boolean isEditable() {
        return isEditable;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    public void setIsHeading(boolean isHeading) {
        this.isHeading = isHeading;
    }

    public boolean getIsHeading() {
        return isHeading;
    }

    public void setMaxLength(Integer maxLength) {
        this.maxLength = maxLength;
    }

    public Integer getMaxLength() {
        // Maps an unset length to 0, so callers can unbox the result without a null check; a
        // stored 0 and an unset value both read as 0.
        if(maxLength == null){
            return new Integer(0);
        }
        return maxLength;
    }

    public void setDefaultValuesList(List defaultValuesList) {
        this.defaultValuesList = defaultValuesList;
    }

    public List getDefaultValuesList() {
        return defaultValuesList;
    }
}
