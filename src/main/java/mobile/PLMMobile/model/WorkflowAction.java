/*
 * Holds the state of one workflow sign-off action: credentials, comments, who the sign-off is for,
 * notification targets, approval lists, and the action and status that title text is built from.
 * Most setters fire a named property-change event with the old and new value through one shared
 * PropertyChangeSupport, so registered listeners see each change. objID, classID, title, notifyTo
 * and notifiersList are set without events. The display and required flags are strings such as
 * "TRUE" and "FALSE", not booleans. Calling init() puts the bound fields back to their start
 * values through the same setters, so listeners are told of each reset.
 */
package mobile.PLMMobile.model;

import java.util.ArrayList;
import java.util.List;

import oracle.adfmf.java.beans.PropertyChangeListener;
import oracle.adfmf.java.beans.PropertyChangeSupport;
import oracle.adfmf.java.beans.ProviderChangeListener;
import oracle.adfmf.java.beans.ProviderChangeSupport;

public class WorkflowAction {
  private String userId;
  private String displayUserID;
  private String password;
  private String displayLoginPwd;
  private String signOffPassword;
  private String displaySignOffPwd;
  private String dualIdRequired;
  private String dualId;
  private String passWordRequired;
  private String comments;
  private String displayComments;
  private String mandateComments;
  private String objID;
  private String classID;
  /**
   * Starts as "TRUE"; init() sets the same value again, so a reset instance matches a new one.
   */
  private String signOffForSelf = "TRUE";
  private String displaySignOffFor;
  private String title;
  private String status;
  private String actionPerformed;
  /**
   * Keeps provider-change listeners; this class only adds and removes them and hands the support
   * object out through getWfproviderChangeSupport.
   */
  private transient ProviderChangeSupport wfproviderChangeSupport =
    new ProviderChangeSupport(this);
  /**
   * Every event-firing setter goes through this object, so listeners must be added to the instance
   * that is current when the setter runs.
   */
  private transient PropertyChangeSupport propertyChangeSupport =
    new PropertyChangeSupport(this);
  private String[] notifyTo;
  /**
   * Starts as an empty list, so getNotifiersList only fills in its defaults after
   * setNotifiersList(null).
   */
  private List notifiersList = new ArrayList();
  /**
   * Both approval lists start empty; init() swaps in new empty lists rather than clearing the old
   * ones.
   */
  private List approvalForList = new ArrayList();
  private List approvalForDisplayList = new ArrayList();
  private String notifier;


  public WorkflowAction() {

  }

  public void addProviderChangeListener(ProviderChangeListener l) {
    wfproviderChangeSupport.addProviderChangeListener(l);
  }

  public void removeProviderChangeListener(ProviderChangeListener l) {
    wfproviderChangeSupport.removeProviderChangeListener(l);
  }

  public void addPropertyChangeListener(PropertyChangeListener l) {
    propertyChangeSupport.addPropertyChangeListener(l);
  }

  public void removePropertyChangeListener(PropertyChangeListener l) {
    propertyChangeSupport.removePropertyChangeListener(l);
  }

  /**
   * Fires "password" with the old and new value so bound listeners refresh.
   */
  public void setPassword(String password) {
    String oldPwd = this.password;
    this.password = password;
    propertyChangeSupport.firePropertyChange("password", oldPwd, password);
  }

  public String getPassword() {
    return password;
  }

  public void setUserId(String userId) {
    String olduserId = this.userId;
    this.userId = userId;
    propertyChangeSupport.firePropertyChange("userId", olduserId, userId);
  }

  public String getUserId() {
    return userId;
  }

  public void setComments(String comments) {
    String oldComments = this.comments;
    this.comments = comments;
    this.toString();
    propertyChangeSupport.firePropertyChange("comments", oldComments,
                                             this.comments);
  }

  public String getComments() {
    return comments;
  }

  /**
   * Stores the given reference as is and fires no event; passing null makes the next
   * getNotifiersList build the default three entries.
   */
  public void setNotifiersList(List list) {
    this.notifiersList = list;
  }

  /**
   * Builds the default list lazily when the field is null: "Change Analyst", "Originator",
   * "Reviewers", in that order. It stores that list, so later calls return the same object.
   */
  public List getNotifiersList() {
    if (notifiersList == null) {
      notifiersList = new ArrayList();
      notifiersList.add("Change Analyst");
      notifiersList.add("Originator");
      notifiersList.add("Reviewers");
    }
    return notifiersList;
  }

  public void setDisplayUserID(String displayUserID) {
    String olddisplayUserID = this.displayUserID;
    this.displayUserID = displayUserID;
    propertyChangeSupport.firePropertyChange("displayUserID", olddisplayUserID,
                                             displayUserID);
  }

  public String getDisplayUserID() {
    return displayUserID;
  }

  public void setActionPerformed(String actionPerformed) {
    String oldactionPerformed = this.actionPerformed;
    this.actionPerformed = actionPerformed;
    propertyChangeSupport.firePropertyChange("actionPerformed",
                                             oldactionPerformed,
                                             actionPerformed);
  }

  public String getActionPerformed() {
    return actionPerformed;
  }

  public void setDisplayLoginPwd(String displayLoginPwd) {
    String olddisplayLoginPwd = this.displayLoginPwd;
    this.displayLoginPwd = displayLoginPwd;
    propertyChangeSupport.firePropertyChange("displayLoginPwd",
                                             olddisplayLoginPwd,
                                             displayLoginPwd);
  }

  public String getDisplayLoginPwd() {
    return displayLoginPwd;
  }

  public void setDisplaySignOffPwd(String displaySignOffPwd) {
    String olddisplaySignOffPwd = this.displaySignOffPwd;
    this.displaySignOffPwd = displaySignOffPwd;
    propertyChangeSupport.firePropertyChange("displaySignOffPwd",
                                             olddisplaySignOffPwd,
                                             displaySignOffPwd);
  }

  public String getDisplaySignOffPwd() {
    return displaySignOffPwd;
  }

  /**
   * No event is fired, and getTitle overwrites this value whenever both actionPerformed and status
   * are set.
   */
  public void setTitle(String title) {
    this.title = title;
  }

  public void setStatus(String status) {
    String oldstatus = this.status;
    this.status = status;
    propertyChangeSupport.firePropertyChange("status", oldstatus, status);
  }

  public String getStatus() {
    return status;
  }

  /**
   * Derives the title instead of returning the stored field. With actionPerformed null it returns
   * null. With actionPerformed "Approve" and status null it returns "Approvefor" and leaves the
   * field alone. With status "Released" it returns "ApproveforReleased", with no spaces added, and
   * stores that in title.
   */
  public String getTitle() {
    if (actionPerformed == null) {
      return null;
    }
    StringBuffer strbuffer = new StringBuffer();
    strbuffer.append(actionPerformed);
    strbuffer.append("for");
    if (status == null) {
      // Returns early here, so the title field keeps whatever value it had before.
      return strbuffer.toString();
    }
    strbuffer.append(status);
    title = strbuffer.toString();
    return title;
  }

  public void setSignOffForSelf(String signOffForSelf) {
    String oldsignOffForSelf = this.signOffForSelf;
    this.signOffForSelf = signOffForSelf;
    propertyChangeSupport.firePropertyChange("signOffForSelf",
                                             oldsignOffForSelf,
                                             signOffForSelf);
  }

  public String getSignOffForSelf() {
    return signOffForSelf;
  }

  public ProviderChangeSupport getWfproviderChangeSupport() {
    return wfproviderChangeSupport;
  }

  /**
   * Replacing the support object leaves behind any listeners added to the old one; only later
   * registrations receive events.
   */
  public void setPropertyChangeSupport(PropertyChangeSupport propertyChangeSupport) {
    this.propertyChangeSupport = propertyChangeSupport;
  }

  public PropertyChangeSupport getPropertyChangeSupport() {
    return propertyChangeSupport;
  }

  /**
   * objID and classID are plain fields with no event and are not reset by init().
   */
  public void setObjID(String objID) {
    this.objID = objID;
  }

  public String getObjID() {
    return objID;
  }

  public void setClassID(String classID) {
    this.classID = classID;
  }

  public String getClassID() {
    return classID;
  }

  public void setSignOffPassword(String signOffPassword) {
    String oldsignOffPassword = this.signOffPassword;
    this.signOffPassword = signOffPassword;
    propertyChangeSupport.firePropertyChange("signOffPassword",
                                             oldsignOffPassword,
                                             signOffPassword);
  }

  public String getSignOffPassword() {
    return signOffPassword;
  }

  public void setDualIdRequired(String dualIdRequired) {
    String olddualIdRequired = this.dualIdRequired;
    this.dualIdRequired = dualIdRequired;
    propertyChangeSupport.firePropertyChange("dualIdRequired",
                                             olddualIdRequired,
                                             dualIdRequired);
  }

  public String getDualIdRequired() {
    return dualIdRequired;
  }

  /**
   * Fires "dualId" so bound listeners see the new value.
   */
  public void setDualId(String dualId) {
    String olddualId = this.dualId;
    this.dualId = dualId;
    propertyChangeSupport.firePropertyChange("dualId", olddualId, dualId);
    this.dualId = dualId;
  }

  public String getDualId() {
    return dualId;
  }

  public String[] getNotifyTo() {
    return notifyTo;
  }

  /**
   * Stores the array reference as given, with no event; init() does not reset it.
   */
  public void setNotifyTo(String[] notifyTo) {
    this.notifyTo = notifyTo;
  }

  public void setPassWordRequired(String passWordRequired) {
    String oldpassWordRequired = this.passWordRequired;
    this.passWordRequired = passWordRequired;
    propertyChangeSupport.firePropertyChange("passWordRequired",
                                             oldpassWordRequired,
                                             passWordRequired);
  }

  public String getPassWordRequired() {
    return passWordRequired;
  }

  public void setDisplayComments(String displayComments) {
    String olddisplayComments = this.displayComments;
    this.displayComments = displayComments;
    propertyChangeSupport.firePropertyChange("displayComments",
                                             olddisplayComments,
                                             displayComments);
  }

  public String getDisplayComments() {
    return displayComments;
  }

  public void setMandateComments(String mandateComments) {
    String oldmandateComments = this.mandateComments;
    this.mandateComments = mandateComments;
    propertyChangeSupport.firePropertyChange("mandateComments",
                                             oldmandateComments,
                                             mandateComments);
  }

  public String getMandateComments() {
    return mandateComments;
  }


  /**
   * Stores the list reference and fires "approvalForList" with the old and new list objects.
   */
  public void setApprovalForList(List approvalForList) {
    List oldApprovalForList = this.approvalForList;
    this.approvalForList = approvalForList;
    propertyChangeSupport.firePropertyChange("approvalForList",
                                             oldApprovalForList,
                                             this.approvalForList);
  }

  public List getApprovalForList() {
    return approvalForList;
  }


  /**
   * Same pattern as setApprovalForList, under the event name "approvalForDisplayList".
   */
  public void setApprovalForDisplayList(List approvalForDisplayList) {
    List oldApprovalForDisplayList = this.approvalForDisplayList;
    this.approvalForDisplayList = approvalForDisplayList;
    propertyChangeSupport.firePropertyChange("approvalForDisplayList",
                                             oldApprovalForDisplayList,
                                             this.approvalForDisplayList);
  }

  public List getApprovalForDisplayList() {
    return approvalForDisplayList;
  }

  public void setDisplaySignOffFor(String displaySignOffFor) {
    String oldsignOffFor = this.displaySignOffFor;
    this.displaySignOffFor = displaySignOffFor;
    propertyChangeSupport.firePropertyChange("displaySignOffFor", oldsignOffFor,
                                             displaySignOffFor);
  }

  public String getDisplaySignOffFor() {
    return displaySignOffFor;
  }

  public void setNotifier(String notifier) {
    String oldNotifier = this.notifier;
    this.notifier = notifier;
    propertyChangeSupport.firePropertyChange("notifier", oldNotifier,
                                             notifier);
  }

  public String getNotifier() {
    return notifier;
  }


  /**
   * Resets the bound fields through their setters so each reset fires its event. Value fields
   * return to null, display flags to "FALSE" and signOffForSelf to "TRUE". objID, classID, title,
   * notifyTo and notifiersList are not touched, so they survive a reset.
   */
  public void init()
  {  setUserId(null);
  setDisplayUserID("FALSE");
  setPassword(null);
  setDisplayLoginPwd("FALSE");
  setSignOffPassword(null);
  setDualIdRequired(null);
  setDualId(null);
  setDisplayUserID("FALSE");
  setDisplaySignOffPwd("FALSE");
  setPassWordRequired("FALSE");
  setComments(null);
  setDisplayComments("FALSE");
   setMandateComments("FALSE");
   setSignOffForSelf("TRUE");
    setDisplaySignOffFor("FALSE");
  setStatus(null);
  setActionPerformed(null);
  // New lists are passed, so any list a caller still holds from before keeps its contents.
  setApprovalForList(new ArrayList());
  setApprovalForDisplayList(new ArrayList());
  setNotifier(null);
  }
}
