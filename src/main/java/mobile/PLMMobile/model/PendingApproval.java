/*
 * Holds one row of a pending-approval list: identifying and descriptive strings, a display date
 * with a numeric actualChangeTime beside it, approval and rejection lists held as strings, style
 * strings, a version string and two flags. Every member is a setter/getter pair with no checks or
 * derived values.
 */
package mobile.PLMMobile.model;

public class PendingApproval {
	String number;
	String classAPIName;
	String subClassName;
	String description;
	String status;
	String changeDate;
	/**
	 * A long kept next to the changeDate string. Nothing here keeps the two in step, and each is
	 * set on its own.
	 */
	long actualChangeTime;
	/**
	 * Approvers and rejecters are each held as a single string rather than a collection, so any
	 * splitting happens outside this class.
	 */
	String approvalList;
	String rejectedList;
	String hasAttachment;
	String action;

	String bgColor;
	String classImage;
	String approvedBy;
 
	/**
	 * Defaults are not flagged and read privilege granted, so an object never given
	 * setHasReadPrivielge reports true.
	 */
	boolean isFlagged = false;
	boolean hasReadPrivielge = true;
	String objVersion;
	
	
	public void setNumber(String number){
		this.number = number;
	}
	public String getNumber(){
		return this.number;
	}
	public void setSubClassName(String subClassName){
		this.subClassName = subClassName;
	}
	public String getSubClassName(){
		return this.subClassName;
	}
	public void setDescription(String description){
		this.description = description;
	}
	public String getDescription(){
		return this.description;
	}
	public void setStatus(String status){
		this.status = status;
	}
	public String getStatus(){
		return this.status;
	}
	public void setChangeDate(String changeDate){
		this.changeDate = changeDate;
	}
	public String getChangeDate(){
		return this.changeDate;
	}
	public void setHasAttachment(String hasAttachment){
		this.hasAttachment = hasAttachment;
	}
	/**
	 * Named like a boolean getter but returns the String field unchanged.
	 */
	public String isHasAttachment(){
		return this.hasAttachment;
	}
	public void setAction(String action){
		this.action = action;
	}
	public String getAction(){
		return this.action;
	}
	public void setClassAPIName(String classAPIName){
		this.classAPIName = classAPIName;
	}
	public String getClassAPIName(){
		return this.classAPIName;
	}
	public void setActualChangeTime(long actualChangeTime){
		this.actualChangeTime = actualChangeTime;
	}
	public long getActualChangeTime(){
		return this.actualChangeTime;
	}
	public void setApprovalList(String approvalList){
		this.approvalList = approvalList;
	}
	public String getApprovalList(){
		return this.approvalList;
	}
	public void setRejectedList(String rejectedList){
		this.rejectedList = rejectedList;
	}
	public String getRejectedList(){
		return this.rejectedList;
	}
	public void setBgColor(String bgColor){
		this.bgColor = bgColor;
	}
	public String getBgColor(){
		return this.bgColor;
	}
	public void setClassImage(String classImage){
		this.classImage = classImage;
	}
	public String getClassImage(){
		return this.classImage;
	}
	public void setApprovedBy(String approvedBy){
		this.approvedBy = approvedBy;
	}
	public String getApprovedBy(){
		return this.approvedBy;
	}
	
	/**
	 * The property is exposed as setFlagged/isFlagged, while the field itself is named isFlagged.
	 */
	public void setFlagged(boolean isFlagged){
		this.isFlagged = isFlagged;
	}
	public boolean isFlagged(){
		return this.isFlagged;
	}
	
	public void setHasReadPrivielge(boolean hasReadPrivielge){
		this.hasReadPrivielge = hasReadPrivielge;
	}
	public boolean isHasReadPrivielge(){
		return this.hasReadPrivielge;
	}
	
	public void setObjVersion(String objVersion){
		this.objVersion = objVersion;
	}
	public String getObjVersion(){
		return this.objVersion;
	}
	
	
}
