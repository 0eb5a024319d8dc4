/*
 * Backs the workflow change-status screens: it loads the reviewer and analyst preferences for a
 * chosen status, lets the user edit the reviewer lists through a user search dialog, and submits
 * the status change. initChangeStatusAttributes must run first; it resets the form, reads the
 * status, object number and subclass from page-flow scope, loads the preference entity and splits
 * it into four reviewer lists and the analyst choices. The search calls (initSearchLookup,
 * doSearch, doSelection, doAdd) share selectedRows and searchResultsList, and they merge
 * selections into the list that the currentReviewerType binding names. changeStatus rebuilds an
 * entity from the loaded attributes plus the edited state, sends it, and navigates back; the page
 * learns of changes through property-change and provider-refresh events named after the getters.
 */
package mobile.PLMMobile.datacontrols;

import application.PLMMobile.constants.MetaDataConstants;
import application.PLMMobile.core.logger.AgileLogger;
import application.PLMMobile.model.Attribute;
import application.PLMMobile.model.Entity;
import application.PLMMobile.model.IDValue;
import application.PLMMobile.model.Row;
import application.PLMMobile.service.CollaborationService;
import application.PLMMobile.service.MetaDataService;
import application.PLMMobile.service.SearchService;
import application.PLMMobile.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.List;

import javax.el.ValueExpression;

import mobile.PLMMobile.model.SearchObject;
import mobile.PLMMobile.model.UIDisplayObject;
import mobile.PLMMobile.model.WorkflowStatus;
import mobile.PLMMobile.model.metadata.SubClass;
import mobile.PLMMobile.processor.DataProcessorFactory;
import mobile.PLMMobile.processor.DataProcessorType;
import mobile.PLMMobile.utils.CommonUtils;

import oracle.adfmf.amx.event.ValueChangeEvent;
import oracle.adfmf.framework.api.AdfmfContainerUtilities;
import oracle.adfmf.framework.api.AdfmfJavaUtilities;
import oracle.adfmf.framework.exception.AdfException;
import oracle.adfmf.java.beans.PropertyChangeListener;
import oracle.adfmf.java.beans.PropertyChangeSupport;
import oracle.adfmf.java.beans.ProviderChangeListener;
import oracle.adfmf.java.beans.ProviderChangeSupport;
import oracle.adfmf.javax.faces.model.SelectItem;

public class WorkflowStatusChangeHandler 
{
  /**
   * Provider refreshes tell list-bound components to re-read a collection getter such as
   * getApproversList; property changes update single bound values such as the Add button label.
   */
  private transient ProviderChangeSupport providerChangeSupport =
      new ProviderChangeSupport(this);
  private transient PropertyChangeSupport propertyChangeSupport = 
      new PropertyChangeSupport(this);
     
   
  private String displayReviewers; // used to either show or hide reviewers
  private WorkflowStatus selectedWFStatus = null;
  /**
   * The preference loaded for the current status. populateUIDisplayObjects splits it, and
   * changeStatus copies its attributes so the submitted row stays aligned with them.
   */
  Entity changeStatusEntity;
 
  /**
   * Each reviewer list holds IDValue entries. populateUIDisplayObjects replaces it with the
   * possible values of its attribute, so it can become null when that attribute carries none.
   */
  private List notifiersList = new ArrayList();
  private List approversList = new ArrayList();
  private List observersList = new ArrayList();
  private List acknowledgersList = new ArrayList();
  private String comments = null;
  
  private SelectItem[] analystAvailableValues;
  
  // Quality Analyst or Quality Administrator, depending on the base class
  private String analystLabel = null;
  
  // The selected analyst value
  private String analystValue = null;
  
  // true - yes, false false
  private boolean isUrgentNotification =  false;
  
  /**
   * clear() does not reset this or objectNumber, so they keep their previous values when the
   * page-flow scope has no subclass.
   */
  private String subClassApiName = null;
  private String objectNumber = null;
  
  // Reviewer subclasses available for search
  private List reviewerClasses = null;
  private String searchString = null;
  private List searchResultsList = new ArrayList();
  /**
   * IDValues picked in the search dialog. clearSearchProperties sets this to null and doSelection
   * recreates it on first use.
   */
  private List selectedRows = new ArrayList();
  private String selectedSearchClass = null;
  
  // Add button label count
  private String addBtnLabelWithCount = "Add";
  
  // Change Analst SelectItem possible list
  private List analystPossibleValues;
  
  /**
   * Each flag is set when the matching list holds a "No Privilege" entry, and clear() resets all
   * four to false.
   */
  private boolean disableAddApprovers;
  private boolean disableAddAcknowledgers;
  private boolean disableAddObservers;
  private boolean disableAddNotifiers;

  // "No Privilege"
  private static String NO_PRIVILEGE = "No Privilege";
  
  // Used to disable or enable the Add Button on Search
  private boolean searchResultsExist = false;
  
  public WorkflowStatusChangeHandler()
  {
    super();
  }

  /**
   * These four methods register the page's listeners with the two support objects, so the events
   * fired below reach bound components.
   */
  public void addProviderChangeListener(ProviderChangeListener l) 
  {
    this.providerChangeSupport.addProviderChangeListener(l);
  }

  public void removeProviderChangeListener(ProviderChangeListener l) 
  {
    this.providerChangeSupport.removeProviderChangeListener(l);
  }
  
  public void addPropertyChangeListener(PropertyChangeListener l)
  {
    this.propertyChangeSupport.addPropertyChangeListener(l);
  }
  
  public void removePropertyChangeListener(PropertyChangeListener l)
  {
    this.propertyChangeSupport.removePropertyChangeListener(l);
  }

  /**
   * Retrieve the Change Status Preference - Notifiers, Approvers, Observers, 
   * Acknowledgers and Analyst for the selected status
   */
  public void initChangeStatusAttributes()
  {
    // Clear the fields
    clear(); 
    // start-- from the page flow scope
    ValueExpression valExpr = AdfmfJavaUtilities.getValueExpression("#{pageFlowScope.selectedStatus}", 
                                                 WorkflowStatus.class);
    // A null status here makes the getStatusId call inside the try fail, and that exception is
    // rethrown as an AdfException.
    selectedWFStatus = 
              (WorkflowStatus)valExpr.getValue(AdfmfJavaUtilities.getAdfELContext());
    // end-- from the page flow scope
    
    // start-- from pageFlowScope
    objectNumber = 
      (String)AdfmfJavaUtilities.evaluateELExpression("#{pageFlowScope.objectNumber}");
    
    // The subclass supplies the API name passed to the service and the base class that picks the
    // analyst label.
    SubClass subClass = 
      (SubClass)AdfmfJavaUtilities.evaluateELExpression("#{pageFlowScope.subClass}");
    // end-- from pageFlowScope
    String baseClassAPIName = null;
    if ( null != subClass )
    {
      subClassApiName = subClass.getApiName();
      
      // The base class decides the analyst label
      baseClassAPIName = subClass.getBaseClassApiName();
      
      // Only a PSR base class, compared without regard to case, gets "Quality Analyst"; every
      // other base class gets "Quality Administrator".
      analystLabel = MetaDataConstants.ClassName.PSR.equalsIgnoreCase(baseClassAPIName) ? 
                                 "Quality Analyst" : 
                                 "Quality Administrator";  
    }
    
    try
    {
      // Service failures and any runtime error from populateUIDisplayObjects are wrapped in
      // AdfException, so the page sees a single exception type.
      changeStatusEntity =
            CollaborationService.getInstance().loadChangeStatusPreference(subClassApiName, 
                                                             objectNumber, 
                                                             selectedWFStatus.getStatusId());   
      
      // Populate UI attributes
      populateUIDisplayObjects();
     
    }
    catch (Exception e)
    {
      throw new AdfException(e);
    }
  }
  
  /**
   * Maps the first preference row onto the UI state. The row's values and the entity's attributes
   * are matched by position, so value j belongs to attribute j, and a mismatch in their counts
   * aborts with a logged error.
   */
  private void populateUIDisplayObjects()
    throws Exception
  {
    // Display on UI flag for Reviewers
    String statusType = selectedWFStatus.getStatusType();
    // This is set before the null checks below, so REVIEW and RELEASED statuses show reviewers
    // even when no preference was loaded; any other status keeps the "FALSE" from clear().
    if ( "REVIEW".equals(statusType) || "RELEASED".equals(statusType) )
    {
      displayReviewers = "TRUE";
    }
    
    if ( changeStatusEntity == null )
    {
      return ;
    }
    List attributes = null;
    List rows = null;
    if ( null != changeStatusEntity )
    {
      attributes = changeStatusEntity.getAttributes();
      rows = changeStatusEntity.getRows();
    }
  
    int size = (rows == null) ? 0 : rows.size();
    // No Rows - Nothing to populate on UI, so return back
    if ( size < 1 ) return;
  
  
    if ( attributes == null || attributes.isEmpty() )
    {
      AgileLogger.logError("WorkflowStatusChangeHandler", 
                           "process", "attributes is empty");
      return;
    }
    Attribute attribute = null;
    Row row = null;
    IDValue idValue = null;
    List idValues = null;
    Object tempObj = null;
    String apiName = null;
    int attrSize= 0;
  
    // Only the first row is read; any further rows are ignored.
    tempObj = rows.get(0); // Get rows from index 0
    if (tempObj == null )
    {
      return;
    }
    row = (Row)tempObj;
  
    idValues = row.getValues();  
    attrSize = (idValues == null) ? 0 : idValues.size(); 
    // For example, three attributes with only two values fail the count check, and nothing is
    // populated.
    if ( attrSize < 1 || ( attributes != null && attributes.size() != attrSize ))
    {
      AgileLogger.logError("WorkflowStatusChangeHandler", 
                           "process", "attributes is empty");
      return;
    }
  
    UIDisplayObject uiDisplayObject = null;
    List possibleValues = null;
  
    for (int j = 0; j < attrSize; j++)
    {
      //null check for idValues
      tempObj = idValues.get(j);
      if ( tempObj == null ) continue;
      idValue = (IDValue)tempObj;
      
      // null check for attributes
      tempObj = attributes.get(j);
      if ( tempObj == null ) continue;
     
      uiDisplayObject = new UIDisplayObject();
      attribute = (Attribute)tempObj;
      
      apiName = attribute.getApiName();
      // The attribute in changeStatusEntity is updated in place, so the copy that changeStatus
      // makes later carries these available values.
      possibleValues = ( idValue != null) ? idValue.getPossibleValues() : null;
      if ( possibleValues != null )
      {
        attribute.setAvailableValues(possibleValues);
      }
      
      if ( "approvers".equalsIgnoreCase(apiName) )
      {
        // The service's possible-values list becomes the editable list itself, so later deleteUser
        // and doAdd calls change that same list object.
        approversList = possibleValues;
        // One "No Privilege" entry is enough to disable Add for that reviewer type. clear()
        // enables Add again for the next status.
        if ( approversList != null && hasInsufficientPrivilege(approversList))
        {
          setDisableAddApprovers(true);
        }
      }
      else if ( "observers".equalsIgnoreCase(apiName) )
      {
        observersList = possibleValues;
        if ( observersList != null && hasInsufficientPrivilege(observersList))
        {
          setDisableAddObservers(true);
        }
      }
      else if ( "acknowledgers".equalsIgnoreCase(apiName) )
      {
        acknowledgersList = possibleValues;
        if ( acknowledgersList != null && hasInsufficientPrivilege(acknowledgersList))
        {
          setDisableAddAcknowledgers(true);
        }
      }
      else if ( "notifyTo".equalsIgnoreCase(apiName) )
      {
        notifiersList = possibleValues;
        if ( notifiersList != null && hasInsufficientPrivilege(notifiersList))
        {
          setDisableAddNotifiers(true);
        }
      }
      else if ( "changeAnalyst".equalsIgnoreCase(apiName) )
      {
        // Only the page-flow value is set from the current analyst; the analystValue field stays
        // null from clear() until setChangeAnalyst runs.
        setAnalystPossibleValues(CommonUtils.getSelectItemsList(possibleValues));
        if ( idValue != null && idValue.getId() != null )
        {
          // Example: possible values with ids 101, 205 and 309 and a current id of 205 give index
          // 1, and "1" is written to scope. When no id matches, "-1" is written.
          int index = getMatchObjectIndex(idValue, possibleValues);
          ValueExpression valExpr = AdfmfJavaUtilities.getValueExpression("#{pageFlowScope.analystValue}", 
                                                       String.class);
          valExpr.setValue(AdfmfJavaUtilities.getAdfELContext(), String.valueOf(index));
        }
      }
    }
  }
  
  /**
   * A linear scan that returns the position of the first entry whose id equals the current id. It
   * returns -1 when there is no current id or no match, and it skips null entries.
   */
  private int getMatchObjectIndex(IDValue idValue, List possibleValues)
  {
    Long existingValue = ( idValue != null) ? idValue.getId() : null;
    if ( existingValue == null ) return -1;
    
    int count = possibleValues != null ? possibleValues.size() : 0;
    
    IDValue idVal = null;
    
    for (int i = 0; i < count; i++)
    {
      idVal = (IDValue)possibleValues.get(i);
      if ( idVal == null ) continue;
      
      if ( existingValue.equals(idVal.getId()) ) return i;
    }
    return -1;
  }
  
  /**
   * The four reviewer getters feed list components. An empty or null list yields null rather than
   * an empty array.
   */
  public IDValue[] getApproversList()
  {
    if ( null == approversList || approversList.isEmpty())
    {
      return null;
    }
    return (IDValue[]) approversList.toArray(new IDValue[approversList.size()]);
  }

  public IDValue[] getObserversList()
  {
    if ( null == observersList || observersList.isEmpty())
    {
      return null;
    }
    return (IDValue[]) observersList.toArray(new IDValue[observersList.size()]);
  }

  public IDValue[] getAcknowledgersList()
  {
    if ( null == acknowledgersList || acknowledgersList.isEmpty())
    {
      return null;
    }
    return (IDValue[]) acknowledgersList.toArray(new IDValue[acknowledgersList.size()]);
  }
  
  public IDValue[] getNotifiersList()
  {
    if ( null == notifiersList || notifiersList.isEmpty())
    {
      return null;
    }
    return (IDValue[]) notifiersList.toArray(new IDValue[notifiersList.size()]);
  }
  
  public void setComments(String comments)
  {
    this.comments = comments;
  }

  public String getComments()
  {
    return comments;
  }

  public void setAnalystAvailableValues(SelectItem[] analystAvailableValues)
  {
    this.analystAvailableValues = analystAvailableValues;
  }

  public SelectItem[] getAnalystAvailableValues()
  {
    return analystAvailableValues;
  }

  public void setAnalystLabel(String analystLabel)
  {
    this.analystLabel = analystLabel;
  }

  public String getAnalystLabel()
  {
    return analystLabel;
  }

  public void setAnalystValue(String analystValue)
  {
    this.analystValue = analystValue;
  }

  public String getAnalystValue()
  {
    return analystValue;
  }
 
  /**
   * Resets the form state for a newly selected status. It runs before anything is loaded, so
   * values from the previous status never leak into the new one.
   */
  private void clear()
  {
    notifiersList = new ArrayList();
    approversList = new ArrayList();
    observersList = new ArrayList();
    acknowledgersList = new ArrayList();
    comments = null;
    analystLabel = null;
    analystValue = null;
    displayReviewers = "FALSE";
    isUrgentNotification =  false;
    disableAddApprovers = false;
    disableAddObservers = false;
    disableAddAcknowledgers = false;
    disableAddNotifiers = false;
  }
  
  /**
   * The empty list is in place when the refresh fires, and the field is then set to null;
   * getSearchResults returns null in both cases.
   */
  private void clearSearchProperties()
  {  
    selectedRows = null;

    propertyChangeSupport.firePropertyChange("searchString", searchString, "");
    searchString = "";
    
    propertyChangeSupport.firePropertyChange("addBtnLabelWithCount", 
                                             addBtnLabelWithCount, 
                                             "Add");
    addBtnLabelWithCount = "Add";

    searchResultsList = new ArrayList();
    providerChangeSupport.fireProviderRefresh("searchResults");
    searchResultsList = null;    
  }
  
  /**
   * Turns the selected index into an analyst. The page-flow value is a position in
   * analystPossibleValues, and the SelectItem's value at that position is stored. For example, "2"
   * picks the third item. A value that is not an integer makes parseInt throw.
   */
  public void setChangeAnalyst(ValueChangeEvent valueChangeEvent)
  { 
    ValueExpression valExpr = AdfmfJavaUtilities.getValueExpression("#{pageFlowScope.analystValue}", 
                                                 String.class);
    String selectedAnalyst = (String)valExpr.getValue(AdfmfJavaUtilities.getAdfELContext());
    
    int count = analystPossibleValues != null ? analystPossibleValues.size() : 0;
    if ( count < 1 ) return;
    
    int index = Integer.parseInt(selectedAnalyst);
    
    SelectItem selItem = (SelectItem)analystPossibleValues.get(index);
    
    // changeStatus later parses this value with Long.valueOf, so it must be a numeric string.
    analystValue = selItem.getValue().toString();
  }
  
  public void setSelectedWFStatus(WorkflowStatus selectedWFStatus)
  {
    this.selectedWFStatus = selectedWFStatus;
  }

  public WorkflowStatus getSelectedWFStatus()
  {
    return selectedWFStatus;
  }

  public void setIsUrgentNotification(boolean isUrgentNotification)
  {
    this.isUrgentNotification = isUrgentNotification;
  }

  public boolean isIsUrgentNotification()
  {
    return isUrgentNotification;
  }
  
  /**
   * The index is unboxed to an int, so List.remove removes by position rather than by object. The
   * reviewer type strings match the attribute API names, and an unknown type does nothing.
   */
  public void deleteUser(Integer selectedUserIndex, String reviewerType)
  {
    if ( selectedUserIndex == null )
    {
      return;
    }
    
    int selectedUser = (selectedUserIndex != null) ? selectedUserIndex.intValue() : -1;
    if ( selectedUser < 0 ) return;
    
    if ( "approvers".equals(reviewerType) )
    {
      approversList.remove(selectedUser);
      providerChangeSupport.fireProviderRefresh("approversList");
    }
    else if ( "acknowledgers".equals(reviewerType) )
    {
      acknowledgersList.remove(selectedUser);
      providerChangeSupport.fireProviderRefresh("acknowledgersList");
    }
    else if ( "observers".equals(reviewerType)  )
    {
      observersList.remove(selectedUser);
      providerChangeSupport.fireProviderRefresh("observersList");
    }
    else if ( "notifyTo".equals(reviewerType) )
    {
      notifiersList.remove(selectedUser);
      providerChangeSupport.fireProviderRefresh("notifiersList");
    }
  }
  public void setDisplayReviewers(String displayReviewers)
  {
    this.displayReviewers = displayReviewers;
  }

  /**
   * "TRUE" if the reviewers are to be displayed, otherwise "FALSE"
   */
  public String getDisplayReviewers()
  {
    return displayReviewers;
  }
  
  /**
   * Search lookup start
   */
  // Start-- Flow for Search dialog comes here
  public void initSearchLookup()
  {
    // Clear properties/lists
    clearSearchProperties();
    
    // Reviewers can be individual users or user groups, so subclasses of both base classes are
    // offered, filtered by the discover privilege constant.
    List baseClassList = new ArrayList();
    baseClassList.add(MetaDataConstants.ClassName.USERS);
    baseClassList.add(MetaDataConstants.ClassName.USER_GROUPS);
    
    try 
    {
      Entity entity = 
        MetaDataService.getInstance().getClasses(baseClassList, 
                                                 new Integer(MetaDataConstants.AdminMetaData.PRIV_DISCOVER));
      
      // The processor's result is used as a list of SubClass, and getReviewerClasses converts it
      // to an array.
      reviewerClasses = (List)DataProcessorFactory.getInstance(DataProcessorType.METADATA_SUBCLASS).process(entity);
    } 
    catch (Exception e) 
    {
        throw new AdfException(e);
    }
  }
  
  /**
   * Reviewer subclasses used by search
   */
  public SubClass[] getReviewerClasses()
  {
    if ( null == reviewerClasses || reviewerClasses.isEmpty())
    {
      return null;
    }
    return (SubClass[]) reviewerClasses.toArray(new SubClass[reviewerClasses.size()]);
  }
  
  public void setSearchString(String searchString)
  {
    this.searchString = searchString;
  }

  public String getSearchString()
  {
    return searchString;
  }
  
  /**
   * Runs a search in the one class chosen in the reviewerClasses binding. The search string comes
   * from the bound searchString property.
   */
  public void doSearch()
  {
    Entity entity = null;
    
    List classIdsList = new ArrayList();
  
    selectedSearchClass =  (String)AdfmfJavaUtilities.evaluateELExpression("#{bindings.reviewerClasses.inputValue}");
  
    classIdsList.add(selectedSearchClass);
  
    try 
    {
      entity = SearchService.getInstance().getSearch( classIdsList, searchString );
    } 
    catch (Exception e) 
    {
      throw new AdfException(e);
    }
    // The processor runs outside the try, so its runtime errors reach the caller without being
    // wrapped.
    searchResultsList = (List)DataProcessorFactory.getInstance(DataProcessorType.SEARCH_DC_PROCESS).process(entity);
    
    boolean oldVal = searchResultsExist;
    searchResultsExist = (searchResultsList != null && searchResultsList.size() > 0);
    propertyChangeSupport.firePropertyChange("searchResultsExist", oldVal, searchResultsExist); 
    
    if ( selectedRows != null )
    {
      // Removing a list from itself empties it. The selection must be cleared because the row
      // indexes that doSelection receives now refer to the new result list.
      selectedRows.removeAll(selectedRows);
    }
    
    String oldAdd = addBtnLabelWithCount;
    addBtnLabelWithCount = "Add";
    
    propertyChangeSupport.firePropertyChange("addBtnLabelWithCount", oldAdd, addBtnLabelWithCount);
    
    providerChangeSupport.fireProviderRefresh("searchResults");
  }
  
  public SearchObject[] getSearchResults()
  {
    if ( null == searchResultsList || searchResultsList.isEmpty())
    {
      return null;
    }
    return (SearchObject[]) searchResultsList.toArray(new SearchObject[searchResultsList.size()]);
  }
  
  /**
   * Called for each checkbox change. rowId indexes searchResultsList, and objectId must parse as a
   * long. The selected state is read from the SearchObject for that row.
   */
  public void doSelection(String rowId, String objectId, String name)
  {
    if ( selectedRows == null )
    {
      selectedRows = new ArrayList();
    }

    // A new IDValue is built on every call, so contains and remove find an earlier entry only
    // through IDValue.equals.
    IDValue idValue = new IDValue();
    idValue.setId(Long.valueOf(objectId));
    idValue.setValue(name);

    SearchObject searchObj = 
      (SearchObject)searchResultsList.get(Integer.parseInt(rowId));
  
    if ( searchObj.isChkBoxSelected() )
    {
      if (!selectedRows.contains(idValue)) 
      {
        selectedRows.add(idValue);
      }
    }
    else
    {
      selectedRows.remove(idValue);
    }

    String oldAdd = addBtnLabelWithCount;
    
    int count = selectedRows.size();
                      
    // For example, two selected rows give "Add (2)", and none gives plain "Add".
    if ( count > 0 )
    {
      addBtnLabelWithCount = "Add (" + count +")";
    }
    else
    {
      addBtnLabelWithCount = "Add";
    }
  
    propertyChangeSupport.firePropertyChange("addBtnLabelWithCount", oldAdd, 
                                             addBtnLabelWithCount);
  
    // Only the changed row is refreshed, not the whole result list.
    providerChangeSupport.fireProviderChange("searchResults", rowId, searchObj);
  }

  /**
   * Merges the search selections into the reviewer list named by the currentReviewerType binding,
   * creating the list if populateUIDisplayObjects left it null. Any other type adds nothing.
   */
  public void doAdd()
  {
    // Get binding value approvers, acknowledgers, observers or notifiers
    String currentReviewerType = 
      (String)AdfmfJavaUtilities.evaluateELExpression("#{bindings.currentReviewerType.inputValue}");
    
    if ( "approvers".equals(currentReviewerType) )
    {
      approversList = (approversList == null ) ? new ArrayList() : approversList;
      addUniqueObjects(approversList, selectedRows);
     
      providerChangeSupport.fireProviderRefresh("approversList");
    }
    else if ( "acknowledgers".equals(currentReviewerType) )
    {
      acknowledgersList = (acknowledgersList == null ) ? 
                               new ArrayList() : acknowledgersList;
      addUniqueObjects(acknowledgersList, selectedRows);
     
      providerChangeSupport.fireProviderRefresh("acknowledgersList");
    }
    else if ( "observers".equals(currentReviewerType)  )
    {
      observersList = (observersList == null ) ? new ArrayList() : observersList;
      addUniqueObjects(observersList, selectedRows);
     
      providerChangeSupport.fireProviderRefresh("observersList");
    }
    else if ( "notifyTo".equals(currentReviewerType) )
    {
      notifiersList = (notifiersList == null ) ? new ArrayList() : notifiersList;
      addUniqueObjects(notifiersList, selectedRows);
     
      providerChangeSupport.fireProviderRefresh("notifiersList");
    }  
  }
  public void setAddBtnLabelWithCount(String addBtnLabelWithCount)
  {
    this.addBtnLabelWithCount = addBtnLabelWithCount;
  }

  public String getAddBtnLabelWithCount()
  {
    return addBtnLabelWithCount;
  }
  
  /**
   * The expression's result is not stored. isUrgentNotification changes only through the boolean
   * overload or clear().
   */
  public void setIsUrgentNotification(ValueChangeEvent valueChangeEvent)
  {
    AdfmfJavaUtilities.evaluateELExpression("#{bindings.isUrgentNotification.inputValue}");
  }
  
  /**
   * Get IDs list from selected IDValue list
   * @param idValueList
   * @return list of ids, or null if the given list is empty
   */
  private List getIDList(List idValueList)
  {
    // Entries that are null or have no id are skipped, so a non-empty input can still yield an
    // empty list.
    int size = (idValueList != null) ? idValueList.size() : 0;
    if ( size < 1 ) return null;
  
    IDValue idValue = null;
    List ids = new ArrayList();
  
    for (int i = 0; i < size; i++)
    {
      idValue = (IDValue)idValueList.get(i);
      if ( idValue == null || idValue.getId() == null ) continue;
      ids.add(idValue.getId());
    }
  
    return ids;
  }
  
  /**
   * Builds a one-row entity that holds a value for every attribute in order and submits it with
   * the analyst separately. An error anywhere, such as a non-numeric analystValue, is rethrown as
   * an AdfException, and the page then does not navigate back.
   */
  public void changeStatus()
  {
    try
    {
      Entity entity = new Entity();
      // A copy of the loaded attributes, empty when no preference came back, so a second submit
      // does not append the three below to the loaded entity again.
      List attributesList = new ArrayList();
      if ( changeStatusEntity != null && changeStatusEntity.getAttributes() != null )
      {
        attributesList.addAll(changeStatusEntity.getAttributes());
      }
      
      // These three attributes carry the comment, the urgent flag and the target status id. They
      // are appended after the loaded attributes, so their values sit last in the row.
      Attribute attr = new Attribute();
      attr.setApiName("comment");
      attributesList.add(attr);
      
      attr = new Attribute();
      attr.setApiName("urgent");
      attributesList.add(attr);
      
      attr = new Attribute();
      attr.setApiName("statusId");
      attributesList.add(attr);
      
      entity.setAttributes(attributesList);
      
      int size = (attributesList != null ) ? attributesList.size() : 0;
      
      String apiName = null;
      IDValue idValue = null;
  
      Row row = new Row();
      List idValueList = new ArrayList();
      // Change Analyst attribute id
      Integer changeAnalystAttrID = null;
      
      // An IDValue is added for every attribute, even one with no matching branch, so value i
      // always lines up with attribute i. For example, loaded [approvers, changeAnalyst] gives
      // five values: approver ids, an empty one, the comment, "true" or "false", and the status
      // id.
      for (int i = 0; i < size; i++)
      {
        attr = (Attribute)attributesList.get(i);
        apiName = attr.getApiName();
        idValue = new IDValue();
        
        if ( "approvers".equalsIgnoreCase(apiName) )
        {
          // getIDList returns null for an empty list, so a role with no reviewers is sent with
          // null user ids.
          idValue.setUserIds(getIDList(approversList));
        }
        else if ( "observers".equalsIgnoreCase(apiName) )
        {
          idValue.setUserIds(getIDList(observersList));
        }
        else if ( "acknowledgers".equalsIgnoreCase(apiName) )
        {
          idValue.setUserIds(getIDList(acknowledgersList));
        }
        else if ( "notifyTo".equalsIgnoreCase(apiName) )
        {
          idValue.setUserIds(getIDList(notifiersList));
        }
        else if ( "comment".equalsIgnoreCase(apiName) )
        {
          idValue.setValue(comments);
        }
        else if ( "urgent".equalsIgnoreCase(apiName) )
        {
          idValue.setValue(Boolean.toString(isUrgentNotification));
        }
        else if ( "changeAnalyst".equalsIgnoreCase(apiName) )
        {
          // The changeAnalyst value in the row stays empty; its attribute id is passed to the
          // service together with the chosen analyst.
          changeAnalystAttrID = attr.getId();
        }
        else if ( "statusId".equalsIgnoreCase(apiName) )
        {
          idValue.setId(selectedWFStatus.getStatusId());
        }
  
        idValueList.add(idValue);
      }
      
      row.setValues(idValueList);
      List rowsList = new ArrayList();
      rowsList.add(row);
      
      entity.setRows(rowsList);
      
      // Stays null unless setChangeAnalyst has run since the last clear().
      Long analystValueObj = 
             (analystValue != null ) ? Long.valueOf(analystValue) : null;
      
      CollaborationService.getInstance().changeStatus(subClassApiName, 
                                                    objectNumber, 
                                                    selectedWFStatus.getStatusId(), 
                                                    changeAnalystAttrID, 
                                                    analystValueObj,
                                                    entity);
      
      // Make the status refresh on Workflow Status Page
      ApplicationUtil.setScopeObj("#{pageFlowScope.refreshStatus}",
                                  Boolean.class, Boolean.TRUE);
      AdfmfContainerUtilities.invokeContainerJavaScriptFunction(AdfmfJavaUtilities.getFeatureId(), 
                                                              "adf.mf.api.amx.doNavigation",
                                                              new Object[]{"__back"}); 
    }
    catch (Exception e)
    {
      throw new AdfException(e);   
    }
  }

  public void setAnalystPossibleValues(List analystPossibleValues)
  {
    this.analystPossibleValues = analystPossibleValues;
  }

  public List getAnalystPossibleValues()
  {
    return analystPossibleValues;
  }
  
  /**
   * An array form of the analyst SelectItems for list-bound components; it returns null when there
   * are none.
   */
  public SelectItem[] getAnalystPossibleValueObjects()
  {
    if ( null == analystPossibleValues || analystPossibleValues.isEmpty())
    {
      return null;
    }
    
    return (SelectItem[]) analystPossibleValues.toArray(new SelectItem[analystPossibleValues.size()]);
  }
  
  /**
   * Appends each selected IDValue whose id is not already in the existing list. Entries with a
   * null id are always appended. The existing ids are collected once, before the second loop, so
   * the check is against the entries present on entry only. For example, existing ids 7 and 9 with
   * a selection of 9 and 12 add only 12.
   */
  private void addUniqueObjects(List existingIdValueList, List selectedIdValuesList)
  {
    int size = (existingIdValueList != null ) ? existingIdValueList.size() : 0;
      
    List idsList = new ArrayList();
    IDValue idValue = null;
    Long id = null;
  
    for (int i = 0; i < size; i++)
    {
      idValue = (IDValue)existingIdValueList.get(i);
      id = ( idValue != null ) ? idValue.getId() : null;
      if ( id != null )
      {
        idsList.add(idValue.getId());  
      }
    }
  
    size = (selectedIdValuesList != null) ? selectedIdValuesList.size() : 0;
    for (int i = 0; i < size; i++)
    {
      idValue = (IDValue)selectedIdValuesList.get(i);
      id = ( idValue != null ) ? idValue.getId() : null;
      if ( id == null || (!idsList.contains(id)) )
      {
        existingIdValueList.add(idValue);
      }
    }
  }

  /**
   * Returns true at the first entry whose display value is exactly "No Privilege", compared with
   * case; null entries and null values are skipped.
   */
  private boolean hasInsufficientPrivilege(List existingIdValueList)
  {
    int size = (existingIdValueList != null ) ? existingIdValueList.size() : 0;
   
    IDValue idValue  = null;
    String value = null;
    
    for (int i = 0; i < size; i++)
    {
      idValue = (IDValue)existingIdValueList.get(i);
      value = ( idValue != null ) ? idValue.getValue() : null;
      if ( value != null && NO_PRIVILEGE.equals(value) )
      {
       return true;
      }
    }
    return false;
  }
  
  public void setDisableAddApprovers(boolean disableAddApprovers)
  {
    this.disableAddApprovers = disableAddApprovers;
  }

  public boolean isDisableAddApprovers()
  {
    return disableAddApprovers;
  }

  public void setDisableAddAcknowledgers(boolean disableAddAcknowledgers)
  {
    this.disableAddAcknowledgers = disableAddAcknowledgers;
  }

  public boolean isDisableAddAcknowledgers()
  {
    return disableAddAcknowledgers;
  }

  public void setDisableAddObservers(boolean disableAddObservers)
  {
    this.disableAddObservers = disableAddObservers;
  }

  public boolean isDisableAddObservers()
  {
    return disableAddObservers;
  }
  
  public void setDisableAddNotifiers(boolean disableAddNotifiers)
  {
    this.disableAddNotifiers = disableAddNotifiers;
  }

  public boolean isDisableAddNotifiers()
  {
    return disableAddNotifiers;
  }

  public void setSearchResultsExist(boolean searchResultsExist)
  {
    this.searchResultsExist = searchResultsExist;
  }

  /**
   * doSearch sets this from the latest result list and fires a change so the Add button can be
   * enabled or disabled.
   */
  public boolean isSearchResultsExist()
  {
    return searchResultsExist;
  }
}
