/*
 * Backs a QCR object's detail screen, using the same flow as PSRDetails. populateDetails fills the
 * left pane and general info from the QCR general-info table. loadDataForTab builds a Pagination
 * for affected items, using the changes processor, or for PSR items the first time each tab opens,
 * and caches it until init or clean nulls it. Paging requests go to the pager matching currentTab,
 * or to the superclass for other tabs. Each path then refires the pagination properties through
 * this object's own change supports.
 */
package mobile.PLMMobile.datacontrols;

import application.PLMMobile.constants.MetaDataConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mobile.PLMMobile.ViewControllerUtils;
import mobile.PLMMobile.core.Pagination;
import mobile.PLMMobile.model.ChangesAffectedItem;
import mobile.PLMMobile.model.ListObject;
import mobile.PLMMobile.model.metadata.TabInfo;
import mobile.PLMMobile.processor.DataProcessorType;

import oracle.adfmf.framework.exception.AdfException;
import oracle.adfmf.java.beans.PropertyChangeListener;
import oracle.adfmf.java.beans.PropertyChangeSupport;
import oracle.adfmf.java.beans.ProviderChangeListener;
import oracle.adfmf.java.beans.ProviderChangeSupport;

public class QCRDetails extends ObjectDetails {

/**
 * Transient so the supports are not serialized with the bean. Property changes carry hasNoData and
 * pagination values; provider changes refresh the leftPaneTabs, affectedItems and PSRItems
 * collections.
 */
private transient PropertyChangeSupport propertyChangeSupport =  new PropertyChangeSupport(this);
private transient  ProviderChangeSupport providerChangeSupport = new ProviderChangeSupport(this);

  public QCRDetails() {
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
  
  public void populateDetails(){
    try{
      constructObjDetails();
      if(dataObject != null){
          setLeftPanelData(MetaDataConstants.TableID.QCR_GENERALINFO);
          populateLeftPaneTabs(); 
            TabInfo[] tabs = getLeftPaneTabs();
             // Highlights the first tab only when at least one tab exists.
             if((tabs != null) && (tabs.length > 0)){
             getLeftPaneTabs()[0].setCssStyleClass("amx-listItem-selected");
             }
          setGeneralInfo(MetaDataConstants.TableID.QCR_GENERALINFO);
      }}
      catch(Exception ex){
          throw new AdfException(ex);
      }
  }
  
/**
 * Nulling psrPaginationVo after the superclass reset makes initPSRItems rebuild it on next use.
 */
protected void init(){
  super.init();
  psrPaginationVo = null;
}

  public void loadDataForTab(String tabClicked)
  {
    // The old value is kept for the change event; hasNoData turns TRUE only when the opened tab's
    // pager is null or holds no items.
    Boolean oldHasNoData = this.hasNoData;
    this.hasNoData = Boolean.FALSE;
    this.currentTab = tabClicked;
    if(ViewControllerUtils.isIPad()){
      super.highlightSelectedPanel(tabClicked);
      // Tab highlighting and the leftPaneTabs refresh happen only on iPad.
      providerChangeSupport.fireProviderRefresh("leftPaneTabs");
    }
    if("GeneralInfo".equals(tabClicked)) { 
    //Do nothing, Already loaded
    }
    else if("AffectedItems".equals(tabClicked)) {
        // Affected items use the QCR table with the changes processor, so getAffectedItems yields
        // ChangesAffectedItem rows.
        initAffectedItems(MetaDataConstants.TableID.QCR_AFFECTED_ITEM, DataProcessorType.CHANGES_DC_PROCESS);
        if(affectedItemsPaginationVo == null || affectedItemsPaginationVo.getItems().isEmpty()){
            this.hasNoData = Boolean.TRUE;
        }
    }
    else if("PSRItems".equals(tabClicked)){
        initPSRItems();
        if(psrPaginationVo == null || psrPaginationVo.getItems().isEmpty()){
            this.hasNoData = Boolean.TRUE;
        }
    }
    else
    {
      // Tabs not handled here are loaded by the superclass.
      super.loadDataForTab(tabClicked);
    }
    // Runs for every tab, GeneralInfo included.
    super.setPaginationPropertyChange(propertyChangeSupport);
    this.propertyChangeSupport.firePropertyChange("hasNoData", oldHasNoData, this.hasNoData);
    setMissingRowCount(tabClicked, propertyChangeSupport);
  }

  public ChangesAffectedItem[] getAffectedItems() {
    List listitems = affectedItemsPaginationVo.getItems();
    return (ChangesAffectedItem[])listitems.toArray(new ChangesAffectedItem[listitems.size()]);
  }
  
  /**
   * Returns at once when the pager exists. The path parameter is the base class API name, not the
   * class API name used for affected items. After the first page loads, the pager's missing-rows
   * count is stored under "PSRItems".
   */
  protected void initPSRItems() {
    if(psrPaginationVo != null){
      return;
    }
    Map queryParam = new HashMap();
    queryParam.put("objectNumber", leftPaneObj.getNumber());
    queryParam.put("tableId", MetaDataConstants.TableID.PSR_ITEMS);
    queryParam.put("loadThumbnail", Boolean.TRUE);
    List pathParam = new ArrayList();
    pathParam.add(leftPaneObj.getBaseClassAPIName());
      

      psrPaginationVo = new Pagination(queryParam, pathParam, DataProcessorType.PSR_ITEMS_DC_PROCESS, this);

    this.setMissingRowsCount("PSRItems",psrPaginationVo.getMissingRowsCount());
  }

  /**
   * Requires initPSRItems to have run; copies the current items into a typed array.
   */
  public ListObject[] getPSRItems(){
    List listitems = psrPaginationVo.getItems();
    return (ListObject[])listitems.toArray(new ListObject[listitems.size()]);
  }

  /**
   * The provider names passed to each pager match the collections views bind to, so only the paged
   * list is refreshed.
   */
  public void loadPreviousPage()
  {
      if ("AffectedItems".equals(currentTab))
      {
        affectedItemsPaginationVo.loadPreviousPage("affectedItems", providerChangeSupport);
        this.setPaginationPropertyChange(propertyChangeSupport);
      } 
      else if ("PSRItems".equals(currentTab))
      {
        psrPaginationVo.loadPreviousPage("PSRItems", providerChangeSupport);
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
      else if ("PSRItems".equals(currentTab))
      {
        psrPaginationVo.loadNextPage("PSRItems", providerChangeSupport);
        this.setPaginationPropertyChange(propertyChangeSupport);
      } 
      else
      {
        super.loadNextPage(providerChangeSupport, propertyChangeSupport);
      }
  }

/**
 * Clears the superclass state first, then the PSR-items pager, so both tabs refetch on next open.
 */
public void clean()
{
  super.clean();
  psrPaginationVo = null;
}
}
