/*
 * Backs a customer's detail screen. It builds the left-pane object and its tabs from the customer
 * general-info table, then loads related quality records on demand through Pagination objects that
 * are created lazily and kept until init or clean drops them. loadDataForTab sends the "Quality"
 * tab to the PSR pagination and every other tab to the parent class, while loadPSRObjects and
 * loadQCRObjects switch the shown list between PSR and QCR records. Each load sets detailsLoaded,
 * recomputes hasNoData and fires property changes so bound views redraw. populateDetails must run
 * first, because the quality and history queries read the left-pane object's number and class API
 * name.
 */
package mobile.PLMMobile.datacontrols;

import application.PLMMobile.constants.MetaDataConstants;
import application.PLMMobile.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.el.ValueExpression;

import mobile.PLMMobile.ViewControllerUtils;
import mobile.PLMMobile.core.Pagination;
import mobile.PLMMobile.model.SearchObject;
import mobile.PLMMobile.model.metadata.TabInfo;
import mobile.PLMMobile.processor.DataProcessorType;

import oracle.adfmf.framework.api.AdfmfContainerUtilities;
import oracle.adfmf.framework.api.AdfmfJavaUtilities;
import oracle.adfmf.framework.exception.AdfException;
import oracle.adfmf.java.beans.PropertyChangeListener;
import oracle.adfmf.java.beans.PropertyChangeSupport;
import oracle.adfmf.java.beans.ProviderChangeListener;
import oracle.adfmf.java.beans.ProviderChangeSupport;

public class CustomerDetails extends ObjectDetails
{
    /**
     * This bean has its own change-support instances, and the overridden listener methods register
     * into them. The parent's pagination and missing-row helpers receive them as arguments, so
     * their events reach this bean's listeners.
     */
    private transient PropertyChangeSupport propertyChangeSupport =
        new PropertyChangeSupport(this);
    private transient ProviderChangeSupport providerChangeSupport =
        new ProviderChangeSupport(this);

    public CustomerDetails()
    {
        super();
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener l)
    {
        propertyChangeSupport.addPropertyChangeListener(l);
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener l)
    {
        propertyChangeSupport.removePropertyChangeListener(l);
    }
    
    @Override
    public void addProviderChangeListener(ProviderChangeListener l)
    {
        providerChangeSupport.addProviderChangeListener(l);
    }

    @Override
    public void removeProviderChangeListener(ProviderChangeListener l)
    {
        providerChangeSupport.removeProviderChangeListener(l);
    }

    /**
     * The steps run in a fixed order: object details, then left-pane data from the general-info
     * table, then the tabs built from it, then general info. Any exception is wrapped in an
     * AdfException.
     */
    public void populateDetails()
    {
        try
        {
            constructObjDetails();
            setLeftPanelData(MetaDataConstants.TableID.CUSTOMER_GENERALINFO);

            getLeftPaneObj().setChangeCategory("");//Hide the Change context of customer
            populateLeftPaneTabs();

            // The first tab is styled as selected only when at least one tab exists.
            TabInfo[] tabs = getLeftPaneTabs();
            if (tabs != null && tabs.length > 0)
                getLeftPaneTabs()[0].setCssStyleClass("amx-listItem-selected");

            setGeneralInfo(MetaDataConstants.TableID.CUSTOMER_GENERALINFO);
        }
        catch (Exception ex)
        {
            throw new AdfException(ex);
        }
    }
    
    public void highLightQualityTab()
    {
        final TabInfo[] tabs = getLeftPaneTabs();
        // This needs at least two tabs. With zero or one tab nothing is styled.
        if (tabs != null && tabs.length > 1)
            getLeftPaneTabs()[1].setCssStyleClass("amx-listItem-selected");

    }
    
    @Override
    protected void init(){
        // Resetting both quality paginations to null makes the next Quality visit or QCR load
        // build fresh queries instead of reusing old results. setDetailsLoaded(null) also fires a
        // change.
        super.init();
        customerPSRPaginationVo = null;
        customerQCRPaginationVo = null;
        setDetailsLoaded(null);
    }
    
    @Override
    public void loadDataForTab(String tabClicked)
    {
        // The old value is kept so the event at the end carries both values. hasNoData starts
        // false, and the Quality branch sets it true only when the PSR list is missing or empty.
        final Boolean oldHasNoData=hasNoData;
        hasNoData=Boolean.FALSE;
        this.currentTab = tabClicked;
        //UI Horizontal Design
        if (ViewControllerUtils.isIPad()) {
            // Only on iPad is the clicked tab highlighted and the leftPaneTabs provider refreshed.
            super.highlightSelectedPanel(tabClicked);
            providerChangeSupport.fireProviderRefresh("leftPaneTabs");
        }
        // The Quality tab always opens on the PSR list. On a second visit the existing pagination
        // is reused, so with 0 items hasNoData becomes TRUE and its missing-row count is still
        // copied.
        if("Quality".equals(tabClicked)){
            initQualityItems();
            setDetailsLoaded("psrDetails");
            if(customerPSRPaginationVo==null || customerPSRPaginationVo.getItems() == null || customerPSRPaginationVo.getItems().isEmpty()){
                hasNoData=Boolean.TRUE;
            }
            if(null!=customerPSRPaginationVo){
                                setMissingRowsCount("Quality",customerPSRPaginationVo.getMissingRowsCount());
                            }
        }else{
            super.loadDataForTab(tabClicked);
        }
        // These run for every tab after its data is in place, so the footer, hasNoData and the
        // missing-row count reflect the tab just loaded.
        super.setPaginationPropertyChange(propertyChangeSupport);
        propertyChangeSupport.firePropertyChange("hasNoData", oldHasNoData, hasNoData);
        setMissingRowCount(tabClicked,propertyChangeSupport);
    }
    
    public void loadPreviousPage(){
        super.loadPreviousPage(providerChangeSupport,propertyChangeSupport);
    }
    
    public void loadNextPage(){
        super.loadNextPage(providerChangeSupport,propertyChangeSupport);
    }
    
    public String getPSRImage(){
        return "/resources/images/HDDisplay/PSR_18x18.png";
    }
    
    public String getQCRImage(){
        return "/resources/images/HDDisplay/QCR_18x18.png";
    }
    
    public String getPSRClassApiName(){
        return MetaDataConstants.ClassName.PSR;
    }
    
    public String getQCRClassApiName(){
        return MetaDataConstants.ClassName.QCR;
    }

    public void initQualityItems() {
        // Only the PSR pagination is checked, which makes repeat calls cheap. QCR is built
        // separately by loadQCRObjects.
        if(customerPSRPaginationVo != null) {
            return;
        }
        initPSRItems();
    }
    
    private void initPSRItems() {
        // The query is keyed by the customer PSR table and the left-pane object's number. The
        // class API name is the single path parameter, and this bean is passed as the pagination's
        // owner.
        final Map queryParam=getQueryParamMap(MetaDataConstants.TableID.CUSTOMER_PSR_INFO,leftPaneObj.getNumber());
        final List pathParam=new ArrayList();
        pathParam.add(leftPaneObj.getClassAPIName());
        customerPSRPaginationVo=new Pagination(queryParam,pathParam,DataProcessorType.RELATED_QUALITY_PROCESS,this);
    }
    
    private void initQCRItems(){
        final Map queryParam=getQueryParamMap(MetaDataConstants.TableID.CUSTOMER_QCR_INFO,leftPaneObj.getNumber());
        final List pathParam=new ArrayList();
        pathParam.add(leftPaneObj.getClassAPIName());        
        customerQCRPaginationVo=new Pagination(queryParam,pathParam,DataProcessorType.RELATED_QUALITY_PROCESS,this);    
    }
    
    public SearchObject[] getPsrObjects()
    {
        // Returns null rather than an empty array, both when no pagination exists and when it has
        // no items, so callers must check for null. Every item must be a SearchObject for the
        // typed copy to succeed.
        if(customerPSRPaginationVo == null) {
            return null;
        }
        List lstPSRObjects = customerPSRPaginationVo.getItems();
        if (lstPSRObjects == null || lstPSRObjects.isEmpty()) {
            return null;
        }

        return (SearchObject[])lstPSRObjects.toArray(new SearchObject[lstPSRObjects.size()]);
    }
    
    public SearchObject[] getQcrObjects()
    {
        // Same contract as getPsrObjects, applied to the QCR pagination.
        if(customerQCRPaginationVo == null) {
            return null;
        }
        List lstQCRObjects = customerQCRPaginationVo.getItems();
        if (lstQCRObjects == null || lstQCRObjects.isEmpty()) {
            return null;
        }

        return (SearchObject[])lstQCRObjects.toArray(new SearchObject[lstQCRObjects.size()]);
    }
    
    public void loadPSRObjects()
    {
        // Switches the view back to the PSR list without querying again. It reads
        // customerPSRPaginationVo directly, so initQualityItems (run by the Quality tab) must have
        // created it.
        setDetailsLoaded("psrDetails");
        final Boolean oldHasNoData=hasNoData;
        if(customerPSRPaginationVo.getItems() == null || customerPSRPaginationVo.getItems().isEmpty()){
            hasNoData=Boolean.TRUE;
        }else{
            hasNoData=Boolean.FALSE;
        }
        // The Quality missing-row count is updated before the events fire, so listeners read the
        // PSR figure.
        setMissingRowsCount("Quality",customerPSRPaginationVo.getMissingRowsCount());
        setMissingRowCount(currentTab,propertyChangeSupport);    
        propertyChangeSupport.firePropertyChange("hasNoData", oldHasNoData, hasNoData);
        super.setPaginationPropertyChange(propertyChangeSupport);
    }
    
    public void loadQCRObjects(){
        
        // An existing QCR pagination is reused and only hasNoData is recomputed. Here the footer
        // is fired directly as a string, whereas the first-load path below sends it through
        // setPaginationPropertyChange.
        if(customerQCRPaginationVo != null) {
                                    setDetailsLoaded("qcrDetails");
                                    final Boolean oldHasNoData=hasNoData;
                                    if(customerQCRPaginationVo.getItems() == null || customerQCRPaginationVo.getItems().isEmpty()){
                                        hasNoData=Boolean.TRUE;
                                    }else{
                                        hasNoData=Boolean.FALSE;
                                    }
                                    propertyChangeSupport.firePropertyChange("hasNoData", oldHasNoData, hasNoData);
                                    propertyChangeSupport.firePropertyChange("paginationFooter", null, ""+getPaginationFooter());
                                    setMissingRowsCount("Quality",customerQCRPaginationVo.getMissingRowsCount());
                                    setMissingRowCount(currentTab,propertyChangeSupport); 
            return;
        }
        
        final Boolean oldHasNoData=hasNoData;
        // This first-load path clears hasNoData before the query is built, then sets it TRUE if
        // the new pagination has no items.
        hasNoData=Boolean.FALSE;
                            
        initQCRItems();
        if(customerQCRPaginationVo==null || customerQCRPaginationVo.getItems() == null || customerQCRPaginationVo.getItems().isEmpty()){
            hasNoData=Boolean.TRUE;
        }
        setDetailsLoaded("qcrDetails");

        propertyChangeSupport.firePropertyChange("hasNoData", oldHasNoData, hasNoData);
        super.setPaginationPropertyChange(propertyChangeSupport);
        setMissingRowsCount("Quality",customerQCRPaginationVo.getMissingRowsCount());
        setMissingRowCount(currentTab,propertyChangeSupport);
                            
    }
    
    public void setDetailsLoaded(String detailsLoaded)
    {
        // The values set in this class are "psrDetails", "qcrDetails" and null. The event carries
        // the previous value.
        final String oldDetailsLoaded = this.detailsLoaded;
        this.detailsLoaded = detailsLoaded;
        propertyChangeSupport.firePropertyChange("detailsLoaded", oldDetailsLoaded, detailsLoaded);
    }
    
    public String getDetailsLoaded()
    {
        return detailsLoaded;
    }
    
    @Override
    protected void initHistory(){
        // History is built once, until cleared. It uses the customer history table and the history
        // processor instead of the quality one.
        if(historyPaginationVo != null) {
            return;
        }
        final Map queryParam=getQueryParamMap(MetaDataConstants.TableID.CUSTOMER_HISTORY,leftPaneObj.getNumber());
        final List pathParam=new ArrayList();
        pathParam.add(leftPaneObj.getClassAPIName());        
        historyPaginationVo=new Pagination(queryParam,pathParam,DataProcessorType.HISTORY_DC_PROCESS,this);
    }

    @Override
    public void clean() {
        // After the parent cleans up, this drops both quality paginations and detailsLoaded by
        // direct assignment, so no change event fires, unlike init.
        super.clean();
        this.customerPSRPaginationVo=null;
        this.customerQCRPaginationVo=null;
        this.detailsLoaded=null;
    }
    
    /**
    * Method to perform action on OnClick Action Preferences for the particular Object inside Object Details
    */
    public void OnClickActionPrivilege(){
        /*
         * 1. Check that object is pre-selected or not.
         */
        Object scopeObjNumber = ApplicationUtil.getScopeObj("#{pageFlowScope.objectNumber}", String.class);
        // A missing scope value is treated as an empty number.
        String objNumber = (null == scopeObjNumber) ? "" : scopeObjNumber.toString();
      
        // Navigation happens only when the number is neither empty nor equal to the fixed literal
        // compared here.
        if(!"**********".equals(objNumber) && !"".equals(objNumber)){
            /*
            * A. Object is preselected then just launch the object Details page.
            */
            AdfmfContainerUtilities.invokeContainerJavaScriptFunction(AdfmfJavaUtilities.getFeatureId(),
                                                                      "adf.mf.api.amx.doNavigation",
                                                                      new Object[] { "objectDetails" });
        }else{
            /*
            * B. Object is not preselected then copy the customer class names into the page flow scope
            * and report missing privileges.
            */
            String custClassAPIName=(String)AdfmfJavaUtilities.evaluateELExpression("#{pageFlowScope.custClassAPIName}");
            // The customer class names are copied into the generic scope keys before the exception
            // is thrown, so they are set even though the action fails.
            ValueExpression ve=AdfmfJavaUtilities.getValueExpression("#{pageFlowScope.classAPIName}",String.class);
            ve.setValue(AdfmfJavaUtilities.getAdfELContext(),custClassAPIName);
            
            String custBaseClassAPIName=(String)AdfmfJavaUtilities.evaluateELExpression("#{pageFlowScope.custBaseClassAPIName}");
            ve=AdfmfJavaUtilities.getValueExpression("#{pageFlowScope.baseClassApiName}",String.class);
            ve.setValue(AdfmfJavaUtilities.getAdfELContext(),custBaseClassAPIName);
            
            // The message and the "ERROR" severity end the action.
            throw new AdfException("Insufficient Privileges","ERROR");
        }
    }
}
