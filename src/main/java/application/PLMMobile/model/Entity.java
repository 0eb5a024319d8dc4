/*
 * Holds one table of an object: its table id, name, attribute list, row list and counters
 * describing how many rows are present or missing. Each field is set on its own. Nothing here
 * keeps rows, size, endIndex, missingRowsCount and hasMoreRows consistent, so whoever fills the
 * entity must set them together. modifyJSON hands the JSON form to CommonUtil.modifyJSON without a
 * list of property names.
 */
package application.PLMMobile.model;

import application.PLMMobile.util.CommonUtil;

import java.io.Serializable;
import java.util.List;

import oracle.adfmf.framework.api.PostJSONSerializable;
import oracle.adfmf.json.JSONObject;

public class Entity extends BaseObject implements Serializable,PostJSONSerializable {
   
    protected Integer tableId;
    protected List attributes;
    protected List rows;
    protected String name;
    protected boolean coverPage;
    /**
     * Primitive longs default to 0 and hasMoreRows to false, so an entity built without them
     * reports no missing rows and no more rows.
     */
    protected long missingRowsCount;
    protected boolean hasMoreRows;
    protected long endIndex;
    protected long size; 
 

    public Entity() {
        super();
    }
    
    /**
     * The first parameter is stored as tableId; the inherited objectId stays null and classId
     * stays 0.
     */
    public Entity(Integer entityId,List attributes,List rows) {
        super();
        this.tableId = entityId;
        this.attributes = attributes;
        this.rows = rows;
    }
        
    public void setAttributes(List attributes) {
        this.attributes = attributes;
    }

    public List getAttributes() {
        return attributes;
    }

    public void setRows(List rows) {
        this.rows = rows;
    }

    public List getRows() {
        return rows;
    }

    public void setTableId(Integer entityId) {
        this.tableId = entityId;
    }

    public Integer getTableId() {
        return tableId;
    }
    
    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
    
    public JSONObject modifyJSON(JSONObject jsonObject) {
        // Unlike Attribute and IDValue, which pass their own lists of property names, this calls
        // the one-argument overload.
        CommonUtil.modifyJSON(jsonObject);
        return jsonObject;
    }

    public void setCoverPage(boolean coverPage) {
        this.coverPage = coverPage;
    }

    public boolean isCoverPage() {
        return coverPage;
    }

    public void setMissingRowsCount(long missingRowsCount) {
        this.missingRowsCount = missingRowsCount;
    }

    public long getMissingRowsCount() {
        return missingRowsCount;
    }

    public void setHasMoreRows(boolean hasMoreRows) {
        this.hasMoreRows = hasMoreRows;
    }

    public boolean isHasMoreRows() {
        return hasMoreRows;
    }

    public void setEndIndex(long endIndex) {
        this.endIndex = endIndex;
    }

    public long getEndIndex() {
        return endIndex;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getSize() {
        return size;
    }
}
