/*
 * Turns a search result entity into display objects by matching each row's values to the entity's
 * attributes by position. process(Entity) builds a list of SearchObject cards: setValues places
 * columns into the card slots, and a few API-named columns fill identifiers, class names,
 * thumbnail and attachment flag. process(Entity, Object) builds a SelectItem array instead, for
 * pick lists. Both DataObject overloads return null.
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

public class AdvancedSearchProcessor implements DataProcessor {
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
        // A null entity, null rows or no rows all give an empty list here, while the two-argument
        // form gives null for the same input.
        size = rows == null? 0 : rows.size();
        if(size < 1)
        {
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
              
              result = new SearchObject();
              result.setRowId(row.getRowId());
              
              // The first column's id chooses the slot layout inside setValues. It is read once,
              // before the loop, so every column of the row is placed with the same layout.
              IDValue baseIdVal = attrSize > 0 ? (IDValue)idValues.get(0) : null;
              
              for(j = 0; j < attrSize; j++)
              {
                tempObj = idValues.get(j);
                if(tempObj != null)
                {
                  idValue = (IDValue)tempObj;
                  // The attribute for a value is the one at the same index j, so the attribute
                  // list and each row's values must share one column order.
                  tempObj = attributes.get(j);
                  
                  if(tempObj != null && idValue != null)
                  {
                    attribute = (Attribute)tempObj;
                    id = attribute.getId();
                    if(id != null)
                    {
                      // setValues picks the slot by column index j, not by the attribute id; the
                      // id only has to be non-null.
                      setValues(result, idValue, j, baseIdVal);
                    }
                    
                    // This check runs whether or not setValues ran, so one column can both fill a
                    // slot and set an identifier.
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
                      // The thumbnail comes from the base class id, so a row without a
                      // baseClassAPIName column gets no thumbnail.
                      result.setThumbnail(ViewControllerUtils.getGeneralClassImage(classId.toString()));
                    }
                    else if("hasAttachment".equalsIgnoreCase(apiName))
                    {
                      // Boolean.valueOf gives true only for the text "true" in any case; null or
                      // any other text gives false.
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
        return null;
      }
        
      // Unlike the one-argument form, this overload requires attributes up front and returns null,
      // after logging, when there are none.
      if(attributes == null || attributes.isEmpty())
      {
        AgileLogger.logError("AdvancedSearchProcessor", "process", "attributes is empty");
        return null;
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
          
          // Every row must have exactly one value per attribute. The first row that does not
          // aborts the whole call with null, and the items built so far are discarded.
          if(attrSize < 1 || (attributes != null && attributes.size() != attrSize))
          {
            AgileLogger.logError("AdvancedSearchProcessor", "process", "attributes is empty");
            return null;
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
                // Each non-null column overwrites the label, so it ends as the value of the last
                // such column. Only the objectId column sets the item's value.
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
        
      // The result is an array, not the List that the one-argument form returns.
      return (SelectItem[])resultList.toArray(new SelectItem[resultList.size()]);
    }

    // Maps a column value to its display slot; base classes 4750 and 4010 use a different column layout.
    private void setValues(SearchObject searchObject, IDValue idValue, int j, IDValue baseClassIdVal)
    {
      String psrid = "4750";
      // Compared as text, so a null id, or no first value, becomes "null" and takes the default
      // layout.
      String baseClassid = (baseClassIdVal != null ? baseClassIdVal.getId() : null) + "";
      // A null canRead does not count as unreadable for column 4, and it does not count as
      // readable for column 5.
      Boolean canRead = idValue.getCanRead();
      
      // An unreadable column 4 masks the number and returns at once, so column 4 never reaches the
      // layout branches below.
      if(j == 4 && canRead != null && !canRead.booleanValue())
      {
        searchObject.setTopLeft("**********" + searchObject.getTopLeft());
        searchObject.setObjectNumber("**********");
        return;
      }
    
      // For base class 4750 or 4010, columns 4 to 9 fill topLeft/objectNumber, bottomLeft,
      // topRight, middleLeft, middleRight and bottomRight in that order. Any other id, or "null",
      // uses the branch below.
      if(psrid.equals(baseClassid) || "4010".equals(baseClassid))
      {
        if(j == 7)
        {
          searchObject.setMiddleLeft(idValue.getValue());
        }
        else if(j == 4)
        {
          searchObject.setTopLeft(idValue.getValue());
          searchObject.setObjectNumber(idValue.getValue());
        }
        else if(j == 5)
        {
          searchObject.setBottomLeft(idValue.getValue());
        }
        else if(j == 6)
        {
          searchObject.setTopRight(idValue.getValue());
        }
        else if(j == 8)
        {
          searchObject.setMiddleRight(idValue.getValue());
        }
        else if(j == 9)
        {
          searchObject.setBottomRight(idValue.getValue());
        }
      }
      else if(j == 8)
      {
        searchObject.setMiddleLeft(idValue.getValue());
      }
      else if(j == 4)
      {
        // Column 4 is put in front of the existing topLeft, and column 5 (when readable) is added
        // after it. Columns run in ascending order, so with topLeft starting empty, "P100" in
        // column 4 and "Open" in column 5 end as "P100[Open]".
        searchObject.setTopLeft(idValue.getValue() + searchObject.getTopLeft());
        searchObject.setObjectNumber(idValue.getValue());
      }
      else if(j == 6)
      {
        searchObject.setBottomLeft(idValue.getValue());
      }
      else if(j == 5 && canRead != null && canRead.booleanValue())
      {
        searchObject.setTopLeft(searchObject.getTopLeft() + "[" + idValue.getValue() + "]");
      }
      else if(j == 7)
      {
        searchObject.setTopRight(idValue.getValue());
      }
      
    }
}
