/*
 * Sends REST requests through one shared MAF RestServiceAdapter and turns JSON error replies into
 * exceptions or error messages. The public invoke methods first append path segments and an
 * encoded query string to the URI. Each request then runs doValidations, resets and configures the
 * adapter in initRestAdapter, and sends the body. processException reads statusCode and headers
 * from the reply, and processRSResponse hands a reply to the adapter chosen by type. The adapter
 * is a static field that each constructor replaces, so every subclass instance uses the one
 * created last.
 */
package application.PLMMobile.service;

import application.PLMMobile.adapter.AdapterFactory;
import application.PLMMobile.adapter.AdapterService;
import application.PLMMobile.adapter.AdapterType;
import application.PLMMobile.core.logger.AgileLogger;
import application.PLMMobile.model.Response;
import application.PLMMobile.util.ApplicationUtil;
import application.PLMMobile.util.CommonUtil;
import application.ProductVersionValidation;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.adfmf.framework.api.AdfmfJavaUtilities;
import oracle.adfmf.framework.exception.AdfException;
import oracle.adfmf.json.JSONArray;
import oracle.adfmf.json.JSONObject;
import oracle.maf.api.dc.ws.rest.RestServiceAdapter;
import oracle.maf.api.dc.ws.rest.RestServiceAdapterFactory;

/**
 * Abstract, so it is used through subclasses such as CollaborationService, which keeps a single
 * static instance.
 */
public abstract class BaseConnector {
    
    
    /**
     * Static and shared by every instance and subclass. Each request clears and resets its
     * properties before sending, so headers from one request do not carry into the next.
     */
    public  static RestServiceAdapter rsAdapter = null;
    public  static String RS_ENDPOINT="RestServerEndPoint";
    
    public BaseConnector() {
        
        super();
        RestServiceAdapterFactory  factory = RestServiceAdapterFactory.newFactory();
        // Creating any subclass instance replaces the shared adapter for all of them.
        rsAdapter = factory.createRestServiceAdapter();

    }
    /**
     * This method is used to invoke the services
     * 
     * @param restServiceEndPoint
     * @param requestType
     * @param requestURI
     * @param inputParam
     * @param contentType
     * @return
     * @throws Exception
     */
    public String invokeWebService(String restServiceEndPoint, String requestType,
                                   String requestURI, String inputParam, String contentType) throws Exception {

        // doValidations throws on an invalid server version and returns false when the session has
        // timed out. In that case nothing is sent and null is returned.
        if (doValidations()) {
            
            initRestAdapter(restServiceEndPoint, requestType, requestURI);

            // Set only when given. The query-param overload passes null, so its requests carry no
            // Content-Type.
            if (contentType!=null) {
                rsAdapter.addRequestProperty("Content-Type", contentType);
            }
            AgileLogger.logStackTrace();
            // POST and PUT with a null or blank body send the placeholder "dummy" instead. For
            // example, takeAction's PUT with no JSON sends "dummy".
            if (("POST".equalsIgnoreCase(requestType) || "PUT".equalsIgnoreCase(requestType))
                && (inputParam == null || inputParam.trim().equals(""))) {
                inputParam = "dummy";

            }
            String rspBody = rsAdapter.send(inputParam);
            // Throws when the body is null or the statusCode is FAILURE. Any other non-SUCCESS
            // status only sets an error message on a Response that is dropped here, so the raw
            // body is still returned.
            processException(rspBody, null);

            return rspBody;
        }
        

        return null;
    }
    
    private void initRestAdapter(String restServiceEndPoint, String requestType, String requestURI){
       
        // Callers have already cleared the properties; clearing again here comes right before the
        // new headers are added.
        rsAdapter.clearRequestProperties();
        // A null endpoint falls back to the RS_ENDPOINT connection name.
        String rsEndPoint = (restServiceEndPoint != null) ? restServiceEndPoint : RS_ENDPOINT;
        
        rsAdapter.setConnectionName(rsEndPoint);
        rsAdapter.setRequestMethod(requestType);
        // Every request asks for JSON, including octet-stream attachment uploads.
        rsAdapter.addRequestProperty("Accept", "application/json");
        rsAdapter.setRequestURI(requestURI);

    }
    
    protected String getJSessionId() {
      // Cuts the value at the first ";" and then drops the first 11 characters. For example,
      // "JSESSIONID=abc; path=/" gives "abc".
      String jsessionID = rsAdapter.getResponseHeader("set-cookie");
      // A missing or empty set-cookie header is returned unchanged.
      if (jsessionID!=null && !"".equals(jsessionID)) {
        jsessionID = jsessionID.split(";")[0];
        jsessionID = jsessionID.substring(11);
      }
      return jsessionID;
    }

    /**
     * Builds the URI and sends an empty body with no Content-Type. For example,
     * "/collaboration/workflowStatus" with pathParam ["Item"] and queryParam {objectNumber=C1}
     * becomes "/collaboration/workflowStatus/Item?objectNumber=C1".
     */
    public String invokeWebService(String restServiceEndPoint, String requestType, String requestURI,
                                   Map queryParam, List pathParam) throws Exception {
        
        rsAdapter.clearRequestProperties();

        int size = (pathParam==null) ? 0 : pathParam.size();
        Object pathSegment = null;

        for (int i=0 ; i<size; i++) {
            pathSegment = pathParam.get(i);
            // Null segments and the empty string are skipped, so no "//" appears. Any other
            // segment is appended with toString().
            if (pathSegment!=null && !"".equals(pathSegment)) {
                requestURI = requestURI+"/"+pathSegment.toString();
            }
        }
        
        String qryParam = processQueryParam(queryParam);
        // processQueryParam returns null for a null or empty map and "" when every entry is
        // skipped. In both cases no "?" is added.
        if (qryParam!=null && !"".equals(qryParam) ) {
            requestURI = requestURI+"?"+qryParam;
        }

        // Passes an empty body, which the five-argument overload turns into "dummy" for POST or
        // PUT.
        return invokeWebService(restServiceEndPoint, requestType, requestURI, "", null);
    }

    /**
     * @param restServiceEndPoint
     * @param requestType
     * @param requestURI
     * @param queryParam
     * @param pathParam
     * @param json
     * @return
     * @throws Exception 
     */
    public String invokeWebService(String restServiceEndPoint, String requestType, String requestURI,
                                   Map queryParam, List pathParam, String json) throws Exception {
        
        // Builds the URI the same way as the query-param overload, but the JSON body is sent with
        // Content-Type application/json.
        rsAdapter.clearRequestProperties();

        int size = (pathParam==null) ? 0 : pathParam.size();
        Object pathSegment = null;

        for (int i=0 ; i<size; i++) {
            pathSegment = pathParam.get(i);
            if (pathSegment!=null && !"".equals(pathSegment)) {
                requestURI = requestURI+"/"+pathSegment.toString();
            }
        }
        
        String qryParam = processQueryParam(queryParam);
        if (qryParam!=null && !"".equals(qryParam) ) {
            requestURI = requestURI+"?"+qryParam;
        }

        // A null or blank json is replaced by "dummy" for POST or PUT, still labelled
        // application/json.
        return invokeWebService(restServiceEndPoint, requestType, requestURI, json,"application/json");
    }

    /**
     * This method is used to invoke the service, which needs to send the result of each
     * batch update execution
     * @param restServiceEndPoint
     * @param requestType
     * @param requestURI
     * @param queryParam
     * @param pathParam
     * @param json
     * @param objectIds - Object ids are required here to generate the appropriate exception to show onto UI
     * @return
     * @throws Exception
     */
    public Response invokeBatchUpdateWebService(String restServiceEndPoint, String requestType, String requestURI,
                                   Map queryParam, List pathParam, String json, String[] objectIds) throws Exception {
        
        // Validation, sending and error handling run inline here rather than through the
        // five-argument overload. This lets a non-FAILURE error come back as a Response instead of
        // only an exception.
        rsAdapter.clearRequestProperties();

        int size = (pathParam==null) ? 0 : pathParam.size();
        Object pathSegment = null;
        String rspBody = null;

        for (int i=0 ; i<size; i++) {
            pathSegment = pathParam.get(i);
            if (pathSegment!=null && !"".equals(pathSegment)) {
                requestURI = requestURI+"/"+pathSegment.toString();
            }
        }
        
        String qryParam = processQueryParam(queryParam);
        if (qryParam!=null && !"".equals(qryParam) ) {
            requestURI = requestURI+"?"+qryParam;
        }


        // If the session has expired, rspBody stays null and the method returns null.
        if (doValidations()) {
            
            initRestAdapter(restServiceEndPoint, requestType, requestURI);
            rsAdapter.addRequestProperty("Content-Type", "application/json");
            AgileLogger.logStackTrace();           
            // Unlike the five-argument overload, this path sends a blank json as is, without
            // substituting "dummy".
            rspBody = rsAdapter.send(json);
        }
        Response response = null;
        if (rspBody!=null) {
            
            //Errors that are not a full failure are returned in the response instead of being thrown
            response = processException(rspBody, objectIds);
            // The raw reply replaces the null result set in processException, so callers get both
            // the body and any joined error message.
            response.setResult(rspBody);
        }
        return response;
    }

    /**
     * This method is used to check whether the processed response has exception or not.
     * On failure, it throws the exception
     * Otherwise, it returns the response with any error message set
     *
     * @param rspBody
     * @param objectIds - Object ids are required here to generate the appropriate exception to show onto UI
     * @return
     * @throws Exception 
     */
    private Response processException(String rspBody, String[] objectIds) throws Exception {
        
        // Starts with every field null; only statusCode, and possibly errorMsg, are filled below.
        Response response = new Response(null, null, null);
        if (rspBody== null) {
            throw new Exception("The service did not return any response");
        }
        // A body that is not a JSON object makes this constructor throw, and the exception reaches
        // the caller.
        JSONObject responseJson = new JSONObject(rspBody);

        // A missing statusCode gives null, which is handled like any other non-SUCCESS status
        // below.
        String statusCode = (responseJson.has("statusCode")) ? (String)responseJson.get("statusCode") : null;
        response.setStatusCode(statusCode);

        // SUCCESS, in any letter case, returns the response with no error message.
        if (!"SUCCESS".equalsIgnoreCase(statusCode)) {
            
            Object headerJson = (responseJson.has("headers")) ? responseJson.get("headers") : null;
            // Without headers, only FAILURE throws. Any other non-SUCCESS status, including a
            // missing one, returns with a generic error message.
            if (headerJson==null) {
                
                if(!"FAILURE".equalsIgnoreCase(statusCode)) {
                    response.setErrorMsg("Unkown Exception occured.");
                    return response;
                } else {
                    throw new Exception("Unkown Exception occured.");
                }
            } else {
                
                JSONArray headersArray = null;
                // headers may be a single object or an array; a single object is wrapped so the
                // loop handles both shapes.
                if (headerJson instanceof JSONArray) {
                    headersArray = (JSONArray)responseJson.get("headers");
                } else {
                    headersArray = new JSONArray();
                    headersArray.put((JSONObject)responseJson.get("headers"));
                }
                
                int count = (headersArray!=null) ? headersArray.length() : 0;
                JSONObject exceptionJson = null;
                StringBuffer exceptionStrBuffer = new StringBuffer();
                String msg = null;
                // Each header adds "<objectId>:" when it has a rowId and objectIds is non-empty,
                // then " <msg>". For example, objectIds {"P1","P2"} with headers
                // [{rowId:1,msg:"Locked"}] gives "P2: Locked".
                for (int i=0; i<count; i++) {
                    
                    exceptionJson = (JSONObject)headersArray.get(i);
                    Integer rowIndex = (exceptionJson.has("rowId")) ? CommonUtil.getIntegerValue(exceptionJson.get("rowId")) : null;
                    // rowId is used as a zero-based index into objectIds.
                    msg = (objectIds!=null && objectIds.length>0 && rowIndex!=null) ? objectIds[rowIndex] : "";
                    if (msg!=null && !"".equalsIgnoreCase(msg)) {
                        
                        exceptionStrBuffer.append(msg).append(":");
                    }
                    
                    msg = (exceptionJson.has("msg")) ? (String)exceptionJson.get("msg") : "";
                    if (!"".equalsIgnoreCase(msg)) {

                        exceptionStrBuffer.append(" ").append(msg);
                    }
                }
                // FAILURE throws the collected text, or a generic message if nothing was
                // collected. Any other non-SUCCESS status only sets errorMsg.
                if ("FAILURE".equalsIgnoreCase(statusCode)) {
                    if (!"".equalsIgnoreCase(exceptionStrBuffer.toString())) {
                        throw new Exception(exceptionStrBuffer.toString());
                    } else {
                        throw new Exception("Unkown Exception occured.");
                    }
                } else {
                    
                    if (!"".equalsIgnoreCase(exceptionStrBuffer.toString())) {
                        response.setErrorMsg(exceptionStrBuffer.toString());
                    } else {
                        response.setErrorMsg("Unkown Exception occured.");
                    }
                }
               
            }
        }
        return response;
    }

    /**
     * This method is used to build the query param
     * @param queryParam
     * @return
     */
    private String processQueryParam(Map queryParam) {
        
        // Joins key=value pairs with "&", skipping null or empty keys and null values. List and
        // String[] values repeat the key, so {id=[1,2]} gives "id=1&id=2". Order follows the map's
        // key iteration, so a HashMap gives no fixed order.
        if (queryParam!=null && !queryParam.isEmpty()) {
            
            StringBuffer qryParam = new StringBuffer();
            Iterator itr = queryParam.keySet().iterator();
            String key = null;
            Object tempObj = null;
            List valuesList = null;
            String encodedValue = null;
            while (itr.hasNext()) {
                
                tempObj = itr.next();
                if (tempObj!=null && !"".equals(tempObj)) {
                    key = tempObj.toString();
                    // The lookup uses the toString() key, which matches the map key when keys are
                    // Strings.
                    tempObj = queryParam.get(key);
                    if (tempObj==null) {
                        continue;
                    }
                    // The separator goes before each added entry after the first, so an entry
                    // skipped for a null value leaves no stray "&".
                    if (qryParam.length()>0) {
                        
                        qryParam.append("&");
                    }
                    if (tempObj instanceof List) {
                        
                        valuesList = (List)tempObj;
                        int valueCount = (valuesList !=null) ? valuesList.size() : 0;
                        for (int i=0; i<valueCount; i++) {
                            // List elements are cast to String before encoding.
                            encodedValue = getEncodedString((String)valuesList.get(i));
                            qryParam.append(key).append("=").append(encodedValue);
                            if (i!=valueCount-1) {
                                
                                qryParam.append("&"); 
                            }
                        }                        
                    } else if (tempObj instanceof String[]) {
                        
                        String[] stringArray = (String[])tempObj;
                        int valueCount = (stringArray !=null) ? stringArray.length : 0;
                        for (int i=0; i<valueCount; i++) {
                            encodedValue = getEncodedString(stringArray[i]);
                            qryParam.append(key).append("=").append(encodedValue);
                            if (i!=valueCount-1) {
                                
                                qryParam.append("&"); 
                            }
                        }                                                
                    } else {
                        
                        // Other values such as Long or Boolean are encoded from toString(); for
                        // example, Boolean.TRUE becomes "true".
                        qryParam.append(key).append("=").append(getEncodedString(tempObj.toString()));
                    }
                    
                }
                
            }
            return qryParam.toString();
        } else {
            
            return null;
        }
    }
    
    /**
     * URLEncoder uses form encoding, so a space becomes "+" and "/" becomes "%2F". The catch falls
     * back to the raw value, though UTF-8 is a standard charset on every Java platform.
     */
    private String getEncodedString(String value) {
        
        String encoded;
        try {
            encoded = URLEncoder.encode(value,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            
            encoded = value;
        }
        return encoded;
    }
    
    /**
     * This method contains the common processing for the RS response
     * It returns the processed object (says Entity or some other object)
     * @param adapterType
     * @param rsResponse
     * @return
     * @throws Exception 
     */
    protected Object processRSResponse(AdapterType adapterType, String rsResponse) throws Exception {
        
        // A null reply, for example after a session timeout, gives null. Otherwise the adapter for
        // the given type parses the reply.
        if (rsResponse!=null) {
         AdapterService adapterService = AdapterFactory.getInstance(adapterType);
            return adapterService.process(rsResponse);
        } else {

            return null;
        }
    }

    /**
     * This method is used to invoke the attachment services
     * 
     * @param restServiceEndPoint
     * @param requestType
     * @param requestURI
     * @param queryParam
     * @param pathParam
     * @param imagedata
     * @return
     * @throws Exception
     */
    public String invokeAttachmentService(String restServiceEndPoint, String requestType,
                                   String requestURI, Map queryParam, List pathParam, String imagedata) throws Exception {
        
        // Builds the URI the same way as the other overloads. The image data is sent as
        // application/octet-stream while Accept still asks for JSON.
        rsAdapter.clearRequestProperties();

        int size = (pathParam==null) ? 0 : pathParam.size();
        Object pathSegment = null;

        for (int i=0 ; i<size; i++) {
            pathSegment = pathParam.get(i);
            if (pathSegment!=null && !"".equals(pathSegment)) {
                requestURI = requestURI+"/"+pathSegment.toString();
            }
        }
        
        String qryParam = processQueryParam(queryParam);
        if (qryParam!=null && !"".equals(qryParam) ) {
            requestURI = requestURI+"?"+qryParam;
        }

        return invokeWebService(restServiceEndPoint, requestType, requestURI, imagedata, "application/octet-stream");
    }

    /**
     * This method is used to do the validations before invoking the Service
     * 
     * @return
     */
    private boolean doValidations() {
        
        // Throws AdfException if the server version check fails. Otherwise it compares the time
        // since lastAccessedTime with timeout minutes: a timeout of 30 gives 1,800,000 ms, so a
        // gap of 1,900,000 ms logs the user out and returns false.
        String agileRSVersion = ApplicationUtil.getAgileRSVersion();
        
        //Check for server version
        if (!ProductVersionValidation.isValidServerVersion()) {           
           throw new AdfException("Invalid Server Version "+agileRSVersion,
                                   "ERROR");
        }
        //Validate for Session
        Map userObj = ApplicationUtil.getSessionObject();
        // With a blank version string, the session check is skipped and true is returned.
        if (!"".equals(agileRSVersion.trim())) {                  
          Long timeout = (userObj.get("timeout") != null)? CommonUtil.getLongValue(userObj.get("timeout")): null;
          Long lastAccessedTime = (userObj.get("lastAccessedTime") != null)? CommonUtil.getLongValue(userObj.get("lastAccessedTime")):null;
          // A missing timeout or lastAccessedTime, or a timeout of zero or less, skips the expiry
          // check, but the access time is still refreshed below.
          if(timeout != null && lastAccessedTime != null){
            long timedifference = System.currentTimeMillis() - lastAccessedTime.longValue();
            long timeoutMillis = timeout * 60 * 1000;
            if (timeoutMillis > 0) {
               if (timedifference > timeoutMillis) {
                 //session has already expired
                  AgileLogger.logError(getClass().getName(), "doValidations", "Session has been already closed.");
                  ApplicationUtil.hideNavigationBar();
                  ApplicationUtil.setScopeObj("#{applicationScope.isLoggedOut}", String.class, "TRUE"); 
                  ApplicationUtil.setSessionObject(null);
                    AdfmfJavaUtilities.logout();
                  // Returning false makes every caller skip the request and return null.
                  return false;
               }
            } 
          }
          // Each call that passes the check stamps the current time, so the timeout counts from
          // the last request, not from login.
          userObj.put("lastAccessedTime", System.currentTimeMillis());
          ApplicationUtil.setSessionObject(userObj);
      }
        return true;
    }
}
