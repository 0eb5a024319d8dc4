package application.PLMMobile.model;

import application.PLMMobile.util.CommonUtil;

import java.io.Serializable;
import java.util.List;

import oracle.adfmf.framework.api.PostJSONSerializable;
import oracle.adfmf.json.JSONObject;

/**
 * One row of an entity. values is an untyped list of the row's cell values, for example the
 * IDValue objects built in CollaborationService.
 */
public class Row implements Serializable, PostJSONSerializable{

    protected int rowId;
    protected String displayName;
    protected List values;
    
    public Row(int rowId, List values) {
        super();
        this.rowId = rowId;
        this.values = values;
    }
    
    /**
     * Leaves rowId at 0 and values null; callers set values afterwards.
     */
    public Row(){}
    
    /**
     * @param rowId
     * @param displayName
     */
    public Row( int rowId, String displayName) {
        super();
        this.rowId = rowId;
        this.displayName = displayName;
    }
    
    /**
     * @param rowId
     */
    public Row( int rowId) {
        super();
        this.rowId = rowId;
    }
    
    /**
     * @param rowID the rowId to set
     */
    public void setRowId(int rowID) {
        this.rowId = rowID;
    }

    /**
     * @return the rowId
     */
    public int getRowId() {
        return rowId;
    }


    /**
     * @param values the values to set
     */
    public void setValues(List values) {
        this.values = values;
    }

    /**
     * @return the values
     */
    public List getValues() {
        return values;
    }
    
    /**
     * PostJSONSerializable hook that lets CommonUtil.modifyJSON adjust the serialized JSON. The
     * same object that was passed in is returned, so any change must be made in place.
     */
    public JSONObject modifyJSON(JSONObject jsonObject) {
        CommonUtil.modifyJSON(jsonObject);
        return jsonObject;  
    }

    /**
     * @param displayName the displayName to set
     */
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * @return the displayName
     */
    public String getDisplayName() {
        return displayName;
    }

}
