/*
 * Builds a two-level filter list from an entity. Each non-null row becomes a parent
 * SearchFilterObject carrying the row's display name and row id. Each non-null value in that row
 * becomes a child carrying the value's id and text. Only process(Entity) produces output; the
 * other overloads return null.
 */
package mobile.PLMMobile.processor.quality;

import application.PLMMobile.model.Attribute;
import application.PLMMobile.model.DataObject;
import application.PLMMobile.model.Entity;
import application.PLMMobile.model.IDValue;
import application.PLMMobile.model.Row;

import java.util.ArrayList;
import java.util.List;

import mobile.PLMMobile.model.quality.SearchFilterObject;
import mobile.PLMMobile.processor.DataProcessor;

public class SearchFilterProcessor implements DataProcessor {
    public SearchFilterProcessor() {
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
    public Object process(Entity entity) 
    {
        List filterList = new ArrayList();
      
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
          // A null entity or no rows gives an empty list rather than null.
          return filterList;
        }
      
        Attribute attribute = null;
        Row row = null;
        IDValue idValue = null;
        List idValues = null;
        Object tempObj = null;
        int attrSize = 0, i, j;
        List subFilterObjects = null;
      
        for(i = 0; i < size; i++)
        {
          tempObj = rows.get(i);
          if(tempObj != null)
          {
            SearchFilterObject filterObject = new SearchFilterObject();
            // The parent is added to the list before its fields are set. The list holds the same
            // object, so the setters that follow still show in the result.
            filterList.add(filterObject);
            row = (Row)tempObj;
            filterObject.setDisplayLabel(row.getDisplayName());
            // Ids become strings by concatenation, so a null row id or value id is stored as the
            // text "null".
            filterObject.setId(row.getRowId() + "");
            subFilterObjects = new ArrayList();
            filterObject.setSubFilterObjects(subFilterObjects);
            
            idValues = row.getValues();
            attrSize = idValues == null? 0 : idValues.size();
                
            for(j = 0; j < attrSize; j++)
            {
              tempObj = idValues.get(j);
  
              // Null values are skipped, so a parent can have fewer children than its row has
              // values, and possibly none.
              if(tempObj != null)
              {
                idValue = (IDValue)tempObj;
                // filterObject is reused for each child; the parent is already in the result list.
                filterObject = new SearchFilterObject();
                filterObject.setId(idValue.getId() + "");
                filterObject.setDisplayLabel(idValue.getValue());
                subFilterObjects.add(filterObject);
              }
            }
          }
        }
        return filterList;
    }
    @Override
    public Object process(Entity entity, Object processObj) {
        return null;
    }
}
