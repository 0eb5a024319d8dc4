/*
 * Carries a single field value keyed by a numeric id. It also holds the previous value, a list
 * form with separate id and value lists, details of control and related objects, users, groups,
 * job functions, currency and unit. Equality and hashing use only id, so collections treat two
 * instances with the same id as the same entry whatever their values. modifyJSON hands the JSON
 * form and a fixed list of 16 property names to CommonUtil.modifyJSON.
 */
package application.PLMMobile.model;

import application.PLMMobile.util.CommonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import oracle.adfmf.framework.api.PostJSONSerializable;
import oracle.adfmf.json.JSONObject;

public class IDValue implements Serializable,PostJSONSerializable{
   
    protected Long id;
    protected String value;
    protected String apiName;
    /**
     * Kept beside value; the three-argument constructor sets both at once.
     */
    protected String oldValue;
    protected int redlineStatus;
    /**
     * ids and values are raw lists stored as given; nothing here checks that they have equal
     * length.
     */
    protected List ids;
    protected List values;
    /**
     * A String here, while BaseObject.classId is an int; IDValue does not extend BaseObject.
     */
    protected String classId;
    protected String currency;
    protected String unitOfMeasure;
    protected String controlObject;
    protected String controlObjectStatus;
    protected String controlObjectClassId;
    protected String relatedObject;
    protected String relatedObjectStatus;
    protected String relatedObjectClassId;
    protected List possibleValues;
    /**
     * Boolean wrappers, so they stay null until set, distinct from false.
     */
    protected Boolean canRead;
    protected Boolean isEditable;
    protected List userIds;
    protected List userGroups;
    protected List jobFunctions;
    protected String description;
   
    
    public IDValue() {
        super();
    }
    
    /**
     * Shared by all instances and filled once by the static block below, which runs right after
     * this initializer. Of the 23 instance fields, oldValue, redlineStatus, unitOfMeasure,
     * possibleValues, canRead, isEditable and description are the seven not named in it.
     */
    private static List serialisableAttributes = new ArrayList();
    
    static {
        serialisableAttributes.add("id");
        serialisableAttributes.add("value");
        serialisableAttributes.add("apiName");
        serialisableAttributes.add("values");
        serialisableAttributes.add("classId");
        serialisableAttributes.add("ids");
        serialisableAttributes.add("controlObject");
        serialisableAttributes.add("controlObjectStatus");
        serialisableAttributes.add("controlObjectClassId");
        serialisableAttributes.add("relatedObject");
        serialisableAttributes.add("relatedObjectStatus");
        serialisableAttributes.add("relatedObjectClassId");
        serialisableAttributes.add("userIds");
        serialisableAttributes.add("userGroups");
        serialisableAttributes.add("jobFunctions");
        serialisableAttributes.add("currency");
    }

   /**
    * Leaves every other field null, or 0 for redlineStatus.
    */
   public IDValue(Long id, String value) {
        super();
        this.id = id;
        this.value = value;
    }
    
    public IDValue(Long id, String value,String oldValue) {
        super();
        this.id = id;
        this.value = value;
        this.oldValue = oldValue;
    }
   
   public void setId(Long id) {
       this.id = id;
   }

   public Long getId() {
       return id;
   }

   public void setValue(String value) {
       this.value = value;
   }

   public String getValue() {
       return value;
   }

   public void setOldValue(String oldValue) {
       this.oldValue = oldValue;
   }

   public String getOldValue() {
       return oldValue;
   }

   public void setRedlineStatus(int redlineStatus) {
       this.redlineStatus = redlineStatus;
   }

   public int getRedlineStatus() {
       return redlineStatus;
   }
   
   public JSONObject modifyJSON(JSONObject jsonObject) {
       // Passes the same shared list on every call, so adding to it at run time changes the names
       // passed for all instances.
       CommonUtil.modifyJSON(jsonObject, serialisableAttributes);
       return jsonObject;
   }

   public void setApiName(String apiName) {
       this.apiName = apiName;
   }

   public String getApiName() {
       return apiName;
   }
   
   public void setIds(List ids) {
       this.ids = ids;
   }

   public List getIds() {
       return ids;
   }

   public void setValues(List values) {
       this.values = values;
   }

   public List getValues() {
       return values;
   }

   public void setClassId(String classId) {
       this.classId = classId;
   }

   public String getClassId() {
       return classId;
   }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCurrency() {
        return currency;
    }
    
    public void setUnitOfMeasure(String unitOfMeasure) {
        this.unitOfMeasure = unitOfMeasure;
    }

    public String getUnitOfMeasure() {
        return unitOfMeasure;
    }

    public void setCanRead(Boolean canRead) {
        this.canRead = canRead;
    }

    public Boolean getCanRead() {
        return canRead;
    }
    
    public void setIsEditable(Boolean isEditable) {
        this.isEditable = isEditable;
    }

    public Boolean getIsEditable() {
        return isEditable;
    }

    public void setControlObject(String controlObject) {
        this.controlObject = controlObject;
    }

    public String getControlObject() {
        return controlObject;
    }

    public void setControlObjectStatus(String controlObjectStatus) {
        this.controlObjectStatus = controlObjectStatus;
    }

    public String getControlObjectStatus() {
        return controlObjectStatus;
    }

    public void setRelatedObject(String relatedObject) {
        this.relatedObject = relatedObject;
    }

    public String getRelatedObject() {
        return relatedObject;
    }

    public void setRelatedObjectStatus(String relatedObjectStatus) {
        this.relatedObjectStatus = relatedObjectStatus;
    }

    public String getRelatedObjectStatus() {
        return relatedObjectStatus;
    }

    public void setPossibleValues(List possibleValues) {
        this.possibleValues = possibleValues;
    }

    public List getPossibleValues() {
        return possibleValues;
    }

    public void setControlObjectClassId(String controlObjectClassId) {
        this.controlObjectClassId = controlObjectClassId;
    }

    public String getControlObjectClassId() {
        return controlObjectClassId;
    }

    public void setRelatedObjectClassId(String relatedObjectClassId) {
        this.relatedObjectClassId = relatedObjectClassId;
    }

    public String getRelatedObjectClassId() {
        return relatedObjectClassId;
    }
    
    public void setUserIds(List userIds) {
        this.userIds = userIds;
    }

    public List getUserIds() {
        return userIds;
    }

    public void setUserGroups(List userGroups) {
        this.userGroups = userGroups;
    }

    public List getUserGroups() {
        return userGroups;
    }

    public void setJobFunctions(List jobFunctions) {
        this.jobFunctions = jobFunctions;
    }

    public List getJobFunctions() {
        return jobFunctions;
    }
    
    /**
     * Compares only id, so IDValue(5L, "A") equals IDValue(5L, "B"), and two instances with null
     * ids are equal. A HashSet holding the first rejects the second, and List.contains or indexOf
     * find an entry by id alone.
     */
    public boolean equals(Object object)
    {
        if(this == object)
            return true;
        if(!(object instanceof IDValue))
            return false;
        IDValue other = (IDValue)object;
        // Handles a null id without calling equals on it.
        if(id == null ? other.id != null : !id.equals(other.id))
            return false;
        return true;
    }

    public int hashCode()
    {
        // Must agree with equals, so it also depends only on id. For id 5 the result is 37 * 1 + 5
        // = 42, and a null id gives 37.
        int PRIME = 37;
        int result = 1;
        result = PRIME * result + (id != null ? id.hashCode() : 0);
        return result;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
