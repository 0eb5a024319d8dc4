/*
 * Carries the attributes of one object for a side pane: its number and class names, style strings,
 * status and type text, comment and edit flags, a revision list with its label and current
 * revision, a count map and an array of LeftPanelTabs. Every member is a setter/getter pair except
 * getRevisionListObjects, which converts the raw revision list into an IDValue array. Nothing is
 * derived from other fields, so each value a caller later reads must be set first.
 */
package mobile.PLMMobile.model;

import application.PLMMobile.model.IDValue;

import java.util.List;
import java.util.Map;

public class LeftPaneAttrObject {
	
	String number, baseClassAPIName, classAPIName, bgColor, classImage, status, type, changeCategory,
	       description;
	boolean enableComments, isObjectEditable;
	
	/**
	 * A raw List, so any element type can be stored, but getRevisionListObjects expects IDValue
	 * elements.
	 */
	List revisionsList = null;
	String revisionLabel = null;
	
	/**
	 * A raw Map with no declared key or value types, so its contents are whatever the caller
	 * passes.
	 */
	Map countMap;
	/**
	 * Stored by reference: setAttrs keeps the caller's array and getAttrs returns that same array,
	 * so a change made through either side is seen by both.
	 */
	LeftPanelTabs[] attrs;
	String currentRevision = null;
	public void setNumber(String number){
		this.number = number;
	}
	public String getNumber(){
		return this.number;
	}
	
	public void setBaseClassAPIName(String baseClassAPIName){
		this.baseClassAPIName = baseClassAPIName;
	}
	
	public String getBaseClassAPIName(){
		return this.baseClassAPIName;
	}
	
	public void setClassAPIName(String classAPIName){
		this.classAPIName = classAPIName;
	}
	
	public String getClassAPIName(){
		return this.classAPIName;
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
	public void setStatus(String status){
		this.status = status;
	}
	public String getStatus(){
		return this.status;
	}
	public void setType(String type){
		this.type = type;
	}
	public String getType(){
		return this.type;
	}
	public void setChangeCategory(String changeCategory){
		this.changeCategory = changeCategory;
	}
	public String getChangeCategory(){
		return this.changeCategory;
	}
	public void setDescription(String description){
		this.description = description;
	}
	public String getDescription(){
		return this.description;
	}
	public void setAttrs(LeftPanelTabs[] attrs){
		this.attrs = attrs;
	}
	public LeftPanelTabs[] getAttrs(){
		return this.attrs;
	}
	public void setCountMap(Map countMap){
		this.countMap = countMap;
	}
	public Map getCountMap(){
		return this.countMap;
	}
	public void setEnableComments(boolean enableComments){
		this.enableComments = enableComments;
	}
	public boolean isEnableComments(){
		return this.enableComments;
	}
	/**
	 * The bean-style names come out as setIsObjectEditable and isIsObjectEditable because the
	 * field name itself begins with "is".
	 */
	public void setIsObjectEditable(boolean isObjectEditable){
		this.isObjectEditable = isObjectEditable;
	}
	public boolean isIsObjectEditable(){
		return this.isObjectEditable;
	}
	
	public void setRevisionsList(List revisionsList) {
		this.revisionsList = revisionsList;
	}
	
	public List getRevisionsList() {
		return revisionsList;
	}
	
	public void setRevisionLabel(String revisionLabelDisplay) {
		this.revisionLabel = revisionLabelDisplay;
	}
	
	public String getRevisionLabel() {
		return revisionLabel;
	}
	
	/**
	 * Returns null, not an empty array, when no list was set. An empty list gives a zero-length
	 * array.
	 */
	public IDValue[] getRevisionListObjects() {
		if(revisionsList == null) {
			return null;
		}
		// The cast is needed because toArray on a raw List returns Object[] at compile time.
		// Passing an array of exact size makes toArray fill and return that array, and any element
		// that is not an IDValue makes it throw ArrayStoreException.
		return (IDValue[])revisionsList.toArray(new IDValue[revisionsList.size()]);
	}
	
	public void setCurrentRevision(String revision) {
		this.currentRevision = revision;
	}
	
	public String getCurrentRevision() {
		return currentRevision;
	}
}
