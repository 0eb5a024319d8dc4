/*
 * Static helpers that view code calls to reach EntityService and to choose what a screen shows.
 * The fetch methods take the instance from EntityService.getInstance(), hand it a query map and a
 * path list, and rethrow any exception wrapped in an AdfException. The lookup methods map a class
 * identifier string or a workflow status code to a color, an image path, a table id or a notifier
 * label, and each has a fallback for unmatched input. setRedlineStyles writes style names onto a
 * LabelValue from its redline state, its row state and the font size. setNotifiers and
 * invokeMethodFromBinding read and write view values through EL expressions.
 */
package mobile.PLMMobile;

import application.PLMMobile.model.Attribute;
import application.PLMMobile.model.DataObject;
import application.PLMMobile.model.Entity;
import application.PLMMobile.service.EntityService;
import application.PLMMobile.util.ApplicationUtil;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mobile.PLMMobile.constants.ViewControllerConstants;
import mobile.PLMMobile.model.ClassStyle;
import mobile.PLMMobile.model.LabelValue;
import mobile.PLMMobile.utils.FileHandlerUtil;

import oracle.adf.model.datacontrols.device.DeviceManagerFactory;
import oracle.adfmf.framework.api.AdfmfJavaUtilities;
import oracle.adfmf.framework.exception.AdfException;

/**
 * Abstract class, hosts only the static methods
 * used by the views for initiating the api calls on the model
 */
public abstract class ViewControllerUtils {
    
    /**
     * method for calling a standard fetch
     * @param queryParam
     * @param pathParam
     * @return
     */
    public static DataObject fetchBusinessObject( Map queryParam, List pathParam ) {
        // Both maps are passed to the service as given. Any checked or unchecked failure from the
        // service comes back as an AdfException, so callers only need to handle that one type.
        try {
            EntityService service = EntityService.getInstance();
            return service.getBusinessObject( queryParam, pathParam );
        } catch ( Exception ex ) {
            throw new AdfException( ex );
        }
    }
    
    /**
     * method for calling a standard fetchForTable,
     * returns an Entity instead of a DataObject
     *
     * @param queryParam
     * @param pathParam
     * @return
     */
    public static Entity fetchTable(Map queryParam, List pathParam){
        // Works like fetchBusinessObject but calls getTable, so the result is an Entity rather
        // than a DataObject. It uses the same AdfException wrapping.
        try{
        EntityService service = EntityService.getInstance();   
        return service.getTable(queryParam,pathParam);
            }catch(Exception ex){
                throw new AdfException(ex);
            }
    }
    
    
    /**
     * static utility method to get Enity by ID
     * is used for null check
     * @param dataObject
     * @param id
     * @return
     */
    public static Entity getEntity( DataObject dataObject, String id ) {
        // Each step guards the next, so a null dataObject, a null id map or an unknown id all
        // return null rather than throwing. A value found under the id is cast to Entity, so the
        // map must hold only Entity values.
        Map idVsEntity = dataObject == null ? null : dataObject.getIdVsEntity();
        Object entity = idVsEntity == null ? null : idVsEntity.get( id );
        return entity == null ? null : ( Entity )entity;
    }
    
    /**
     * utility method to return bg color for a class
     * @param classAPIName
     * @return string hex for bgcolor of class
     */
    public static String getBgColorForClass( String classAPIName ) {
        // Only the seven identifiers below have their own style, and matching is exact and
        // case-sensitive. Anything else falls through to DEFAULT_STYLE, and so does null, because
        // the literal is the receiver of equals. The set matches getEnlargedClassImage but is
        // wider than the three handled by getClassImage.
        if ( "931".equals( classAPIName ) ) {
            return ClassStyle.ECO_STYLE.getBgColor();
        } else if ( "4750".equals( classAPIName ) ) {
            return ClassStyle.PSR_STYLE.getBgColor();
        } else if ("4010".equals(classAPIName)){
            return ClassStyle.QCR_STYLE.getBgColor();
        } else if ("4974".equals(classAPIName)){
            return ClassStyle.CUSTOMER_STYLE.getBgColor();
        } else if ("901".equals(classAPIName)){
            return ClassStyle.ITEM_STYLE.getBgColor();
        } else if ("1435".equals(classAPIName)){
            return ClassStyle.MANUFACTURER_STYLE.getBgColor();
        } else if ("1476".equals(classAPIName)){
            return ClassStyle.MANUFACTURER_PARTS_STYLE.getBgColor();
        }
        return ClassStyle.DEFAULT_STYLE.getBgColor();
    }
    
    
    /**
     * utility method to get class image
     * @param classAPIName
     * @return
     */
    public static String getClassImage( String classAPIName ) {
        // Only three identifiers get their own ClassStyle image. Every other identifier, including
        // ones that getBgColorForClass colors, gets the DEFAULT_STYLE image.
        if ( "931".equals( classAPIName ) ) {
            return ClassStyle.ECO_STYLE.getClassImage();
        } else if ( "4750".equals( classAPIName ) ) {
            return ClassStyle.PSR_STYLE.getClassImage();
        } else if ("4010".equals(classAPIName)){
            return ClassStyle.QCR_STYLE.getClassImage();
        }
        return ClassStyle.DEFAULT_STYLE.getClassImage();
    }
    
    /**
     * utility method to get all class images for henderDispayManager
     * @param classAPIName
     * @return
     */
    public static String getGeneralClassImage(String classAPIName){
        // Returns a literal resource path rather than a ClassStyle value, so this list is kept
        // apart from the ClassStyle mappings. It covers more identifiers than they do.
        String ret;
        
        // An else-if chain, so the first match wins; an unmatched or null identifier reaches the
        // otherClass image at the end.
        if("931".equals(classAPIName)){
            ret = "/resources/images/HDDisplay/changes_gray_38x38.png";
        }else if("4974".equals(classAPIName)){
            ret = "/resources/images/HDDisplay/customer_gray_38x38.png";
        }else if("18444".equals(classAPIName)){
            ret = "/resources/images/HDDisplay/discussion_gray_38x38.png";
        }else if("6145".equals(classAPIName)){
            ret = "/resources/images/HDDisplay/folder_gray_38x38.png";
        }else if("901".equals(classAPIName)){
            ret = "/resources/images/HDDisplay/item_gray_38x38.png";
        }else if("1435".equals(classAPIName)){
            ret = "/resources/images/HDDisplay/manufacturer_gray_38x38.png";
        }else if("1483".equals(classAPIName) ||
                 "1476".equals(classAPIName)){
            ret = "/resources/images/HDDisplay/manufacturerPart_gray_38x38.png";
        }else if("3103".equals(classAPIName)){
            ret = "/resources/images/HDDisplay/packages_gray_38x38.png";
        }else if("10000".equals(classAPIName)){
            ret = "/resources/images/HDDisplay/parts_gray_38x38.png";
        }else if("10309".equals(classAPIName)){
            ret = "/resources/images/HDDisplay/prices_gray_38x38.png";
        }else if("18007".equals(classAPIName)){
            ret = "/resources/images/HDDisplay/projects_gray_38x38.png";
        }else if("4750".equals(classAPIName)){
            ret = "/resources/images/HDDisplay/PSR_gray_38x38.png";
        }else if("4010".equals(classAPIName)){
            ret = "/resources/images/HDDisplay/QCR_gray_38x38.png";
        }else if("16428".equals(classAPIName)){
            ret = "/resources/images/HDDisplay/requestQuote_gray_38x38.png";
        }else if("16616".equals(classAPIName)){
            ret = "/resources/images/HDDisplay/RFQ_responses_gray_38x38.png";
        }else if("11749".equals(classAPIName)){
            ret = "/resources/images/HDDisplay/sites_gray_38x38.png";
        }else if("16423".equals(classAPIName)){
            ret = "/resources/images/HDDisplay/sourcingProjects_gray_38x38.png";
        }else if("2000001998".equals(classAPIName)){
            ret = "/resources/images/HDDisplay/specifications_gray_38x38.png";
        }else if("2000001115".equals(classAPIName)){
            ret = "/resources/images/HDDisplay/substance_gray_38x38.png";
        }else if("17544".equals(classAPIName)){
            ret = "/resources/images/HDDisplay/supplier_gray_38x38.png";
        }else if("12650".equals(classAPIName)){
            ret = "/resources/images/HDDisplay/trasferOrders_gray_38x38.png";
        }else if("11595".equals(classAPIName)){
            ret = "/resources/images/HDDisplay/user_gray_38x38.png";
        }else if("11976".equals(classAPIName)){
            ret = "/resources/images/HDDisplay/userGroups_gray_38x38.png";
        }else{
        	ret = "/resources/images/HDDisplay/otherClass_gray_38x38.png";
        }

        return ret;
    }

    /**
     * utility method to get enlarged class image
     * @param classAPIName
     * @return
     */
    public static String getEnlargedClassImage( String classAPIName ) {
        // Uses the same seven identifiers as getBgColorForClass. If a class is added or dropped in
        // one method, change the other to match so color and enlarged image stay paired.
        if ( "931".equals( classAPIName ) ) {
            return ClassStyle.ECO_STYLE.getEnlargedClassImg();
        } else if ( "4750".equals( classAPIName ) ) {
            return ClassStyle.PSR_STYLE.getEnlargedClassImg();
        } else if ("4010".equals(classAPIName)){
            return ClassStyle.QCR_STYLE.getEnlargedClassImg();
        } else if ("4974".equals(classAPIName)){
            return ClassStyle.CUSTOMER_STYLE.getEnlargedClassImg();
        } else if ("901".equals(classAPIName)){
            return ClassStyle.ITEM_STYLE.getEnlargedClassImg();
        } else if ("1435".equals(classAPIName)){
            return ClassStyle.MANUFACTURER_STYLE.getEnlargedClassImg();
        } else if ("1476".equals(classAPIName)){
            return ClassStyle.MANUFACTURER_PARTS_STYLE.getEnlargedClassImg();
        }
        return ClassStyle.DEFAULT_STYLE.getEnlargedClassImg();
    }
   
    /**
     * utility method to get the tableId needed to call fatchForTable
     * @param classAPIName
     * @return
     */
    public static String getTableIdForClass(String classAPIName) {
        // The returned id is meant for the tableId parameter of the fetchTable overloads. For
        // example "4750" yields "6500", and any other class yields "0".
        if("931".equals( classAPIName ) ){
            return "809";
        } else if("4750".equals( classAPIName ) ){
            return "6500";
        } else if ("4010".equals(classAPIName)){
            return"4013";
        } 
        return "0";
    }
    
    /**
     * this utility method will be used to get the header color for workflow 
     * needs to match the constants defined in class style
     * @param statusCode
     * @return
     */
    public static String getHeaderBgColorForWorkFlowStatus(String statusCode){
        // statusCode must not be null, because equalsIgnoreCase is called on it. Codes other than
        // "0", "1" and "2" get the same color as "0".
        if(statusCode.equalsIgnoreCase("0")){
            return ClassStyle.CURRENT_WORKFLOW.getBgColor();
        } else if(statusCode.equalsIgnoreCase("1")){
            return ClassStyle.NEXT_WORKFLOW.getBgColor();
        } else if(statusCode.equalsIgnoreCase("2")){
            return ClassStyle.COMPLETED_WORKFLOW.getBgColor();
        }
        return ClassStyle.CURRENT_WORKFLOW.getBgColor();
    }
    
    /**
     * this utility method will be used to get the bg color of the Body 
     * needs to match the constants defined in class style
     * @param statusCode
     * @return
     */
    public static String getBodyBgColorForWorkFlowStatus(String statusCode){
        // statusCode must not be null. Unlike the header method, unknown codes fall back to the
        // completed body color rather than the current one.
        if(statusCode.equalsIgnoreCase("0")){
            return ClassStyle.CURRENT_WORKFLOW_BODY.getBgColor();
        } else if(statusCode.equalsIgnoreCase("1")){
            return ClassStyle.NEXT_WORKFLOW.getBgColor();
        } else if(statusCode.equalsIgnoreCase("2")){
            return ClassStyle.COMPLETED_WORKFLOW_BODY.getBgColor();
        }
        return ClassStyle.COMPLETED_WORKFLOW_BODY.getBgColor();
    }

    /**
     * this utility method will be used to get the style of the workflow details
     * needs to match the constants defined in class style
     * @param statusCode
     * @return
     */
    public static String getCssStyleForWorkFlowStatusDetails(String statusCode){
        // Only "2" is told apart here; every other code, "0" and "1" included, gets the
        // current-workflow details style. statusCode must not be null.
        if(statusCode.equalsIgnoreCase("2")){
            return ClassStyle.COMPLETED_WORKFLOW_DETAILS.getBgColor();
        }
        return ClassStyle.CURRENT_WORKFLOW_DETAILS.getBgColor();
    } 

    /**
     * method to determine the redlineStyles for a label Value
     * based on this the label and value will be set up in view
     *
     * @param bottomLeftSideAttrs
     * @param redlineStatus
     * @param label
     * @param rowRedline
     * @param Id
     * @param islargeFont
     */
    //-1 no change
    //1    changed
    //2    deleted
    //3    added
    public static void setRedlineStyles(List bottomLeftSideAttrs, int redlineStatus,LabelValue label, int rowRedline, String Id, boolean islargeFont){

         // A negative redlineStatus skips this step and keeps its value. That value then matches
         // none of the status branches below and ends in the normal styles. label is dereferenced
         // only here, so it must not be null when the status is zero or above.
         if(redlineStatus >= 0) {
             String value = label.getDisplayValue();
             String old = label.getOldValue();
             
             // A CHANGED status is narrowed by comparing old and new text, where null and "" count
             // as empty. For example old "A" with value "" becomes DELETED, old "" with value "B"
             // becomes ADDED, and old "A" with value "B" stays CHANGED.
             if(redlineStatus == ViewControllerConstants.REDLINE_CHANGED) {
                 if( (old!=null && !"".equals(old)) &&
                         (value == null || "".equals(value)) ) {    //deleted
                     redlineStatus = ViewControllerConstants.REDLINE_DELETED;
                 }else if( (value!=null && !"".equals(value)) &&
                             (old == null || "".equals(old))) {          //added
                     redlineStatus = ViewControllerConstants.REDLINE_ADDED;
                 }
             }
         }
                 
        // Ids in bottomLeftSideAttrs get non-bold styles and ignore islargeFont. A null list sends
        // every id to the bold branch below. Within the chosen branch the row status is checked
        // first, so a DELETED row strikes both values whatever the field status is.
        if(bottomLeftSideAttrs != null && bottomLeftSideAttrs.contains(Id)) {
            // Field status only matters on a CHANGED row. For example an ADDED field shows its new
            // value in red and its old value struck through in red.
            if(rowRedline == ViewControllerConstants.REDLINE_CHANGED)  {
                if(redlineStatus == ViewControllerConstants.REDLINE_ADDED) { //added
                    label.setRedlineStyle("Redline_red");
                    label.setOldValueRlStyle("Redline_red_striked");
                }else if(redlineStatus == ViewControllerConstants.REDLINE_DELETED) { //deleted
                    label.setRedlineStyle("Redline_red_striked");
                    label.setOldValueRlStyle("Redline_red_striked");
                }else if(redlineStatus == ViewControllerConstants.REDLINE_CHANGED) { //modified
                    label.setRedlineStyle("Redline_black");
                    label.setOldValueRlStyle("Redline_red_striked");
                }else {  //normal
                    label.setRedlineStyle("Redline_black");
                    label.setOldValueRlStyle("Redline_black");
                }
            }else if(rowRedline == ViewControllerConstants.REDLINE_DELETED) {   //deleted row
                label.setRedlineStyle("Redline_red_striked");
                label.setOldValueRlStyle("Redline_red_striked");
            }else {     //normal
                label.setRedlineStyle("Redline_black");
                label.setOldValueRlStyle("Redline_black");
            }
        } else {
            // Same decision table as above, with bold style names. islargeFont picks the plain
            // name, and otherwise the name ending in _12 is used. For example a DELETED field with
            // a small font gets "Redline_red_bold_striked_12" on both values.
            if(rowRedline == ViewControllerConstants.REDLINE_CHANGED) { //changed row
                if(redlineStatus == ViewControllerConstants.REDLINE_ADDED) { //added
                    if(islargeFont) {
                        label.setRedlineStyle("Redline_red_bold");
                        label.setOldValueRlStyle("Redline_red_bold_striked");
                    }
                    else {
                        label.setRedlineStyle("Redline_red_bold_12");
                        label.setOldValueRlStyle("Redline_red_bold_striked_12");
                    }
                }
                else if(redlineStatus == ViewControllerConstants.REDLINE_DELETED) { //deleted
                    if(islargeFont) {
                        label.setRedlineStyle("Redline_red_bold_striked");
                        label.setOldValueRlStyle("Redline_red_bold_striked");
                    }
                    else {
                        label.setRedlineStyle("Redline_red_bold_striked_12");
                        label.setOldValueRlStyle("Redline_red_bold_striked_12");
                    }
                }
                else if(redlineStatus == ViewControllerConstants.REDLINE_CHANGED) { //modified
                    if(islargeFont) {
                        label.setRedlineStyle("Redline_black_bold");
                        label.setOldValueRlStyle("Redline_red_bold_striked");
                    }
                    else {
                        label.setRedlineStyle("Redline_black_bold_12");
                        label.setOldValueRlStyle("Redline_red_bold_striked_12");
                    }
                }
                else { //normal
                    if(islargeFont) {
                        label.setRedlineStyle("Redline_black_bold");
                        label.setOldValueRlStyle("Redline_black_bold");
                    }
                    else {
                        label.setRedlineStyle("Redline_black_bold_12");
                        label.setOldValueRlStyle("Redline_black_bold_12");
                    }
                }

            }else if(rowRedline == ViewControllerConstants.REDLINE_DELETED) { //Deleted row
                if(islargeFont) {
                    label.setRedlineStyle("Redline_red_bold_striked");
                    label.setOldValueRlStyle("Redline_red_bold_striked");
                }
                else {
                    label.setRedlineStyle("Redline_red_bold_striked_12");
                    label.setOldValueRlStyle("Redline_red_bold_striked_12");
                }
            }
            else { //normal
                if(islargeFont) {
                    label.setRedlineStyle("Redline_black_bold");
                    label.setOldValueRlStyle("Redline_black_bold");
                }
                else {
                    label.setRedlineStyle("Redline_black_bold_12");
                    label.setOldValueRlStyle("Redline_black_bold_12");
                }
            }
        } 
    }
    
  /**
   * utility method to download the file from server and return the url of the file downloaded
   * called to get the thumbnail of the class
   * @param bindingString
   * @param count
   * @throws AdfException
   * @return URL of the file downloaded, or the default thumbnail path
   */  
    public static String getThumbnail(String bindingString, int count) throws AdfException{
        // A null or empty bindingString skips the download and goes straight to the default
        // thumbnail.
        try{
            String filePath = null;
            if(bindingString != null && !"".equals(bindingString)){
                StringBuffer imageFileName = new StringBuffer();
                // The local file name comes from count. For example count 3 gives "IMG_3.PNG", so
                // callers pass a different count for each image they want kept apart.
                imageFileName.append("IMG_").append(count).append(".PNG");
                File file = FileHandlerUtil.downloadFile(bindingString, imageFileName.toString());
                URL filePathUrl = FileHandlerUtil.createFilePath(file);
    
                // A null URL from createFilePath leaves filePath null, so the check below
                // substitutes the default image.
                if( filePathUrl != null ){
                    filePath = filePathUrl.toString();
                }
            }
            // Covers both the skipped download and a missing URL, so a successful call never
            // returns null or "".
            if(filePath == null || "".equals(filePath)){
                filePath = "/resources/images/HDDisplay/thumbnail_32x32.png";
            }
            return filePath;
        }
        catch(Exception e){
            throw new AdfException(e);
        }
            
    }

    
    /**
     * overloaded call for fetch Table, builds the query and path parameters
     * for the fetch Table api on Entity Service
     * 
     * @param tableId
     * @param ObjNumber
     * @param classAPIName
     * @return
     */
    public static Entity fetchTable(String tableId , String ObjNumber,String classAPIName){
        try{
        // Builds the request the other fetchTable overload expects: objectNumber and tableId in
        // the query map, and the class identifier as the only path element. A tableId from
        // getTableIdForClass can be passed straight in.
        Map queryParam = new HashMap();
        queryParam.put("objectNumber", ObjNumber);
        queryParam.put("tableId", tableId);
        
        List pathParam = new ArrayList();
        pathParam.add( classAPIName );
        
        EntityService service = EntityService.getInstance();
   
        return service.getTable(queryParam,pathParam);
            }catch(Exception ex){
                throw new AdfException(ex);
            }
    }
    
    /**
     * fetch Table with optional initAttrName and loadThumbnail flags
     * 
     * @param tableId
     * @param ObjNumber
     * @param classAPIName
     * @param initAttrName
     * @param loadThumbnail
     * @return
     */
    public static Entity fetchTable(String tableId, String ObjNumber, String classAPIName, boolean initAttrName, boolean loadThumbnail){
        try{
        // Same request as the three-argument overload, plus two optional flags.
        Map queryParam = new HashMap();
        queryParam.put("objectNumber", ObjNumber);
        queryParam.put("tableId", tableId);
        
        List pathParam = new ArrayList();
        pathParam.add( classAPIName );
        
        
        // A flag goes into the map as Boolean.TRUE only when it is set. A false flag leaves its
        // key out entirely rather than storing FALSE, so the service sees the key as present or
        // absent.
        if(initAttrName){
            queryParam.put("initAttrName", Boolean.TRUE);
        }
        if(loadThumbnail){
            queryParam.put("loadThumbnail", Boolean.TRUE);
        }
        
        EntityService service = EntityService.getInstance();

        return service.getTable(queryParam,pathParam);
        }catch(Exception ex){
            throw new AdfException(ex);
        }
    }
    
    public static void setNotifiers(Map queryParams){
        // Reads the notify-to selection held in view scope. Only an Object[] is accepted; a null
        // or any other type returns without touching queryParams.
        Object notifierList = AdfmfJavaUtilities.evaluateELExpression("#{viewScope.ObjectAction.notifyTo}");
        
        if(notifierList == null || !(notifierList instanceof Object[]))
            return;
        
        Object[] notifiers = (Object[]) notifierList; 
        int len = notifiers.length;
        
        Object notifier = null;
        for(int i=0; i<len; i++) {
            notifier = notifiers[i];
            // Null entries are skipped, and entries that match no label are ignored. A label
            // repeated in the array just writes the same key and value again.
            if(notifier!=null) {

                if("Originator".equals(notifier)) {
                    queryParams.put("notifyOriginator","TRUE");
                } else if("Reviewers".equals(notifier)) {
                    queryParams.put("notifyReviewers","TRUE");
                } else if("Change Analyst".equals(notifier) || "Quality Analyst".equals(notifier) || "Quality Administrator".equals(notifier)) {
                    queryParams.put("notifyCA","TRUE");
                }

            }
        }
    }
    
    public static String getNotifier(String classId) {
        // Returns null for any identifier other than the three listed, so callers must handle the
        // case where no notifier label exists.
        String notifier = null;
        
        if("931".equals(classId))
            notifier = "Change Analyst";
        else if("4750".equals(classId))
            notifier = "Quality Analyst";
        else if("4010".equals(classId))
            notifier = "Quality Administrator";
        
        return notifier;
    }

    
    /**
     * Prefers the numeric id as text and falls back to the API name when the id is null.
     */
    public static String getAttributeInfo(Attribute attribute){
        // attribute must not be null. The id wins whenever it is present. For example id 42 gives
        // "42" even if an API name exists, and a null id returns getApiName(), which may itself be
        // null.
        String attrInfo = null;
        
        Integer id = attribute.getId();
        if(id != null)
            attrInfo = id.toString();
        
        if(attrInfo == null || "".equals(attrInfo))
            attrInfo = attribute.getApiName();
            
        return attrInfo;
    }

    public static void invokeMethodFromBinding(String methodBinding, String bindParamName, String bindParamValue) {
        // The parameter is stored in scope before the expression is evaluated, so the bound method
        // can read it. When bindParamName is null the expression runs with whatever is already in
        // scope. The result of the evaluation is discarded.
        if(bindParamName!=null){
            ApplicationUtil.setScopeObj(bindParamName, String.class, bindParamValue);
        }
        AdfmfJavaUtilities.evaluateELExpression(methodBinding);
    }

    
    /**
     * method to determine if the screen can support a split view
     * @return boolean iPad yes/no
     */
    public static boolean isIPad(){
        // True only when the device reports a screen diagonal larger than 6; a value of exactly 6
        // counts as not split-view capable.
        return (( DeviceManagerFactory.getDeviceManager().getScreenDiagonalSize() >  6) ? true :false);
    }

}
