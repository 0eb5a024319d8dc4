/*
 * Turns a server JSON reply into Entity model objects: a lone table becomes one Entity, and a
 * reply holding "tables" becomes a map from table key to Entity. process(String) unwraps "result"
 * and picks the path, and process(JSONObject) walks the tables and hands each one to
 * processSingleEntity. That method reads table-level flags and counters and delegates to
 * processAttributesInfo and processRowInfo, which call getDefaultValues, getPossibleValues,
 * getValues and setCanRead to build the nested IDValue lists. The only field is the shared
 * instance and every working value is a local, so no parsing state carries from one call to the
 * next.
 */
package application.PLMMobile.adapter;

import application.PLMMobile.core.logger.AgileLogger;
import application.PLMMobile.model.Attribute;
import application.PLMMobile.model.Entity;
import application.PLMMobile.model.IDValue;
import application.PLMMobile.model.Row;
import application.PLMMobile.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.adfmf.json.JSONArray;
import oracle.adfmf.json.JSONException;
import oracle.adfmf.json.JSONObject;

/**
 * EntityAdapter
 * This adapter handles the conversion of JSON response to model object
 *                                        i.e "Entity"
 */

public class EntityAdapter implements AdapterService {

    /**
     * The single shared instance, created when the class loads; the private constructor below
     * means other classes can only obtain it through getInstance.
     */
    private static EntityAdapter entityAdapter=new EntityAdapter();

    private EntityAdapter() {
    }
    public static EntityAdapter getInstance() {
     return entityAdapter;   
    }

    /**
     * This method processes EntityJSON string to Entity object
     * @param response
     * @return 
     * @throws Exception
     */
    @Override
    public Object process(String response) throws Exception{
        // Malformed text makes the JSONObject constructor throw, and that exception leaves this
        // method through its throws clause.
        JSONObject jsonObj = new JSONObject(response);
        // A missing "result" key yields null; a present one must be a JSON object for the cast to
        // succeed.
        JSONObject jsonResultObj = jsonObj.has("result"
                                                ) ? (JSONObject)jsonObj.get("result") : null;
        
        // The shape of the result picks the return type: with no "tables" key the result is itself
        // one table and an Entity comes back, otherwise a Map keyed by table key is returned, so
        // callers must check which they received.
        if(jsonResultObj==null)
            return null;
        else if(!jsonResultObj.has("tables"
                                    )){
            return processSingleEntity(jsonResultObj);
        }else{
            // The result object is passed rather than the outer reply because the overload looks
            // for "tables" directly on the object it receives.
            return process(jsonResultObj);
        }
    }
    
    /**
     * Builds one Entity from a table object. Attributes and rows are parsed first; either comes
     * back null when its key is absent, and that null is stored on the Entity as is.
     */
    private Entity processSingleEntity(JSONObject tableJson ) throws JSONException {
    
        if(tableJson==null){
            return null;
        }
        
        List attributes = processAttributesInfo(tableJson);
        List rowsList = processRowInfo(tableJson);
        
        Entity entityObj = new Entity();
        
        // The id is read as a string and converted to an Integer, so "12" gives 12 while "abc"
        // sets the table id to null. When the key is absent the setter is not called at all.
        String id = tableJson.has("id") ? (String)tableJson.get("id") : null;
        if(id != null) {
            try {
                entityObj.setTableId(Integer.valueOf(id));
            } catch (NumberFormatException e) {
                entityObj.setTableId(null);
            }
        }
       
       // An empty name is treated like a missing one, so the Entity's name is only set for
       // non-empty text.
       String name = CommonUtil.assertJSONObject("name", tableJson) ? (String)tableJson.get("name") : null;
       if(name != null && !"".equals(name))
            entityObj.setName(name);
       
       // An absent flag means false, whereas canDeleteObject below keeps null so that "not sent"
       // stays distinct from false.
       boolean hasMoreRows = CommonUtil.assertJSONObject("hasMoreRows", tableJson) ? ((Boolean)tableJson.get("hasMoreRows")).booleanValue() : false;
        
        entityObj.setHasMoreRows(hasMoreRows); 
        
        Boolean canDeleteObject = CommonUtil.assertJSONObject("canDeleteObject", tableJson) ? (Boolean)tableJson.get("canDeleteObject") : null;
         
         entityObj.setCanDeleteObject(canDeleteObject);
        
        // Each of the three counters is converted with CommonUtil.getLongValue and set only when
        // that yields a value, otherwise the Entity keeps its own default. The JSON key here is
        // "missingRowsCount", with an s after "Row".
        Long missingRowCount = CommonUtil.assertJSONObject("missingRowsCount", tableJson) ? CommonUtil.getLongValue(tableJson.get("missingRowsCount")) : null;
        if(missingRowCount != null)
        entityObj.setMissingRowsCount(missingRowCount);
        
        Long endIndex = CommonUtil.assertJSONObject("endIndex", tableJson) ? CommonUtil.getLongValue(tableJson.get("endIndex")) : null;
        if(endIndex != null)
        entityObj.setEndIndex(endIndex);
        
        Long size = CommonUtil.assertJSONObject("size", tableJson) ? CommonUtil.getLongValue(tableJson.get("size")) : null;
        if(size != null)
        entityObj.setSize(size);
        
        entityObj.setAttributes(attributes);
        entityObj.setRows(rowsList);
        return entityObj;
    }
    
    /**
     * This method processes EntityTablesJson string to Map of Entity object
     * @param tablesJson
     * @return 
     */
    @Override
    public Object process(JSONObject tablesJson ) throws JSONException {
        
        // Maps each table key, as a String, to its Entity. An empty map rather than null comes
        // back when there are no tables, so callers can iterate without a null check.
        Map idVsEntityMap = new HashMap();
        Entity entity = null;
        
        JSONObject jsonTablesObj = (tablesJson !=null && tablesJson.has("tables")
                                            ) ? (JSONObject)tablesJson.get("tables") : null;
                                            
     if(jsonTablesObj == null){
         AgileLogger.logError("EntityAdapter","process", "jsonTablesObj is null");
         return idVsEntityMap;
         }    
         
        
        int tableCount;
        String[] keys;
        JSONObject jsonTableObj;
        
         
        // Two wire shapes are accepted. With "entry", tables arrive as an array of key/value
        // pairs, e.g. {"entry":[{"key":7,"value":{...}}]} gives the map entry "7" to Entity.
        // Without it, each property of the tables object is a table, e.g. {"7":{...}}, which also
        // gives "7".
        if(jsonTablesObj.has("entry"
                                    )){
            JSONArray entryArray = (JSONArray)jsonTablesObj.get("entry");
            jsonTableObj = null;
            
            for(int i=0;i<entryArray.length();i++){
                jsonTableObj = (JSONObject)entryArray.get(i);
                
                entity = processSingleEntity((JSONObject)jsonTableObj.get("value"));
                // The key must be a JSON integer for the cast; it is stored as its decimal string
                // so both shapes produce the same String keys. A repeated key replaces the Entity
                // stored earlier.
                idVsEntityMap.put(((Integer)jsonTableObj.get("key")).toString(),entity);
               
            }
        }else{
           // getNames returns null for an object with no properties, hence the fallback to a count
           // of zero.
           keys = JSONObject.getNames(jsonTablesObj);
           tableCount = keys!=null ? keys.length : 0;
            
          jsonTableObj = null; 
            
            for(int i=0;i<tableCount;i++){
                
                jsonTableObj = (JSONObject)jsonTablesObj.get(keys[i]);
                entity = processSingleEntity(jsonTableObj);
                idVsEntityMap.put(keys[i],entity);
            }
        }
        
        return idVsEntityMap;
    }

    /**
     * This method processes JSON Object of an Entity 
     * @param tableJson
     * @return
     */
    private Entity processEntity(JSONObject tableJson) throws JSONException{
        // Unlike processSingleEntity, this shape keeps attributes, rows and name under a nested
        // "content" object, while the id is read from the outer object.
        JSONObject contentJsonObj = (JSONObject)tableJson.get("content");
        
        if(contentJsonObj == null){
            return null;
        }
        
        List attributes = processAttributesInfo(contentJsonObj);
        List rowsList = processRowInfo(contentJsonObj);
        String id = (String)tableJson.get("id");
        
        Entity entityObj = new Entity(Integer.getInteger(id), attributes, rowsList); 
       
       // As in processSingleEntity, an empty name leaves the Entity's name unset.
       String name = contentJsonObj.has("name") && contentJsonObj.get("name")!=null ? 
                      (String)contentJsonObj.get("name") : null;
       if(name != null && !"".equals(name))
            entityObj.setName(name);
       
        return entityObj;
    }
    
    /**
     * This method processes JSON Object of an Row 
     * @param contentJsonObj
     * @return
     */
    private List processRowInfo(JSONObject contentJsonObj) throws JSONException{
        
        // Returns null, not an empty list, when the table has no "rows" key; processSingleEntity
        // stores that null on the Entity.
        if(!CommonUtil.assertJSONObject("rows", contentJsonObj)){
            return null;         
        }

        JSONArray jsonRowsArray = null;
        
        // A lone row may arrive as a bare object instead of a one-element array; wrapping it lets
        // the loop below handle both forms the same way.
        if(contentJsonObj.get("rows") instanceof JSONArray) 
            jsonRowsArray = (JSONArray)contentJsonObj.get("rows");
         else{
             jsonRowsArray = new JSONArray();
             jsonRowsArray.put((JSONObject)contentJsonObj.get("rows"));
         }
        
        int rowcount = jsonRowsArray!=null ? jsonRowsArray.length() : 0;
        
        JSONObject jsonRowObj;
        String displayName = "";
        
        List rowsList = new ArrayList();
        
        Row row = null;
        IDValue idValue = null;
        List idValuesList = null;
        JSONArray jsonValuesArray = null;
                
        for(int i = 0; i < rowcount; i++){
            
            jsonRowObj = (JSONObject)jsonRowsArray.get(i);
            row = new Row();
            
            // rowId is converted with CommonUtil.getIntegerValue and set only when that gives a
            // value.
            Integer rowID = CommonUtil.assertJSONObject("rowId", jsonRowObj) ? CommonUtil.getIntegerValue(jsonRowObj.get("rowId")) : null;
            
            if(rowID != null)
                row.setRowId(rowID);
            
            displayName = CommonUtil.assertJSONObject("displayName", jsonRowObj) ? (String)jsonRowObj.get("displayName") : null;
            if(displayName != null)
                row.setDisplayName(displayName);
           
            // A row without "values" is kept only when it has both a rowId and a displayName, so
            // {"rowId":4} alone is dropped. Rows that carry values are always added further down.
            if(!jsonRowObj.has("values")){
            
            if(displayName!=null && rowID!=null)
                rowsList.add(row);
            }else{
                idValuesList = new ArrayList();
                jsonValuesArray=null;
                // The values of a row get the same treatment as rows: a single bare object is
                // wrapped into a one-element array.
                if(jsonRowObj.get("values") instanceof JSONArray)
                    jsonValuesArray = (JSONArray)jsonRowObj.get("values");
                 else{
                     jsonValuesArray = new JSONArray();
                     jsonValuesArray.put((JSONObject) jsonRowObj.get("values"));
                 } 
                   
                int valuesCount = jsonValuesArray!=null ? jsonValuesArray.length() : 0;
                
                Integer redlineStatus = null;
                JSONObject jsonValueObj;
                Object idObj = null;
                String oldValue=null;
                String value= null;
                String currency = null;
                for(int j = 0; j < valuesCount; j++){  
                   // A JSON null slot still adds an empty IDValue, so entry j in the list stays at
                   // the same position as slot j in the JSON array.
                   if(jsonValuesArray.isNull(j))
                       idValue= new IDValue();
                   
                   else{
                    jsonValueObj = (JSONObject)jsonValuesArray.get(j);
                    
                    // Each of these locals is reassigned for every non-null slot, so nothing
                    // carries over from the previous value even though they are declared outside
                    // the loop. The id is kept as the raw JSON value and converted by
                    // CommonUtil.getLongValue below.
                    idObj = CommonUtil.assertJSONObject("id", jsonValueObj) ? jsonValueObj.get("id") : null;
                    value = CommonUtil.assertJSONObject("value", jsonValueObj) ? (String)jsonValueObj.get("value") : null;
                    oldValue = CommonUtil.assertJSONObject("oldValue", jsonValueObj) ? (String)jsonValueObj.get("oldValue") : null;                   
                    redlineStatus = CommonUtil.assertJSONObject("redlineStatus", jsonValueObj) ? CommonUtil.getIntegerValue(jsonValueObj.get("redlineStatus")) : null;
                    currency = CommonUtil.assertJSONObject("currency", jsonValueObj) ? (String)jsonValueObj.get("currency") : null;
                   
                   Long valueId = CommonUtil.getLongValue(idObj);
                
                    idValue = new IDValue(valueId,value,oldValue);
                    
                    // redlineStatus is only set when sent, leaving the IDValue's default
                    // otherwise, while currency is set even when null.
                    if(redlineStatus !=null)
                        idValue.setRedlineStatus(redlineStatus);
                    idValue.setCurrency(currency);
                    // A value may name its class, e.g. the invalid flags the synchronize call returns.
                    idValue.setApiName(CommonUtil.assertJSONObject("apiName", jsonValueObj) ? (String)jsonValueObj.get("apiName") : null);
                    
                    // getPossibleValues returns null for an absent or empty array, and in that
                    // case the IDValue is left untouched.
                    List possibleValues = getPossibleValues(jsonValueObj);
                    if(possibleValues != null)
                      idValue.setPossibleValues(possibleValues);
                    
                    JSONArray jsonValueIdsArray = CommonUtil.assertJSONObject("ids", jsonValueObj) ? (JSONArray)jsonValueObj.get("ids") : null;

                    // getValues returns null when "ids" is absent or empty, and that null is
                    // stored on the IDValue.
                    List idsList = this.getValues(jsonValueIdsArray);
                    
                    idValue.setIds(idsList);
                    
                    // canRead is copied only when it arrives as a Boolean; see setCanRead.
                    setCanRead(jsonValueObj, idValue);
                    
                   }
                    idValuesList.add(idValue);
                }
                // The row keeps one IDValue per JSON slot, including the empty ones made for null
                // slots.
                row.setValues(idValuesList);
                rowsList.add(row);
            }
        }
        
        return rowsList;
    }
    
    
    /** 
     * This method processes Value Ids 
     */
    
    private List getValues(JSONArray jsonValueIdsArray) throws JSONException{
    
        // A null array counts as zero entries, so the loop never reads from it.
        int count = jsonValueIdsArray != null ? jsonValueIdsArray.length() : 0;
        
        List valuesList=null;
        
        // An absent or empty "ids" array yields null rather than an empty list.
        if(count > 0){
          valuesList = new ArrayList();
          Integer valueID = null;
    
          for(int index=0; index < count; index++){
              // Entries that CommonUtil.getIntegerValue cannot turn into an Integer are dropped,
              // so the list can be shorter than the JSON array.
              valueID = CommonUtil.getIntegerValue(jsonValueIdsArray.get(index));
              
              if(valueID != null)
                valuesList.add(valueID);
          }
       }
        
        return valuesList;
    }
    
    /**
     * This method processes the possible values of a value JSON object
     */
     private List getPossibleValues(JSONObject jsonValueObj) throws JSONException{
        
        // Both a null object and a missing or empty "possibleValues" array give null, never an
        // empty list.
        if(jsonValueObj == null)
            return null;
        
         JSONArray possibleValuesJSONArray = CommonUtil.assertJSONObject("possibleValues", jsonValueObj) ? (JSONArray)jsonValueObj.get("possibleValues") : null;
        
        int count = possibleValuesJSONArray != null ? possibleValuesJSONArray.length() : 0;
        
        JSONObject idValueJson = null;
        if(count < 1)
            return null;
        
        List possibleValues = new ArrayList();
        IDValue possibleIDValue = null;
        
        Object idObj = null;
        String value = null;
        for(int index = 0; index < count; index++ ){
             idValueJson = (JSONObject)possibleValuesJSONArray.get(index);
            
            idObj = CommonUtil.assertJSONObject("id", idValueJson) ? idValueJson.get("id") : null;
            Long id = CommonUtil.getLongValue(idObj);
            
            value = CommonUtil.assertJSONObject("value", idValueJson) ?  (String)idValueJson.get("value") : null;
            // The local value is reused: it first carries the display value into the constructor,
            // then the apiName into the setter, so these lines must stay in this order.
            possibleIDValue = new IDValue(id, value);
            
            value = CommonUtil.assertJSONObject("apiName", idValueJson) ?  (String)idValueJson.get("apiName") : null;
            possibleIDValue.setApiName(value);
        
            possibleValues.add(possibleIDValue);
        }
        
        
        return possibleValues;
    }
    
    /**
     * This method processes JSON Object of an Attributes 
     * @param contentJsonObj
     * @return
     */
    private List processAttributesInfo(JSONObject contentJsonObj) throws JSONException{
        
        // As with rows, an absent "attributes" key gives null rather than an empty list.
        if(!CommonUtil.assertJSONObject("attributes", contentJsonObj)){
            return null;         
        }
                
        
        List attributesList = new ArrayList();
        
        JSONArray jsonAttributesArray = null;
        // A lone attribute sent as a bare object is wrapped into a one-element array so the loop
        // handles both forms alike.
        if(contentJsonObj.get("attributes") instanceof JSONArray) 
            jsonAttributesArray = (JSONArray)contentJsonObj.get("attributes");
         else{
             jsonAttributesArray = new JSONArray();
             jsonAttributesArray.put((JSONObject)contentJsonObj.get("attributes"));
         }
        
        int attrCount = jsonAttributesArray!=null ? jsonAttributesArray.length() : 0;
        JSONObject jsonAttrObj = null;
        
        Attribute attrObj = null;
        String name = null;
        String apiName = null;
        Integer id = null;        
        Integer dataType = null; 
        Integer attrType = null;
        boolean isRequired = false;
        boolean isHeading = false;
        Integer maxLength = null;
        
         List availableValuesList = new ArrayList();
        IDValue availableIDValue=null;
        JSONObject jsonValueObj = null;
        
       List defaultValuesList=null;
        
        for(int i = 0; i < attrCount; i++){
            
            // A JSON null element is read as null, as the values loop does with isNull.
            jsonAttrObj = jsonAttributesArray.isNull(i) ? null : (JSONObject)jsonAttributesArray.get(i);
            
            // Null slots are skipped, so unlike row values the attribute list can be shorter than
            // the JSON array and positions in it are not preserved.
            if(jsonAttrObj == null)
                continue;
            
            // Missing strings and numbers become null and missing boolean flags become false.
            name = CommonUtil.assertJSONObject("name", jsonAttrObj) ? (String)jsonAttrObj.get("name") : null;
            apiName = CommonUtil.assertJSONObject("apiName", jsonAttrObj) ? (String)jsonAttrObj.get("apiName") : null;
            id = CommonUtil.assertJSONObject("id", jsonAttrObj) ? CommonUtil.getIntegerValue(jsonAttrObj.get("id")) : null;
            dataType = CommonUtil.assertJSONObject("dataType", jsonAttrObj) ? CommonUtil.getIntegerValue(jsonAttrObj.get("dataType")) : null;
            attrType = CommonUtil.assertJSONObject("attrType", jsonAttrObj) ? CommonUtil.getIntegerValue(jsonAttrObj.get("attrType")) : null;
            isRequired = CommonUtil.assertJSONObject("required", jsonAttrObj) ? ((Boolean)jsonAttrObj.get("required")).booleanValue() : false;
            isHeading = CommonUtil.assertJSONObject("heading", jsonAttrObj) ? ((Boolean)jsonAttrObj.get("heading")).booleanValue() : false;
            
            attrObj = new Attribute(name, apiName, id, dataType, attrType, isRequired);
              
              Integer listClassId = CommonUtil.assertJSONObject("listClassId", jsonAttrObj) ? CommonUtil.getIntegerValue(jsonAttrObj.get("listClassId")) : null;
              attrObj.setListClassId(listClassId);
              
              boolean isListEnumerable = CommonUtil.assertJSONObject("listEnumerable", jsonAttrObj) ? ((Boolean)jsonAttrObj.get("listEnumerable")).booleanValue() : false;
              
              maxLength = CommonUtil.assertJSONObject("maxLength", jsonAttrObj) ? CommonUtil.getIntegerValue(jsonAttrObj.get("maxLength")) : null;
              
              JSONArray defaultValueJsonArray = CommonUtil.assertJSONObject("defaultValue", jsonAttrObj) ? (JSONArray)jsonAttrObj.get("defaultValue") : null;
              
              // getDefaultValues receives only copies of the two scratch references; it reassigns
              // them inside and never reads what is passed, so nothing here changes. When present,
              // defaultValue is read as an array, while attributes and rows also accept a lone
              // object.
              defaultValuesList = getDefaultValues(availableIDValue, jsonValueObj,defaultValueJsonArray);
              attrObj.setDefaultValuesList(defaultValuesList);
              
              attrObj.setIsListEnumerable(isListEnumerable);
              attrObj.setIsHeading(isHeading);
              attrObj.setMaxLength(maxLength);
              
              JSONArray availableValuesArray = CommonUtil.assertJSONObject("availableValues", jsonAttrObj)? (JSONArray)jsonAttrObj.get("availableValues") : null;
              
              // Reset for each attribute: the list is null when "availableValues" is absent and
              // empty when the array is empty, so the two cases stay distinguishable.
              availableValuesList = null;
              
              if(availableValuesArray != null){
                 
                 int count = availableValuesArray!=null ? availableValuesArray.length() : 0;
                 
                   availableValuesList = new ArrayList();
                  
                 for(int index = 0; index < count; index++ ){
                     jsonValueObj = (JSONObject)availableValuesArray.get(index);
                     
                    Long valueId = CommonUtil.assertJSONObject("id", jsonValueObj) ? CommonUtil.getLongValue(jsonValueObj.get("id")) : null;
                     
                     String availableApiName = CommonUtil.assertJSONObject("apiName", jsonValueObj) ? (String)jsonValueObj.get("apiName") : null;
                     String value = CommonUtil.assertJSONObject("value", jsonValueObj) ?  (String)jsonValueObj.get("value") : null;
                     String description = CommonUtil.assertJSONObject("description", jsonValueObj) ?  (String)jsonValueObj.get("description") : null;
                     // A new IDValue per entry is needed; reusing one object would make every
                     // element of the list the same instance holding the last entry's data.
                     availableIDValue = new IDValue();
                     
                     availableIDValue.setId(valueId);
                     availableIDValue.setApiName(availableApiName);
                     availableIDValue.setValue(value);
                     availableIDValue.setDescription(description); 
                
                     availableValuesList.add(availableIDValue);
                 }
              }
              
              attrObj.setAvailableValues(availableValuesList);
            // dateOnly and editable follow the same rule as the other flags: absent means false.
            boolean isDateOnly = CommonUtil.assertJSONObject("dateOnly", jsonAttrObj) ? ((Boolean)jsonAttrObj.get("dateOnly")).booleanValue() : false;
              
              attrObj.setIsDateOnly(isDateOnly);
              
              boolean isEditable = CommonUtil.assertJSONObject("editable", jsonAttrObj) ? ((Boolean)jsonAttrObj.get("editable")).booleanValue() : false;
              attrObj.setIsEditable(isEditable);
              // Each non-null JSON attribute yields exactly one Attribute, appended in array
              // order.
              attributesList.add(attrObj);
        }
        
        return attributesList;
    }
    
    
    /**
     * This method processes the default values of an attribute
     */
     private List getDefaultValues(IDValue availableIDValue,JSONObject jsonValueObj, JSONArray defaultValueJsonArray) throws JSONException{
        
        // Returns null when the attribute sent no defaultValue array and an empty list for an
        // empty one. The first two parameters only serve as locals: both are overwritten before
        // they are read.
        List valuesList=null;
         if(defaultValueJsonArray != null){
            
            int count = defaultValueJsonArray!=null ? defaultValueJsonArray.length() : 0;
            
                valuesList = new ArrayList();
                
                for(int index = 0; index < count; index++ ){
                    // Each entry must be a JSON object for the cast; its id, apiName, value and
                    // description are read the same way as for available values.
                    jsonValueObj = (JSONObject)defaultValueJsonArray.get(index);
                    
                     Long valueId = CommonUtil.assertJSONObject("id", jsonValueObj) ? CommonUtil.getLongValue(jsonValueObj.get("id")) : null;
                    
                    String availableApiName = CommonUtil.assertJSONObject("apiName", jsonValueObj) ? (String)jsonValueObj.get("apiName") : null;
                    String value = CommonUtil.assertJSONObject("value", jsonValueObj) ?  (String)jsonValueObj.get("value") : null;
                    String description = CommonUtil.assertJSONObject("description", jsonValueObj) ?  (String)jsonValueObj.get("description") : null;
                    availableIDValue = new IDValue();
                    
                    availableIDValue.setId(valueId);
                    availableIDValue.setApiName(availableApiName);
                    availableIDValue.setValue(value);
                    availableIDValue.setDescription(description); 
                    valuesList.add(availableIDValue);
                }
            }
        
        return valuesList;
    }
    
    /** 
     * Method to set canRead property
     * @param jsonValueObj
     * @param idValue 
     */
    private void setCanRead(JSONObject jsonValueObj, IDValue idValue) throws JSONException {
         
         // Only a real Boolean is copied; a missing key, a JSON null or a string such as "true"
         // leaves the IDValue's canRead as it was.
         Object jsonValue = CommonUtil.assertJSONObject("canRead", jsonValueObj) ? jsonValueObj.get("canRead") : null;
         if (jsonValue != null && jsonValue instanceof Boolean)
            idValue.setCanRead((Boolean)jsonValue);
    }
}
