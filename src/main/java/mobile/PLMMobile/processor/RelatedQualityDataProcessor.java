/*
 * Turns an Entity's table of rows into a list of SearchObject entries, one per non-null row, for
 * display in four positional slots plus an attachment flag. Each row's values are paired by index
 * with the entity's attributes, so the attribute list and every row's value list must be the same
 * length. The attribute info of each column, obtained through ViewControllerUtils, decides which
 * slot a value goes into. The other three process overloads return null.
 */
package mobile.PLMMobile.processor;

import application.PLMMobile.core.logger.AgileLogger;
import application.PLMMobile.model.Attribute;
import application.PLMMobile.model.DataObject;
import application.PLMMobile.model.Entity;
import application.PLMMobile.model.IDValue;
import application.PLMMobile.model.Row;

import java.util.ArrayList;
import java.util.List;

import mobile.PLMMobile.ViewControllerUtils;
import mobile.PLMMobile.model.SearchObject;

/**
 * This is a processor class which populates the Data which accumulates a 
 * Related Quality Item
 *      
 */
public class RelatedQualityDataProcessor implements DataProcessor {
    
    /* (non-Javadoc)
     * @see mobile.PLMMobile.processor.DataProcessor#process(application.PLMMobile.model.DataObject)
     */
    public Object process(DataObject dataObject) {
        //do nothing
        return null;
    }

    /* (non-Javadoc)
     * @see mobile.PLMMobile.processor.DataProcessor#process(application.PLMMobile.model.DataObject, java.lang.Object)
     */
    public Object process(DataObject dataObject, Object processObj) {
        //do nothing
        return null;
    }

    /* (non-Javadoc)
     * @see mobile.PLMMobile.processor.DataProcessor#process(application.PLMMobile.model.Entity)
     */
    public Object process(Entity entity) {
      // Returned empty, never null, on every early exit, so callers can iterate the result without
      // a null check.
      List relatedQualityList = new ArrayList();//the output
      
      //inits
      List attributes = null;
      List rows  = null;

      if(entity != null){
        attributes = entity.getAttributes();
        rows = entity.getRows();
      }
    
      // A null entity or a null row list is treated as zero rows.
      int size = rows == null ? 0 : rows.size();
    
      //nothing to do
      if(size < 1){
        return relatedQualityList;
      }
        
      //validate inputs
      if((attributes == null) || (attributes.isEmpty())){
        // Rows cannot be mapped without attributes, so an error is logged and the empty list is
        // returned.
        AgileLogger.logError("RelatedQualityDataProcessor", "process", "attributes is empty");
        return relatedQualityList;
      }
    
      SearchObject relQuality = null;
      Attribute attribute = null;
      Row row = null;
      IDValue idValue = null;
      List idValues = null;
      Object tempObj = null;
      String attrInfo = null;
      int attrSize = 0;
      
      for(int i = 0 ; i < size ; ++i){
        tempObj = rows.get(i);
        if(tempObj != null){
          row = (Row)tempObj;
          idValues = row.getValues();
          attrSize = idValues == null ? 0 : idValues.size();
          
          //no idValue was set  OR  attribute and idValues must be Of Same Size
          if((attrSize < 1) || ((attributes != null) && (attributes.size() != attrSize))){
            // A row with no values, or with a value count different from the attribute count,
            // stops processing entirely. Rows already converted stay in the returned list and
            // later rows are dropped; for example, with 5 attributes a row holding 4 values
            // returns only the earlier rows.
            AgileLogger.logError("RelatedQualityDataProcessor", "process", "attributes is empty");
            return relatedQualityList;
          }
          
          // Each non-null row gets its own SearchObject, and columns whose attribute info matches
          // none of the groups below leave its fields untouched.
          relQuality = new SearchObject();
          for(int j = 0 ; j < attrSize; ++j){
            tempObj = idValues.get(j);
            if(tempObj != null){
              idValue = (IDValue)tempObj;
              
              // The value at index j belongs to the attribute at the same index j.
              tempObj = attributes.get(j);
              if(tempObj != null && idValue != null){
                attribute = (Attribute)tempObj;

                attrInfo = ViewControllerUtils.getAttributeInfo(attribute);
                Boolean canRead = idValue.getCanRead();
                
                // Each group of four attribute info strings is matched case-insensitively and
                // routes the value to one slot. The groups are checked in order, so a string that
                // matches an earlier group is never tested against a later one.
                if("5365".equalsIgnoreCase(attrInfo) || 
                   "2000017358".equalsIgnoreCase(attrInfo) ||
                   "5342".equalsIgnoreCase(attrInfo) ||
                   "2000006049".equalsIgnoreCase(attrInfo)){
                  relQuality.setMiddleLeft(idValue.getValue());
                }
                else if("4964".equalsIgnoreCase(attrInfo) ||
                        "2000017369".equalsIgnoreCase(attrInfo) ||
                        "4970".equalsIgnoreCase(attrInfo) ||
                        "2000006061".equalsIgnoreCase(attrInfo)){
                    // Only an explicit false read permission masks the value with asterisks; a
                    // null permission is treated as readable.
                    if(canRead != null && !canRead){
                    relQuality.setTopLeft("**********");
                    }
                    else {
                    relQuality.setTopLeft(idValue.getValue());
                    }
                }
                else if("4965".equalsIgnoreCase(attrInfo) ||
                        "2000017363".equalsIgnoreCase(attrInfo) ||
                        "4971".equalsIgnoreCase(attrInfo) ||
                        "2000006054".equalsIgnoreCase(attrInfo)){
                  relQuality.setBottomLeft(idValue.getValue());
                }
                else if("5371".equalsIgnoreCase(attrInfo) ||
                        "2000017375".equalsIgnoreCase(attrInfo) ||
                        "5348".equalsIgnoreCase(attrInfo) ||
                        "2000006067".equalsIgnoreCase(attrInfo)){
                  relQuality.setTopRight(idValue.getValue());
                }
                else if("hasAttachment".equalsIgnoreCase(attrInfo)){
                  // Boolean parsing gives true only for the text "true" in any case; a null value
                  // or any other text gives false.
                  relQuality.setHasAttachment(idValue.getValue() == null ? 
                                              false : new Boolean(idValue.getValue()).booleanValue());
                }
              }
            } 
          }
          
          // Added even when no column matched, so the output has one entry per non-null row up to
          // the first invalid row.
          relatedQualityList.add(relQuality);
        }
      }
      
      return relatedQualityList;
    }
    
    /* (non-Javadoc)
     * @see mobile.PLMMobile.processor.DataProcessor#process(application.PLMMobile.model.Entity, java.lang.Object)
     */
    public Object process(Entity entity, Object processObj) {
        //do nothing
        return null;
    }
}
