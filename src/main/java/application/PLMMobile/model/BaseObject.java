/*
 * Common identity for model objects: an int class id, a nullable object id and a version number,
 * all exposed through plain getters and setters.
 */
package application.PLMMobile.model;

import java.io.Serializable;

public class BaseObject implements Serializable {

    protected int classId;
    protected Long objectId;
    /**
     * -1 marks a version that was never set; the three-argument constructor overwrites it.
     */
    protected int objVersion = -1;
    /**
     * A Boolean rather than a boolean, so it stays null until set, distinct from false.
     */
    protected Boolean canDeleteObject;
    
    public BaseObject() {
        super();
    }
    
    public BaseObject(int classId, Long objectId, int objVersion) {
        super();
        this.classId = classId;
        this.objectId = objectId;
        this.objVersion = objVersion;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public int getClassId() {
        return classId;
    }

    public void setObjectId(Long objectId) {
        this.objectId = objectId;
    }

    public Long getObjectId() {
        return objectId;
    }

    public void setObjVersion(int objVersion) {
        this.objVersion = objVersion;
    }

    public int getObjVersion() {
        return objVersion;
    }

    public void setCanDeleteObject(Boolean canDeleteObject) {
        this.canDeleteObject = canDeleteObject;
    }

    public Boolean getCanDeleteObject() {
        return canDeleteObject;
    }
}
