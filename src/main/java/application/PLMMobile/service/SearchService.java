/*
 * Issues search requests and one search-related metadata request to the REST endpoint through an
 * eagerly created singleton, adapting each reply into an Entity. The quick search builds its own
 * parameters, while the two map-based methods forward whatever query and path the caller assembled
 * to /search.
 */
package application.PLMMobile.service;

import application.PLMMobile.adapter.AdapterType;
import application.PLMMobile.constants.MetaDataConstants;
import application.PLMMobile.model.Entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchService extends BaseConnector {

    private static SearchService search = new SearchService();

    public static SearchService getInstance() {
        return search;
    }

    private SearchService() {
    }

    /**
      Purpose: Method to Perform a quick search over the given classes
     *
     * @exception If error occurs
     * @return Entity entity
     */
    public Entity getSearch(List classId,
                            String searchString) throws Exception {
        Map queryParam = new HashMap();
        // A null or empty class list leaves out the classIds parameter entirely.
        if (classId != null && !classId.isEmpty()) {
            queryParam.put("classIds", classId);
        }
        // The search text always ends with a wildcard: "bolt" becomes "bolt*", and a null or empty
        // string becomes just "*".
        StringBuffer strBuffer = new StringBuffer();
        if (searchString != null && !"".equalsIgnoreCase(searchString)) {
            strBuffer.append(searchString);
        }
        strBuffer.append("*");
        queryParam.put("searchString", strBuffer.toString());
        queryParam.put("maxLimit", MetaDataConstants.Others.MAX_LIMIT_QUICKSRCH);

        List pathParam = new ArrayList();
        pathParam.add("qs");
        String response =
            invokeWebService(RS_ENDPOINT, "GET", "/search", queryParam, pathParam);
        return (Entity) processRSResponse(AdapterType.ENTITY_OBJECT, response);
    }

    /**
     This method gets base class information for search
     *
     * @exception If error occurs
     * @return Entity entity
     */

    public Entity getMetadataBaseClasses() throws Exception {
        Map queryParam = new HashMap();
        queryParam.put("onlyBaseClasses", "TRUE");
        // The flag and privilege are sent as strings here, whereas MetaDataService passes the
        // privilege as an Integer.
        queryParam.put("privilege", "23");
        List pathParam = new ArrayList();
        pathParam.add("classes");

        String response =
            invokeWebService(RS_ENDPOINT, "GET", "/metadata", queryParam, pathParam);
        return (Entity) processRSResponse(AdapterType.ENTITY_OBJECT, response);
    }

    public Entity getSearch(Map queryParam,
                            List pathParam) throws Exception {

        String response =
            invokeWebService(RS_ENDPOINT, "GET", "/search", queryParam, pathParam);
        return (Entity) processRSResponse(AdapterType.ENTITY_OBJECT, response);
    }

    public Entity getFilterTable(Map queryParam,
                                 List pathParam) throws Exception {

        // Sends exactly the same request as the map-based getSearch; only the parameters the
        // caller passes set the two apart.
        String response =
            invokeWebService(RS_ENDPOINT, "GET", "/search", queryParam, pathParam);
        return (Entity) processRSResponse(AdapterType.ENTITY_OBJECT, response);
    }


}
