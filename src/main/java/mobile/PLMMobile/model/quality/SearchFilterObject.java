/*
 * Holds one search filter entry: a display label, an identifier, a base class identifier and a raw
 * list of sub filter objects, all set and read through plain accessors. Equality and hashing look
 * only at the identifier, so instances can be compared or used as hash keys by id whatever their
 * label or children.
 */
package mobile.PLMMobile.model.quality;

import java.io.Serializable;
import java.util.List;

public class SearchFilterObject implements Serializable {
    public SearchFilterObject() {
        super();
    }

    private String displayLabel;
    private String id;
    /**
     * Raw List, so element types are not checked; the setter stores this reference and the getter
     * returns that same reference.
     */
    private List subFilterObjects;
    private String baseClassId;
    public void setBaseClassId(String baseClassId) {
        this.baseClassId = baseClassId;
    }

    public String getBaseClassId() {
        return baseClassId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setDisplayLabel(String displayLabel) {
        this.displayLabel = displayLabel;
    }

    public String getDisplayLabel() {
        return displayLabel;
    }

    public void setSubFilterObjects(List subFilterObjects) {
        this.subFilterObjects = subFilterObjects;
    }

    public List getSubFilterObjects() {
        return subFilterObjects;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Two instances with equal ids, or with both ids null, are equal even when their labels,
        // base class ids or sub filters differ.
        if (object instanceof SearchFilterObject) {
            SearchFilterObject other = (SearchFilterObject) object;
            if (this.id == null ? other.id != null : !this.id.equals(other.id)) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        int PRIME = 37;
        int result = 1;
        // Uses only id, which keeps it in step with equals; a null id gives 37 * 1 + 0 = 37.
        result = PRIME * result + ((this.id == null) ? 0 : this.id.hashCode());
        return result;
    }
}
