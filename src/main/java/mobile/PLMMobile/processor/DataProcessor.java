package mobile.PLMMobile.processor;

import application.PLMMobile.model.DataObject;
import application.PLMMobile.model.Entity;

/**
 * Encapsulates type specific data processing logic.
 */
public interface DataProcessor {
    /**
     * Process the given raw data model to convert it into the required format/model
     * @param rowSet - Object containing nested Attributes, Rows and IDValues.
     * @return - processed data
     */
    public Object process(Entity rowSet);

    /**
     * Process the given data model and return a subset required by the caller.
     * @param rowSet
     * @param processObj
     * @return
     */
    public Object process(Entity rowSet, Object processObj);

    /**
     * Process the given flat data model to convert it into the required format/model.
     * @param dataObject - Object containing nested Attributes, Rows and IDValues.
     * @return - processed data
     */
    public Object process(DataObject dataObject);

    /**
     * Process the given flat data model and return a subset required by the caller.
     * @param dataObject
     * @param processObj
     * @return
     */
    public Object process(DataObject dataObject, Object processObj);
}
