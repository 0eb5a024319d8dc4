/*
 * Describes one status in a workflow: its display and API names, type, code, numeric id, the next
 * status and styling for drawing it. Only nextStatus and forwardArrow fire property-change events
 * to registered listeners; the other setters just store the value. The state fields are
 * package-private, so classes in this package can read them directly without going through the
 * getters.
 */
package mobile.PLMMobile.model;

import oracle.adfmf.java.beans.PropertyChangeListener;
import oracle.adfmf.java.beans.PropertyChangeSupport;

public class WorkflowStatus {
  String statusName;
  String statusAPIName;
  String statusType;
  String statusCode;
  String hasMultiStates;
  String nextStatus;
  /**
   * Starts true and fires "forwardArrow" when changed.
   */
  boolean forwardArrow = true;
  private transient PropertyChangeSupport propertyChangeSupport =
    new PropertyChangeSupport(this);
  /**
   * Both style fields start null and are plain, with no event when set.
   */
  private String inlineStyle = null;
  private String styleClass = null;
  /**
   * A boxed Long, so the id can stay null until it is set.
   */
  private Long statusId;


  public WorkflowStatus() {
    super();
  }

  public void setStatusName(String statusName) {
    this.statusName = statusName;
  }

  public String getStatusName() {
    return statusName;
  }

  public void setHasMultiStates(String hasMultiStates) {
    this.hasMultiStates = hasMultiStates;
  }

  public String getHasMultiStates() {
    return hasMultiStates;
  }

  public void setStatusAPIName(String statusAPIName) {
    this.statusAPIName = statusAPIName;
  }

  public String getStatusAPIName() {
    return statusAPIName;
  }


  public void setStatusType(String statusType) {
    this.statusType = statusType;
  }

  public String getStatusType() {
    return statusType;
  }


  public void setStatusCode(String statusCode) {
    this.statusCode = statusCode;
  }

  public String getStatusCode() {
    return statusCode;
  }

  /**
   * Fires "nextStatus" with the old and new value so listeners bound to it refresh.
   */
  public void setNextStatus(String nextStatus) {
    String oldNextStatus = this.nextStatus;
    this.nextStatus = nextStatus;
    propertyChangeSupport.firePropertyChange("nextStatus", oldNextStatus,
                                             nextStatus);
  }

  public void addPropertyChangeListener(PropertyChangeListener l) {
    propertyChangeSupport.addPropertyChangeListener(l);
  }

  public void removePropertyChangeListener(PropertyChangeListener l) {
    propertyChangeSupport.removePropertyChangeListener(l);
  }


  public String getNextStatus() {
    return nextStatus;
  }

  /**
   * The old and new booleans are boxed into the event's values.
   */
  public void setForwardArrow(boolean forwardArrow) {
    boolean oldForwardArrow = this.forwardArrow;
    this.forwardArrow = forwardArrow;
    propertyChangeSupport.firePropertyChange("forwardArrow", oldForwardArrow,
                                             forwardArrow);
  }

  public boolean isForwardArrow() {
    return forwardArrow;
  }

  public void setInlineStyle(String inlineStyle) {
    this.inlineStyle = inlineStyle;
  }

  public String getInlineStyle() {
    return inlineStyle;
  }

  public void setStyleClass(String styleClass) {
    this.styleClass = styleClass;
  }

  public String getStyleClass() {
    return styleClass;
  }

  public void setStatusId(Long statusId) {
    this.statusId = statusId;
  }

  public Long getStatusId() {
    return statusId;
  }
}
