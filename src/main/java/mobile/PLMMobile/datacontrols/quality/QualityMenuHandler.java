/*
 * Backs the quality screens of the mobile app: it builds a sorted create menu of quality
 * subclasses from metadata, loads the current object's next workflow statuses and turns a menu
 * pick into navigation to a status-change page, deletes the current object, and picks tab
 * configurations out of an entity descriptor. Values move in and out through pageFlowScope EL
 * expressions, and ProviderChangeSupport tells bound UI components to re-read properties. The
 * next-status list is static, so all instances share it. initWorkflowNextStatus must run before
 * setMoveToStatus or getWorkflowStatusMenu can find any status.
 */
package mobile.PLMMobile.datacontrols.quality;

import application.PLMMobile.constants.MetaDataConstants;
import application.PLMMobile.model.Entity;
import application.PLMMobile.service.CollaborationService;
import application.PLMMobile.service.EntityService;
import application.PLMMobile.service.MetaDataService;
import application.PLMMobile.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.el.ValueExpression;

import mobile.PLMMobile.model.WorkflowStatus;
import mobile.PLMMobile.model.metadata.SubClass;
import mobile.PLMMobile.model.metadata.TabInfo;
import mobile.PLMMobile.processor.DataProcessorFactory;
import mobile.PLMMobile.processor.DataProcessorType;
import mobile.PLMMobile.utils.CommonUtils;

import oracle.adfmf.framework.api.AdfmfContainerUtilities;
import oracle.adfmf.framework.api.AdfmfJavaUtilities;
import oracle.adfmf.framework.exception.AdfException;
import oracle.adfmf.framework.exception.AdfInvocationException;
import oracle.adfmf.java.beans.ProviderChangeListener;
import oracle.adfmf.java.beans.ProviderChangeSupport;

public class QualityMenuHandler {
  /**
   * Notifies bound UI components of property changes; transient, so it is skipped when the bean is
   * serialized.
   */
  transient private ProviderChangeSupport providerChangeSupport = new ProviderChangeSupport(this);
  /**
   * Raw list of SubClass entries for the create menu; null or empty means there is nothing to
   * create.
   */
  private List classes = new ArrayList();
  /**
   * Static, so it is shared by every instance; filled by initWorkflowNextStatus and read by
   * getWorkflowStatusMenu, setMoveToStatus and getNextStatusIndexByName.
   */
  private static List nxtStatusList = null;//list of next statuses 
  /**
   * String flag "TRUE"/"FALSE" for EL binding; stays "TRUE" until initWorkflowNextStatus finds no
   * next status.
   */
  private String hasWF = "TRUE";
  private TabInfo generalInfoConfig = null;
  private TabInfo affecteditemsConfig  = null;
  private TabInfo attachmentsConfig  = null;
  private TabInfo relationshipConfig = null;
  private TabInfo psrItemsConfig = null;
  /**
   * String flag for EL; initQualityMenu sets it from whether any subclass was returned.
   */
  private String hasCreatePrivilege = "TRUE";
  /**
   * Recomputed on each loadPrivilege call by chkLoadTablesOnEdit.
   */
  private boolean loadTablesOnEdit = false;


  public void addProviderChangeListener(ProviderChangeListener listener) {
    providerChangeSupport.addProviderChangeListener(listener);
  }

  public void removeProviderChangeListener(ProviderChangeListener listener) {
    providerChangeSupport.removeProviderChangeListener(listener);
  }


  /**
   * Returns null rather than an empty array when there are no classes; a list of 3 gives an array
   * of length 3.
   */
  public SubClass[] getQualityCreateMenu() {
    if (classes == null || classes.size() < 1) {
      return null;
    } else {
      return (SubClass[])classes.toArray(new SubClass[classes.size()]);
    }
  }

  public void initQualityMenu() {
    try {
      Entity entity = MetaDataService.getInstance().getQualityClasses();
      classes=(List) DataProcessorFactory.getInstance(DataProcessorType.METADATA_SUBCLASS).process(entity);
      if (classes == null || classes.size() < 1) {
        // The change is fired before the setter runs, so listeners get the still-current value as
        // the old value.
        providerChangeSupport.fireProviderChange("hasCreatePrivilege",hasCreatePrivilege, "FALSE");
        setHasCreatePrivilege("FALSE");
      }
      else{
        providerChangeSupport.fireProviderChange("hasCreatePrivilege",hasCreatePrivilege, "TRUE");
        setHasCreatePrivilege("TRUE");
        // Orders the menu by SubClass's natural ordering before it is stored.
        Collections.sort(classes);
        setClasses(classes);
      }
      // Makes bound components re-read getQualityCreateMenu.
      providerChangeSupport.fireProviderRefresh("qualityCreateMenu");
    } catch (Exception e) {
      throw new AdfException(e);
    }
  }

  /**
   * @param subClasses the sub classes to set
   */
  public void setClasses(List subClasses) {
    this.classes = subClasses;
  }


  public List getClasses() {
    return classes;
  }

  public void deleteEntity() {
    try {
      // Object number and subclass come from page flow scope; with no subclass, a null API name is
      // passed to the delete call.
      String objNumber = (String)AdfmfJavaUtilities.evaluateELExpression("#{pageFlowScope.objectNumber}");
      SubClass subClass =
        (SubClass)AdfmfJavaUtilities.evaluateELExpression("#{pageFlowScope.subClass}");
      String subClassName = null;
      if (subClass != null) {
        subClassName = subClass.getApiName();
      }
      EntityService.getInstance().deleteEntity(subClassName, objNumber);
      // afterDeleteNav is set to "Home" only after the delete returns; the catch block sets it to
      // an empty string instead.
      ApplicationUtil.setScopeObj("#{pageFlowScope.afterDeleteNav}", String.class,"Home");
      // Evaluating this expression runs the doRefresh binding's execute.
      AdfmfJavaUtilities.evaluateELExpression("#{bindings.doRefresh.execute}");
      ApplicationUtil.showNavigationBar();
      
    } catch (Exception e) {
      ApplicationUtil.setScopeObj("#{pageFlowScope.afterDeleteNav}", String.class,"");
      throw new AdfException(e);
    }
  }
  
  public void initWorkflowNextStatus(){
    try{     
      Entity entity = CollaborationService.getInstance().getWorkflowStatusList(CommonUtils.getSubClassAPIName(), CommonUtils.getObjectNumber());
      nxtStatusList = (List)DataProcessorFactory.getInstance(DataProcessorType.WORKFLOW).process(entity);
      
      // A null result from the processor counts as zero statuses.
      int nxtStatusCount = nxtStatusList != null ? nxtStatusList.size() : 0;
      
      // For example, 0 statuses give "FALSE" and 2 give "TRUE".
      hasWF = nxtStatusCount < 1 ? "FALSE" : "TRUE";
      
      providerChangeSupport.fireProviderRefresh("workflowStatusMenu");
      // Opens the status menu; setMoveToStatus sets this flag back to "FALSE".
      ApplicationUtil.setScopeObj("#{pageFlowScope.showWFStatusMenu}", String.class,"TRUE");
    } catch (Exception e) {
      throw new AdfException(e);
    } 
  }
  
  /**
   * Null until initWorkflowNextStatus has run, or when its processor returned null.
   */
  public WorkflowStatus[] getWorkflowStatusMenu() {
    if(null == nxtStatusList)
      return null;
      
    return (WorkflowStatus[]) nxtStatusList.toArray(new WorkflowStatus[nxtStatusList.size()]);
  }
  
  public String hasWF() {
    return hasWF;
  }
  
  /**
   * Same flag as hasWF(), under getter naming so EL can bind it as containsWF.
   */
  public String getContainsWF(){
    return hasWF;
  }
  
  public void setMoveToStatus(String selectedStatusIndex){   
    //close the Workflow status menu list
    ApplicationUtil.setScopeObj("#{pageFlowScope.showWFStatusMenu}", String.class,"FALSE");  
    // The passed argument is replaced by the menu binding's current input value, which may be a
    // list index or a status name.
    selectedStatusIndex = (String)ApplicationUtil
                      .getScopeObj("#{bindings.workflowStatusMenu.inputValue}", String.class);
    if(null == selectedStatusIndex || "".equals(selectedStatusIndex)){
      return;
    }
    else{
      String index = selectedStatusIndex.toString();
      int workflowIndex;
      // A numeric value such as "1" is used directly as the list position.
      try{
        workflowIndex = Integer.parseInt(index);
      }
      catch(Throwable ex){
        //It is a status name, so get the index by the name
        workflowIndex = getNextStatusIndexByName(index);
        
        if (workflowIndex == -1) {
          return;
        }
      }
      // Depends on nxtStatusList having been filled by initWorkflowNextStatus.
      WorkflowStatus wfStatus = (WorkflowStatus) nxtStatusList.get(workflowIndex);
      
      // Stores the chosen status in pageFlowScope.selectedStatus for the change-status page to
      // read.
      ValueExpression valExpr =
        AdfmfJavaUtilities.getValueExpression("#{pageFlowScope.selectedStatus}", WorkflowStatus.class);
      valExpr.setValue(AdfmfJavaUtilities.getAdfELContext(), wfStatus);
      
      // Closes actionsPopup before navigating with the "changeStatus" outcome.
      AdfmfContainerUtilities.invokeContainerJavaScriptFunction(AdfmfJavaUtilities.getFeatureId(),
                                                                "adf.mf.internal.amx.closePopups",
                                                                new Object[]{"actionsPopup"});
      AdfmfContainerUtilities.invokeContainerJavaScriptFunction(AdfmfJavaUtilities.getFeatureId(),
                                                                "adf.mf.api.amx.doNavigation",
                                                                new Object[] { "changeStatus" });
    } 
  }
  
  /** Show navigation bar by making call to ApplicationUtil
   */    
  public void showNavigationBar() {
  
    try {
        ApplicationUtil.setScopeObj("#{pageFlowScope.fromQualityCreate}", String.class,"TRUE");
        Object value = ApplicationUtil.getScopeObj("#{pageFlowScope.initCreate}", String.class);
        
        // Runs only when initCreate is "TRUE"; clearing it first means one dummy search per time
        // the flag is set.
        if("TRUE".equals(value)){
          ApplicationUtil.setScopeObj("#{pageFlowScope.initCreate}", String.class,"");
          //do a dummy search on the home page to populate its data
          List dummyList = new ArrayList();
          // The three empty lists supply no parameter names, values or types, so doSearch is
          // called with no arguments.
          AdfmfJavaUtilities.invokeDataControlMethod("SearchHome", null, "doSearch", dummyList,
                                                                   dummyList, dummyList);
        }
    } catch (AdfInvocationException e) {
      throw new AdfException(e);
    }
    // Placed after the try, so it is reached only when no exception was thrown.
    ApplicationUtil.showNavigationBar();
  }
  
  public void loadPrivilege() {
    try {
      Entity entity = null;
      Map countMap = null;
      String fromView = (String)ApplicationUtil
                      .getScopeObj("#{pageFlowScope.fromView}", String.class);
      // From views other than SearchHome (case-sensitive) and itemDetails (case-insensitive), the
      // descriptor is fetched from the service. From those two views, the cached descriptor and
      // row counts in page flow scope are reused.
      if (!"SearchHome".equals(fromView) && !"itemDetails".equalsIgnoreCase(fromView)) {
        entity = MetaDataService.getInstance().getEntityDescriptor(CommonUtils.getSubClassAPIName(),CommonUtils.getObjectNumber());
      }else{
        entity = (Entity)ApplicationUtil.getScopeObj("#{pageFlowScope.tableDescriptor}", Entity.class);
        countMap = (Map)ApplicationUtil
                            .getScopeObj("#{pageFlowScope.tableVsCountMap}", Map.class);
      }
      List tabInfoList = (List) DataProcessorFactory
                                  .getInstance(DataProcessorType.TAB_INFO_DC_PROCESS)
                                  .process(entity);
      int count = tabInfoList != null ? tabInfoList.size() : 0;
      TabInfo tabInfo = null;
      String tabID = null;
      Object size = null;
      // Uses the same fromView test, so the service path always yields true here.
      loadTablesOnEdit = chkLoadTablesOnEdit();
      
      // Each tab is matched by ID, a later match overwrites an earlier one, and unknown IDs are
      // ignored. Fields are never reset, so a config found on a previous call stays when the tab
      // is missing now.
      for(int i=0; i<count; i++){
        tabInfo = (TabInfo)tabInfoList.get(i);
        tabID=tabInfo.getTabId();
        if(tabID != null){
          if (MetaDataConstants.TableID.PSR_GENERALINFO.equals(tabID) ||
              MetaDataConstants.TableID.QCR_GENERALINFO.equals(tabID)) {
            generalInfoConfig = tabInfo;
          }else if(MetaDataConstants.TableID.PSR_AFFECTED_ITEM.equals(tabID) ||
                  MetaDataConstants.TableID.QCR_AFFECTED_ITEM.equals(tabID)){
            affecteditemsConfig=tabInfo;
            // Counts exist only on the cached path; map values are cast to String, so they must be
            // stored as strings.
            if(countMap!=null){
              size=countMap.get("numberOfAIRows");
              if(size!=null)
                affecteditemsConfig.setCount((String)size);
            }
          }else if(MetaDataConstants.TableID.ATTACHMENTS.equals(tabID)){
            attachmentsConfig=tabInfo;
            if(countMap!=null){
              size=countMap.get("numberOfAttachmentRows");
              if(size!=null)
                attachmentsConfig.setCount((String)size);
            }
          }else if(MetaDataConstants.TableID.RELATIONSHIPS.equals(tabID)){
            relationshipConfig=tabInfo;
            if(countMap!=null){
              size = countMap.get("numberOfRelationshipRows");
              if(size != null)
                relationshipConfig.setCount((String)size);
            }
          }else if(MetaDataConstants.TableID.PSR_ITEMS.equals(tabID)){
            psrItemsConfig = tabInfo;
            if(countMap != null){
              size = countMap.get("numberOfPSRItemRows");
              if(size != null)
                psrItemsConfig.setCount((String)size);
            }
          }
        }
      }
    } catch (Exception e) {
      throw new AdfException(e);
    } 
  }

  public TabInfo getGeneralInfoConfig() {
    return generalInfoConfig;
  }

  public TabInfo getAffecteditemsConfig() {
    return affecteditemsConfig;
  }

  public TabInfo getAttachmentsConfig() {
    return attachmentsConfig;
  }

  public TabInfo getRelationshipConfig() {
    return relationshipConfig;
  }


  public void setPsrItemsConfig(TabInfo psrItemsConfig) {
    this.psrItemsConfig = psrItemsConfig;
  }

  public TabInfo getPsrItemsConfig() {
    return psrItemsConfig;
  }
    
  /**
   * Calls initData on AffectedItems and Relationships, then initAttachmentsData on Attachments,
   * each with no arguments; any invocation failure propagates to the caller.
   */
  public void initObjectData() throws Exception{
    List dummyList = new ArrayList();
    AdfmfJavaUtilities.invokeDataControlMethod("AffectedItems", null, "initData", dummyList, dummyList, dummyList);
    AdfmfJavaUtilities.invokeDataControlMethod("Relationships", null, "initData", dummyList, dummyList, dummyList);
    AdfmfJavaUtilities.invokeDataControlMethod("Attachments", null, "initAttachmentsData", dummyList, dummyList, dummyList);    
  }
  
  /**
   * Returns "FALSE" only when the status is not Unassigned (case-insensitive) and there is no
   * workflow. Unassigned with hasWF "FALSE" gives "TRUE"; a null status counts as not Unassigned.
   */
  public String getDisplayMoveStatusHdr(){
    String currentStatus = (String)ApplicationUtil.getScopeObj("#{pageFlowScope.currentStatus}", String.class);
    if(!"Unassigned".equalsIgnoreCase(currentStatus) && "FALSE".equalsIgnoreCase(hasWF)){
      return "FALSE";
    }
    return "TRUE";
  }
  
  public boolean isLoadTablesOnEdit() {
    return loadTablesOnEdit;
  }
  
  /**
   * True for any other view, including a null fromView. Otherwise the Boolean session preference
   * "loadTablesOnEdit" is used, defaulting to false when the session or key is missing.
   */
  private boolean chkLoadTablesOnEdit(){
    String fromView = (String)ApplicationUtil
                    .getScopeObj("#{pageFlowScope.fromView}", String.class);
    if (!"SearchHome".equals(fromView) && !"itemDetails".equalsIgnoreCase(fromView)) {
      return true;
    }
    else{
      Map sessionPreferences = ApplicationUtil
                      .getSessionObject();
      
      Object loadTablesOnEdit = sessionPreferences != null ? sessionPreferences.get("loadTablesOnEdit") : null;                              
      return loadTablesOnEdit != null ? (Boolean)loadTablesOnEdit: false;
    }
  }
  
  public void doSwipeLeft() {
    
    // A swipe shows the remove button; the flush pushes the scope change to the UI at once.
    ValueExpression ve = AdfmfJavaUtilities.getValueExpression("#{pageFlowScope.showRemoveBtn}", String.class);
    ve.setValue(AdfmfJavaUtilities.getAdfELContext(), "TRUE");
    AdfmfJavaUtilities.flushDataChangeEvent();

  }
  
  public void doTap() {
    // A tap hides the remove button and clears the selected rowId.
    ValueExpression ve = AdfmfJavaUtilities.getValueExpression("#{pageFlowScope.showRemoveBtn}", String.class);
    ve.setValue(AdfmfJavaUtilities.getAdfELContext(), "FALSE");
    ve = AdfmfJavaUtilities.getValueExpression("#{pageFlowScope.rowId}", String.class);
    ve.setValue(AdfmfJavaUtilities.getAdfELContext(), "");
    AdfmfJavaUtilities.flushDataChangeEvent();
  }

  public void setHasCreatePrivilege(String hasCreatePrivilege) {
    this.hasCreatePrivilege = hasCreatePrivilege;
  }

  public String getHasCreatePrivilege() {
    return hasCreatePrivilege;
  }
  
  /**
   * Linear scan for the first exact, case-sensitive name match; -1 when none. Needs a non-null
   * nxtStatusList.
   */
  private int getNextStatusIndexByName(String statusName){
    WorkflowStatus nxtStatus = null;
    for(int index = 0; index < nxtStatusList.size(); index++){
      nxtStatus = (WorkflowStatus) nxtStatusList.get(index);
      if(statusName.equals(nxtStatus.getStatusName())) {
        return index;
      }
    }
    return -1;
  }
}
