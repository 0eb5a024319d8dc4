/*
 * Holds the details of one workflow status: the action due, the users who approved, are pending or
 * rejected, kept as display strings, counts and lists, plus a mapping of actions to users and the
 * list of users who changed the status. All setters store values as given, with no events or
 * checks. Two getters copy a list into a typed array: getActionUsersMappingList returns
 * ListObject[] and getStatusChangedByListArr returns WorkflowUser[]. Every list field starts as an
 * empty ArrayList, so before any setter runs those getters return empty arrays, not null.
 */
package mobile.PLMMobile.model;

import java.util.ArrayList;
import java.util.List;

public class WorkflowStatusDetails {
  String workflowStatus;
  String statusCode;
  String actionDue;
  String approvedUsersString;
  String approvalPendingUsersString;
  String rejectedUsersString;
  /**
   * The counts are strings and are never checked against the lengths of the matching user lists.
   */
  String approvedUsersCount;
  String approvalPendingUsersCount;
  String rejectedUsersCount; 
  String action;
  String actionAPIName;
  /**
   * Expected to hold ListObject entries, because getActionUsersMappingList copies it into a
   * ListObject array.
   */
  List actionUsersMappingList = new ArrayList();
  /**
   * Expected to hold WorkflowUser entries for getStatusChangedByListArr; getStatusChangedByList
   * returns the list itself.
   */
  List statusChangedByList = new ArrayList();
  List approvedUsersList = new ArrayList();
  List approvalPendingUsersList = new ArrayList();
  List rejectedUsersList = new ArrayList();
  /**
   * Starts false, which is also the value for an instance that is never set.
   */
  boolean displayStatusChangedByGrid = false;
  /**
   * Header text with a default value that setStaticHeader can replace.
   */
  String staticHeader = "Status Changed By";
  String cssStyle;
  String index;


  public WorkflowStatusDetails() {
    super();
  }

  public void setWorkflowStatus(String workflowStatus) {
    this.workflowStatus = workflowStatus;
  }

  public String getWorkflowStatus() {
    return workflowStatus;
  }

  public void setActionDue(String actionDue) {
    this.actionDue = actionDue;
  }

  public String getActionDue() {
    return actionDue;
  }

  public void setApprovedUsersString(String approvedUsersString) {
    this.approvedUsersString = approvedUsersString;
  }

  public String getApprovedUsersString() {
    return approvedUsersString;
  }

  public void setApprovalPendingUsersString(String approvalPendingUsersString) {
    this.approvalPendingUsersString = approvalPendingUsersString;
  }

  public String getApprovalPendingUsersString() {
    return approvalPendingUsersString;
  }

  public void setRejectedUsersString(String rejectedUsersString) {
    this.rejectedUsersString = rejectedUsersString;
  }

  public String getRejectedUsersString() {
    return rejectedUsersString;
  }

  public void setApprovedUsersCount(String approvedUsersCount) {
    this.approvedUsersCount = approvedUsersCount;
  }

  public String getApprovedUsersCount() {
    return approvedUsersCount;
  }

  public void setApprovalPendingUsersCount(String approvalPendingUsersCount) {
    this.approvalPendingUsersCount = approvalPendingUsersCount;
  }

  public String getApprovalPendingUsersCount() {
    return approvalPendingUsersCount;
  }

  public void setRejectedUsersCount(String rejectedUsersCount) {
    this.rejectedUsersCount = rejectedUsersCount;
  }

  public String getRejectedUsersCount() {
    return rejectedUsersCount;
  }

  public void setAction(String action) {
    this.action = action;
  }

  public String getAction() {
    return action;
  }

  public void setActionAPIName(String actionAPIName) {
    this.actionAPIName = actionAPIName;
  }

  public String getActionAPIName() {
    return actionAPIName;
  }

  /**
   * Stores the list reference; the getter needs it to be non-null, because it calls size() and
   * toArray() on it.
   */
  public void setActionUsersMappingList(List actionUsersMappingList) {
    this.actionUsersMappingList = actionUsersMappingList;
  }

  /**
   * Returns a new array on each call, so changing the array does not change the list. toArray
   * throws ArrayStoreException if any element is not a ListObject, and an empty list gives a
   * zero-length array.
   */
  public ListObject[] getActionUsersMappingList() {
    return (ListObject[])actionUsersMappingList.toArray(new ListObject[actionUsersMappingList.size()]);
  }

  public void setStatusChangedByList(List statusChangedByList) {
    this.statusChangedByList = statusChangedByList;
  }

  public List getStatusChangedByList() {
    return statusChangedByList;
  }

  public void setApprovedUsersList(List approvedUsersList) {
    this.approvedUsersList = approvedUsersList;
  }

  public List getApprovedUsersList() {
    return approvedUsersList;
  }

  public void setApprovalPendingUsersList(List approvalPendingUsersList) {
    this.approvalPendingUsersList = approvalPendingUsersList;
  }

  public List getApprovalPendingUsersList() {
    return approvalPendingUsersList;
  }

  public void setRejectedUsersList(List rejectedUsersList) {
    this.rejectedUsersList = rejectedUsersList;
  }

  public List getRejectedUsersList() {
    return rejectedUsersList;
  }

  public void setDisplayStatusChangedByGrid(boolean displayStatusChangedByGrid) {
    this.displayStatusChangedByGrid = displayStatusChangedByGrid;
  }

  public boolean isDisplayStatusChangedByGrid() {
    return displayStatusChangedByGrid;
  }

  public void setStaticHeader(String staticHeader) {
    this.staticHeader = staticHeader;
  }

  public String getStaticHeader() {
    return staticHeader;
  }

  /**
   * Returns a new WorkflowUser array on each call. An element of another type makes toArray throw
   * ArrayStoreException, and a null list makes it throw NullPointerException.
   */
  public WorkflowUser[] getStatusChangedByListArr() {
    return (WorkflowUser[])statusChangedByList.toArray(new WorkflowUser[statusChangedByList.size()]);
  }

  public void setCssStyle(String cssStyle) {
    this.cssStyle = cssStyle;
  }

  public String getCssStyle() {
    return cssStyle;
  }

  public void setIndex(String index) {
    this.index = index;
  }

  public String getIndex() {
    return index;
  }

  public void setStatusCode(String statusCode) {
    this.statusCode = statusCode;
  }

  public String getStatusCode() {
    return statusCode;
  }
}
