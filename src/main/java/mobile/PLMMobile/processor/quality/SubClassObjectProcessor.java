/*
 * Builds SubClass metadata objects from an entity, one for each non-null row. For each column it
 * picks the SubClass field by the string that ViewControllerUtils.getAttributeInfo returns for
 * that column's attribute. Rows are matched to attributes by position, and a row whose length
 * differs from the attribute count ends processing early. The DataObject overloads and
 * process(Entity, Object) return null.
 */
package mobile.PLMMobile.processor.quality;

import application.PLMMobile.core.logger.AgileLogger;
import application.PLMMobile.model.Attribute;
import application.PLMMobile.model.DataObject;
import application.PLMMobile.model.Entity;
import application.PLMMobile.model.IDValue;
import application.PLMMobile.model.Row;

import java.util.ArrayList;
import java.util.List;

import mobile.PLMMobile.ViewControllerUtils;
import mobile.PLMMobile.model.metadata.SubClass;
import mobile.PLMMobile.processor.DataProcessor;
import mobile.PLMMobile.utils.CommonUtils;

public class SubClassObjectProcessor implements DataProcessor {
    public SubClassObjectProcessor() {
        super();
    }

    @Override
    public Object process(DataObject dataObject) {
        return null;
    }

    @Override
    public Object process(DataObject dataObject, Object processObj) {
        return null;
    }

    @Override
    public Object process(Entity entity) {
        List subClassesList = new ArrayList();
        SubClass subClassObj = null;
        List attributes = null;
        List rows = null;
        int size;
        
        if(entity != null)
        {
          attributes = entity.getAttributes();
          rows = entity.getRows();          
        }
        size = rows == null? 0 : rows.size();
        if(size < 1)
        {
          return subClassesList;
        }
        
        if(attributes == null || attributes.isEmpty())
        {
          AgileLogger.logError("SubClassObjectProcessor", "process", "attributes is empty");
          // Missing attributes are logged, and an empty list is returned rather than null.
          return subClassesList;
        }
      
        Attribute attribute = null;
        Row row = null;
        IDValue idValue = null;
        List idValues = null;
        Object tempObj = null;
        String attrInfo = null;
        int attrSize = 0, i, j;
      
        for(i = 0; i < size; i++)
        {
          tempObj = rows.get(i);
          if(tempObj != null)
          {
            subClassObj = new SubClass();
            
            row = (Row)tempObj;
            idValues = row.getValues();
            attrSize = idValues == null? 0 : idValues.size();
              
            // The first row whose value count is wrong returns the subclasses built from the
            // earlier rows; later rows are never read.
            if(attrSize < 1 || (attributes != null && attributes.size() != attrSize))
            {
              AgileLogger.logError("SubClassObjectProcessor", "process", "attributes is empty");
              return subClassesList;
            }
              
            for(j = 0; j < attrSize; j++)
            {
              tempObj = idValues.get(j);
              if(tempObj != null)
              {
                idValue = (IDValue)tempObj;
                tempObj = attributes.get(j);
                if(tempObj != null)
                {
                  attribute = (Attribute)tempObj;
                  attrInfo = ViewControllerUtils.getAttributeInfo(attribute);
                  // Matching ignores case, and a column whose info matches none of these strings
                  // is ignored.
                  if("name".equalsIgnoreCase(attrInfo))
                  {
                    subClassObj.setName(idValue.getValue());
                    // Both the name and apiName columns set the id, so whichever comes later in
                    // column order wins.
                    subClassObj.setId(idValue.getId());
                  }
                  else if("apiName".equalsIgnoreCase(attrInfo))
                  {
                    subClassObj.setId(idValue.getId());
                    subClassObj.setApiName(idValue.getValue());
                  }
                  else if("baseClassApiName".equalsIgnoreCase(attrInfo))
                  {
                    // The two class API names go through CommonUtils.getValue rather than taking the
                    // value as it is.
                    subClassObj.setBaseClassApiName(CommonUtils.getValue(idValue));
                  }
                  else if("classApiName".equalsIgnoreCase(attrInfo))
                  {
                    subClassObj.setClassApiName(CommonUtils.getValue(idValue));
                  }
                  else if("autoNumberRequired".equalsIgnoreCase(attrInfo))
                  {
                    // The auto-number and auto-generate flags are stored as the raw value text,
                    // not converted to booleans.
                    subClassObj.setAutoNumberRequired(idValue.getValue());
                  }
                  else if("autoGenerate".equalsIgnoreCase(attrInfo))
                  {
                    subClassObj.setAutoGenerate(idValue.getValue());
                  }
                }
              }
            }
            
            // A SubClass is added even when none of its columns matched, leaving all its fields
            // unset.
            subClassesList.add(subClassObj);
          }
        }
        return subClassesList;
    }

    @Override
    public Object process(Entity entity, Object processObj) {
        return null;
    }
}
