/*
 * Fetches class, attribute, auto-number and table-descriptor metadata from the REST endpoint
 * through one eagerly created instance. Most methods build a query map of class ids, filter flags
 * and sometimes a privilege level, put the target names into a path list, send a GET with the
 * inherited invokeWebService and adapt the reply into an Entity. getCoverPageMandatoryAttributes
 * is the exception: it adapts a DataObject and returns the map from its getIdVsEntity. The only
 * shared state is the static list of quality class ids read by getQualityClasses.
 */
package application.PLMMobile.service;

import application.PLMMobile.adapter.AdapterType;
import application.PLMMobile.constants.MetaDataConstants;
import application.PLMMobile.model.DataObject;
import application.PLMMobile.model.Entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.adfmf.framework.exception.AdfException;

public class MetaDataService extends BaseConnector {

    /**
     * Static and mutable; it is filled once in the static block below with two class ids and sent
     * as classIds by getQualityClasses, so any change to it would affect every later call.
     */
    private static List qualitySubClasses = new ArrayList();

    static {
        qualitySubClasses.add("4750");
        qualitySubClasses.add("4010");
    }

    private MetaDataService() {
    }

    /**
     * Initialised after the static block in textual order; with the constructor private,
     * getInstance is the only way to reach it.
     */
    private static MetaDataService metaDataService = new MetaDataService();

    public static MetaDataService getInstance() {
        return metaDataService;
    }

    //-----------------------------------------------
    //quality CLASSES WITH SUBCLASSES
    //------------------------------------------------

    public Entity getQualityClasses() throws Exception {
        // Asks for the quality classes together with their subclasses, at the create privilege.
        return getClasses(qualitySubClasses, new Integer(MetaDataConstants.AdminMetaData.PRIV_CREATE));
    }

    /**
     * Api to get the metadata of the given classes
     * along with their sub classes
     */

    public Entity getClasses(List baseClassList, Integer privilege) throws Exception {
        // getClasses, getBaseClasses and getSubClasses share this request shape and differ only in
        // which "only…" flag they set to the string "true". getSubClasses also passes a single
        // name instead of a list.
        Map queryParamMap = new HashMap();
        queryParamMap.put("classIds", baseClassList);
        queryParamMap.put("onlyClasses", "true");
        queryParamMap.put("privilege", privilege);
        List pathParams = new ArrayList();
        pathParams.add("classes");
        String response =
            invokeWebService(RS_ENDPOINT, "GET", "/metadata", queryParamMap,
                             pathParams);
        return (Entity) processRSResponse(AdapterType.ENTITY_OBJECT, response);
    }

    /**
     * Api to get the metadata of the given base classes
     */

    public Entity getBaseClasses(List baseClassList, Integer privilege) throws Exception {
        Map queryParamMap = new HashMap();
        queryParamMap.put("classIds", baseClassList);
        queryParamMap.put("onlyBaseClasses", "true");
        queryParamMap.put("privilege", privilege);
        List pathParams = new ArrayList();
        pathParams.add("classes");
        String response =
            invokeWebService(RS_ENDPOINT, "GET", "/metadata", queryParamMap,
                             pathParams);
        return (Entity) processRSResponse(AdapterType.ENTITY_OBJECT, response);
    }

    /**
     * Methos to get sub classes for the class
     */

    public Entity getSubClasses(String classAPIName, Integer privilege) throws Exception {
        Map queryParamMap = new HashMap();
        // Here classIds carries one class name string rather than a list.
        queryParamMap.put("classIds", classAPIName);
        queryParamMap.put("onlySubclasses", "true");
        queryParamMap.put("privilege", privilege);
        List pathParams = new ArrayList();
        pathParams.add("classes");
        String response =
            invokeWebService(RS_ENDPOINT, "GET", "/metadata", queryParamMap,
                             pathParams);
        return (Entity) processRSResponse(AdapterType.ENTITY_OBJECT, response);
    }

    /**
     * The api to get Auto number info for the sub class
     */

    public Entity getAutoNumber(String subClassAPIName) throws Exception {
        // No query map is sent; the subclass name becomes a second path segment after "classes",
        // so the request names that one subclass.
        List pathParams = new ArrayList();
        pathParams.add("classes");
        pathParams.add(subClassAPIName);
        String response =
            invokeWebService(RS_ENDPOINT, "GET", "/metadata", null, pathParams);
        return (Entity) processRSResponse(AdapterType.ENTITY_OBJECT, response);
    }

    /**
     * get next value from autonum for specified class
     */
    public Entity getNextAutoNumber(String classAPIName, String autoNumberAPIName) throws Exception {
        Map queryParamMap = new HashMap();
        queryParamMap.put("classAPIName", classAPIName);
        List pathParams = new ArrayList();
        // The auto-number name goes into the path while the class name travels as a query
        // parameter.
        pathParams.add(autoNumberAPIName);
        String response =
            invokeWebService(RS_ENDPOINT, "GET", "/metadata/autonumber",
                             queryParamMap, pathParams);
        return (Entity) processRSResponse(AdapterType.ENTITY_OBJECT, response);
    }


    public Map getCoverPageMandatoryAttributes(String classAPIName,
                                               String subClassAPIName) throws Exception {

        // Both names are required and are checked before any request.
        if (classAPIName == null || subClassAPIName == null) {
            throw new AdfException("Invalid Input", "ERROR");
        }
        Map queryParamMap = new HashMap();
        List tableIds = new ArrayList();
        // The table list depends on the class. Each of the two quality class ids adds its own
        // extra table id in front of the two shared ones, so "4750" yields [4751, 810, 1501],
        // "4010" yields [4011, 810, 1501] and any other class only [810, 1501]. The match ignores
        // case.
        if ("4750".equalsIgnoreCase(classAPIName))
            tableIds.add("4751");
        if ("4010".equalsIgnoreCase(classAPIName))
            tableIds.add("4011");
        tableIds.add("810");
        tableIds.add("1501");
        queryParamMap.put("tableIds", tableIds);
        queryParamMap.put("onlyRequired", "true");

        List pathParams = new ArrayList();
        pathParams.add(subClassAPIName);
        String response =
            invokeWebService(RS_ENDPOINT, "GET", "/metadata/attributes",
                             queryParamMap, pathParams);
        DataObject dataObject =
            (DataObject) processRSResponse(AdapterType.DATA_OBJECT, response);
        // Stays null when the adapter yields no DataObject, so callers must handle a null map.
        Map entityMap = null;

        if (dataObject != null) {
            entityMap = dataObject.getIdVsEntity();
        }
        return entityMap;
    }


    public Entity getEntityDescriptor(String subClassAPIName, String objectID) throws Exception {
        // Delegates with no table filter.
        return getEntityDescriptor(subClassAPIName, objectID, null);
    }

    public Entity getEntityDescriptor(String subClassAPIName, String objectID, List tableIds) throws Exception {
        // Only the subclass name is required. objectID is put even when null, and tableIds is sent
        // only when it has at least one entry, so null and an empty list behave the same.
        if (subClassAPIName == null) {
            throw new AdfException("Invalid Input", "ERROR");
        }
        Map queryParamMap = new HashMap();
        queryParamMap.put("objectNumber", objectID);
        if (tableIds != null && !tableIds.isEmpty()) {
            queryParamMap.put("tableIds", tableIds);
        }
        List pathParams = new ArrayList();
        pathParams.add(subClassAPIName);
        String response =
            invokeWebService(RS_ENDPOINT, "GET", "/table/descriptor", queryParamMap,
                             pathParams);
        return (Entity) processRSResponse(AdapterType.ENTITY_OBJECT, response);
    }

}
