/*
 * Backs the pending-approvals screen by keeping one Pagination over the pending-approvals data
 * processor and passing itself in as the PaginationHandler, whose loadData picks the service call
 * and whose filterData returns the loaded items. Searching, sorting and refreshing all work the
 * same way: approvalPaginationVo is replaced by a new Pagination whose query parameters carry
 * searchString, sortAttr and sortBy, and then provider and property changes are fired so bound
 * views reload. Sort choices are built once from the loaded entity's attributes. Flagging updates
 * local flag storage and the matching in-memory row, and the workflow methods fill wfAction before
 * doTakeAction sends it. Most getters dereference approvalPaginationVo, so launchApprovals
 * (through fetchPendingApprovals) must run before them.
 */
package mobile.PLMMobile.datacontrols;

import application.PLMMobile.model.Attribute;
import application.PLMMobile.model.Entity;
import application.PLMMobile.service.CollaborationService;
import application.PLMMobile.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mobile.PLMMobile.ViewControllerUtils;
import mobile.PLMMobile.core.Pagination;
import mobile.PLMMobile.core.PaginationHandler;
import mobile.PLMMobile.model.PendingApproval;
import mobile.PLMMobile.model.PendingApprovalSortAttributes;
import mobile.PLMMobile.model.WorkflowAction;
import mobile.PLMMobile.model.localdb.FlagHelper;
import mobile.PLMMobile.processor.DataProcessorFactory;
import mobile.PLMMobile.processor.DataProcessorType;

import oracle.adfmf.amx.event.ActionEvent;
import oracle.adfmf.framework.api.AdfmfContainerUtilities;
import oracle.adfmf.framework.api.AdfmfJavaUtilities;
import oracle.adfmf.framework.exception.AdfException;
import oracle.adfmf.java.beans.PropertyChangeListener;
import oracle.adfmf.java.beans.PropertyChangeSupport;
import oracle.adfmf.java.beans.ProviderChangeListener;
import oracle.adfmf.java.beans.ProviderChangeSupport;

public class Approvals implements PaginationHandler {
    /**
     * Fires row-level changes and refreshes for the "pendingApprovalObjs" and "approvalsFor"
     * collections; propertyChangeSupport covers the scalar properties.
     */
    private transient ProviderChangeSupport providerChangeSupport = new ProviderChangeSupport(this);
    private transient PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
    /**
     * Reused across popups: initWorkflowActionPopup resets it with init() and then replaces it
     * with what the preferences processor returns.
     */
    private WorkflowAction wfAction = new WorkflowAction();
    /**
     * API name of the current sort column, mapped to a numeric sortAttr in searchApprovals, which
     * needs it to be non-null; it stays null until setSortAttributes finds statusChangedOn or a
     * sort is chosen.
     */
    private String sortColumn;
    /**
     * Index into sortAttributes, not the sortAttr code; the two differ (non-iPad "Flag" is index 1
     * but code 3).
     */
    private int sortColumnIndex;
    /**
     * sortOrder drives the query while ASCSortOrder is the bindable form for the view; setASCOrder
     * and setDESCOrder keep them in step.
     */
    private String sortOrder = "DESC";
    private boolean ASCSortOrder = false;
    List sortAttributes; 
    private Pagination approvalPaginationVo = null;
    /**
     * -1 until the first setApprovalsCount call.
     */
    private int approvalsCount= -1;
    private String appraovalSearchText;
    /**
     * Static, so it is shared by every instance: once any instance has launched,
     * initializedApprovals on another instance skips loading.
     */
    private static boolean approvalsInitialized = false;
    private boolean approvalsExists = true;

    public Approvals() {
    }
    /** Add ProviderChangeListener.
     *
     * @param l
     */
    public void addProviderChangeListener(ProviderChangeListener l) {
        providerChangeSupport.addProviderChangeListener(l);
    }

    public void removeProviderChangeListener(ProviderChangeListener l) {
        providerChangeSupport.removeProviderChangeListener(l);
    }
   
    /**
     * Loads the approvals once; on iPad shows the navigation bar, otherwise clears the search field.
     */
    public void initializedApprovals(){
        // Only the first call loads, so returning to the page does not query again.
        if (!approvalsInitialized) {
            launchApprovals();
            approvalsInitialized = true;
            if(ViewControllerUtils.isIPad()){
                ApplicationUtil.showNavigationBar();
            }
        }
        // On non-iPad devices this runs on every call, even after initialization, and hides the
        // search field by clearing viewScope.showSearch.
        if(!ViewControllerUtils.isIPad()){
            AdfmfJavaUtilities.setELValue("#{viewScope.showSearch}","");
        }
    }
    
    /**
     * This method is used to initialize intial setup 
     */
    public void launchApprovals(){
        // Must come first, because setSortAttributes reads the entity from the pagination that
        // this call creates.
        fetchPendingApprovals();
        setSortAttributes();
        if(ViewControllerUtils.isIPad()){
            List pendingApprovals = getPendingApprovals();
            if (pendingApprovals == null || pendingApprovals.size() == 0) {
                // no approvals on iPad: switch to another feature
                Map sessionObj = ApplicationUtil.getSessionObject();
                // A missing session value counts as no license; any other value is cast to
                // Boolean.
                Object hasPQMLicense = sessionObj.get("haspqmlicense");
                if(hasPQMLicense != null && ((Boolean)hasPQMLicense)){
                    AdfmfContainerUtilities.gotoFeature("Quality");
                }
                else{
                    AdfmfContainerUtilities.gotoFeature("Items");
                }
            }
        }
    } 
    /**
     * This method is used to fetch the pending approvals through a new
     * Pagination.
     */
    private void fetchPendingApprovals() {
        try {
            //create simple list for path param
            List pathParam = new ArrayList();
            // Unlike searchApprovals, the first load sends no searchString, sortAttr or sortBy.
            Map queryParam = new HashMap();

            approvalPaginationVo = new Pagination(queryParam, pathParam, DataProcessorType.PENDING_APPROVALS_DC_PROCESS, this, true);
            setPaginationPropertyChange();
            setApprovalsCount();
            List pendingApprovals = getPendingApprovals();
            // Null and empty item lists both mark approvals as absent.
            setApprovalsExists( pendingApprovals != null && pendingApprovals.size() != 0);
        } catch (Exception ex) {
            // Any failure, including from the service during loading, reaches the UI as an
            // AdfException.
            throw new AdfException(ex);
        }
    }
  
    public void refreshApprovals(ActionEvent actionEvent) {
        // Does nothing outside the Approvals feature; doTakeAction calls it with a null event and
        // relies on the same check.
        if ("Approvals".equals(AdfmfJavaUtilities.getFeatureId())) {
            // Restores the column marked as default before searching, because searchApprovals
            // dereferences sortColumn.
            if(sortColumn == null) {
                setDefaultSortColumn();
            }
            searchApprovals();
            setApprovalsCount();
        }
    }

    public void sort(ActionEvent actionEvent) {
        // Only asks the view to re-read the current rows; no new query is made.
        providerChangeSupport.fireProviderRefresh("pendingApprovalObjs");
    }
    
    public List getPendingApprovals(){
        return approvalPaginationVo.getItems();
    }

    public PendingApproval[] getPendingApprovalObjs(){
        // Backs the "pendingApprovalObjs" provider as a typed array of the pagination's filtered
        // data.
        List listitems = approvalPaginationVo.getFilteredData();
        return (PendingApproval[])listitems.toArray(new PendingApproval[listitems.size()]);
    }    
    
    public int getApprovalCount(){
        return approvalsCount;
    }
    
    public void setApprovalsCount(){
        int oldValue = approvalsCount;
        approvalsCount = Integer.valueOf(approvalPaginationVo.getTotalNoRecords());
        propertyChangeSupport.firePropertyChange("approvalCount", oldValue, approvalsCount);
    }

    public void setEntity(Entity entity){
    }

    public Entity getEntity(){
        return approvalPaginationVo.getEntity();
    }

    private void setSortAttributes(){
        // Built only once; later calls keep the first list even when a new pagination brings a
        // different entity.
        if (sortAttributes != null) {
            return;
        }
        sortAttributes = new ArrayList(5);
        List lstAttributes = new ArrayList();
        if(approvalPaginationVo.getEntity() != null){
            lstAttributes = approvalPaginationVo.getEntity().getAttributes();
        }        
        int size = (lstAttributes == null)? 0 : lstAttributes.size();            
        // With no entity or no attributes the list stays empty and sortColumn is not set here.
        if (size < 1) {
            return;
        }
        Object attributeObj = null;
        Attribute attribute = null;
        boolean defaultSortColumn = false;
        int sortIndex = -1;
        PendingApprovalSortAttributes statusChangedOn = null;
        PendingApprovalSortAttributes status = null;
        PendingApprovalSortAttributes type = null;
        PendingApprovalSortAttributes flag = null;
        
        for (int index = 0; index < size; index++) {
            attributeObj =  lstAttributes.get(index);                
            if (attributeObj != null) {
                String displayName = null;
                attribute = (Attribute)attributeObj;
                String apiName = attribute.getApiName();
                defaultSortColumn = false;
                // statusChangedOn is the only attribute marked as the default, and finding it also
                // sets sortColumn.
                if (apiName.equalsIgnoreCase("statusChangedOn")) {
                    displayName = "Status Changed Date";
                    defaultSortColumn = true;                        
                    sortColumn = apiName;
                    statusChangedOn = new PendingApprovalSortAttributes(displayName, apiName, defaultSortColumn);
                } else if(apiName.equalsIgnoreCase("status")){
                    displayName = "Status";
                    status = new PendingApprovalSortAttributes(displayName, apiName, defaultSortColumn);
                }else if (apiName.equalsIgnoreCase("subClassName")) {
                    displayName = "Type";
                    type = new PendingApprovalSortAttributes(displayName, apiName, defaultSortColumn);
                } 
            }
        }
        // Resulting order on iPad is [statusChangedOn, status, Flag, Type], indices 0 to 3, and
        // elsewhere [statusChangedOn, Flag, Type]; an attribute that was not found is added as
        // null. Index 0 is selected, matching the default column.
        sortColumnIndex = 0;
        sortAttributes.add(statusChangedOn);
        if(ViewControllerUtils.isIPad()){
            sortAttributes.add(status);
        }
        // Flag is a synthetic column that does not come from the entity; loadData treats it as a
        // request to send the locally flagged items.
        flag = new PendingApprovalSortAttributes("Flag", 
                                                "Flag", false);
        sortAttributes.add(flag);
        sortAttributes.add(type);
    }

    public PendingApprovalSortAttributes[] getSortAttributesObj(){     
        return (PendingApprovalSortAttributes[])sortAttributes.toArray(new PendingApprovalSortAttributes[sortAttributes.size()]);
    }

    public void fetchSelectedSortAttribute() {
        // Turns the index picked in the popup into an API name; for example, on non-iPad index 1
        // gives "Flag".
        sortColumn = ((PendingApprovalSortAttributes)sortAttributes.get(sortColumnIndex)).getApiName();

        // Closes any open popup through the container's JavaScript before the list is queried
        // again.
        AdfmfContainerUtilities.invokeContainerJavaScriptFunction(AdfmfJavaUtilities.getFeatureId(), "adf.mf.internal.amx.closePopups", new Object[]
        {
        });

        sortApprovals();
    }

    public void setSortColumnIndex(int sortColumnIndex){
        int oldSortColumnIndex = this.sortColumnIndex;
        this.sortColumnIndex = sortColumnIndex;
        propertyChangeSupport.firePropertyChange("sortColumnIndex", oldSortColumnIndex, sortColumnIndex);
    }

    public int getSortColumnIndex(){
        return sortColumnIndex;
    }

    public void setDESCOrder(ActionEvent actionEvent) {
        // Sets the order and then queries again straight away; the same applies to setASCOrder.
        sortOrder = "DESC";
        setASCSortOrder(false);
        sortApprovals();
    }

    public void setASCOrder(ActionEvent actionEvent) {
        sortOrder = "ASC";
        setASCSortOrder(true);
        sortApprovals();
    }

    public void sortApprovals() {
        // Skips the query when the current pagination holds no item list.
        if(getPendingApprovals() == null) {
            return;
        }
        searchApprovals();
    }

    public void setASCSortOrder(boolean ASCSortOrder){
        boolean oldASCSortOrder = this.ASCSortOrder;
        this.ASCSortOrder = ASCSortOrder;
        propertyChangeSupport.firePropertyChange("ASCSortOrder", oldASCSortOrder, ASCSortOrder);
    }
    
    public void addPropertyChangeListener(PropertyChangeListener l){
        propertyChangeSupport.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l){
        propertyChangeSupport.removePropertyChangeListener(l);
    }    
    
    public boolean isASCSortOrder(){
        return ASCSortOrder;
    }
    
    public void setAppraovalSearchText(String appraovalSearchText){
        String oldAppraovalSearchText = this.appraovalSearchText;
        this.appraovalSearchText = appraovalSearchText;
        propertyChangeSupport.firePropertyChange("appraovalSearchText", oldAppraovalSearchText, appraovalSearchText);
    }

    public String getAppraovalSearchText(){
        return appraovalSearchText;
    }
    /**
     * 
     * @param apiName
     * @param objNumber
     */
    public void flagApprovaObject(String apiName, String objNumber) {
        try {
            // Users without flag permission get no change and no event.
            if(FlagHelper.isUserCanFalgObjects()) {
            List pendingApprList = approvalPaginationVo.getItems();
            // The flag is stored before the in-memory row is updated, so storage and the row agree
            // when the provider change fires.
            FlagHelper.flagItem(apiName, objNumber);
            PendingApproval approveObj = null;
            // Linear scan; the class API name and number are matched case-insensitively and only
            // the first match is changed.
            for(int index = 0; index < pendingApprList.size(); index++) {
                approveObj = (PendingApproval)pendingApprList.get(index);
                if (apiName.equalsIgnoreCase(approveObj.getClassAPIName()) && objNumber.equalsIgnoreCase(approveObj.getNumber()) ) {
                    approveObj.setFlagged(true);
                    break;
                }
            }
            // The row key the view saved for the tapped row identifies which provider row to
            // update.
            String rowKey = (String)AdfmfJavaUtilities.evaluateELExpression("#{viewScope.approvalRowKey}");
            providerChangeSupport.fireProviderChange("pendingApprovalObjs", rowKey,approveObj);
            }
        } catch(Exception e){
            throw new AdfException(e);
        }
    }

    /**
     * 
     * @param apiName
     * @param objNumber
     */
    public void unFlagApprovaObject(String apiName, String objNumber) {
        try {
            // No permission check is made here, unlike in flagApprovaObject; otherwise it is the
            // same steps with the flag cleared.
            List pendingApprList = approvalPaginationVo.getItems();
            FlagHelper.unFlagItem(apiName, objNumber);
            PendingApproval approveObj = null;
            for(int index = 0; index < pendingApprList.size(); index++) {
                approveObj = (PendingApproval)pendingApprList.get(index);
                if (apiName.equalsIgnoreCase(approveObj.getClassAPIName()) && objNumber.equalsIgnoreCase(approveObj.getNumber())) {
                    approveObj.setFlagged(false);
                    break;
                }
            }
            String rowKey = (String)AdfmfJavaUtilities.evaluateELExpression("#{viewScope.approvalRowKey}");
            providerChangeSupport.fireProviderChange("pendingApprovalObjs", rowKey, approveObj);
        } catch(Exception e) {
            throw new AdfException(e);
        }
    }

    /**
     * To search the records.
     */
    public void searchApprovals() {
        try {
            // Strips one leading and one trailing asterisk and writes the result back into the
            // field without a property event; for example, "*ECO*" becomes "ECO" and "**A" becomes
            // "*A".
            if(appraovalSearchText != null){
                if(appraovalSearchText.startsWith("*"))
                    appraovalSearchText = appraovalSearchText.substring(1);
                if(appraovalSearchText.endsWith("*"))
                    appraovalSearchText = appraovalSearchText.substring(0,appraovalSearchText.length()-1);
                    
            }
            List pathParam = new ArrayList();
            Map queryParam = new HashMap();
            // Null search text is sent as a null value.
            queryParam.put("searchString", appraovalSearchText);
            int sortAttr = 0;
            int sortBy;
            // DESC maps to -1 and any other order maps to 1.
            if(sortOrder.equals("DESC"))
                sortBy = -1;
            else
                sortBy = 1;  

            // Codes are chosen by API name: statusChangedOn 0, status 1, subClassName 2, Flag 3.
            // An unknown name keeps 0.
            if (sortColumn.equalsIgnoreCase("statusChangedOn")) {
                sortAttr = 0;
            } else if (sortColumn.equalsIgnoreCase("status")) {
                sortAttr = 1;
            } else if (sortColumn.equalsIgnoreCase("subClassName")) {
                sortAttr = 2;
            } else if(sortColumn.equalsIgnoreCase("Flag")) {
                sortAttr = 3;
            }
            
            queryParam.put("sortAttr", new Integer(sortAttr));
            queryParam.put("sortBy", new Integer(sortBy));
            // Replaces the previous pagination and its loaded pages with one built from these
            // parameters.
            approvalPaginationVo = new Pagination(queryParam, pathParam, DataProcessorType.PENDING_APPROVALS_DC_PROCESS, this, true);
            // The provider refresh goes out before the paging, existence and count events are
            // updated from the new pagination.
            providerChangeSupport.fireProviderRefresh("pendingApprovalObjs");
            setPaginationPropertyChange();
            List pendingApprovals = getPendingApprovals();
            setApprovalsExists( pendingApprovals != null && pendingApprovals.size() != 0);
            setApprovalsCount();
        } catch (Exception ex){
            throw new AdfException(ex);
        }
    }
    
    /**
     * To synchronize the work flows.
     */
    public void synchronizeWFs() {
        try {
                // Sends every locally flagged item; the service returns the ones it rejects, and
                // those are then removed locally.
                List flaggedItems = FlagHelper.getFlaggedItems();
                List invalidValues = CollaborationService.getInstance().synchronizeWFs(flaggedItems);
                // No answer (the session had expired and the user is signed out): nothing was
                // synchronized, so no success is shown.
                if (invalidValues == null) {
                    return;
                }
                FlagHelper.deleteInvalidFlaggedItems(invalidValues);
                // Success is shown as a native alert run in the Settings feature.
                AdfmfContainerUtilities.invokeContainerJavaScriptFunction("Settings","navigator.notification.alert", new Object[]{"Successfully synchronized with Agile server."});
        } catch (Exception ex) {
            throw new AdfException(ex);
        }
    }
    
    /**
     * This method is used to set the sort column marked as default.
     */
    private void setDefaultSortColumn() {
        PendingApprovalSortAttributes sortAttribute  = null;
        // Selects the first entry marked as default, which setSortAttributes gives only to
        // statusChangedOn. It also fires the sortColumnIndex change so the picker follows.
        int count = (sortAttributes != null)? sortAttributes.size() : 0;
        for(int i=0; i<count; i++) {
            sortAttribute = (PendingApprovalSortAttributes)sortAttributes.get(i);
            if(sortAttribute.isDefaultSortColumn()) {
                setSortColumnIndex(i);
                sortColumn = sortAttribute.getApiName();
                break;
            }
        }
    }
    
   

    public void initWorkflowActionPopup(String actionTaken, String objID, String classID, String status, String objVersion){
        // Returns silently when any required argument is null; status is not checked.
        if(classID == null || objID == null || actionTaken == null || objVersion == null){
            return;
        }
        try {
            Entity entity = CollaborationService.getInstance().getWorkflowPreferences(classID, objID, actionTaken, objVersion);
            // Cleared before processing so values from a previous popup do not carry over.
            wfAction.init();
            wfAction = (WorkflowAction) DataProcessorFactory.getInstance(DataProcessorType.WF_PREFERENCES_PROCESS).process(entity, wfAction);
            wfAction.setActionPerformed(actionTaken);
            wfAction.setObjID(objID);
            wfAction.setClassID(classID);
            wfAction.setNotifier(ViewControllerUtils.getNotifier(classID));
            providerChangeSupport.fireProviderRefresh("approvalsFor");
        } catch (Exception e) {
            throw new AdfException(e);
        }
        // Notify-to choices are the class's notifier plus two fixed roles; they are set only after
        // the preferences load succeeds, because a failure throws first.
        Object notifyTo[] = new Object[]{wfAction.getNotifier(), "Originator", "Reviewers"};
        AdfmfJavaUtilities.setELValue("#{viewScope.ObjectAction.notifyTo}", notifyTo);
    }

    public String[] getApprovalsFor(){
        // Display names for the approve-for list, kept parallel to getApprovalForList by
        // deleteApprovalFor.
        return (String[])wfAction.getApprovalForDisplayList().toArray(new String[wfAction.getApprovalForDisplayList().size()]);
    }

    public void setWfAction(WorkflowAction workflowAction){
        WorkflowAction oldWfAction = wfAction;
        this.wfAction = workflowAction;
        propertyChangeSupport.firePropertyChange("wfAction", oldWfAction, wfAction);
    }

    public WorkflowAction getWfAction(){
        return wfAction;
    }
    
    public void deleteApprovalFor(Integer selectedApprover){
        if(selectedApprover == null){
            return;
        }
        // Null or negative selections are ignored.
        int selectedId = (selectedApprover != null)?selectedApprover.intValue():-1;
        if(selectedId < 0){
            return;
        }
        
        List approvalsForList = wfAction.getApprovalForList();
        List approvalsForDisplayList = wfAction.getApprovalForDisplayList();
        // Removes by int index from both lists so they stay aligned; an index past the end throws
        // IndexOutOfBoundsException.
        approvalsForList.remove(selectedId);
        approvalsForDisplayList.remove(selectedId);
        providerChangeSupport.fireProviderRefresh("approvalsFor");
    }
    
    public void doTakeAction(){
        Map queryParams = new HashMap();
        queryParams.put("objectNumber", wfAction.getObjID());
        // First set to the login password; it is replaced by the sign-off password below whenever
        // approvers exist.
        queryParams.put("pdValue", wfAction.getPassword());
        
        String secondSignature = null;
        // A second signature is sent only when dual ID is required: USER_ID sends the user ID,
        // LOGIN_PASSWORD sends the password, and any other value sends null.
        if("TRUE".equalsIgnoreCase(wfAction.getDualIdRequired())){
            if("USER_ID".equalsIgnoreCase(wfAction.getDualId())){
                secondSignature = wfAction.getUserId();
            } else if("LOGIN_PASSWORD".equalsIgnoreCase(wfAction.getDualId())){
                secondSignature = wfAction.getPassword();
            }
        }       
         // A copy, so taking the user out below does not change wfAction's own list.
         List approvalsForList = new ArrayList(wfAction.getApprovalForList());
        
        if(approvalsForList != null && !approvalsForList.isEmpty()){
            String approverId = (String)approvalsForList.get(0);
        //remove session user id from approver list and sign off for self instead
            if(approverId.equals(ApplicationUtil.getLoginUserObjectId())){
                approvalsForList.remove(0);
                wfAction.setSignOffForSelf("TRUE");
            }else{
                wfAction.setSignOffForSelf("FALSE");
            }
            // When the user was the only entry, approveForJobFunctions is left out entirely.
            if(approvalsForList != null && !approvalsForList.isEmpty()){
                queryParams.put("approveForJobFunctions", approvalsForList);
            }
            queryParams.put("secondSignature", secondSignature);
            queryParams.put("signOffForSelf", wfAction.getSignOffForSelf());
            
            ViewControllerUtils.setNotifiers(queryParams);
            
            queryParams.put("userGroupAllOrAny", "false");
            String comments = (wfAction.getComments() == null)?"":wfAction.getComments();         
            queryParams.put("comment", comments);
            queryParams.put("urgency", "false");
            queryParams.put("pdValue", wfAction.getSignOffPassword());
            
            List pathParam = new ArrayList();
            pathParam.add(wfAction.getClassID());
            
            try {
                
                CollaborationService.getInstance().takeAction(wfAction.getActionPerformed(), queryParams ,pathParam);
                // Reloads the list so the acted-on approval drops out; this has effect only inside
                // the Approvals feature.
                refreshApprovals(null);
            } catch (Exception e) {
                throw new AdfException(e);
            }  
        }else{
            // An empty approver list fails before any service call.
            throw new AdfException("No approving authority selected/present. Please Cancel and reapprove.", "ERROR");      
        }        
    }
    
    public void addMoreRecords(){
        // The old value is captured before addMoreItems changes the page state, so the
        // hasNextRecords event carries the real before and after values.
        boolean oldHasNextRecords = approvalPaginationVo.hasNextPage();
        approvalPaginationVo.addMoreItems("pendingApprovalObjs", providerChangeSupport);
        propertyChangeSupport.firePropertyChange("hasNextRecords", oldHasNextRecords, approvalPaginationVo.hasNextPage());
    }
    
    public boolean getHasNextRecords(){
        return approvalPaginationVo.hasNextPage(); 
    }

    /**
     * @param queryParam
     * @param pathParam
     * @return 
     * @throws Exception
     */
    @Override
    public Entity loadData(Map queryParam, List pathParam) throws Exception{
        // The Flag column sends the locally flagged items with the request; every other column
        // uses the plain query.
        if(sortColumn != null && sortColumn.equalsIgnoreCase("Flag")) {
            return CollaborationService.getInstance().getPendingApprovals(queryParam, pathParam, FlagHelper.getFlaggedItems());
        }
        return CollaborationService.getInstance().getPendingApprovals(queryParam, pathParam);
    }

    @Override
    public List filterData(){
        // Applies no filtering and hands back the items as loaded.
        return approvalPaginationVo.getItems();
    }
 
    
    public void loadPreviousPage() {
        // Moving pages can change whether previous and next exist, so the footer properties are
        // recalculated afterwards.
        approvalPaginationVo.loadPreviousPage("pendingApprovalObjs", providerChangeSupport);   
        setPaginationPropertyChange();
    }
    
    public void loadNextPage() {
        approvalPaginationVo.loadNextPage("pendingApprovalObjs", providerChangeSupport);
        setPaginationPropertyChange();
    }
    
    private void setPaginationPropertyChange(){
        // Each old value is passed as the negation of the new one, so every event carries a change
        // and always reaches listeners.
        boolean footerval = approvalPaginationVo.hasNextPage() || approvalPaginationVo.hasPreviousPage();
        propertyChangeSupport.firePropertyChange("paginationFooter", !footerval, footerval);
        propertyChangeSupport.firePropertyChange("hasNextPage", !approvalPaginationVo.hasNextPage(), approvalPaginationVo.hasNextPage());
        propertyChangeSupport.firePropertyChange("hasPreviousPage", !approvalPaginationVo.hasPreviousPage(), approvalPaginationVo.hasPreviousPage());
    }
    
    public boolean getHasNextPage() {
        return approvalPaginationVo.hasNextPage();
    }
    
    public boolean getHasPreviousPage() {
        return approvalPaginationVo.hasPreviousPage();
    }
    
    public boolean getPaginationFooter(){
          return approvalPaginationVo.hasNextPage() || approvalPaginationVo.hasPreviousPage();
    }
    
    public void setApprovalsExists(boolean approvalsExists){
        boolean oldValue = this.approvalsExists;
        this.approvalsExists = approvalsExists;
        propertyChangeSupport.firePropertyChange("approvalsExists", oldValue, approvalsExists);
    }

    public boolean isApprovalsExists(){
        return approvalsExists;
    }
}
