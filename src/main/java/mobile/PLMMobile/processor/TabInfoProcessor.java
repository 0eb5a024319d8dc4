/*
 * Turns an Entity table describing an object's tabs into a list of TabInfo objects, one for each
 * accepted row. Each row's values are paired by index with attribute api names to fill in the
 * tab's name, id, flags and cover page marker, and the tab id is looked up in a static map to find
 * a panel name. When a count map is supplied, tabs other than two excluded ids also get an image
 * path from a second static map, keyed by panel name, and a row count taken from the count map.
 * History tabs are dropped unless the device is an iPad.
 */
package mobile.PLMMobile.processor;

import application.PLMMobile.core.logger.AgileLogger;
import application.PLMMobile.model.Attribute;
import application.PLMMobile.model.DataObject;
import application.PLMMobile.model.Entity;
import application.PLMMobile.model.IDValue;
import application.PLMMobile.model.Row;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mobile.PLMMobile.ViewControllerUtils;
import mobile.PLMMobile.model.metadata.TabInfo;

/**
 * This is a processor class which populates the Data which accumulates a 
 * tab item
 *      
 */
public class TabInfoProcessor implements DataProcessor {
    /**
     * Maps tab id text to a panel name. Several ids share one panel name, and an id missing here
     * leaves the tab with no panel name, so it gets no image or count later.
     */
    private static Map idVsApiNameMap = new HashMap();
    static {
        //Affected Items
        idVsApiNameMap.put("809", "AffectedItems");
        idVsApiNameMap.put("6500", "AffectedItems");
        idVsApiNameMap.put("4013", "AffectedItems");
        //Workflow
        idVsApiNameMap.put("813", "Workflow");
        //Attachments
        idVsApiNameMap.put("807", "Attachments");
        //Relationships
        idVsApiNameMap.put("2000007761", "Relationships");
        //History
        idVsApiNameMap.put("815", "History");
        //Related PSR
        idVsApiNameMap.put("4752", "RelatedPSR");
        //PSR Items
        idVsApiNameMap.put("4014", "PSRItems");
        //Related Quality
        idVsApiNameMap.put("4977", "Quality");
        //History
        idVsApiNameMap.put("814", "History");
        //Pending Changes
        idVsApiNameMap.put("804", "Changes");
        //Quality
        idVsApiNameMap.put("4922", "Quality");
        //BOM
        idVsApiNameMap.put("803", "BOM");
        //Manufacturers
        idVsApiNameMap.put("1491", "Manufacturers");
        //Where Used
        idVsApiNameMap.put("805", "WhereUsed");
        //Where Used
        idVsApiNameMap.put("1172", "WhereUsed");
        //Where Used
        idVsApiNameMap.put("1460", "WhereUsed");
    }
    
    /**
     * Maps a panel name to its icon resource path. GeneralInfo is reached only for cover pages,
     * which updateLeftPanelInfo renames to that panel.
     */
    private static Map apiNameImageMap = new HashMap();
    static {
        apiNameImageMap.put("GeneralInfo", "/resources/images/HDDisplay/general_info_29x29.png");
        apiNameImageMap.put("AffectedItems", "/resources/images/HDDisplay/afftected_items_29x29.png");
        apiNameImageMap.put("Workflow", "/resources/images/HDDisplay/workflow_29x29.png");
        apiNameImageMap.put("Attachments", "/resources/images/HDDisplay/attachment_29x29.png");
        apiNameImageMap.put("Relationships", "/resources/images/HDDisplay/relationships_29x29.png");
        apiNameImageMap.put("History", "/resources/images/HDDisplay/history_29x29.png");
        apiNameImageMap.put("RelatedPSR", "/resources/images/HDDisplay/relatedPSR_29x29.png");
        apiNameImageMap.put("PSRItems", "/resources/images/HDDisplay/relatedPSR_29x29.png");
        apiNameImageMap.put("Quality", "/resources/images/HDDisplay/quality_29x29.png");
        apiNameImageMap.put("Changes", "/resources/images/HDDisplay/changes_29x29.png");
        apiNameImageMap.put("BOM", "/resources/images/HDDisplay/bom_29x29.png");
        apiNameImageMap.put("Manufacturers", "/resources/images/HDDisplay/manuf_29x29.png");
        apiNameImageMap.put("WhereUsed", "/resources/images/HDDisplay/whereused_29x29.png");
    }
    
    /**
     * Method to process the Data Object to extract the data
     * @param dataObject dataObject
     * @return Object
     */
    public Object process(DataObject dataObject) {
        //do nothing
        return null;
    }

    /**
     * Method to process the Data Object to extract the data
     * @param dataObject dataObject
     * @param processObj processObj
     * @return Object
     */
    public Object process(DataObject dataObject, Object processObj) {
        //do nothing
        return null;
    }

    /**
     * Method to process the entity to extract the data
     * @param entity entity
     * @return Object
     */
    public Object process(Entity entity) {
        // Delegates with no count map, so tabs get neither image nor count.
        return process(entity, null);
    }
    
    /**
     * Method to process the entity to extract the data
     * @param entity entity
     * @param processObj processObj
     * @return Object
     */
    public Object process(Entity entity, Object processObj) {
        Map countMap = null;
        // A second argument that is not a Map is ignored, as if none were given.
        if(processObj != null && processObj instanceof Map){
            countMap = (Map)processObj;
        }
        List tabInfoList = new ArrayList();
        
        //inits
        List attributes = null;
        List rows  = null;
        
        if(entity != null){
            attributes = entity.getAttributes();
            rows = entity.getRows();
        }

        // A null entity or a null row list counts as zero rows.
        int size = rows == null ? 0 : rows.size();

        //nothing to do
        if(size < 1){
            return tabInfoList;
        }
        
        //validate inputs
        if((attributes == null) || (attributes.isEmpty())){
            // Without attributes no column can be identified, so an error is logged and the empty
            // list is returned.
            AgileLogger.logError("TabInfoProcessor", "process", "attributes is empty");
            return tabInfoList;
        }
        
        TabInfo tabInfo = null;
        Attribute attribute = null;
        Row row = null;
        IDValue idValue = null;
        List idValues = null;
        Object tempObj = null;
        String apiName = null;
        int attrSize = 0;
        String value = null;
        boolean isCoverPage = false;
        
        for(int i = 0 ; i < size ; ++i){
            tempObj = rows.get(i);
            if(tempObj != null){
                row = (Row)tempObj;
                idValues = row.getValues();
                attrSize = idValues == null ? 0 : idValues.size();
                
                //no idValue was set  OR  attribute and idValues must be Of Same Size
                if((attrSize < 1) || ((attributes != null) && (attributes.size() != attrSize))){
                    // A row with no values or with mismatched lengths ends processing; tabs built
                    // from earlier rows are returned.
                    AgileLogger.logError("TabInfoProcessor", "process", "attributes is empty");
                    return tabInfoList;
                }
                
                tabInfo = new TabInfo();
                // Reset for each row, so a cover page flag never leaks into the next tab.
                isCoverPage = false;
                for(int j = 0 ; j < attrSize ; ++j){
                    tempObj = idValues.get(j);
                    if(tempObj != null){
                        idValue = (IDValue)tempObj;
                        
                        tempObj = attributes.get(j);
                        if(tempObj != null){
                            attribute = (Attribute)tempObj;
                            // Columns are recognised by attribute api name, compared
                            // case-insensitively.
                            apiName = attribute.getApiName();
                            value = idValue.getValue();
                            //get the tab info
                            if("name".equalsIgnoreCase(apiName)){
                                tabInfo.setDisplayName(value);                          
                            }
                            else if("ID".equalsIgnoreCase(apiName)){
                                tabInfo.setTabId(value);                          
                                // A tab id that is absent from the map, or null, gives a null
                                // panel name.
                                tabInfo.setPanelName(idVsApiNameMap.containsKey(value) ? 
                                                (String) idVsApiNameMap.get(value) : null);
                            }
                            else if("visibility".equalsIgnoreCase(apiName)){
                                // Null or empty text gives false. Otherwise Boolean.valueOf gives
                                // true only for "true" in any case, so "yes", for example, gives
                                // false.
                                tabInfo.setVisibile((value != null) && !"".equals(value) ? 
                                                    Boolean.valueOf(value).booleanValue() : false);                          
                            }
                            else if("canAddRow".equalsIgnoreCase(apiName)){
                                tabInfo.setCanAddRow((value != null) && !"".equals(value) ? 
                                                    Boolean.valueOf(value).booleanValue() : false);                          
                            }
                            else if("isEditable".equalsIgnoreCase(apiName)){
                                tabInfo.setIsEditable((value != null) && !"".equals(value) ? 
                                                    Boolean.valueOf(value).booleanValue() : false);                          
                            }
                            else if("isCoverPage".equalsIgnoreCase(apiName)){
                                // Kept in a local variable rather than on the TabInfo; it drives
                                // the display name override and the panel name set later.
                                isCoverPage = (value != null) && !"".equals(value) ? 
                                                    Boolean.valueOf(value).booleanValue() : false;                          
                            }
                            
                        }
                    }
                }
                
                //if it is history tab and the device is not an iPad, then dont show the tab
                if("History".equals(tabInfo.getPanelName()) &&
                        !ViewControllerUtils.isIPad()){
                    // Skipped before being added, so History tabs never reach the result on other
                    // devices. The check uses the panel name taken from the id map.
                    continue;
                }
                
                //if it is cover page, then the display name should be overriden by static 
                //General Information
                if(isCoverPage){
                    // Applied after all columns are read, so it overrides the name column wherever
                    // that column appears in the row.
                    tabInfo.setDisplayName("General Information");
                }
                
                // No image or count is set without a count map, or for tabs with these two ids.
                if(countMap != null && !"810".equals(tabInfo.getTabId()) && !"1501".equals(tabInfo.getTabId())){
                    updateLeftPanelInfo(tabInfo, countMap, isCoverPage);
                }
                
                tabInfoList.add(tabInfo);
            }
        }
        return tabInfoList;
    }
    
    /**
     * Sets the image and badge count for one tab. A cover page is first renamed to the GeneralInfo
     * panel, so it gets that panel's image but no count, since no count branch handles
     * GeneralInfo. A tab without a panel name is left without image and count.
     */
    private void updateLeftPanelInfo(TabInfo tabInfo, Map countMap, boolean isCoverPage){
    
        String apiName = null;
        String count = null;
        
        if(isCoverPage){
            //set the left panel info
            tabInfo.setPanelName("GeneralInfo");
        }
        
        apiName = tabInfo.getPanelName();
        if(apiName == null || "".equals(apiName)){
            return;
        }
        
        //set the image based on api name
        tabInfo.setImage((String)apiNameImageMap.get(apiName));
        
        //set the count if any
        if("AffectedItems".equals(apiName)){
            // Each panel reads its own key from the count map. Panels with no branch here, such as
            // Workflow, History and BOM, keep a null count.
            count = getCount(countMap.get("numberOfAIRows"));
        }
        else if("Attachments".equals(apiName)){
            count = getCount(countMap.get("numberOfAttachmentRows"));
        }
        else if("Relationships".equals(apiName)){
            count = getCount(countMap.get("numberOfRelationshipRows"));
        }
        else if("RelatedPSR".equals(apiName)){
            count = getCount(countMap.get("numberOfRelatedPSRRows"));
        }
        else if("PSRItems".equals(apiName)){
            count = getCount(countMap.get("numberOfPSRItemRows"));
        }
        else if("Quality".equals(apiName)){
            count = getCount(countMap.get("numberOfQualityRows"));
        }
        else if("Changes".equals(apiName)){
            count = getCount(countMap.get("numberOfPendingChanges"));
        }
        else if("Manufacturers".equals(apiName)){
            count = getCount(countMap.get("numberOfManufactures"));
        }
        else if("WhereUsed".equals(apiName)){
            count = getCount(countMap.get("numberOfWhereUsed"));
            // Falls back to a second key when the first one gives no count; for example, the text
            // "0" under the first key lets the second key's count be used.
            count = count == null ? getCount(countMap.get("numberOfWhereUsedRows")) : count;
        }
        // Null whenever no count applies to the panel.
        tabInfo.setCount(count);
    }
    
    /**
     * Null, empty text and the text "0" mean no count and return null; any other value becomes its
     * string form, so an Integer 3 gives "3". The comparisons are with strings, so an Integer 0 is
     * not matched and gives "0".
     */
    private String getCount(Object countValue){
        return (countValue == null || "".equals(countValue) || "0".equals(countValue)) ? 
                null : countValue.toString();
    }
}
