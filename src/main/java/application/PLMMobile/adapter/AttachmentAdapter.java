/*
 * Converts the attachment part of a server JSON response into an Entity whose rows are Attachment
 * objects. process(String) parses the text and hands its result member to process(JSONObject).
 * That method copies the paging fields onto the Entity, then processAttachments builds one
 * Attachment per row. Each Attachment is stamped with the parent object's class id, object id,
 * version, object number and change number. DataObjectAdapter reaches the same singleton through
 * AdapterFactory and passes it the attachment sub-object directly. Absent keys leave fields unset
 * instead of failing.
 */
package application.PLMMobile.adapter;

import application.PLMMobile.model.Attachment;
import application.PLMMobile.model.Entity;
import application.PLMMobile.util.CommonUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.adfmf.json.JSONArray;
import oracle.adfmf.json.JSONException;
import oracle.adfmf.json.JSONObject;

public class AttachmentAdapter implements AdapterService {
    
    /**
     * Created eagerly and shared by every caller; the adapter keeps no other fields, so calls do
     * not affect each other.
     */
    private static AttachmentAdapter attachmentAdapter = new AttachmentAdapter();  
      
    private AttachmentAdapter() {
        
      }
    
      public static AttachmentAdapter getInstance(){
        return attachmentAdapter;
      }

    @Override
    public Object process(String response) throws Exception {
        JSONObject jsonObj = new JSONObject(response);
        JSONObject jsonResultObj =
            jsonObj.has("result") ? (JSONObject)jsonObj.get("result") : null;
        // A response without a result member yields null rather than an empty Entity.
        if(jsonResultObj==null){
            return null;
        }
        return process(jsonResultObj);
    }

    @Override
    public Object process(JSONObject jsonObject) throws JSONException {
        Entity entity = new Entity();
        // Each field is read only when CommonUtil.assertJSONObject accepts its key; otherwise the
        // Entity keeps its default value.
        Integer tableId =
            CommonUtil.assertJSONObject("id", jsonObject) ? CommonUtil.getIntegerValue(jsonObject.get("id")):
            null;
        if(tableId != null){
            entity.setTableId(tableId);
        }          
        String name =
            CommonUtil.assertJSONObject("name", jsonObject) ? (String)jsonObject.get("name"):
            null;
        // An empty name is treated like a missing one and is not set.
        if(name != null && !"".equals(name)){
            entity.setName(name);
        }            
        Long longValue =
            CommonUtil.assertJSONObject("missingRowsCount",jsonObject) ? CommonUtil.getLongValue(jsonObject.get("missingRowsCount")):null;
        if(longValue != null){
            entity.setMissingRowsCount(longValue);
        }
        
        // hasMoreRows is the only paging field that is always set; when it is absent it is false.
        // The cast expects a JSON boolean.
        boolean hasMoreRows =
            CommonUtil.assertJSONObject("hasMoreRows", jsonObject) ? (Boolean)jsonObject.get("hasMoreRows"):
            false;
        entity.setHasMoreRows(hasMoreRows);
        
        longValue =
            CommonUtil.assertJSONObject("endIndex", jsonObject) ? CommonUtil.getLongValue(jsonObject.get("endIndex")):null;
        if(longValue != null){
            entity.setEndIndex(longValue);
        }
        
        longValue =
            CommonUtil.assertJSONObject("size", jsonObject) ? CommonUtil.getLongValue(jsonObject.get("size")):null;
        if(longValue != null){
            entity.setSize(longValue);
        }
        
        // rows receives an empty list when there are no rows, never null.
        List attachments = processAttachments(jsonObject);
        entity.setRows(attachments);       
        return entity;
    }
    
    private List processAttachments(JSONObject jsonObject) throws JSONException{
        if(!CommonUtil.assertJSONObject("rows", jsonObject)){
            // This shared empty list is immutable, so callers cannot add to the result in this
            // case.
            return Collections.EMPTY_LIST;
        }
        
        JSONArray jsonArray = null;
        // A single row given as a bare object is wrapped in a one-element array, so the loop below
        // handles both shapes.
        if(jsonObject.get("rows") instanceof JSONArray){
            jsonArray = (JSONArray)jsonObject.get("rows");
        }else{
            jsonArray = new JSONArray();
            jsonArray.put((JSONObject)jsonObject.get("rows"));
        }
        // Parent-level values fall back when absent: -1 for class id and version, the string "-1"
        // for the object and change numbers, and null for object id. Every row receives the same
        // values.
        int classID =
            CommonUtil.assertJSONObject("classId", jsonObject) ? CommonUtil.getIntegerValue(jsonObject.get("classId")):
            -1;
        Long objectId = null;
            if (CommonUtil.assertJSONObject("objectId", jsonObject)) {
                objectId =
                        CommonUtil.getLongValue(jsonObject.get("objectId"));
            }            
        int objVersion =
            CommonUtil.assertJSONObject("objVersion", jsonObject) ? CommonUtil.getIntegerValue(jsonObject.get("objVersion")):
            -1;
        String objectNumber =
            CommonUtil.assertJSONObject("objectNumber", jsonObject) ? (String)jsonObject.get("objectNumber"):
            "-1";
        String changeNumber =
            CommonUtil.assertJSONObject("changeNumber", jsonObject) ? (String)jsonObject.get("changeNumber"):
            "-1";        
        
        int rowsCount = jsonArray == null?0:jsonArray.length();
        List attachmentList = new ArrayList();
        Attachment attachment = null;
        JSONObject jsonRowObj = null;
        Object value = null;
        // Null rows are skipped, so the list can be shorter than the array.
        for(int i = 0; i < rowsCount; i++){    
            jsonRowObj = jsonArray.get(i)== null ?
                null : (JSONObject)jsonArray.get(i);
            if (jsonRowObj != null) {
                attachment = new Attachment();
                attachment.setClassId(classID);
                attachment.setObjectId(objectId);
                attachment.setObjVersion(objVersion);
                attachment.setObjectNumber(objectNumber);
                attachment.setChangeNumber(changeNumber);                     
                // value is reused for each row key. Each present key is converted and copied, and
                // absent keys leave the Attachment default in place.
                value =
                        CommonUtil.assertJSONObject("rowId", jsonRowObj) ? jsonRowObj.get("rowId") :
                        null;
                if(value != null){
                    attachment.setRowId(CommonUtil.getIntegerValue(value));
                } 
                
                value =
                        CommonUtil.assertJSONObject("fileId", jsonRowObj) ?
                        jsonRowObj.get("fileId") : null;
                if(value != null){
                    attachment.setFileId(CommonUtil.getIntegerValue(value));
                }
                    
                value =
                        CommonUtil.assertJSONObject("name", jsonRowObj) ? jsonRowObj.get("name") :
                        null;
                if(value != null){
                        attachment.setName((String)value);
                }
                    
                value =
                        CommonUtil.assertJSONObject("canReadName", jsonRowObj) ? jsonRowObj.get("canReadName") :
                        null;
                // Boolean and String values are cast directly, so a key holding another JSON type
                // throws ClassCastException.
                if(value != null){
                    attachment.setCanReadName((Boolean)value);
                }
                           
                value =
                        CommonUtil.assertJSONObject("checkinUser", jsonRowObj) ? jsonRowObj.get("checkinUser") :
                        null;
                // checkinUser is stored as the updated-by value, just as modifiedDate is stored as
                // the updated date below.
                if(value != null){
                    attachment.setUpdatedBy((String)value);
                }                
                value =
                        CommonUtil.assertJSONObject("descEditable", jsonRowObj) ? jsonRowObj.get("descEditable") :
                        null;
                if(value != null){
                    attachment.setDescEditable((Boolean)value);
                }                
                value =
                        CommonUtil.assertJSONObject("description", jsonRowObj) ? jsonRowObj.get("description") :
                        null;
                if(value != null){
                    attachment.setDesc((String)value);
                }                
                value =
                        CommonUtil.assertJSONObject("downloadUrl", jsonRowObj) ? jsonRowObj.get("downloadUrl") :
                        null;
                if(value != null){
                    attachment.setDownloadURL((String)value);
                }                
                value =
                        CommonUtil.assertJSONObject("folderName", jsonRowObj) ? jsonRowObj.get("folderName") :
                        null;
                if(value != null){
                    attachment.setFolderName((String)value);
                }
                value =
                        CommonUtil.assertJSONObject("modifiedDate", jsonRowObj) ? jsonRowObj.get("modifiedDate") :
                        null;
                if(value != null){
                    attachment.setUpdatedDate((String)value);
                }
                value =
                        CommonUtil.assertJSONObject("size", jsonRowObj) ? jsonRowObj.get("size") :
                        null;
                // size is read as an integer and stored as its decimal string; for example, 2048
                // becomes "2048".
                if(value != null){
                    attachment.setSize(CommonUtil.getIntegerValue(value).toString());
                }
                value =
                        CommonUtil.assertJSONObject("type", jsonRowObj) ? jsonRowObj.get("type") :
                        null;
                if(value != null){
                    attachment.setType((String)value);
                }
                value =
                        CommonUtil.assertJSONObject("redlineStatus", jsonRowObj) ? jsonRowObj.get("redlineStatus") :
                        null;
                if(value != null){
                    attachment.setRedlineStatus((String)value);
                }
                value =
                        CommonUtil.assertJSONObject("is3DFileType", jsonRowObj) ? jsonRowObj.get("is3DFileType") :
                        null;
                if(value != null){
                    attachment.setIs3DFileType((Boolean)value);
                }
                value =
                        CommonUtil.assertJSONObject("hsfFileId", jsonRowObj) ? jsonRowObj.get("hsfFileId") :
                        null;
                if(value != null){
                    attachment.setHsfFileId((String)value);
                }                        
                
                // Only rows that were non-null reach the list, in array order.
                attachmentList.add(attachment);                        
            }                         
        }         
        return attachmentList;
    }
}
