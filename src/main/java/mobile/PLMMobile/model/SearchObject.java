/*
 * Extends ListObject with the fields of a search hit: class API name, boxed object id, base class
 * API name, attachment flag and object number, each behind a plain setter and getter.
 * UIDisplayObject builds these for lookup rows and reads the object id back in addValue.
 */
package mobile.PLMMobile.model;

public class SearchObject extends ListObject {
    String classAPIName;
    /**
     * Boxed, so it is null until set; concatenating it with a string then gives the text null.
     */
    Long objectId;
    String baseClassAPIName;
    boolean hasAttachment;
    String objectNumber;
    
    public SearchObject() {
        super();
    }

    public void setClassAPIName(String classAPIName) {
        this.classAPIName = classAPIName;
    }

    public String getClassAPIName() {
        return classAPIName;
    }

    public void setObjectId(Long objectId) {
        this.objectId = objectId;
    }

    public Long getObjectId() {
        return objectId;
    }

    public void setBaseClassAPIName(String baseClassAPIName) {
        this.baseClassAPIName = baseClassAPIName;
    }

    public String getBaseClassAPIName() {
        return baseClassAPIName;
    }

    public void setHasAttachment(boolean hasAttachment) {
        this.hasAttachment = hasAttachment;
    }

    public boolean isHasAttachment() {
        return hasAttachment;
    }

    public void setObjectNumber(String objectNumber) {
        this.objectNumber = objectNumber;
    }

    public String getObjectNumber() {
        return objectNumber;
    }
}
