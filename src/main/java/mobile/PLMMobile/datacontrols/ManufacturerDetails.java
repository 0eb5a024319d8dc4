/*
 * Backs a manufacturer detail screen on top of ObjectDetails. populateDetails builds the left pane
 * from the manufacturers general-info table, marks the first tab as selected and publishes a
 * back-button label read from page-flow scope. loadDataForTab handles the "WhereUsed" tab here
 * through a Pagination created on first use, and passes every other tab to the parent. The paging
 * getters and loaders branch on currentTab in the same way, so loadDataForTab must have set
 * currentTab before they are called. Events fired here go through this object's own change-support
 * instances.
 */
package mobile.PLMMobile.datacontrols;

import application.PLMMobile.constants.MetaDataConstants;
import application.PLMMobile.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mobile.PLMMobile.ViewControllerUtils;
import mobile.PLMMobile.core.Pagination;
import mobile.PLMMobile.model.items.ManufacturerWhereUsed;
import mobile.PLMMobile.model.metadata.TabInfo;
import mobile.PLMMobile.processor.DataProcessorType;

import oracle.adfmf.framework.exception.AdfException;
import oracle.adfmf.java.beans.PropertyChangeListener;
import oracle.adfmf.java.beans.PropertyChangeSupport;
import oracle.adfmf.java.beans.ProviderChangeListener;
import oracle.adfmf.java.beans.ProviderChangeSupport;

public class ManufacturerDetails extends ObjectDetails {

    /** PropertyChangeSupport reference for generating PropertyChangeEvents. */
    private transient PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

    private transient ProviderChangeSupport providerChangeSupport = new ProviderChangeSupport(this);

    /**
     * Stays null until the WhereUsed tab is first opened; init() clears it so the next object
     * loads its own where-used rows.
     */
    protected Pagination whereUsedPaginationVo = null;
    
    /**
     * Variable used to store the next back button label.
     */
    private String backBtnLabel = "Search";

    public ManufacturerDetails() {
        super();
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener l) {
        this.propertyChangeSupport.addPropertyChangeListener(l);
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener l) {
        this.propertyChangeSupport.removePropertyChangeListener(l);
    }

    @Override
    public void addProviderChangeListener(ProviderChangeListener l) {
        providerChangeSupport.addProviderChangeListener(l);
    }

    @Override
    public void removeProviderChangeListener(ProviderChangeListener l) {
        providerChangeSupport.removeProviderChangeListener(l);
    }

    /**
     * Any failure while building the view is rethrown wrapped in an AdfException, so callers see a
     * single exception type.
     */
    public void populateDetails() {
        try {
            constructObjDetails();
            setLeftPanelData(MetaDataConstants.TableID.MANUFACTURERS_GENERALINFO);

            getLeftPaneObj().setChangeCategory("");
            
            populateLeftPaneTabs();
            //set the top level tab (General Info) CSS to selected as default tab
            TabInfo[] tabs = getLeftPaneTabs();
            // Guards against a null or empty tab array, so indexing the first tab cannot fail.
            if (tabs != null && tabs.length > 0) {
                getLeftPaneTabs()[0].setCssStyleClass("amx-listItem-selected");
            }

            setGeneralInfo(MetaDataConstants.TableID.MANUFACTURERS_GENERALINFO);
            String label = (String) ApplicationUtil.getScopeObj("#{pageFlowScope.previousDetailsObjNum}", String.class);
            
            // "".equalsIgnoreCase(null) is false, so a null label still reaches the second check;
            // an empty or null scope value becomes "Search".
            if("".equalsIgnoreCase(label) || label == null){
                label = "Search";
            }
            // Fired before the setter so the old value is still the current label;
            // firePropertyChange sends nothing when both values are equal.
            propertyChangeSupport.firePropertyChange("backBtnLabel", backBtnLabel, label);
            this.setBackBtnLabel(label);
        } catch (Exception ex) {
            throw new AdfException(ex);
        }

    }
    
    @Override
    protected void init() {
        super.init();
        // Dropping the cached where-used pagination makes initWhereUsed build a fresh query for
        // the next object.
        whereUsedPaginationVo = null;
    }

    @Override
    public void loadDataForTab(String tabClicked) {
        // The previous value is kept so the hasNoData event carries the real old and new values.
        Boolean oldHasNoData = hasNoData;
        hasNoData = Boolean.FALSE;
        currentTab = tabClicked;
        
        //Related to Touch UI
        if (ViewControllerUtils.isIPad()) {
            super.highlightSelectedPanel(tabClicked);
            // On iPad the tab highlight changes, so the leftPaneTabs provider is refreshed to
            // redraw the tab list.
            providerChangeSupport.fireProviderRefresh("leftPaneTabs");
        }
        
        if("WhereUsed".equals(tabClicked)){
            initWhereUsed();
            // The tab counts as empty when the pagination is missing, its item list is null, or
            // the list has no entries.
            if(whereUsedPaginationVo==null || whereUsedPaginationVo.getItems()==null || whereUsedPaginationVo.getItems().isEmpty())
                hasNoData = Boolean.TRUE;
        }else{
            super.loadDataForTab(tabClicked);
        }
      // Pagination flags are republished first, then hasNoData, then the missing-row count for the
      // clicked tab.
      setPaginationPropertyChange(this.propertyChangeSupport);
      propertyChangeSupport.firePropertyChange("hasNoData", oldHasNoData, hasNoData);
      setMissingRowCount(tabClicked,propertyChangeSupport);
    }
    
    /**
     * No-argument entry point for UI bindings; it forwards this object's own change-support
     * instances to the overridable loader.
     */
    public void loadPreviousPage(){
       loadPreviousPage(providerChangeSupport,propertyChangeSupport);
    }

    public void loadNextPage(){
       loadNextPage(providerChangeSupport,propertyChangeSupport);
    }
    
    @Override
    protected void  initHistory(){
        // History pagination is built once per object; init() in the parent is what allows it to
        // be rebuilt.
        if (historyPaginationVo != null) {
            return;
        }
        // Same query shape as the where-used tab: the object number and initAttrName=true as query
        // parameters, and the class API name as the path parameter.
        Map queryParam = getQueryParamMap("814", getLeftPaneObj().getNumber());
        queryParam.put("initAttrName","true");
        List pathParam = new ArrayList();
        pathParam.add(getLeftPaneObj().getClassAPIName());
        historyPaginationVo = new Pagination(queryParam,pathParam,DataProcessorType.HISTORY_DC_PROCESS,this);
    }
  
  @Override
  public boolean getHasNextPage(){
    boolean hasNextRecords = false;
    // On the WhereUsed tab this reads whereUsedPaginationVo directly, relying on loadDataForTab
    // having created it.
    if("WhereUsed".equals(currentTab))
        hasNextRecords = whereUsedPaginationVo.hasNextPage();
    else
      return super.getHasNextPage();
      return hasNextRecords;
    }
    
  @Override
    public boolean getHasPreviousPage(){
    boolean hasPreviousRecords =  false;
      if("WhereUsed".equals(currentTab))
        hasPreviousRecords = whereUsedPaginationVo.hasPreviousPage();
    else
      return super.getHasPreviousPage();
    return hasPreviousRecords;
    }

    @Override
    public boolean getPaginationFooter() {
        boolean footerval =  false;
        
        // The footer is shown when paging is possible in either direction.
        if("WhereUsed".equals(currentTab))
          footerval = whereUsedPaginationVo.hasPreviousPage() || whereUsedPaginationVo.hasNextPage();
        else
          return super.getPaginationFooter();
        return footerval;
    }
    
    @Override
    void  loadNextPage(ProviderChangeSupport providerChangeSupport,PropertyChangeSupport propertyChangeSupport){
        if("WhereUsed".equals(currentTab)){
            // Pagination is handed the "whereUsed" key together with providerChangeSupport, and
            // the paging flags are then republished.
            whereUsedPaginationVo.loadNextPage("whereUsed",providerChangeSupport);
            setPaginationPropertyChange(propertyChangeSupport);
        }
        else
            super.loadNextPage(providerChangeSupport,propertyChangeSupport);
    }
    
    @Override
    void  loadPreviousPage(ProviderChangeSupport providerChangeSupport,PropertyChangeSupport propertyChangeSupport){
        if("WhereUsed".equals(currentTab)){
             whereUsedPaginationVo.loadPreviousPage("whereUsed",providerChangeSupport);
              setPaginationPropertyChange(propertyChangeSupport);
        } else
            super.loadPreviousPage(providerChangeSupport,propertyChangeSupport);
    }
    @Override
    protected void setPaginationPropertyChange(PropertyChangeSupport propertyChangeSupport){
        if ("WhereUsed".equals(currentTab)) {
            boolean hasNextRecords = false;
            boolean hasPreviousRecords = false;
            hasNextRecords = whereUsedPaginationVo.hasNextPage();
            hasPreviousRecords = this.whereUsedPaginationVo.hasPreviousPage();

            refreshPaginationProperties(propertyChangeSupport, hasNextRecords, hasPreviousRecords);
        }
        else
          super.setPaginationPropertyChange(propertyChangeSupport);
    }
    
    private void refreshPaginationProperties(PropertyChangeSupport propertyChangeSupport, boolean hasNextRecords, boolean hasPreviousRecords) {
        // Passing the negation as the old value guarantees that old and new differ, so every flag
        // is always fired. For example, hasNextRecords=false fires true→false.
        propertyChangeSupport.firePropertyChange("hasNextPage", !hasNextRecords, hasNextRecords);
        propertyChangeSupport.firePropertyChange("hasPreviousPage", !hasPreviousRecords, hasPreviousRecords);
        // The footer flag is derived here rather than read from getPaginationFooter, which keeps
        // it consistent with the two flags just fired.
        boolean footerval = hasPreviousRecords || hasNextRecords;
        propertyChangeSupport.firePropertyChange("paginationFooter", !footerval, footerval);
    }

    //=================  where used tab related code ===================
    protected void initWhereUsed() { 
        // Lazy creation: returns at once when the pagination already exists, so revisiting the tab
        // reuses the loaded pages.
        if(whereUsedPaginationVo != null) {
           return;
       }
        // The query is keyed by the manufacturers where-used table ID and the number of the object
        // shown in the left pane.
        Map queryParam = getQueryParamMap(MetaDataConstants.TableID.MANUFACTURERS_WHERE_USED,getLeftPaneObj().getNumber());
        queryParam.put("initAttrName","true");
        List pathParam = new ArrayList();
        pathParam.add(getLeftPaneObj().getClassAPIName());
        // `this` is passed as the owner, together with the manufacturer where-used processor type.
        whereUsedPaginationVo = new Pagination(queryParam,pathParam,DataProcessorType.MANUFACTURER_WHERE_USED_PROCESSOR, this);
     }
    
    public ManufacturerWhereUsed[] getWhereUsed() {
        // Returns null until the WhereUsed tab has been opened.
        if(whereUsedPaginationVo == null) {
            return null;
        }
        List listitems = whereUsedPaginationVo.getItems();
        // The cast assumes the pagination items are ManufacturerWhereUsed objects; the array is
        // sized from the list.
        return (ManufacturerWhereUsed[])listitems.toArray(new ManufacturerWhereUsed[listitems.size()]);
      }

    /**
     * Fires no event; populateDetails fires backBtnLabel itself before calling this setter.
     */
    public void setBackBtnLabel(String backBtnLabel) {
        this.backBtnLabel = backBtnLabel;
    }

    public String getBackBtnLabel() {
        return backBtnLabel;
    }
}
