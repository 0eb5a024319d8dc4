package mobile.PLMMobile.datacontrols;

import application.PLMMobile.constants.MetaDataConstants;
import application.PLMMobile.model.Attachment;
import application.PLMMobile.model.DataObject;
import application.PLMMobile.model.Entity;
import application.PLMMobile.service.EntityService;
import application.PLMMobile.service.MetaDataService;
import application.PLMMobile.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mobile.PLMMobile.ViewControllerUtils;
import mobile.PLMMobile.core.Pagination;
import mobile.PLMMobile.core.PaginationHandler;
import mobile.PLMMobile.model.LabelValue;
import mobile.PLMMobile.model.LeftPaneAttrObject;
import mobile.PLMMobile.model.ListObject;
import mobile.PLMMobile.model.metadata.TabInfo;
import mobile.PLMMobile.processor.DataProcessorFactory;
import mobile.PLMMobile.processor.DataProcessorType;

import oracle.adfmf.java.beans.PropertyChangeListener;
import oracle.adfmf.java.beans.PropertyChangeSupport;
import oracle.adfmf.java.beans.ProviderChangeListener;
import oracle.adfmf.java.beans.ProviderChangeSupport;

/**
 * Base of the read-only details views. It loads the object named by #{pageFlowScope.objectNumber}
 * and #{pageFlowScope.classAPIName}, builds the header, the tabs and the general information, loads
 * the History, Relationships and Attachments tabs, and pages the tab in currentTab.
 * The subclasses own the change supports the page listens to and fire the events themselves.
 */
public abstract class ObjectDetails implements PaginationHandler {

    /** Boolean, not boolean: the subclasses fire it with a Boolean old value. */
    protected Boolean hasNoData = Boolean.FALSE;
    protected String currentTab;
    protected String detailsLoaded;
    protected DataObject dataObject;
    protected LeftPaneAttrObject leftPaneObj;
    protected Pagination historyPaginationVo;
    protected Pagination relationshipsPaginationVo;
    protected Pagination attachmentPaginationVo;
    protected Pagination affectedItemsPaginationVo;
    protected Pagination psrPaginationVo;
    protected Pagination customerPSRPaginationVo;
    protected Pagination customerQCRPaginationVo;

    private TabInfo[] leftPaneTabs;
    private List generalInfo;
    /** Missing (hidden) row counts by tab name. */
    private Map missingRowsCountMap = new HashMap();
    private long missingRowCount;

    public ObjectDetails() {
        super();
    }

    public abstract void addPropertyChangeListener(PropertyChangeListener l);

    public abstract void removePropertyChangeListener(PropertyChangeListener l);

    public abstract void addProviderChangeListener(ProviderChangeListener l);

    public abstract void removeProviderChangeListener(ProviderChangeListener l);

    /**
     * Clears the state of the previous record. Called by constructObjDetails, never from the
     * constructor: the subclass overrides use fields that are set only after it.
     */
    protected void init() {
        dataObject = null;
        leftPaneObj = null;
        leftPaneTabs = null;
        generalInfo = null;
        hasNoData = Boolean.FALSE;
        currentTab = null;
        historyPaginationVo = null;
        relationshipsPaginationVo = null;
        attachmentPaginationVo = null;
        affectedItemsPaginationVo = null;
        psrPaginationVo = null;
        customerPSRPaginationVo = null;
        customerQCRPaginationVo = null;
        missingRowsCountMap = new HashMap();
        missingRowCount = 0;
    }

    public void clean() {
        init();
    }

    /**
     * Fetches the object with its cover page; dataObject stays null when nothing came back.
     */
    protected void constructObjDetails() {
        init();
        Map queryParam = new HashMap();
        queryParam.put("objectNumber", ApplicationUtil.getScopeObj("#{pageFlowScope.objectNumber}", String.class));
        queryParam.put("loadCoverPage", Boolean.TRUE);
        queryParam.put("initAttrName", Boolean.TRUE);
        List pathParam = new ArrayList();
        pathParam.add(ApplicationUtil.getScopeObj("#{pageFlowScope.classAPIName}", String.class));
        dataObject = ViewControllerUtils.fetchBusinessObject(queryParam, pathParam);
    }

    /**
     * Builds the header from the object's entity "0", as the left pane processor reads it; the
     * view's cover page table tableId holds the general information only.
     */
    public void setLeftPanelData(String tableId) {
        leftPaneObj = (LeftPaneAttrObject)DataProcessorFactory.getInstance(DataProcessorType.LEFT_PANE_DC_PROCESS)
                                                           .process(dataObject);
    }

    public LeftPaneAttrObject getLeftPaneObj() {
        return leftPaneObj;
    }

    /**
     * Reads the object's table descriptor and keeps its visible tabs, with the header's row counts.
     */
    public void populateLeftPaneTabs() throws Exception {
        Entity descriptor =
            MetaDataService.getInstance().getEntityDescriptor(leftPaneObj.getClassAPIName(), leftPaneObj.getNumber());
        List tabs = (List)DataProcessorFactory.getInstance(DataProcessorType.TAB_INFO_DC_PROCESS)
                                              .process(descriptor, leftPaneObj.getCountMap());
        List visibleTabs = new ArrayList();
        for (int i = 0; tabs != null && i < tabs.size(); i++) {
            TabInfo tabInfo = (TabInfo)tabs.get(i);
            if (tabInfo.isVisibile()) {
                visibleTabs.add(tabInfo);
            }
        }
        leftPaneTabs = (TabInfo[])visibleTabs.toArray(new TabInfo[visibleTabs.size()]);
    }

    public TabInfo[] getLeftPaneTabs() {
        return leftPaneTabs;
    }

    public void setGeneralInfo(String tableId) {
        generalInfo = (List)DataProcessorFactory.getInstance(DataProcessorType.GENERIC_DC_PROCESS)
                                                .process(ViewControllerUtils.getEntity(dataObject, tableId));
    }

    public LabelValue[] getGeneralInfo() {
        if (generalInfo == null) {
            return null;
        }
        return (LabelValue[])generalInfo.toArray(new LabelValue[generalInfo.size()]);
    }

    protected void highlightSelectedPanel(String tabClicked) {
        for (int i = 0; leftPaneTabs != null && i < leftPaneTabs.length; i++) {
            leftPaneTabs[i].setCssStyleClass(tabClicked != null && tabClicked.equals(leftPaneTabs[i].getPanelName()) ?
                                             "amx-listItem-selected" : "");
        }
    }

    /**
     * Loads the tabs the subclasses leave to the base. The subclass has reset hasNoData and set
     * currentTab; it fires the events afterwards.
     */
    public void loadDataForTab(String tabClicked) {
        Pagination pagination;
        if ("History".equals(tabClicked)) {
            initHistory();
            pagination = historyPaginationVo;
        } else if ("Relationships".equals(tabClicked)) {
            initRelationships();
            pagination = relationshipsPaginationVo;
        } else if ("Attachments".equals(tabClicked)) {
            initAttachments();
            pagination = attachmentPaginationVo;
        } else {
            // GeneralInfo is loaded with the object; other tabs have nothing to load here.
            return;
        }
        if (pagination == null || pagination.getItems() == null || pagination.getItems().isEmpty()) {
            hasNoData = Boolean.TRUE;
        }
    }

    protected void initHistory() {
        if (historyPaginationVo != null) {
            return;
        }
        Map queryParam = getQueryParamMap(MetaDataConstants.TableID.HISTORY, leftPaneObj.getNumber());
        queryParam.put("initAttrName", "true");
        List pathParam = new ArrayList();
        pathParam.add(leftPaneObj.getClassAPIName());
        historyPaginationVo = new Pagination(queryParam, pathParam, DataProcessorType.HISTORY_DC_PROCESS, this);
    }

    protected void initRelationships() {
        if (relationshipsPaginationVo != null) {
            return;
        }
        Map queryParam = getQueryParamMap(MetaDataConstants.TableID.RELATIONSHIPS, leftPaneObj.getNumber());
        putChangeNumber(queryParam);
        List pathParam = new ArrayList();
        pathParam.add(leftPaneObj.getBaseClassAPIName());
        relationshipsPaginationVo = new Pagination(queryParam, pathParam, DataProcessorType.RELATIONSHIP_DC_PROCESS, this);
        setMissingRowsCount("Relationships", relationshipsPaginationVo.getMissingRowsCount());
    }

    protected void initAttachments() {
        if (attachmentPaginationVo != null) {
            return;
        }
        Map queryParam = getQueryParamMap(MetaDataConstants.TableID.ATTACHMENTS, leftPaneObj.getNumber());
        putChangeNumber(queryParam);
        List pathParam = new ArrayList();
        pathParam.add(leftPaneObj.getClassAPIName());
        attachmentPaginationVo = new Pagination(queryParam, pathParam, DataProcessorType.ATTACHMENTS_DC_PROCESS, this);
        setMissingRowsCount("Attachments", attachmentPaginationVo.getMissingRowsCount());
    }

    protected void initAffectedItems(String tableId, DataProcessorType dataProcessorType) {
        if (affectedItemsPaginationVo != null) {
            return;
        }
        Map queryParam = getQueryParamMap(tableId, leftPaneObj.getNumber());
        queryParam.put("loadThumbnail", Boolean.TRUE);
        List pathParam = new ArrayList();
        pathParam.add(leftPaneObj.getClassAPIName());
        affectedItemsPaginationVo = new Pagination(queryParam, pathParam, dataProcessorType, this);
    }

    /**
     * Returns a new mutable map, so callers can add keys.
     */
    protected Map getQueryParamMap(String tableId, String objNumber) {
        Map queryParam = new HashMap();
        queryParam.put("objectNumber", objNumber);
        queryParam.put("tableId", tableId);
        return queryParam;
    }

    /**
     * These views hold no change context, so the tables are read as the object stands and the map
     * is left as built.
     */
    protected void putChangeNumber(Map queryParam) {
    }

    public ListObject[] getHistory() {
        return historyPaginationVo == null ? null :
               (ListObject[])historyPaginationVo.getItems().toArray(new ListObject[historyPaginationVo.getItems().size()]);
    }

    public ListObject[] getRelationships() {
        return relationshipsPaginationVo == null ? null :
               (ListObject[])relationshipsPaginationVo.getItems().toArray(new ListObject[relationshipsPaginationVo.getItems().size()]);
    }

    public Attachment[] getAttachments() {
        return attachmentPaginationVo == null ? null :
               (Attachment[])attachmentPaginationVo.getItems().toArray(new Attachment[attachmentPaginationVo.getItems().size()]);
    }

    public Boolean getHasNoData() {
        return hasNoData;
    }

    /**
     * The pagination behind currentTab; the customer's Quality tab shows the PSR or the QCR list.
     * Null for tabs that do not page.
     */
    private Pagination getCurrentPagination() {
        if ("History".equals(currentTab)) {
            return historyPaginationVo;
        } else if ("Attachments".equals(currentTab)) {
            return attachmentPaginationVo;
        } else if ("Relationships".equals(currentTab)) {
            return relationshipsPaginationVo;
        } else if ("AffectedItems".equals(currentTab)) {
            return affectedItemsPaginationVo;
        } else if ("PSRItems".equals(currentTab)) {
            return psrPaginationVo;
        } else if ("Quality".equals(currentTab)) {
            if ("psrDetails".equals(detailsLoaded)) {
                return customerPSRPaginationVo;
            } else if ("qcrDetails".equals(detailsLoaded)) {
                return customerQCRPaginationVo;
            }
        }
        return null;
    }

    /**
     * The provider refreshed after a page change: the property of the getter showing the list.
     */
    private String getCurrentProviderName() {
        if ("History".equals(currentTab)) {
            return "history";
        } else if ("Attachments".equals(currentTab)) {
            return "attachments";
        } else if ("Relationships".equals(currentTab)) {
            return "relationships";
        } else if ("Quality".equals(currentTab)) {
            return "qcrDetails".equals(detailsLoaded) ? "qcrObjects" : "psrObjects";
        }
        return currentTab;
    }

    public boolean getHasNextPage() {
        Pagination pagination = getCurrentPagination();
        return pagination != null && pagination.hasNextPage();
    }

    public boolean getHasPreviousPage() {
        Pagination pagination = getCurrentPagination();
        return pagination != null && pagination.hasPreviousPage();
    }

    public boolean getPaginationFooter() {
        Pagination pagination = getCurrentPagination();
        return pagination != null && (pagination.hasPreviousPage() || pagination.hasNextPage());
    }

    void loadNextPage(ProviderChangeSupport providerChangeSupport, PropertyChangeSupport propertyChangeSupport) {
        Pagination pagination = getCurrentPagination();
        if (pagination != null) {
            pagination.loadNextPage(getCurrentProviderName(), providerChangeSupport);
            setPaginationPropertyChange(propertyChangeSupport);
        }
    }

    void loadPreviousPage(ProviderChangeSupport providerChangeSupport, PropertyChangeSupport propertyChangeSupport) {
        Pagination pagination = getCurrentPagination();
        // Going back pops a saved index, so it needs a page to go back to.
        if (pagination != null && pagination.hasPreviousPage()) {
            pagination.loadPreviousPage(getCurrentProviderName(), providerChangeSupport);
            setPaginationPropertyChange(propertyChangeSupport);
        }
    }

    protected void setPaginationPropertyChange(PropertyChangeSupport propertyChangeSupport) {
        Pagination pagination = getCurrentPagination();
        boolean hasNextRecords = pagination != null && pagination.hasNextPage();
        boolean hasPreviousRecords = pagination != null && pagination.hasPreviousPage();
        // The old value is the negation of the new one, so the event is never dropped.
        propertyChangeSupport.firePropertyChange("hasNextPage", !hasNextRecords, hasNextRecords);
        propertyChangeSupport.firePropertyChange("hasPreviousPage", !hasPreviousRecords, hasPreviousRecords);
        boolean footerval = hasPreviousRecords || hasNextRecords;
        propertyChangeSupport.firePropertyChange("paginationFooter", !footerval, footerval);
    }

    protected void setMissingRowsCount(String tab, long count) {
        missingRowsCountMap.put(tab, Long.valueOf(count));
    }

    /**
     * Publishes the missing row count recorded for tab (0 when none was).
     */
    protected void setMissingRowCount(String tab, PropertyChangeSupport propertyChangeSupport) {
        Long oldCount = Long.valueOf(missingRowCount);
        Object count = missingRowsCountMap.get(tab);
        missingRowCount = count == null ? 0 : ((Long)count).longValue();
        propertyChangeSupport.firePropertyChange("missingRowCount", oldCount, Long.valueOf(missingRowCount));
    }

    public long getMissingRowCount() {
        return missingRowCount;
    }

    /**
     * The attachments table is read through the attachment service, whose rows are Attachment
     * objects; every other tab through the table service.
     */
    @Override
    public Entity loadData(Map queryParam, List pathParam) throws Exception {
        if (MetaDataConstants.TableID.ATTACHMENTS.equals(queryParam.get("tableId"))) {
            return EntityService.getInstance().loadAttachments(queryParam, pathParam);
        }
        return EntityService.getInstance().getTable(queryParam, pathParam);
    }

    @Override
    public List filterData() {
        Pagination pagination = getCurrentPagination();
        return pagination == null ? null : pagination.getItems();
    }
}
