/*
 * Builds a DataObject from a server response. It reads the class id, object id, version and number
 * from the result member. It then lets the entity adapter turn that same result into the
 * id-to-Entity map. When an attachment member exists, the attachment adapter turns it into the
 * DataObject's Entity. JSON errors are rethrown wrapped in a plain Exception.
 */
package application.PLMMobile.adapter;

import application.PLMMobile.model.DataObject;
import application.PLMMobile.model.Entity;
import application.PLMMobile.util.CommonUtil;

import java.util.Map;

import oracle.adfmf.json.JSONException;
import oracle.adfmf.json.JSONObject;

public class DataObjectAdapter implements AdapterService {
    
    private static DataObjectAdapter dataObjAdapter = new DataObjectAdapter();  
      
    private DataObjectAdapter() {        
      }
    
      public static DataObjectAdapter getInstance(){
        return dataObjAdapter;
      }

    @Override
    public Object process(String response) throws Exception {
        DataObject dataObj=null;
        try{
            JSONObject jsonObj = new JSONObject(response);
            JSONObject jsonResultObj = (JSONObject)jsonObj.get("result");
            if(jsonResultObj==null){
                return null;
            }
            int classID =
                CommonUtil.assertJSONObject("classId", jsonResultObj) ? CommonUtil.getIntegerValue(jsonResultObj.get("classId")):
                -1;
            // objectId is accepted as any Number and converted to Long through its string form;
            // for example, 12345 becomes 12345L.
            Number objectId =
                CommonUtil.assertJSONObject("objectId", jsonResultObj) ? (Number)jsonResultObj.get("objectId"):
                null;
            int objVersion =
                CommonUtil.assertJSONObject("objVersion", jsonResultObj) ? CommonUtil.getIntegerValue(jsonResultObj.get("objVersion")):
                -1;
            if(objectId != null){
                dataObj = new DataObject(classID,Long.valueOf(objectId.toString()),objVersion);
            }else{
                dataObj = new DataObject(classID,null,objVersion);
            }
            // A missing number is stored as the string "-1", the same fallback the attachment
            // adapter uses.
            String number =
                CommonUtil.assertJSONObject("number", jsonResultObj) ? (String)jsonResultObj.get("number"):
                "-1";
            dataObj.setNumber(number);
            
            AdapterService adapterService = AdapterFactory.getInstance(AdapterType.ENTITY_OBJECT);
            // The entity adapter receives the whole result object, and its return value is cast to
            // Map and stored unchanged.
            Map idVsEntity =
                (Map)adapterService.process(jsonResultObj);
            dataObj.setIdVsEntity(idVsEntity);            
            
            // jsonResultObj now points to the attachment member; the outer result is not read
            // after this point.
            jsonResultObj =
                    CommonUtil.assertJSONObject("attachment", jsonResultObj) ?
                    (JSONObject)jsonResultObj.get("attachment") : null;
           if(jsonResultObj != null){
                adapterService = AdapterFactory.getInstance(AdapterType.ATTACHMENT);
                Entity attachmentEntity = (Entity)adapterService.process(jsonResultObj);
                dataObj.setEntity(attachmentEntity);
            }
    
        }catch (JSONException e) {
           // The JSONException is kept as the cause of the new Exception.
           throw new Exception(e);
        }   
        return dataObj;
    }

    @Override
    public Object process(JSONObject jsonObject)  {
        return null;
    }
                   
    
}
