/*
 * Helpers for the app's JSON and for unpacking the login-user entity. modifyJSON prunes a
 * JSONObject in place. getEntityJSON and getJSONForListObjects serialize beans through the
 * framework's JSONBeanSerializationHelper. processLoginUserEntity copies values from an entity's
 * first row into the session map held by ApplicationUtil and writes it back. getIntegerValue and
 * getLongValue convert between the two boxed integer types and give null for anything else;
 * getNumberFormat relies on getIntegerValue for the stored number format id.
 */
package application.PLMMobile.util;

import application.PLMMobile.model.Attribute;
import application.PLMMobile.model.Entity;
import application.PLMMobile.model.IDValue;
import application.PLMMobile.model.Row;

import java.util.List;
import java.util.Map;

import oracle.adfmf.framework.api.JSONBeanSerializationHelper;
import oracle.adfmf.framework.exception.AdfException;
import oracle.adfmf.json.JSONException;
import oracle.adfmf.json.JSONObject;

public abstract class CommonUtil
{
    
    /**
     * Modify JSONObject, it removes
     * 1. all ".TYPE" atribute if present.
     * 2. nullable attributes.
     * @param jsonObject should not be null.
     * @param serialisableAttributes, list of attributes to be serialised
     */    
    public static void modifyJSON(JSONObject jsonObject,List serialisableAttributes)
    {
          Object value = null;
          // Only the exact lower-case key ".type" is matched; other casings stay.
          if(jsonObject.has(".type"))
          {
            jsonObject.remove(".type");
          }    
          
          int size = 0;
          String key = null;
          // Keys are taken into an array before the loop, so removals inside it do not change
          // which keys are visited. An object with no keys gives a null array, counted as size 0,
          // and returns early.
          String[] keys = JSONObject.getNames(jsonObject);
          size = keys != null ? keys.length : 0;   
          if(size<1) return;
          
          for(int i=0; i<size; i++)
          {
              key = keys[i];
              // A null serialisableAttributes keeps every key that passes the null check; a
              // non-null list keeps only listed keys. With the list [name], {name: null, id: 5}
              // becomes {}: id is not listed and name is null.
              try {
                  //if serialisableAttributes exist, preserve those attributes only.
                  if(serialisableAttributes != null && !serialisableAttributes.contains(key))
                  {
                      //NOT required attribute.
                      jsonObject.remove(keys[i]);
                  }
                  else
                  {                    
                    value = jsonObject.get(keys[i]);
                    if(JSONBeanSerializationHelper.isObjectNull(value))                             
                      jsonObject.remove(keys[i]);
                  }    
              }    
              catch (JSONException jso) {
                // A JSONException is wrapped in the unchecked AdfException, and removals made
                // before the failure stay applied.
                throw new AdfException(jso);
              } 
          }           
    }   
    /**
     * Modify JSONObject, it removes
     * 1. all ".TYPE" atribute if present.
     * 2. nullable attributes.
     * @param jsonObject should not be null.
     */    
    public static void modifyJSON(JSONObject jsonObject)
    {
          Object value = null;
          if(jsonObject.has(".type"))
          {
            jsonObject.remove(".type");
          }    
          
          int size = 0;
          String key = null;
          String[] keys = JSONObject.getNames(jsonObject);
          size = keys != null ? keys.length : 0;   
          if(size<1) return;
          
          for(int i=0; i<size; i++)
          {
              key = keys[i];
              try {
                    // Same pruning as the two-argument form with no list, so each key is removed
                    // only when its value is null according to the framework helper.
                    value = jsonObject.get(keys[i]);
                    if(JSONBeanSerializationHelper.isObjectNull(value))                             
                      jsonObject.remove(keys[i]);                      
              }    
              catch (JSONException jso) {
                throw new AdfException(jso);
              } 
          }           
    }     
    
    /**
     * <code>Entity</code> into JSON string representation.
     * @param entity Entity to be converted into JSON string
     */
    public static String getEntityJSON(Entity entity) throws Exception, JSONException
    {
       // A null entity or a null serializer result both give null rather than a string; a result
       // that is not a JSONObject fails the cast with ClassCastException.
       if (entity == null)
       {
         return null;
       }

       JSONObject jsonObj = (JSONObject) JSONBeanSerializationHelper.toJSON(entity);
       if (jsonObj == null)
       {
         return null;
       }

       return JSONObject.valueToString(jsonObj);
      }
    
    /**
     * Process Login User Entity object and set the user props inside
     * LoginUserObject Map
     * @param entity
     */
    public static void processLoginUserEntity(Entity entity)
    {
       if(entity == null) return;
       
       Attribute attribute = null;
       Row row = null;
       // Attributes are matched to values of the first row by index, so value i of row 0 belongs
       // to attribute i; rows after row 0 are never read.
       List lstAttributes = entity.getAttributes();
       // An entity with no attributes returns before the session map is fetched, so nothing is
       // written back.
       int size =  lstAttributes == null ?0 :lstAttributes.size();
       if(size==0) return;
       List lstRows = entity.getRows();
       Object attributeObj =null;
       //Map containing user object properties
       Map userObject = ApplicationUtil.getSessionObject();
       for(int index=0; index < size; index++)
       {
         //assuming list is always in order
         attributeObj = lstAttributes.get(index);
         // A null attribute returns at once, skipping the remaining attributes and the
         // setSessionObject call.
         if(attributeObj == null) return;
         
         attribute = (Attribute) attributeObj;
         row = (Row) lstRows.get(0);
         IDValue idValue = (IDValue) row.getValues().get(index);
         
         // Api names match case-insensitively but are stored under fixed keys, and unmatched names
         // are ignored. The id is stored for userObjectId, timeout and numberFormatId, and the
         // value for the others. getLoginUserObjectId later requires userObjectId to be a Long.
         if("userName".equalsIgnoreCase(attribute.getApiName()))
             userObject.put("userName", idValue.getValue());
         else if("userId".equalsIgnoreCase(attribute.getApiName()))
             userObject.put("userId", idValue.getValue());
         else if("userObjectId".equalsIgnoreCase(attribute.getApiName()))
             userObject.put("userObjectId", idValue.getId());
         else if("timeout".equalsIgnoreCase(attribute.getApiName()))
             userObject.put("timeout", idValue.getId());
         else if("dateFormat".equalsIgnoreCase(attribute.getApiName()))
             userObject.put("dateFormat", idValue.getValue());
         else if("timeFormat".equalsIgnoreCase(attribute.getApiName()))
             userObject.put("timeFormat", idValue.getValue());
         else if("timeZone".equalsIgnoreCase(attribute.getApiName()))             
             userObject.put("timeZone", idValue.getValue());
         else if("numberFormat".equalsIgnoreCase(attribute.getApiName()))             
         {
             // getNumberFormat reads numberFormatId, and id 3 selects the space-and-comma format
             // there.
             userObject.put("numberFormatId", idValue.getId());
             userObject.put("numberFormat", idValue.getValue());
         }
         else if("fileServer".equalsIgnoreCase(attribute.getApiName()))             
         {
             userObject.put("fileServer",idValue.getValue());             
         } 
         else if("AgileRSVersion".equalsIgnoreCase(attribute.getApiName()))             
         {
             userObject.put("AgileRSVersion", idValue.getValue());             
         } 
         else if("loadTablesOnEdit".equalsIgnoreCase(attribute.getApiName()))             
         {
             // new Boolean gives true only for "true" in any letter case, and false for anything
             // else, including null.
             userObject.put("loadTablesOnEdit", new Boolean(idValue.getValue()));             
         } 
         else if("noflagitems".equalsIgnoreCase(attribute.getApiName()))             
         {
             // new Long throws NumberFormatException for non-numeric text, which nothing here
             // catches.
             userObject.put("noflagitems", new Long(idValue.getValue()));             
         } 
         else if("haspqmlicense".equalsIgnoreCase(attribute.getApiName()))             
         {
             userObject.put("haspqmlicense", new Boolean(idValue.getValue()));             
         }                       
       }//end for
       //set user object into session
       ApplicationUtil.setSessionObject(userObject);       
    }
    
    /**
     * Check whether attributes exists in supplied JSON object
     * or has null value.
     * @param key
     * @param jsonObj
     * @return
     * @throws JSONException
     */
    public static boolean assertJSONObject(String key,
                                           JSONObject jsonObj) throws JSONException
    {
      // Returns true only for a non-null object that has the key with a value that is not null
      // according to the framework helper; get may still throw JSONException to the caller.
      if(jsonObj == null)
        return false;
      
      if(jsonObj.has(key) && 
         !JSONBeanSerializationHelper.isObjectNull(jsonObj.get(key)))
        return true;
      return false;    
    }
    
     /**
      * Convert a list of object into JSON String
      * @param object
      * @return 
      * @throws Exception
      * @throws JSONException
      */
     public static String getJSONForListObjects(List object) throws Exception, JSONException
     {
        // The list is passed to the serializer as is and its result is cast to JSONObject; a null
        // result returns null.
        JSONObject jsonObj = (JSONObject) JSONBeanSerializationHelper.toJSON(object);
        if (jsonObj == null)
        {
          return null;
        }
        return JSONObject.valueToString(jsonObj);
      }
     
     /**
      * Get an Integer representation of the object
      * @param obj
      * @return
      */
     public static Integer getIntegerValue(Object obj)
     {
         if(null != obj)
         {
            if(obj instanceof Integer)
              return (Integer) obj;
             
            if(obj instanceof Long)
              return ((Long)obj).intValue(); 
         }
         // Any other type, such as the String "3", gives null.
         return null;
     }

     /**
      * Get an Long representation of the object
      * @param obj
      * @return
      */
     public static Long getLongValue(Object obj)
     {
         if(null != obj)
         {
            if(obj instanceof Long)
            return (Long)obj; 
            
            if(obj instanceof Integer)
              return ((Integer)obj).longValue(); 
         }
         return null;
     }          

}
