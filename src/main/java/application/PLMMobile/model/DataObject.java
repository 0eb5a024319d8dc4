/*
 * Adds a display number, a raw map of entities and a single Entity to the identity fields of
 * BaseObject. Each value is stored and returned exactly as given.
 */
package application.PLMMobile.model;

import java.io.Serializable;
import java.util.Map;

public class DataObject extends BaseObject implements Serializable {

    
    protected String number;
    /**
     * Raw Map with unchecked key and value types; the setter keeps the caller's map itself.
     */
    protected Map idVsEntity;
    private Entity entity;
    
 
    public DataObject(int classId, Long objectId,int objVersion) {
        super(classId,objectId,objVersion);
    }
    
    public DataObject() {
        super();
    }
    
   

    public void setNumber(String number) {
        this.number = number;
    }

    public String getNumber() {
        return number;
    }

    public void setIdVsEntity(Map idVsEntity) {
        this.idVsEntity = idVsEntity;
    }

    public Map getIdVsEntity() {
        return idVsEntity;
    }

    public void setEntity(Entity entity) {
        this.entity = entity;
    }

    public Entity getEntity() {
        return entity;
    }
}
