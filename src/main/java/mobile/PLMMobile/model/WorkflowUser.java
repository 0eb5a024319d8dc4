/*
 * Holds one user's entry in a workflow history: name, job function, contact details, comments,
 * sign-off time and duration, and whether this user changed the state. getActionAndTimeString
 * builds a one-line summary from the time and duration fields on first use and keeps it in the
 * field. Later changes to those fields do not reach an already built summary unless
 * setActionAndTimeString(null) clears it first.
 */
package mobile.PLMMobile.model;

public class WorkflowUser {
  String userName;
  String jobFunction;
  String userPhone;
  String userEmail;
  String localClientTime;
  String comments;
  String approvalRequiredStr;
  String signOffDuration;
  String actionAndTimeString;
  /**
   * Chooses the summary wording: true gives "Changed on …" once localClientTime is set, and false
   * gives sign-off time and duration.
   */
  boolean isUserChangingState = false;

  
  public WorkflowUser() {
    super();
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  public String getUserName() {
    return userName;
  }

  public void setJobFunction(String jobFunction) {
    this.jobFunction = jobFunction;
  }

  public String getJobFunction() {
    return jobFunction;
  }

  public void setUserPhone(String userPhone) {
    this.userPhone = userPhone;
  }

  public String getUserPhone() {
    return userPhone;
  }

  public void setUserEmail(String userEmail) {
    this.userEmail = userEmail;
  }

  public String getUserEmail() {
    return userEmail;
  }

  public void setLocalClientTime(String localClientTime) {
    this.localClientTime = localClientTime;
  }

  public String getLocalClientTime() {
    return localClientTime;
  }

  public void setComments(String comments) {
    this.comments = comments;
  }

  public String getComments() {
    return comments;
  }

  public void setApprovalRequiredStr(String approvalRequiredStr) {
    this.approvalRequiredStr = approvalRequiredStr;
  }

  public String getApprovalRequiredStr() {
    return approvalRequiredStr;
  }

  public void setSignOffDuration(String signOffDuration) {
    this.signOffDuration = signOffDuration;
  }

  public String getSignOffDuration() {
    return signOffDuration;
  }


  /**
   * A non-null value set here is returned as is and skips the built summary; null makes the next
   * getter call build it again.
   */
  public void setActionAndTimeString(String actionAndTimeString) {
    this.actionAndTimeString = actionAndTimeString;
  }

  /**
   * Builds the summary only while the field is null. Changing state at "10:00" gives "Changed on
   * 10:00", and duration is then ignored. Not changing state, time "10:00" and duration "3" give
   * "Sign off on 10:00, Duration 3 days". Duration alone gives "Duration 3 days".
   */
  public String getActionAndTimeString() {
    if (actionAndTimeString == null) {      
      StringBuffer actionAndTime = new StringBuffer();
	  if(isUserChangingState && localClientTime != null){
			actionAndTime.append("Changed on ").append(localClientTime);  
	  }
	  else{
		  // This branch also runs when isUserChangingState is true but localClientTime is null, so
		  // only the duration text can appear.
		  if (localClientTime != null) {
			actionAndTime.append("Sign off on ").append(localClientTime);
		  }
		  if (signOffDuration != null) {
			// Adds the comma only when sign-off text is already there, so a summary with only a
			// duration does not start with ", ".
			if(!"".equals(actionAndTime.toString().trim())) {
				actionAndTime.append(", ");
			}
			actionAndTime.append("Duration ").append(signOffDuration).append(" days");
		  }
	  }
      // Stored even when empty, so with no time and no duration the getter returns "" from here on
      // without building it again.
      actionAndTimeString = actionAndTime.toString();
    }
    return actionAndTimeString;
  }
  
  public void setIsUserChangingState(boolean isUserChangingState) {
    this.isUserChangingState = isUserChangingState;
  }

  public boolean isUserChangingState() {
    return isUserChangingState;
  }
}
