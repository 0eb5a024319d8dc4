/*
 * Drives the detail screen for a manufacturer part. populateDetails builds the left pane of tabs.
 * loadDataForTab sends each tab either to the inherited loaders or, for the Where Used tab, to a
 * Pagination that is built on first use. There are two Where Used lists, the current one and the
 * pending-changes one, and the detailsLoaded string picks which list the paging getters, page
 * loads and property events work on. Both where-used Paginations stay cached until init, also
 * reached through clean, sets them back to null. UI state is published as hasNoData, hasNextPage,
 * hasPreviousPage, paginationFooter and detailsLoaded property events.
 */
package mobile.PLMMobile.datacontrols;

import application.PLMMobile.constants.MetaDataConstants;
import application.PLMMobile.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.el.ValueExpression;

import mobile.PLMMobile.ViewControllerUtils;
import mobile.PLMMobile.core.Pagination;
import mobile.PLMMobile.model.items.MfrPartsWhereUsed;
import mobile.PLMMobile.model.metadata.TabInfo;
import mobile.PLMMobile.processor.DataProcessorType;

import oracle.adfmf.framework.api.AdfmfJavaUtilities;
import oracle.adfmf.framework.exception.AdfException;
import oracle.adfmf.java.beans.PropertyChangeListener;
import oracle.adfmf.java.beans.PropertyChangeSupport;
import oracle.adfmf.java.beans.ProviderChangeListener;
import oracle.adfmf.java.beans.ProviderChangeSupport;

public class ManufacturerPartDetails extends ObjectDetails {

    /**
     * The add and remove listener overrides below register on this support and on
     * providerChangeSupport, and every event in this class is fired through one of them.
     */
    private transient PropertyChangeSupport propertyChangeSupport =
        new PropertyChangeSupport(this);
    private transient ProviderChangeSupport providerChangeSupport =
        new ProviderChangeSupport(this);
    /**
     * Stays null until initWhereUsed runs, and init resets it to null so the next load builds a
     * new query.
     */
    protected Pagination whereUsedPaginationVo = null;
    protected Pagination pendingChngsWhereUsedPaginationVo = null;
    /**
     * Read from pageFlowScope.mfrPartId at the start of loadDataForTab and sent as objectId in
     * every query map, so the init methods must run after that read.
     */
    private String mfrPartId;
    /**
     * Set from pageFlowScope.objectNumber in populateDetails and cleared by init.
     */
    private String manufacturerPartName_Number = null;


    @Override
    public void addPropertyChangeListener(PropertyChangeListener l) {
        propertyChangeSupport.addPropertyChangeListener(l);
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener l) {
        propertyChangeSupport.removePropertyChangeListener(l);
    }

    @Override
    public void addProviderChangeListener(ProviderChangeListener l) {
        providerChangeSupport.addProviderChangeListener(l);
    }

    @Override
    public void removeProviderChangeListener(ProviderChangeListener l) {
        providerChangeSupport.removeProviderChangeListener(l);
    }

  public void populateDetails() {
		try {
			//setup ObjDetails 
			constructObjDetails();
			manufacturerPartName_Number = (String)ApplicationUtil.getScopeObj("#{pageFlowScope.objectNumber}", String.class);
			// The left panel data must be set before populateLeftPaneTabs runs, because the tabs
			// are built from that panel.
			setLeftPanelData(MetaDataConstants.TableID.MANUFACTURER_PART_GENERALINFO);
			getLeftPaneObj().setChangeCategory("");
			populateLeftPaneTabs();
			TabInfo[] tabs = getLeftPaneTabs();
			
			// The first tab is highlighted by default, and the check skips this when the tab list
			// is null or empty.
			if (tabs != null && tabs.length > 0){
				getLeftPaneTabs()[0].setCssStyleClass("amx-listItem-selected");
			}
			setGeneralInfo(MetaDataConstants.TableID.MANUFACTURER_PART_GENERALINFO);
		} catch (Exception ex) {
			// Any failure in the setup is rethrown as AdfException so the framework reports it.
			throw new AdfException(ex);
		}
	}
	
	/****
	 * sets the css style to highlight the where used tab in the where used panel
	 */
	public void highLightWhereUsedTab() {
		getWhereUsedTabInfo().setCssStyleClass("amx-listItem-selected");
	}

	/**
	 * @return 'Where Used' {@code TabInfo} Object.
	 */
	private TabInfo getWhereUsedTabInfo() {
		TabInfo[] tabs = getLeftPaneTabs();
		TabInfo tab  = null;
		
		//Checking tab clicked from page flow scope.
		String tabClicked = (String) ApplicationUtil.getScopeObj("#{pageFlowScope.showPanel}", String.class);
		
		if (tabs != null) {
			for (int index = 0; index < tabs.length; index++) {
				tab = tabs[index];
				// A tab is returned only when its panel name and pageFlowScope.showPanel both
				// equal WhereUsed, ignoring case, so with any other showPanel value the loop finds
				// nothing.
				if("WhereUsed".equalsIgnoreCase(tab.getPanelName()) && "WhereUsed".equalsIgnoreCase(tabClicked)) {
					return tab;
				}
			}
		}
		// Reaching this point with showPanel set to WhereUsed means no tab has that panel name, so
		// an error is raised. In every other case null is returned.
		if("WhereUsed".equalsIgnoreCase(tabClicked)) {
			throw new AdfException("Could not find Where Used Tab.", "ERROR");
		}
		
		return null;
	}
    
 /*****
     * Clears the highlight of the where used tab and refreshes the left pane tabs
     */
	private void resetWhereUsedTabInfoCSSStyle() {
		TabInfo[] tabs = getLeftPaneTabs();
		TabInfo tab  = null;
		if (tabs != null) {
			for (int index = 0; index < tabs.length; index++) {
				tab = tabs[index];
				// A null style also counts as set, because an empty string never equals null. Only
				// the first Where Used tab that still has a style is cleared, and the refresh
				// fires only then, so a tab that is already clear causes no refresh.
				if("WhereUsed".equalsIgnoreCase(tab.getPanelName())&&
						!"".equalsIgnoreCase(tab.getCssStyleClass()))
				{
					tab.setCssStyleClass("");
					providerChangeSupport.fireProviderRefresh("leftPaneTabs");
					return;
				}
			}
		}
	}
	
    @Override
    protected void init(){
    	super.init();
    	// Nulling the where-used paginations makes the next initWhereUsed or
    	// initPendingChangesWhereUsed call build a new Pagination instead of returning early.
    	whereUsedPaginationVo = null;
    	manufacturerPartName_Number = null;
    	pendingChngsWhereUsedPaginationVo = null;
    }
    
    /*******
	 * Method is used to highlight the selected tab for Change categories
	 * @param tabClicked
	 */
	public void highLightChangesTab(String tabClicked) {		
		TabInfo[] tabs = getLeftPaneTabs();
		TabInfo tab  = null;
		if (tabs != null) {
			for (int index = 0; index < tabs.length; index++) {
				tab = tabs[index];
				// tabClicked must not be null. Only the first matching tab gets the selected
				// style, and the styles of the other tabs are left as they are.
				if(tabClicked.equalsIgnoreCase(tab.getPanelName()))
				{
					tab.setCssStyleClass("amx-listItem-selected");
					break;
				}
			}
		}
		
	}

    @Override
    public void loadDataForTab(String tabClicked) {
    	
        // The old value is kept so the hasNoData event fired at the end carries both the previous
        // and the new state.
        Boolean oldHasNoData = hasNoData;
        hasNoData = Boolean.FALSE;
        currentTab = tabClicked;
        
        // On iPad the left pane stays visible, so the selected panel is highlighted and the tab
        // list is refreshed.
        if (ViewControllerUtils.isIPad()) {
        	super.highlightSelectedPanel(tabClicked);
            providerChangeSupport.fireProviderRefresh("leftPaneTabs");
        }
        
        ValueExpression valueExpression =
            AdfmfJavaUtilities.getValueExpression("#{pageFlowScope.mfrPartId}", String.class);
        // The part id is read again on every tab load, before any init method builds a query map
        // with it.
        mfrPartId = (String)valueExpression.getValue(AdfmfJavaUtilities.getAdfELContext());
       
        // This is an exact, case-sensitive match, unlike the case-insensitive tab checks elsewhere
        // in this class.
        if("WhereUsed".equals(tabClicked)) {
        	
        	initWhereUsed();
        	// Selecting the current list after init makes the paging getters and
        	// setPaginationPropertyChange read whereUsedPaginationVo.
        	setDetailsLoaded("mfrPartsWhereUsed");
        	// No data means the Pagination was never built, its item list is null, or the list is
        	// empty.
        	if ((whereUsedPaginationVo == null || whereUsedPaginationVo.getItems()==null || whereUsedPaginationVo.getItems().isEmpty()))
        		hasNoData = Boolean.TRUE;
        }
        else {
        	super.loadDataForTab(tabClicked); 
        }
        // The pagination flags are fired first, then hasNoData, then the missing-row count for the
        // tab.
        setPaginationPropertyChange(propertyChangeSupport);
        propertyChangeSupport.firePropertyChange("hasNoData", oldHasNoData, hasNoData);
        setMissingRowCount(tabClicked, propertyChangeSupport);
    }

    public void loadPreviousPage() {
        loadPreviousPage(providerChangeSupport, propertyChangeSupport);
    }


    public void loadNextPage() {
        loadNextPage(providerChangeSupport, propertyChangeSupport);
    }

    @Override
    protected void initHistory() {
        if (historyPaginationVo != null)
            return;
        // The history query carries the same part id and also asks for attribute names through
        // initAttrName.
        Map queryParam = getQueryParamMap("814", mfrPartId);
        queryParam.put("initAttrName", "true");
        List pathParam = new ArrayList();
        pathParam.add(getLeftPaneObj().getClassAPIName());
        historyPaginationVo =
                new Pagination(queryParam, pathParam, DataProcessorType.HISTORY_DC_PROCESS, this);
    }
    
    @Override
	protected void initRelationships() {
    	 
		// The Pagination is built only once and reused until the field is set back to null.
		if (relationshipsPaginationVo != null)
			return;
		Map queryParam = getQueryParamMap(MetaDataConstants.TableID.RELATIONSHIPS, mfrPartId);
		putChangeNumber(queryParam);
		List pathParam = new ArrayList();
		// Relationships are queried under the base class API name, while attachments and the
		// where-used lists use the class API name.
		pathParam.add(leftPaneObj.getBaseClassAPIName());
		relationshipsPaginationVo = new Pagination(queryParam, pathParam, DataProcessorType.RELATIONSHIP_DC_PROCESS, this);
		// The missing-row count is stored under the key "Relationships" right after the Pagination
		// is built, so the tab can show it.
		setMissingRowsCount("Relationships",relationshipsPaginationVo.getMissingRowsCount());	

	}

    @Override
	protected void initAttachments() {

		if (attachmentPaginationVo != null)
			return;
		// As with relationships, the change number is added to the query through putChangeNumber.
		Map queryParam = getQueryParamMap(MetaDataConstants.TableID.ATTACHMENTS, mfrPartId);
		putChangeNumber(queryParam);
		List pathParam = new ArrayList();
		pathParam.add(leftPaneObj.getClassAPIName());
		attachmentPaginationVo =
				new Pagination(queryParam, pathParam, DataProcessorType.ATTACHMENTS_DC_PROCESS, this);
		setMissingRowsCount("Attachments",attachmentPaginationVo.getMissingRowsCount());	
	}
    
	@Override
	public boolean getHasNextPage() {
		boolean hasNextRecords = false;
		
		if("WhereUsed".equals(currentTab)) {
			// On the Where Used tab, the result is false when detailsLoaded names neither list.
			if ("mfrPartsWhereUsed".equalsIgnoreCase(detailsLoaded))
				hasNextRecords = whereUsedPaginationVo.hasNextPage();
			else if ("mfrPartsPendingChngsWhereUsed".equalsIgnoreCase(detailsLoaded))
				hasNextRecords = pendingChngsWhereUsedPaginationVo.hasNextPage();
			
			return hasNextRecords;
			
		} else {
			return super.getHasNextPage();
		}
	}
	
	@Override
	public boolean getHasPreviousPage() {
		boolean hasPreviousRecords = false;
		
		if("WhereUsed".equals(currentTab)) {
			if ("mfrPartsWhereUsed".equalsIgnoreCase(detailsLoaded))
				hasPreviousRecords = whereUsedPaginationVo.hasPreviousPage();
			else if ("mfrPartsPendingChngsWhereUsed".equalsIgnoreCase(detailsLoaded))
				hasPreviousRecords = pendingChngsWhereUsedPaginationVo.hasPreviousPage();
			
			return hasPreviousRecords;
			
		} else {
			return super.getHasPreviousPage();
		}
	}
	
	@Override
	public boolean getPaginationFooter() {
		boolean footerval = false;
		
		if("WhereUsed".equals(currentTab)) {
			// The footer is shown when paging is possible in either direction. For example, on the
			// first of three pages this is false || true, which is true.
			if ("mfrPartsWhereUsed".equalsIgnoreCase(detailsLoaded))
				footerval = whereUsedPaginationVo.hasPreviousPage() || whereUsedPaginationVo.hasNextPage();
			else if ("mfrPartsPendingChngsWhereUsed".equalsIgnoreCase(detailsLoaded))
				footerval = pendingChngsWhereUsedPaginationVo.hasPreviousPage() || pendingChngsWhereUsedPaginationVo.hasNextPage();
			
			return footerval;
			
		} else {
			return super.getPaginationFooter();
		}
	}
	
	@Override
    void loadNextPage(ProviderChangeSupport providerChangeSupport,
                             PropertyChangeSupport propertyChangeSupport) {
		           
		if("WhereUsed".equals(currentTab)) {
			// The string key passed with the provider support matches the list property exposed by
			// getWhereUsed or getPendingChngsWhereUsed.
			if ("mfrPartsWhereUsed".equalsIgnoreCase(detailsLoaded))
				whereUsedPaginationVo.loadNextPage("whereUsed", providerChangeSupport);
			else if ("mfrPartsPendingChngsWhereUsed".equalsIgnoreCase(detailsLoaded))
				pendingChngsWhereUsedPaginationVo.loadNextPage("pendingChngsWhereUsed", providerChangeSupport);

			// After the page changes, the paging flags are fired again so the next and previous
			// controls match the new page.
			setPaginationPropertyChange(propertyChangeSupport);
			
		}
		else {
			super.loadNextPage(providerChangeSupport, propertyChangeSupport);
		}    
		
    }
	
	@Override
    void loadPreviousPage(ProviderChangeSupport providerChangeSupport,
                                 PropertyChangeSupport propertyChangeSupport) {
		
		if("WhereUsed".equals(currentTab)) {
			// This works the same as loadNextPage, with the same keys for the same two lists.
			if ("mfrPartsWhereUsed".equalsIgnoreCase(detailsLoaded))
				whereUsedPaginationVo.loadPreviousPage("whereUsed", providerChangeSupport);
			else if ("mfrPartsPendingChngsWhereUsed".equalsIgnoreCase(detailsLoaded))
				pendingChngsWhereUsedPaginationVo.loadPreviousPage("pendingChngsWhereUsed", providerChangeSupport);

			setPaginationPropertyChange(propertyChangeSupport);
			
		}
		else {
			super.loadPreviousPage(providerChangeSupport, propertyChangeSupport);
		}   

	}
	
	@Override
    protected void setPaginationPropertyChange(PropertyChangeSupport propertyChangeSupport) {
	
		if("WhereUsed".equals(currentTab)) {
			boolean hasNextRecords = false;
			boolean hasPreviousRecords = false;
		
			// When detailsLoaded matches neither list, both flags stay false and the controls are
			// hidden.
			if ("mfrPartsWhereUsed".equalsIgnoreCase(detailsLoaded)) {
				hasNextRecords = whereUsedPaginationVo.hasNextPage();
				hasPreviousRecords = whereUsedPaginationVo.hasPreviousPage();
			} else if ("mfrPartsPendingChngsWhereUsed".equalsIgnoreCase(detailsLoaded)) {
				hasNextRecords = pendingChngsWhereUsedPaginationVo.hasNextPage();
				hasPreviousRecords = pendingChngsWhereUsedPaginationVo.hasPreviousPage();
			}
			
			// Firing hasNextPage change event to load the pagination controls
			refreshPaginationProperties(propertyChangeSupport, hasNextRecords, hasPreviousRecords);
		}
		else {
			super.setPaginationPropertyChange(propertyChangeSupport);
		}
	}

	private void refreshPaginationProperties(PropertyChangeSupport propertyChangeSupport, boolean hasNextRecords, boolean hasPreviousRecords) {
		// The old value is passed as the negation of the new one, so the two always differ and the
		// event is never skipped as unchanged. For example, when hasNextRecords is true, the event
		// fires as false to true.
		propertyChangeSupport.firePropertyChange("hasNextPage", !hasNextRecords , hasNextRecords);
		propertyChangeSupport.firePropertyChange("hasPreviousPage", !hasPreviousRecords, hasPreviousRecords);
		boolean footerval = hasPreviousRecords || hasNextRecords;
		propertyChangeSupport.firePropertyChange("paginationFooter", !footerval, footerval);
	}
	
	/**
     * Init Where Used Data Control.
     */
    protected void initWhereUsed(){
        // This returns early when the Pagination is already cached, so paging keeps its position
        // until init runs.
        if (whereUsedPaginationVo != null)
            return;
        Map queryParam = getQueryParamMap(MetaDataConstants.TableID.MANUFACTURER_PART_WHERE_USED, mfrPartId);
        queryParam.put("initAttrName", "true");
        List pathParam = new ArrayList();
        pathParam.add(getLeftPaneObj().getClassAPIName());
        whereUsedPaginationVo =
                new Pagination(queryParam, pathParam, DataProcessorType.MFR_PARTS_WHERE_USED_PROCESSOR, this);
	
    }
    
  /**
   * Init Pending Changes Where Used Data Control.
   */
	protected void initPendingChangesWhereUsed(){
		if (pendingChngsWhereUsedPaginationVo != null)
			return;
		// Both where-used lists use the same processor type and differ only in the table id sent
		// in the query.
		Map queryParam = getQueryParamMap(MetaDataConstants.TableID.MANUFACTURER_PART_PENDING_CHNGS_WHERE_USED, mfrPartId);
		queryParam.put("initAttrName", "true");
		List pathParam = new ArrayList();
		pathParam.add(getLeftPaneObj().getClassAPIName());
		pendingChngsWhereUsedPaginationVo =
				new Pagination(queryParam, pathParam, DataProcessorType.MFR_PARTS_WHERE_USED_PROCESSOR, this);
	}
	
    public MfrPartsWhereUsed[] getWhereUsed() {
        if (whereUsedPaginationVo == null)
            return null;
        // Before the first load this returns null. After that it returns the items of the current
        // page as a typed array.
        List listitems = whereUsedPaginationVo.getItems();
        return (MfrPartsWhereUsed[])listitems.toArray(new MfrPartsWhereUsed[listitems.size()]);
    }
    
    public MfrPartsWhereUsed[] getPendingChngsWhereUsed() {
        if (pendingChngsWhereUsedPaginationVo == null)
            return null;
        List listitems = pendingChngsWhereUsedPaginationVo.getItems();
        return (MfrPartsWhereUsed[])listitems.toArray(new MfrPartsWhereUsed[listitems.size()]);
    }
    
    @Override
    public void clean() {
        // Cleaning only resets the cached state through init.
        init();
    }

    public void setDetailsLoaded(String detailsLoaded) {
        String oldDetailsLoaded = this.detailsLoaded;
        this.detailsLoaded = detailsLoaded;
        // The event lets the page switch to whichever where-used list is now selected.
        propertyChangeSupport.firePropertyChange("detailsLoaded", oldDetailsLoaded, detailsLoaded);
    }

    public String getDetailsLoaded() {
        return detailsLoaded;
    }
   
    public void loadWhereUsed() {
    	// whereUsedPaginationVo must already exist here, which loadDataForTab ensures when it is
    	// called with "WhereUsed".
    	setDetailsLoaded("mfrPartsWhereUsed");
		Boolean oldHasNoData = hasNoData;
		if (whereUsedPaginationVo.getItems() != null && !whereUsedPaginationVo.getItems().isEmpty())
			hasNoData = Boolean.FALSE;
		else
			hasNoData = Boolean.TRUE;

		propertyChangeSupport.firePropertyChange("hasNoData", oldHasNoData, hasNoData);
		setPaginationPropertyChange(propertyChangeSupport);
	}
	
	public void loadPendingChngsWhereUsed(){
		// A cached list is reused as it is. Otherwise the list is built first and selected only
		// after that.
		if(pendingChngsWhereUsedPaginationVo !=null){
			setDetailsLoaded("mfrPartsPendingChngsWhereUsed");
			Boolean oldHasNoData = hasNoData;
			if (pendingChngsWhereUsedPaginationVo.getItems() != null && !pendingChngsWhereUsedPaginationVo.getItems().isEmpty())
				hasNoData = Boolean.FALSE;
			else
				hasNoData = Boolean.TRUE;

			propertyChangeSupport.firePropertyChange("hasNoData", oldHasNoData, hasNoData);
			setPaginationPropertyChange(propertyChangeSupport);
		}
		else{
			Boolean oldHasNoData = hasNoData;
        	// hasNoData is reset to false before loading, so only an empty or missing result sets
        	// it back to true.
        	hasNoData = Boolean.FALSE;
			initPendingChangesWhereUsed();
			if (pendingChngsWhereUsedPaginationVo == null || pendingChngsWhereUsedPaginationVo.getItems() == null || pendingChngsWhereUsedPaginationVo.getItems().isEmpty())
				hasNoData = Boolean.TRUE;	
			setDetailsLoaded("mfrPartsPendingChngsWhereUsed");
			propertyChangeSupport.firePropertyChange("hasNoData", oldHasNoData, hasNoData);
			setPaginationPropertyChange(propertyChangeSupport);
			
		}	
	}

    @Override
    protected Map getQueryParamMap(String tableId, String objNumber) {
        // A new map is made on each call, so the keys callers add, such as initAttrName, do not
        // carry over into other queries.
        Map queryParam = new HashMap();
        queryParam.put("objectId", objNumber);
        queryParam.put("tableId", tableId);
        return queryParam;
    }

}
