/*
 * Wraps the PLM REST endpoints for business objects, their tables, attachments and session data
 * behind one eagerly built singleton. Each method packs its arguments into a query map and a path
 * list, sends them to RS_ENDPOINT with the inherited invokeWebService (or its batch or attachment
 * variant), and turns the reply string into a model object. Most methods do that last step through
 * processRSResponse, choosing the adapter type that matches the expected result. Most write and
 * row methods check their required arguments first and throw an AdfException before any request is
 * made. The class keeps no state of its own beyond the singleton instance.
 */
package application.PLMMobile.service;

import application.PLMMobile.adapter.AdapterFactory;
import application.PLMMobile.adapter.AdapterService;
import application.PLMMobile.adapter.AdapterType;
import application.PLMMobile.model.DataObject;
import application.PLMMobile.model.Entity;
import application.PLMMobile.model.Response;
import application.PLMMobile.util.ApplicationUtil;
import application.PLMMobile.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.adfmf.framework.exception.AdfException;
import oracle.adfmf.json.JSONException;

public class EntityService extends BaseConnector {

    /**
     * Created eagerly when the class loads; with the constructor private, this field and
     * getInstance are the only ways to reach the service.
     */
    public static final EntityService entityService = new EntityService();

    private EntityService() {
    }

    public static EntityService getInstance() {
        return entityService;
    }

    /**
     * Pass-through variant: the caller supplies the complete query map and path list, and the
     * reply is adapted as a DataObject rather than an Entity.
     */
    public DataObject getBusinessObject(Map queryParam, List pathParam) throws Exception {
        String response = invokeWebService(RS_ENDPOINT, "GET", "/businessObject", queryParam, pathParam);
        return (DataObject) processRSResponse(AdapterType.DATA_OBJECT, response);
    }

    /**
     * Pass-through GET on /table with caller-built parameters; the reply goes through the
     * ENTITY_OBJECT adapter.
     */
    public Entity getTable(Map queryParam, List pathParam) throws Exception {
        String response = invokeWebService(RS_ENDPOINT, "GET", "/table", queryParam, pathParam);
        return (Entity) processRSResponse(AdapterType.ENTITY_OBJECT, response);
    }

    public Entity createEntity(String subClassId, String objNumber, Entity entity) throws Exception {
        // All three arguments are required; a null in any of them throws before the entity is
        // serialised or anything is sent.
        if (subClassId != null && objNumber != null && entity != null) {
            // The subclass id becomes the only path segment and the object number a query
            // parameter, the same addressing that the update, delete and table methods below use.
            List pathParam = new ArrayList();
            pathParam.add(subClassId);
            Map queryParam = new HashMap();
            queryParam.put("objectNumber", objNumber);

            // The entity is serialised to JSON by CommonUtil and sent as the POST body to
            // /businessObject; the reply is adapted back into an Entity.
            String entityJson = CommonUtil.getEntityJSON(entity);
            String response =
                invokeWebService(RS_ENDPOINT, "POST", "/businessObject", queryParam, pathParam,
                                 entityJson);
            return (Entity) processRSResponse(AdapterType.ENTITY_OBJECT, response);
        } else {
            throw new AdfException("Provide input for : subClassId,objNumber, entity", "ERROR");
        }
    }

    public Entity updateEntity(String subClassId, String objNumber, String objId,
                               Entity entity) throws Exception {
        // Unlike createEntity, only subClassId and entity are required. The object may be named by
        // number, by id or by both, each added only when non-null, so with both null the PUT goes
        // out with an empty query map.
        if (subClassId != null && entity != null) {

            List pathParam = new ArrayList();
            pathParam.add(subClassId);
            Map queryParam = new HashMap();
            if (objNumber != null)
                queryParam.put("objectNumber", objNumber);
            if (objId != null)
                queryParam.put("objectId", objId);

            String entityJson = CommonUtil.getEntityJSON(entity);
            String response =
                invokeWebService(RS_ENDPOINT, "PUT", "/businessObject", queryParam, pathParam,
                                 entityJson);
            return (Entity) processRSResponse(AdapterType.ENTITY_OBJECT, response);
        } else {
            throw new AdfException("Provide input for : subClassId, entity", "ERROR");
        }
    }

    public void deleteEntity(String subClassId, String objNumber) throws Exception {
        // Both arguments are required. The DELETE sends no body and the reply string is not read,
        // so nothing is returned to the caller.
        if (subClassId != null && objNumber != null) {
            List pathParam = new ArrayList();
            pathParam.add(subClassId);
            Map queryParam = new HashMap();
            queryParam.put("objectNumber", objNumber);
            invokeWebService(RS_ENDPOINT, "DELETE", "/businessObject", queryParam, pathParam);
        } else {
            throw new AdfException("Provide input for : subClassId,objNumber", "ERROR");
        }
    }

    public Response insertRows(String subClassId, String objNumber, Entity entity,
                               String[] objectIds) throws Exception, JSONException {
        // Rows are added through invokeBatchUpdateWebService, which also takes the objectIds array
        // and returns a Response wrapper instead of a plain string.
        if (subClassId != null && objNumber != null && entity != null) {

            List pathParam = new ArrayList();
            pathParam.add(subClassId);
            Map queryParam = new HashMap();
            queryParam.put("objectNumber", objNumber);

            String entityJson = CommonUtil.getEntityJSON(entity);
            Response response =
                invokeBatchUpdateWebService(RS_ENDPOINT, "POST", "/table", queryParam, pathParam,
                                            entityJson, objectIds);
            // The wrapper's raw result is turned into a string, adapted to an Entity and stored
            // back into the same Response, so the caller gets the batch wrapper with a parsed
            // result. This step expects the batch call to have set a non-null result.
            response.setResult((Entity) processRSResponse(AdapterType.ENTITY_OBJECT,
                                                          response.getResult().toString()));
            return response;
        } else {
            throw new AdfException("Provide input for : subClassId,objNumber, entity", "ERROR");
        }
    }

    public void deleteRows(String subClassId, String objNumber, String tableId,
                           List rowIds) throws Exception, JSONException {
        // rowIds must be non-null and hold at least one id; an empty list throws here, so no
        // DELETE without row ids is ever sent.
        if (subClassId != null && objNumber != null && tableId != null && rowIds != null &&
            rowIds.size() >= 1) {
            List pathParam = new ArrayList();
            pathParam.add(subClassId);
            Map queryParam = new HashMap();
            queryParam.put("objectNumber", objNumber);
            queryParam.put("tableId", tableId);
            // The whole list goes under a single key; how it is written into the URL is left to
            // invokeWebService.
            queryParam.put("rowIds", rowIds);
            invokeWebService(RS_ENDPOINT, "DELETE", "/table", queryParam, pathParam);
        } else {
            throw new AdfException("Provide input for : rowIds,ClassID, ObjectNumber and tableID",
                                   "ERROR");
        }
    }

    public DataObject getBusinessObject(String classId, String objectNumber, String additionalInfo,
                                        String tableId, Boolean loadCoverPage,
                                        Boolean initAttrName, Boolean initAttrInfo,
                                        Boolean initEditInfo,
                                        Boolean loadThumbNail) throws Exception {
        // Only classId and objectNumber are required.
        if (classId != null && objectNumber != null) {
            List pathParam = new ArrayList();
            pathParam.add(classId);
            Map queryParam = new HashMap();
            queryParam.put("objectNumber", objectNumber);
            // tableId is always put into the map, even when null, while each optional argument
            // below is added only when non-null. A Boolean left null therefore leaves its key out
            // instead of sending false.
            queryParam.put("tableId", tableId);
            if (additionalInfo != null)
                queryParam.put("additionalInfo", additionalInfo);
            if (loadCoverPage != null)
                queryParam.put("loadCoverPage", loadCoverPage);
            if (initAttrName != null)
                queryParam.put("initAttrName", initAttrName);
            if (initAttrInfo != null)
                queryParam.put("initAttrInfo", initAttrInfo);
            if (initEditInfo != null)
                queryParam.put("initEditInfo", initEditInfo);
            if (loadThumbNail != null)
                queryParam.put("loadThumbnail", loadThumbNail);

            String response =
                invokeWebService(RS_ENDPOINT, "GET", "/businessObject", queryParam,
                                 pathParam);
            return (DataObject) processRSResponse(AdapterType.DATA_OBJECT, response);
        } else {
            throw new AdfException("Provide input for : ClassID, ObjectNumber", "ERROR");
        }
    }

    public Entity loadRows(String classId, String objectNumber, List rowIds, String additionalInfo,
                           String changeNumber, String tableId, Boolean configured,
                           Boolean initAttrName, Boolean initAttrInfo, Boolean initEditInfo,
                           Boolean loadThumbNail) throws Exception {
        // Same preconditions as deleteRows: classId, objectNumber, tableId and a non-empty rowIds
        // list must all be given before the GET on /table is sent.
        if (classId != null && objectNumber != null && tableId != null && rowIds != null &&
            rowIds.size() >= 1) {
            List pathParam = new ArrayList();
            pathParam.add(classId);
            Map queryParam = new HashMap();
            queryParam.put("objectNumber", objectNumber);
            queryParam.put("tableId", tableId);
            if (rowIds != null)
                queryParam.put("rowIds", rowIds);
            if (additionalInfo != null)
                queryParam.put("additionalInfo", additionalInfo);
            if (changeNumber != null)
                queryParam.put("changeNumber", changeNumber);
            if (configured != null)
                queryParam.put("configured", configured);
            if (initAttrName != null)
                queryParam.put("initAttrName", initAttrName);
            if (initAttrInfo != null)
                queryParam.put("initAttrInfo", initAttrInfo);
            if (initEditInfo != null)
                queryParam.put("initEditInfo", initEditInfo);
            if (loadThumbNail != null)
                queryParam.put("loadThumbnail", loadThumbNail);

            String response =
                invokeWebService(RS_ENDPOINT, "GET", "/table", queryParam, pathParam);
            return (Entity) processRSResponse(AdapterType.ENTITY_OBJECT, response);
        } else {
            throw new AdfException("Provide input for : rowIds,ClassID, ObjectNumber and tableID",
                                   "ERROR");
        }
    }

    public Entity updateRow(String subClassId, String objNumber, Entity entity, boolean initAttrName,
                            boolean loadThumbnail) throws Exception {
        // The target table comes from entity.getTableId(), so an entity without a table id is
        // rejected along with any null argument.
        if (subClassId != null && objNumber != null && entity != null &&
            entity.getTableId() != null) {

            List pathParam = new ArrayList();
            pathParam.add(subClassId);
            Map queryParam = new HashMap();
            queryParam.put("objectNumber", objNumber);
            // These flags are primitives, so a parameter is sent only when it is true; false
            // leaves the key out rather than sending an explicit false. For example
            // initAttrName=true and loadThumbnail=false give the query {objectNumber,
            // initAttrName=TRUE}.
            if (initAttrName)
                queryParam.put("initAttrName", Boolean.TRUE);
            if (loadThumbnail)
                queryParam.put("loadThumbnail", Boolean.TRUE);

            String entityJson = CommonUtil.getEntityJSON(entity);
            String response =
                invokeWebService(RS_ENDPOINT, "PUT", "/table", queryParam, pathParam,
                                 entityJson);
            return (Entity) processRSResponse(AdapterType.ENTITY_OBJECT, response);
        } else {
            throw new AdfException("Provide input for : subClassId,objNumber, entity, entity.tableId",
                                   "ERROR");
        }
    }

    public Entity loadAttributesForEdit(String subClassId, String objNumber, String tableId,
                                        String rowId) throws Exception {
        if (subClassId != null && objNumber != null && tableId != null && rowId != null) {
            List pathParam = new ArrayList();
            pathParam.add(subClassId);
            Map queryParam = new HashMap();
            queryParam.put("objectNumber", objNumber);
            queryParam.put("tableId", tableId);
            // Both info flags are forced on, and the single row id is passed as a plain string
            // under rowIds, whereas loadRows passes a list.
            queryParam.put("initAttrInfo", Boolean.TRUE);
            queryParam.put("initEditInfo", Boolean.TRUE);
            queryParam.put("rowIds", rowId);

            String response =
                invokeWebService(RS_ENDPOINT, "GET", "/table", queryParam, pathParam);
            return (Entity) processRSResponse(AdapterType.ENTITY_OBJECT, response);
        } else {
            throw new AdfException("Provide input for : subClassId,objNumber, tableId, rowId",
                                   "ERROR");
        }
    }

    public Entity loadRelationshipRule(String parentObjectSubClassApiName, String objectNumber, String rowId) throws Exception {
        // Only objectNumber and rowId are checked; the parent subclass name is placed in the path
        // as given.
        if (objectNumber != null && rowId != null) {
            List pathParam = new ArrayList();
            pathParam.add(parentObjectSubClassApiName);
            Map queryParam = new HashMap();
            queryParam.put("objectNumber", objectNumber);
            // Uses the singular key rowId, unlike the rowIds key used by the table calls.
            queryParam.put("rowId", rowId);

            String response = invokeWebService(RS_ENDPOINT, "GET", "/businessObject/relationships", queryParam, pathParam);
            // The reply goes straight to the ENTITY_OBJECT adapter from AdapterFactory instead of
            // through processRSResponse.
            AdapterService adapterService = AdapterFactory.getInstance(AdapterType.ENTITY_OBJECT);
            return (Entity) adapterService.process(response);
        } else {
            throw new AdfException("Provide input for : objNumber and rowId", "ERROR");
        }
    }

    public Entity getLoginUserDetails(Map queryMap) throws Exception {
        // Sends a PUT with only the caller's query map and a null path list, and adapts the reply
        // as an Entity.
        String response =
            invokeWebService(RS_ENDPOINT, "PUT", "/session/preferences", queryMap, null);
        return (Entity) processRSResponse(AdapterType.ENTITY_OBJECT, response);
    }

    public void setJSessionId() {
        // Stores the id returned by the inherited getJSessionId under jsessionID in the
        // application session map, creating the map if none exists yet. The map is written back
        // afterwards so that a newly created one is kept.
        String jsessionID = getJSessionId();
        Map userObject = ApplicationUtil.getSessionObject();
        if (userObject == null) {
            userObject = new HashMap();
        }
        userObject.put("jsessionID", jsessionID);
        ApplicationUtil.setSessionObject(userObject);
    }

    public Entity addAttachment(String subClassId, String objNumber, String imageData,
                                String fileName) throws Exception {
        // Nothing is validated here; the arguments go into the query map and path as given.
        Map queryParam = new HashMap();
        queryParam.put("objectNumber", objNumber);
        queryParam.put("fileName", fileName);
        queryParam.put("fileDescription", "");
        List pathParam = new ArrayList();
        pathParam.add(subClassId);
        // The image data is sent through invokeAttachmentService instead of invokeWebService, and
        // the reply is adapted with the ATTACHMENT type, as in loadAttachments.
        String response =
            invokeAttachmentService(RS_ENDPOINT, "POST", "/attachment", queryParam, pathParam,
                                    imageData);
        return (Entity) processRSResponse(AdapterType.ATTACHMENT, response);
    }

    public Entity loadAttachments(Map queryParam, List pathParam) throws Exception {
        String response =
            invokeWebService(RS_ENDPOINT, "GET", "/attachment", queryParam, pathParam);
        return (Entity) processRSResponse(AdapterType.ATTACHMENT, response);
    }

    public Entity getAnalyticsEntity(Map queryMap) throws Exception {
        // GET with only the caller's query map and a null path list.
        String response = invokeWebService(RS_ENDPOINT, "GET", "/session/analytics", queryMap, null);
        return (Entity) processRSResponse(AdapterType.ENTITY_OBJECT, response);
    }
}
