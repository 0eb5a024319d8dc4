/*
 * Backs a PSR object's detail screen. populateDetails builds the object and its left-pane data
 * from the PSR general-info table and marks NCR-class objects. loadDataForTab then loads each
 * tab's rows on first use and notifies bound views. Affected items are paged through a Pagination
 * object, while related PSRs are fetched once as a plain list; both stay cached until reset.
 * Selecting a row by its index string stores it as the detail item, sets pageFlowScope.showPanel
 * and fires a property change. Paging calls go to the affected-items pager when that tab is
 * current, otherwise to the superclass.
 */
package mobile.PLMMobile.datacontrols;

import application.PLMMobile.constants.MetaDataConstants;
import application.PLMMobile.model.Entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.el.ValueExpression;

import mobile.PLMMobile.ViewControllerUtils;
import mobile.PLMMobile.core.Pagination;
import mobile.PLMMobile.model.PSRAffectedItem;
import mobile.PLMMobile.model.RelatedPSR;
import mobile.PLMMobile.model.metadata.TabInfo;
import mobile.PLMMobile.processor.DataProcessorFactory;
import mobile.PLMMobile.processor.DataProcessorType;

import oracle.adfmf.framework.api.AdfmfContainerUtilities;
import oracle.adfmf.framework.api.AdfmfJavaUtilities;
import oracle.adfmf.framework.exception.AdfException;
import oracle.adfmf.java.beans.PropertyChangeListener;
import oracle.adfmf.java.beans.PropertyChangeSupport;
import oracle.adfmf.java.beans.ProviderChangeListener;
import oracle.adfmf.java.beans.ProviderChangeSupport;

public class PSRDetails extends ObjectDetails{
    
    /**
     * Stays null until initRelatedPSR fills it, and non-null means already loaded; init and clean
     * set it back to null to force a refetch. getRelatedPSRList and loadRelatedPSRDetails read it
     * without a null check, so they assume the RelatedPSR tab was opened first.
     */
    List relatedPSRList = null; //List of RelatedPSRs
    RelatedPSR relatedPSRDetails = null; // Details of a corresponding RelatedPSR
    PSRAffectedItem ncrAffectedItemDetails = null; // Details of an NCR Affected Item
    /**
     * Set to TRUE only by populateDetails, when the left-pane object's class API name equals the
     * NCR class name; views read it as the string "true" or "false".
     */
    Boolean isNCR = Boolean.FALSE;
    /**
     * Property changes notify bound single values such as hasNoData. Provider changes refresh
     * bound collections such as leftPaneTabs and affectedItems.
     */
    private transient PropertyChangeSupport propertyChangeSupport =  new PropertyChangeSupport(this);
    private transient  ProviderChangeSupport providerChangeSupport = new ProviderChangeSupport(this);
    
    public PSRDetails() {
        super();
    }
    
    public void addPropertyChangeListener(PropertyChangeListener l) {
        this.propertyChangeSupport.addPropertyChangeListener(l);
    }


    public void removePropertyChangeListener(PropertyChangeListener l) {
        this.propertyChangeSupport.removePropertyChangeListener(l);
    }

    public void addProviderChangeListener(ProviderChangeListener l) {
        this.providerChangeSupport.addProviderChangeListener(l);
    }

    public void removeProviderChangeListener(ProviderChangeListener l) {
        this.providerChangeSupport.removeProviderChangeListener(l);
    }
    
    /**
     * Resets the PSR-specific state after the superclass reset, so a reused instance reloads
     * related PSRs and recomputes isNCR.
     */
    protected void init(){
        super.init();
        relatedPSRList = null;
        relatedPSRDetails = null;
        ncrAffectedItemDetails = null;
        isNCR = Boolean.FALSE;
    }
    
    /**
     * Nothing else is set if constructObjDetails leaves dataObject null. Any exception is rethrown
     * wrapped in an AdfException.
     */
    public void populateDetails(){
        try{
        constructObjDetails();
        if(dataObject != null){
            setLeftPanelData(MetaDataConstants.TableID.PSR_GENERALINFO);
            populateLeftPaneTabs(); 
            TabInfo[] tabs = getLeftPaneTabs();
             // The guard skips the highlight when the object has no left-pane tabs; otherwise the
             // first tab starts as the selected one.
             if((tabs != null) && (tabs.length > 0)){
             getLeftPaneTabs()[0].setCssStyleClass("amx-listItem-selected");
             }
            setGeneralInfo(MetaDataConstants.TableID.PSR_GENERALINFO);
            // Runs after setLeftPanelData, which is expected to have filled leftPaneObj.
            if(MetaDataConstants.ClassName.NCR.equals(leftPaneObj.getClassAPIName())){
                isNCR = Boolean.TRUE;
            }
        }}
        catch(Exception ex){
            throw new AdfException(ex);
        }
    }

    /**
     * The old hasNoData is saved so the change event carries both values. hasNoData is reset to
     * FALSE and set TRUE only when the chosen tab yields no rows; for example, old FALSE plus an
     * empty affected-items pager fires FALSE to TRUE.
     */
    public void loadDataForTab(String tabClicked)
    {
        Boolean oldHasNoData = this.hasNoData;
        this.hasNoData = Boolean.FALSE;
        this.currentTab = tabClicked;
        // Only on iPad is the clicked tab highlighted and the leftPaneTabs provider refreshed.
        if(ViewControllerUtils.isIPad()){
          super.highlightSelectedPanel(tabClicked);
          providerChangeSupport.fireProviderRefresh("leftPaneTabs");
        }
        // General info was already filled by populateDetails, so nothing is fetched here.
        if("GeneralInfo".equals(tabClicked)) { 
        //Do nothing, Already loaded
        }
        else if("AffectedItems".equals(tabClicked)) {
            // initAffectedItems returns early once the pager exists, so returning to this tab
            // reuses the cached rows.
            initAffectedItems(MetaDataConstants.TableID.PSR_AFFECTED_ITEM, DataProcessorType.PSR_DC_PROCESS);
            if(affectedItemsPaginationVo == null || affectedItemsPaginationVo.getItems().isEmpty()){
                this.hasNoData = Boolean.TRUE;
            }
        }
        else if ("RelatedPSR".equals(tabClicked)){
            initRelatedPSR();
            if(relatedPSRList == null || relatedPSRList.isEmpty()){
                this.hasNoData = Boolean.TRUE;
            }
        }        
        else
        {
          // Any tab not named here falls through to the superclass loader.
          super.loadDataForTab(tabClicked);
        }
    // These three notifications run for every tab, GeneralInfo included.
    super.setPaginationPropertyChange(propertyChangeSupport); 
    this.propertyChangeSupport.firePropertyChange("hasNoData", oldHasNoData, this.hasNoData);
    setMissingRowCount(tabClicked, propertyChangeSupport);
    }


    
    /**
     * Builds the pager only once. It uses the object number, table id and attribute-name and
     * thumbnail flags as query parameters, and the class API name as the path parameter. Failures
     * are rethrown as AdfException.
     */
    protected void initAffectedItems(String tableId, DataProcessorType dataProcessorType){
        if(affectedItemsPaginationVo != null)
            return;
        try{
        Map queryParam = new HashMap();
        queryParam.put("objectNumber", leftPaneObj.getNumber());
        queryParam.put("tableId", tableId);
        queryParam.put("initAttrName", Boolean.TRUE);
        queryParam.put("loadThumbnail", Boolean.TRUE);
        List pathParam = new ArrayList();
        pathParam.add(leftPaneObj.getClassAPIName());
        affectedItemsPaginationVo = new Pagination(queryParam, pathParam, dataProcessorType, this);
        }
        catch(Exception ex){
            throw new AdfException(ex);
        }
    }
    
    /**
     * clickedPSR is the row's index in relatedPSRList as a decimal string, so "2" selects the
     * third entry; a non-numeric value throws NumberFormatException. A row whose PSR number equals
     * the asterisk string is rejected with an "Insufficient Privileges" error before any state
     * changes.
     */
    public void loadRelatedPSRDetails(String clickedPSR){
        RelatedPSR relatedPSR = (RelatedPSR)relatedPSRList.get(Integer.parseInt(clickedPSR));
        if("**********".equals(relatedPSR.getPsrNumber())){
           throw new AdfException("Insufficient Privileges","ERROR");
        }
        ValueExpression ve;
        // The old value is taken before the setter runs so the event reports the actual change.
        RelatedPSR oldValue = relatedPSRDetails;
        setRelatedPSRDetails(relatedPSR);
        ve =  AdfmfJavaUtilities.getValueExpression("#{pageFlowScope.showPanel}", String.class);
        ve.setValue(AdfmfJavaUtilities.getAdfELContext(),"relatedPSRDetails");
        this.propertyChangeSupport.firePropertyChange("relatedPSRDetails", oldValue, relatedPSRDetails);
    // On iPad only showPanel changes; other devices also navigate along the "relatedPSR" outcome
    // through the container's doNavigation call.
    if(!(ViewControllerUtils.isIPad())){
    AdfmfContainerUtilities.invokeContainerJavaScriptFunction(AdfmfJavaUtilities.getFeatureId(),
            "adf.mf.api.amx.doNavigation", new Object[] {"relatedPSR"}); 
    }
    }
    
    /**
     * Does nothing unless the object is of the NCR class. The index string selects from the
     * affected-items pager's items, and a top-left value equal to the asterisk string raises the
     * privileges error.
     */
    public void loadAffectedItemDetails(String clickedItem){
    // for NCR we are using same collection PSRAffectedItem. 
    if(MetaDataConstants.ClassName.NCR.equals(leftPaneObj.getClassAPIName())){
        PSRAffectedItem psrAffectedItem = (PSRAffectedItem)affectedItemsPaginationVo.getItems().get(Integer.parseInt(clickedItem));
        if("**********".equals(psrAffectedItem.getTopLeft())){
            throw new AdfException("Insufficient Privileges","ERROR");
        }
        ValueExpression ve;
        ve =  AdfmfJavaUtilities.getValueExpression("#{pageFlowScope.showPanel}", String.class);
        ve.setValue(AdfmfJavaUtilities.getAdfELContext(),"ncrAffectedItem");
        PSRAffectedItem oldValue = ncrAffectedItemDetails;
        setNcrAffectedItemDetails(psrAffectedItem);
        this.propertyChangeSupport.firePropertyChange("NCRAffectedItemDetails", oldValue, ncrAffectedItemDetails);
    }
    }
    
    /**
     * Both getters return the same string form of isNCR.
     */
    public String isNCR() {
      return isNCR.toString();  
    }
    
    public String getIsNCR() {
      return isNCR.toString();  
    }
    /**
     * Switches the shown panel only; no data is loaded here.
     */
    public void setRelatedPSRTab(){
        ValueExpression ve =  AdfmfJavaUtilities.getValueExpression("#{pageFlowScope.showPanel}", String.class);  
        ve.setValue(AdfmfJavaUtilities.getAdfELContext(),"RelatedPSR");
       
    }
    public void setAffectedItemsTab(){
        ValueExpression ve =  AdfmfJavaUtilities.getValueExpression("#{pageFlowScope.showPanel}", String.class);  
        ve.setValue(AdfmfJavaUtilities.getAdfELContext(),"AffectedItems");
    }
    
    /**
     * Fetches once, without paging. fetchTable returns an Entity, the related-PSR processor turns
     * it into the list, and the entity's missing-rows count is recorded under "RelatedPSR". Unlike
     * initAffectedItems, exceptions are not wrapped.
     */
    public void initRelatedPSR(){
        if(relatedPSRList != null)
            return;
        Map queryParam = new HashMap();
        queryParam.put("objectNumber", leftPaneObj.getNumber());
        queryParam.put("tableId", MetaDataConstants.TableID.RELATED_PSR);
        queryParam.put("initAttrName", Boolean.TRUE);
        List pathParam = new ArrayList();
        pathParam.add(leftPaneObj.getClassAPIName());
        Entity entity = ViewControllerUtils.fetchTable(queryParam, pathParam);
        relatedPSRList = (List)DataProcessorFactory.getInstance(DataProcessorType.RELATED_PSR_DC_PROCESS).process(entity);
        setMissingRowsCount("RelatedPSR",entity.getMissingRowsCount());
    }
    

    /**
     * Copies the pager's current items into a typed array; the pager must already exist.
     */
    public PSRAffectedItem[] getAffectedItems() {
        List listitems = affectedItemsPaginationVo.getItems();
        return (PSRAffectedItem[])listitems.toArray(new PSRAffectedItem[listitems.size()]);
    }

    public PSRAffectedItem getNCRAffectedItemDetails() {
        return ncrAffectedItemDetails;
    }
    
    public RelatedPSR[] getRelatedPSRList() {
        return (RelatedPSR[])relatedPSRList.toArray(
                     new RelatedPSR[relatedPSRList.size()]);
    }
    
    public void setRelatedPSRDetails(RelatedPSR relatedPSRDetails) {
        this.relatedPSRDetails = relatedPSRDetails;
    }

    public RelatedPSR getRelatedPSRDetails() {
        return relatedPSRDetails;
    }

    public void setNcrAffectedItemDetails(PSRAffectedItem ncrAffectedItemDetails) {
        this.ncrAffectedItemDetails = ncrAffectedItemDetails;
    }
    
    /**
     * Pages the affected-items pager only when it is the current tab, then refires the pagination
     * properties so bound page controls update. Every other tab is paged by the superclass.
     */
    public void loadPreviousPage()
    {
      if ("AffectedItems".equals(currentTab))
      {
        affectedItemsPaginationVo.loadPreviousPage("affectedItems", providerChangeSupport);
        this.setPaginationPropertyChange(propertyChangeSupport);
      }
      else
      {
        super.loadPreviousPage(providerChangeSupport, propertyChangeSupport);
      }
    }
    
  public void loadNextPage()
  {
    if ("AffectedItems".equals(currentTab))
    {
      affectedItemsPaginationVo.loadNextPage("affectedItems", providerChangeSupport);
      this.setPaginationPropertyChange(propertyChangeSupport);
    }
    else
    {
        super.loadNextPage(providerChangeSupport, propertyChangeSupport);
    }
  }
  
  /**
   * Clears the same four fields as init, without a superclass call.
   */
  public void clean(){
    relatedPSRList = null; //List of RelatedPSRs
    relatedPSRDetails = null; // Details of a corresponding RelatedPSR
    ncrAffectedItemDetails = null; // Details of an NCR Affected Item
    isNCR = Boolean.FALSE;
  }
}
