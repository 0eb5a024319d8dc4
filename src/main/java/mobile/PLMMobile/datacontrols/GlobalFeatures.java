/*
 * Provides app-wide settings actions and bindable values: logout, displaying the legal terms
 * document, version and build strings, back navigation between features, analytics labels and
 * opening a privacy page. Shared state lives in application scope under isLoggedOut, backClick and
 * previousFeatures, and in this bean's fields. The analytics name and description are loaded
 * lazily from an entity service on the first read of either getter, and the name field doubles as
 * the loaded flag. The legal terms document is copied from the class path to the device once, then
 * handed to the device manager as a file URL.
 */
package mobile.PLMMobile.datacontrols;

import application.PLMMobile.constants.GenericConstants;
import application.PLMMobile.core.logger.AgileLogger;
import application.PLMMobile.model.Attribute;
import application.PLMMobile.model.Entity;
import application.PLMMobile.model.IDValue;
import application.PLMMobile.model.Row;
import application.PLMMobile.service.EntityService;
import application.PLMMobile.util.ApplicationUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mobile.PLMMobile.ViewControllerUtils;

import oracle.adf.model.datacontrols.device.DeviceManager;
import oracle.adf.model.datacontrols.device.DeviceManagerFactory;
import oracle.adfmf.framework.api.AdfmfContainerUtilities;
import oracle.adfmf.framework.api.AdfmfJavaUtilities;
import oracle.adfmf.framework.exception.AdfException;

public class GlobalFeatures {
    public GlobalFeatures() {
    }
    
    public void logout() {
        // The Settings feature shows its loading indicator and the isLoggedOut flag is written
        // before the framework logout runs.
        AdfmfContainerUtilities.invokeContainerJavaScriptFunction("Settings","adf.mf.api.amx.showLoadingIndicator",new Object[0]);
        ApplicationUtil.hideNavigationBar();
        
        ApplicationUtil.setScopeObj("#{applicationScope.isLoggedOut}", String.class, "TRUE");
        AdfmfJavaUtilities.logout();
        
    }
    
    public void resetLoginServer(){
    }
    
    public void showLegalTerms() {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        // The root directory is chosen by the constant passed to the framework.
        String dir = AdfmfJavaUtilities.getDirectoryPathRoot(3);
        
        String fileName = null;
        // The OS check ignores case. Any OS other than iOS gets the Android document.
        if ("iOS".equalsIgnoreCase(DeviceManagerFactory.getDeviceManager().getOs())) {                
            fileName = "Product-Lifecycle-Management-Mobile_iOS_EULA_30March2015.docx";
        } else {
            fileName = "Product-Lifecycle-Management-Mobile_Android_EULA_30March2015.docx";
        }
        
        try {
            /** Don't copy the file if it already exists on the file system
             */
            String outFile = dir + "/" + fileName;
            File f = new File(outFile);
            // The copy happens only when the file is absent, so a file already on the device is
            // reused.
            if (f == null || !f.exists()) {
                InputStream in = null;
                FileOutputStream out = null;
                
                try {
                    /** Open the file handlers
                     */
                    in =  cl.getResourceAsStream(".adf/META-INF/"+ fileName);
                    out = new FileOutputStream(outFile);
                    
                    /** Copy the file contents
                     */
                    int b;
                    // The loop copies one byte at a time until read returns -1 at end of stream.
                    do {
                        b = in.read();
                        if (b != -1)
                            out.write(b);
                    } while (b != -1);
                    
                } catch (IOException e) {
                    // A partial copy is removed, so a later call copies the document again.
                    f.delete();
                    // The rethrown error reaches the outer catch, which logs it; the finally block
                    // still closes both streams first.
                    throw e;
                } finally {
                    /** Close the file handlers
                     */
                    if (in != null)
                        in.close();
                    if (out != null)
                        out.close();
                }   
            }
        } catch (FileNotFoundException e) {
            // FileNotFoundException is caught before IOException because it is a subclass, for
            // example when the output path cannot be opened. Both handlers log under the name
            // "start" and carry on, so display is still attempted.
            AgileLogger.logError(this.getClass().getName(), "start", 
                                 "Failed to find documents to copy.", e);
        } catch (IOException e) {
            AgileLogger.logError(this.getClass().getName(), "start",
                                 "Failed to copy documents to download directory.", e);
        }
        
        String path = "file://" + dir + "/" + fileName;
        StringBuffer buffer = new StringBuffer();  
        /** Replace spaces in the file URL with escape characters
         */
        String replacedString = " ";    
        String replacement = "%20";  
        int index = 0;  
        int previousIndex = 0;  
        index = path.indexOf(replacedString, index);  
        
        while (index != -1) {  
            buffer.append(path.substring(previousIndex, index)).append(replacement);  
            previousIndex = index + 1;  
            index = path.indexOf(replacedString, index + replacedString.length());  
        }  
        buffer.append(path.substring(previousIndex, path.length()));
        
        DeviceManager dm = DeviceManagerFactory.getDeviceManager();
        dm.displayFile(buffer.toString(), "Legal Terms");  
    }
    
    
    /**
     * These default to the constants, and the setters overwrite them.
     */
    private String version = GenericConstants.version.CLIENT_VERSION;
    private String build = GenericConstants.version.BUILD;
    

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }

    public void setBuild(String build) {
        this.build = build;
    }

    public String getBuild() {
        return build;
    }
    
    public boolean isIPad() {
        return ViewControllerUtils.isIPad();
    }
    
    /**
     * A null name means the analytics data has not been loaded. The description may stay null even
     * after loading.
     */
    private String analyticsName = null;
    private String analyticsDesc = null;
    
    /**
     * Reads the analytics name and description from the analytics entity.
     */
    public void loadAnalytics()
    {
        try
        {
            // The name is set to "" before querying, so any outcome (no entity, no attributes, or
            // an exception) stops later calls from querying again.
            if(analyticsName==null){
                analyticsName="";
                EntityService entityService=EntityService.getInstance();
                Map queryMap=new HashMap();
                
                Entity entity=entityService.getAnalyticsEntity(queryMap);
                
                if(null!=entity){
                    Attribute attribute=null;
                    IDValue idValue=null;
                    Row row=null;
                    
                    List lstAttributes=entity.getAttributes();
                    int size=(lstAttributes==null)? 0:lstAttributes.size();
                    // With no attributes the name stays "" and the description stays null.
                    if(size==0){
                        return ;    
                    }else{
                        
                        List lstRows=entity.getRows();
                        Object attributeObj =null;

                        for(int index=0;index<size;index++){
                            attributeObj=lstAttributes.get(index);
                            if(attributeObj==null){
                                // A null attribute ends the scan early, and later attributes are
                                // not matched.
                                return;
                            }else{
                                attribute=(Attribute)attributeObj;
                            }
                            
                            // Attribute i is paired with value i of the first row only. API names
                            // are matched without regard to case.
                            row=(Row)lstRows.get(0);
                            idValue=(IDValue)row.getValues().get(index);
                            
                            if("analyticsName".equalsIgnoreCase(attribute.getApiName())){
                                analyticsName=idValue.getValue();
                            }else if("analyticsDesc".equalsIgnoreCase(attribute.getApiName())){
                                analyticsDesc=idValue.getValue();
                            }
                        }
                    }
                }
            }
        }catch(Exception e){
            // The name is already "" here, so a failed load is not retried.
            throw new AdfException(e);
        }
    }

    public void setAnalyticsName(String analyticsName) {
        this.analyticsName = analyticsName;
    }

    public String getAnalyticsName() {
        // The first read of the name triggers the load.
        if(analyticsName==null){
            loadAnalytics();
        }
        return analyticsName;
    }

    public void setAnalyticsDesc(String analyticsDesc) {
        this.analyticsDesc = analyticsDesc;
    }

    public String getAnalyticsDesc() {
        // As with the name, the first read triggers the load.
        if(analyticsDesc==null){
            loadAnalytics();
        }
        return analyticsDesc;
    }
    
    /**
    * Method for navigation to previous feature using back button.
    */
    public void goToPrevFeature(){
        // backClick is true only while gotoFeature runs. The target is the stack's last element,
        // and the stack is written back without removing it.
        ApplicationUtil.setScopeObj("#{applicationScope.backClick}", Boolean.class, true);
        List featureStack = (List)ApplicationUtil.getScopeObj("#{applicationScope.previousFeatures}", ArrayList.class);
        // An empty stack gives index -1, so callers rely on hasPrevFeature before offering this
        // action.
        int lastFeature = featureStack.size() - 1;
        AdfmfContainerUtilities.gotoFeature((String)featureStack.get(lastFeature));
        
        ApplicationUtil.setScopeObj("#{applicationScope.backClick}", Boolean.class, false);
        ApplicationUtil.setScopeObj("#{applicationScope.previousFeatures}", ArrayList.class, featureStack);
    }
    
    /**
    * Method to determine whether Back button will be displayed or not.
    */
    public boolean hasPrevFeature(){
        List featureStack = (List)ApplicationUtil.getScopeObj("#{applicationScope.previousFeatures}", ArrayList.class);
        // A missing or empty stack means there is no back target.
        if(featureStack!=null && !featureStack.isEmpty()){
            return true;
        }else{
            return false;
        }
    }
    /**
    * Method to open oracle privacy link in a browser.
    */
    public void openOraclePrivacyLink(){
        // The privacy page is opened through the Settings feature's launchURL JavaScript function.
        AdfmfContainerUtilities.invokeContainerJavaScriptFunction ("Settings", "launchURL", new Object[] {"https://www.oracle.com/us/legal/privacy/index.html"});
    }
    
}
