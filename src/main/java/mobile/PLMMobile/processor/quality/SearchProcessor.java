/*
 * Converts a search result entity into SearchObject cards, or into SelectItem pick-list entries,
 * by matching each row's values to the entity's attributes by position. Unlike
 * AdvancedSearchProcessor, the card slot is chosen by the attribute's numeric id, not by the
 * column index. Both forms check first that attributes exist and that every row has one value per
 * attribute. Both DataObject overloads return null.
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
import mobile.PLMMobile.model.SearchObject;
import mobile.PLMMobile.processor.DataProcessor;

import oracle.adfmf.javax.faces.model.SelectItem;

public class SearchProcessor implements DataProcessor {
    public SearchProcessor() {
        super();
    }

    @Override
    public Object process(DataObject dataObject) {
        return null;
    }

    @Override
    public Object process(Entity entity) {
        List resultList = new ArrayList();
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
          return resultList;
        }
        
        if(attributes == null || attributes.isEmpty())
        {
          AgileLogger.logError("SearchProcessor", "process", "attributes is empty");
          // A missing or empty attribute list is logged, and an empty list is returned, so callers
          // cannot tell it apart from a search with no hits.
          return resultList;
        }
        
        SearchObject result = null;
        Attribute attribute = null;
        Row row = null;
        IDValue idValue = null;
        List idValues = null;
        Object tempObj = null;
        Integer id = null;
        String apiName = null;        
        int attrSize = 0, i, j;
        Long classId = null;

        for(i = 0; i < size; i++)
        {
            tempObj = rows.get(i);
            if(tempObj != null)
            {
              row = (Row)tempObj;
              idValues = row.getValues();
              attrSize = idValues == null? 0 : idValues.size();
              
              // The first row whose value count differs from the attribute count stops the loop.
              // The cards already built for earlier rows are still returned.
              if(attrSize < 1 || (attributes != null && attributes.size() != attrSize))
              {
                AgileLogger.logError("SearchProcessor", "process", "attributes is empty");
                return resultList;
              }
              
              result = new SearchObject();
              result.setRowId(row.getRowId());
              
              for(j = 0; j < attrSize; j++)
              {
                tempObj = idValues.get(j);
                if(tempObj != null)
                {
                  idValue = (IDValue)tempObj;
                  tempObj = attributes.get(j);
                  
                  if(tempObj != null && idValue != null)
                  {
                    attribute = (Attribute)tempObj;
                    id = attribute.getId();
                    if(id != null)
                    {
                      // Attribute ids 1 to 4 map to middleLeft, topLeft, bottomLeft and topRight.
                      // Any other id leaves the column out of the card. For example, id 2 with
                      // value "P100" sets topLeft to "P100".
                      if(1 == id.intValue())
                      {
                        result.setMiddleLeft(idValue.getValue());
                      }
                      else if(2 == id.intValue())
                      {
                        result.setTopLeft(idValue.getValue());
                      }
                      else if(3 == id.intValue())
                      {
                        result.setBottomLeft(idValue.getValue());
                      }
                      else if(4 == id.intValue())
                      {
                        result.setTopRight(idValue.getValue());
                      }                      
                      
                    }
                    // This check is independent of the slot mapping above, so one column may fill
                    // a slot and also an identifier.
                    apiName = attribute.getApiName();
                    if("classAPIName".equalsIgnoreCase(apiName))
                    {
                      classId = idValue.getId();
                      result.setClassAPIName(classId.toString());
                    }
                    else if("objectId".equalsIgnoreCase(apiName))
                    {
                      result.setObjectId(idValue.getId());
                    }
                    else if("baseClassAPIName".equalsIgnoreCase(apiName))
                    {
                      classId = idValue.getId();
                      result.setBaseClassAPIName(classId.toString());
                      // The thumbnail is looked up from the base class id, so it is set only when
                      // a baseClassAPIName column is present.
                      result.setThumbnail(ViewControllerUtils.getGeneralClassImage(classId.toString()));
                    }
                    else if("hasAttachment".equalsIgnoreCase(apiName))
                    {
                      // Boolean.valueOf is true only for "true" in any case; null or any other
                      // text is false.
                      result.setHasAttachment(Boolean.valueOf(idValue.getValue()));
                    }
                  }
                }
              }
              
              resultList.add(result);
            }
        }
        return resultList;
    }

    @Override
    public Object process(DataObject dataObject, Object processObj) {
        return null;
    }

   
    @Override
    public Object process(Entity entity, Object processObj) {
      List resultList = new ArrayList();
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
        // This overload can return three kinds of result. It gives null when there are no rows, an
        // empty List when attributes are missing or a row's length does not match, and a
        // SelectItem array on success.
        return null;
      }
        
      if(attributes == null || attributes.isEmpty())
      {
        AgileLogger.logError("SearchProcessor", "process", "attributes is empty");
        return resultList;
      }
        
      SelectItem result = null;
      Attribute attribute = null;
      Row row = null;
      IDValue idValue = null;
      List idValues = null;
      Object tempObj = null;
      Integer id = null;
      String apiName = null;
      int attrSize = 0, i, j;
        
      for(i = 0; i < size; i++)
      {
        tempObj = rows.get(i);
        if(tempObj != null)
        {
          row = (Row)tempObj;
          idValues = row.getValues();
          attrSize = idValues == null? 0 : idValues.size();
          
          if(attrSize < 1 || (attributes != null && attributes.size() != attrSize))
          {
            AgileLogger.logError("SearchProcessor", "process", "attributes is empty");
            // This returns the List of items built so far, not an array.
            return resultList;
          }
          
          result = new SelectItem();
          
          for(j = 0; j < attrSize; j++)
          {
            tempObj = idValues.get(j);
            if(tempObj != null)
            {
              idValue = (IDValue)tempObj;
              tempObj = attributes.get(j);
                
              if(tempObj != null && idValue != null)
              {
                attribute = (Attribute)tempObj;
                id = attribute.getId();
                // Each non-null column overwrites the label, so the label ends as the last such
                // column's value. Only the objectId column sets the value.
                result.setLabel(idValue.getValue());
                
                apiName = attribute.getApiName();
                if("objectId".equalsIgnoreCase(apiName))
                {
                  result.setValue(idValue.getId());
                }
              }
            }
          }
          
          resultList.add(result);
        }
      }
        
      return (SelectItem[])resultList.toArray(new SelectItem[resultList.size()]);
    }
}
