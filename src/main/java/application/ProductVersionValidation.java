/*
 * Checks that the connected server runs a supported version. validateServerVersion acts only when
 * no RS version is cached. It fetches the login user details with warnings disabled and
 * preferences returned, then lets CommonUtil process them. It then compares the cached version
 * with GenericConstants.version.SUPPORTED_SERVER_VERSIONS. An unsupported version raises
 * AdfException, and the outcome is kept in a static flag shared across calls.
 */
package application;

import application.PLMMobile.constants.GenericConstants;
import application.PLMMobile.model.Entity;
import application.PLMMobile.service.EntityService;
import application.PLMMobile.util.ApplicationUtil;
import application.PLMMobile.util.CommonUtil;

import java.util.HashMap;
import java.util.Map;

import oracle.adfmf.framework.exception.AdfException;

public class ProductVersionValidation {
    public ProductVersionValidation() {
        super();
    }
    
    private static final String REST_WEBSERVICE = "RestWebService";
    private static final String DISABLE_ALL_WARNINGS_KEY =
        "disableAllWarnings";
    private static final String RETURN_PREFERENCES = "returnPreferences";
    /**
     * Starts true and changes only in checkServerVersion, so it reflects the last check that ran.
     */
    private static boolean isValidServerVersion = true;
    
    public static void validateServerVersion()  throws AdfException {
        String agileRSVersion = ApplicationUtil.getAgileRSVersion();
        // A whitespace-only version also counts as not cached; any non-blank value skips the check
        // entirely.
        if("".equals(agileRSVersion.trim())){
            loadLoginUserDetails();
            checkServerVersion();
            if(!isValidServerVersion){
                throw new AdfException("Invalid Server Version "+ApplicationUtil.getAgileRSVersion(),"ERROR");
            }
        }
    }
    
    private static void loadLoginUserDetails() throws AdfException{
        try{
        EntityService entityService = EntityService.getInstance();
        Map queryMap = new HashMap();
        queryMap.put(DISABLE_ALL_WARNINGS_KEY, "TRUE");
        queryMap.put(RETURN_PREFERENCES, "TRUE");            
        // setJSessionId is called before the request that reads the user details.
        entityService.setJSessionId();
        Entity entity = entityService.getLoginUserDetails(queryMap);
        CommonUtil.processLoginUserEntity(entity);
        }catch(Exception e){
            throw new AdfException(e);
        }
    }
    
    private static void checkServerVersion(){
        Map userObj =
        ApplicationUtil.getSessionObject();        
        if (userObj == null) {
            throw new AdfException("Invalid User Object","ERROR");                  
        } else {
            String serverVersion =
                ApplicationUtil.getAgileRSVersion();            
            String[] supportedServerVersions =
                GenericConstants.version.SUPPORTED_SERVER_VERSIONS;            
            // Reset before the loop, so only an exact, case-sensitive match against a supported
            // entry sets it back to true.
            isValidServerVersion = false;
            for (int i = 0; i < supportedServerVersions.length; i++) {
                if (supportedServerVersions[i].equals(serverVersion)) {
                    isValidServerVersion = true;
                    break;
                }
            }              
        }       
    }
    
    public static boolean isValidServerVersion(){
        return isValidServerVersion;
    }
}
