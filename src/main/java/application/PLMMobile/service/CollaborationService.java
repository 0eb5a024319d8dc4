package application.PLMMobile.service;

import application.PLMMobile.adapter.AdapterFactory;
import application.PLMMobile.adapter.AdapterService;
import application.PLMMobile.adapter.AdapterType;
import application.PLMMobile.model.Attribute;
import application.PLMMobile.model.Entity;
import application.PLMMobile.model.IDValue;
import application.PLMMobile.model.Row;
import application.PLMMobile.util.CommonUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Singleton client for workflow and collaboration calls. Every call goes through the shared
 * adapter held by BaseConnector.
 */
public class CollaborationService extends BaseConnector {
    
    /**
     * Created eagerly when the class loads; the BaseConnector constructor replaces the shared
     * static rsAdapter.
     */
    private static CollaborationService collaboration = new CollaborationService();
    
    private CollaborationService() {
        super();
    }
    
    public static CollaborationService getInstance() {
        return collaboration;
    }

    /**
     * This method is used to get the list of all pending approvals for the logged in users
     * @param queryParam
     * @param pathParam
     * @return
     * @throws Exception 
     */
    @SuppressWarnings("rawtypes")
    public Entity getPendingApprovals(Map queryParam, List pathParam) throws Exception {

        String response =
            invokeWebService(RS_ENDPOINT, "GET", "/collaboration/workflowRoutings", queryParam, pathParam);
        // A null response, for example after session expiry, yields a null entity rather than an
        // exception.
        return getEntity(response);
    }

    /**
     * This method is used to process the result and returns an entity object based on the response
     *
     * @param response
     * @return
     * @throws Exception
     */
    private Entity getEntity(String response) throws Exception {
        
        Entity entity = null;
        if (response!=null) {
            AdapterService adapterService =AdapterFactory.getInstance(AdapterType.ENTITY_OBJECT);
            entity = (Entity)adapterService.process(response);
        }
        return entity;
    }

    /**
     * This method is used to get the list of all pending approvals with respect to the filter items
     *
     * @param queryParam
     * @param pathParam
     * @param idValues
     * @return
     */
    @SuppressWarnings("rawtypes")
    public Entity getPendingApprovals(Map queryParam, List pathParam, List idValues) throws Exception{
        
        // The filter IDs travel in the JSON body as one Entity with a single Row whose values are
        // idValues.
        Entity entity = getEntityObject(idValues);

        String response =
            invokeWebService(RS_ENDPOINT, "PUT", "/collaboration/workflowRoutingswithflagitems",
                             queryParam, pathParam, CommonUtil.getEntityJSON(entity));
        return getEntity(response);
    }
    
    
    /**
     * Builds an Entity with exactly one Row. The row keeps the idValues list itself, so later
     * changes to that list show in the entity.
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    private Entity getEntityObject(List idValues){
        
        Entity entity = new Entity();

       List rows = new ArrayList();
       Row row = new Row();
       row.setValues(idValues);
       rows.add(row);
       entity.setRows(rows);
       return entity;
    }

    /**
     * This method is used to take the action for the workflow
     *
     * @param actionTaken
     * @param queryParam
     * @param pathParam
     */
    public void takeAction(String actionTaken, Map queryParam, List pathParam) throws Exception{
        
        // A null action sends nothing. Action names match ignoring case, and each maps to its own
        // PUT endpoint.
        if (actionTaken == null) {
            return;
        }
        String uri = null;
        if ("APPROVED".equalsIgnoreCase(actionTaken)) {
            
            uri = "/collaboration/approve";
        } else if ("REJECTED".equalsIgnoreCase(actionTaken)) {
            
            uri = "/collaboration/reject";
        } else if ("ACKNOWLEDGED".equalsIgnoreCase(actionTaken)) {
            
            uri = "/collaboration/acknowledge";
        } else if ("COMMENT".equalsIgnoreCase(actionTaken)) {
            
            uri = "/collaboration/comment";
        }
        invokeWebService(RS_ENDPOINT, "PUT", uri, queryParam, pathParam);
    }

    /**
     * This method is used to load workflow preferences
     * for a particular object and action
     * @param classID 
     * @param objectID 
     * @param actionTaken 
     * @param objVersion
     * @return
     * @throws Exception 
     */
    public Entity getWorkflowPreferences(String classID, String objectID, String actionTaken, String objVersion)
            throws Exception {

        // Example: classID "ECO", objectID "C1" and action "approve" give
        // "/collaboration/workflowActionDetails/ECO" with objectNumber=C1 and
        // actionAPIName=approve. The pair order follows HashMap iteration and is not fixed. A null
        // objectID or actionTaken drops that pair.
        List pathParam = new ArrayList();
        pathParam.add(classID);
        
        Map queryParams = new HashMap();
        queryParams.put("objectNumber", objectID);
        queryParams.put("actionAPIName", actionTaken);
        
        String response = invokeWebService(RS_ENDPOINT, "GET",
                                            "/collaboration/workflowActionDetails", queryParams, pathParam);
        Entity entity = null;
        if (response!=null) {
            
            AdapterService adapterService =AdapterFactory.getInstance(AdapterType.ENTITY_OBJECT);
            entity = (Entity)adapterService.process(response);
        }
        return entity;
    }
    

    /**
     * This method is used to get the Workflow Details of a particular object
     * @param classApiName
     * @param objectNumber
     * @return
     * @throws Exception 
     */
    public Entity getWorkflowDefinition(String classApiName, String objectNumber) throws Exception {
        
        List pathParam = new ArrayList();
        Map queryParam = new HashMap();
        pathParam.add(classApiName);
        queryParam.put("objectNumber", objectNumber);
        
        String response = invokeWebService(RS_ENDPOINT, "GET", "/collaboration/workflowDetails", queryParam, pathParam);

        Entity entity = null;
        if (response!=null) {
            AdapterService adapterService =AdapterFactory.getInstance(AdapterType.ENTITY_OBJECT);
            entity = (Entity)adapterService.process(response);
        }
        return entity;
    }

    /**
     * This method is used to load all status definitions for an object
     *
     * @param subClassApiName
     * @param objectNumber
     * @return
     * @throws Exception 
     */

    public Entity getWorkflowStatusList(String subClassApiName, String objectNumber) throws Exception {
        
        List pathParam = new ArrayList();
        pathParam.add(subClassApiName);
        
        Map queryParam = new HashMap();
        queryParam.put("objectNumber", objectNumber);
        
        String response = invokeWebService(RS_ENDPOINT, "GET", "/collaboration/workflowStatus", queryParam, pathParam);
        
        Entity entity = null;
        if (response!=null) {
            AdapterService adapterService =AdapterFactory.getInstance(AdapterType.ENTITY_OBJECT);
            entity = (Entity)adapterService.process(response);
        }
        return entity;
    }

    /**
     * This method is used to load the change status preference for an object with respect status
     *
     * @param subClassApiName
     * @param objectNumber
     * @param statusID
     * @return
     * @throws Exception 
     */
    public Entity loadChangeStatusPreference(String subClassApiName, String objectNumber, Long statusID)
            throws Exception {
        
        List pathParam = new ArrayList();
        pathParam.add(subClassApiName);
        
        Map queryParam = new HashMap();
        queryParam.put("objectNumber", objectNumber);
        // statusId and checkPrivilege are sent through toString, e.g.
        // "statusId=123&checkPrivilege=true". A null statusID drops its pair.
        queryParam.put("statusId", statusID);
        queryParam.put("checkPrivilege", Boolean.TRUE);
        
        String response = invokeWebService(RS_ENDPOINT, "GET", "/collaboration/changeStatus", queryParam, pathParam);
        Entity entity = null;
        if (response!=null) {
            AdapterService adapterService =AdapterFactory.getInstance(AdapterType.ENTITY_OBJECT);
            entity = (Entity)adapterService.process(response);
        }
        return entity;
    }

    /**
     * This method is used to change the status of the objects
     *
     * @param subClassApiName
     * @param objectNumber
     * @param statusID
     * @param changeAnalystAttrID
     * @param changeAnalyst
     * @param entity
     * @throws Exception 
     */
    public void changeStatus(String subClassApiName, String objectNumber, Long statusID,
                                                 Integer changeAnalystAttrID, Long changeAnalyst, Entity entity) throws Exception {
        
        // The change analyst is updated in a separate request before the status change; if that
        // request throws, the status is not changed.
        if (changeAnalyst != null) {
            
            updateChangeAnalyst(subClassApiName, objectNumber,
                                                                         changeAnalystAttrID, changeAnalyst);
        }
        List pathParam = new ArrayList();
        pathParam.add(subClassApiName);
        
        Map queryParam = new HashMap();
        queryParam.put("objectNumber", objectNumber);
        queryParam.put("statusId", statusID);
        
        // A null entity is passed to getEntityJSON as it is.
        String entityJson = CommonUtil.getEntityJSON(entity);
        invokeWebService(RS_ENDPOINT, "PUT", "/collaboration/changeStatus", queryParam, pathParam, entityJson);
    }
    
    
    /**
     * This method is used to update the change analyst for a particular item
     * 
     * @param subClassApiName
     * @param objectNumber
     * @param changeAnalystAttrID
     * @param changeAnalyst
     * @throws Exception
     */
    private void updateChangeAnalyst(String subClassApiName, String objectNumber,
                                                     Integer changeAnalystAttrID,
                                                     Long changeAnalyst) throws Exception {

        Entity entity = new Entity();

        List attributesList = new ArrayList();

        // Both IDs are required; otherwise no update request is sent.
        if (changeAnalystAttrID != null && changeAnalyst != null) {

            // The body pairs one Attribute holding the attribute ID with one Row holding an
            // IDValue for the analyst.
            Attribute attr = new Attribute();
            attr.setId(changeAnalystAttrID);
            attributesList.add(attr);
            entity.setAttributes(attributesList);

            Row row = new Row();
            List idValueList = new ArrayList();
            IDValue idValue = new IDValue();
            idValue.setId(changeAnalyst);
            idValueList.add(idValue);
            row.setValues(idValueList);
            List rowsList = new ArrayList();
            rowsList.add(row);
            entity.setRows(rowsList);

            EntityService.getInstance().updateEntity(subClassApiName, objectNumber, null, entity);

        }
    }
    
    /**
     * This method is used to synchronize the workflow participants
     *
     * @param idValues
     * @return
     * @throws Exception 
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public List synchronizeWFs(List idValues) throws Exception{

        List pathParam = new ArrayList();
        Map queryParam = new HashMap();
        String entityJson = CommonUtil.getEntityJSON(getEntityObject(idValues));
        // Empty path and query lists keep the URI exactly "/collaboration/synchronize".
        String result = invokeWebService(RS_ENDPOINT, "PUT", "/collaboration/synchronize", queryParam, pathParam, entityJson);
        Entity entity = getEntity(result);
        // A null response, for example after session expiry, returns null. Only the first row's
        // values are returned. With no rows the method returns Collections.EMPTY_LIST, which
        // cannot be modified.
        if (entity == null) {
            return null;
        }
        Row row = (entity.getRows()!=null && entity.getRows().size()>0) ? (Row)entity.getRows().get(0) : null;
        if (row!=null) {
            
            return row.getValues();
        } 
        return Collections.EMPTY_LIST;
    }
}
