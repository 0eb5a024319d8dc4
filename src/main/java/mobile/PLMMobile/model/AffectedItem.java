/*
 * Holds one affected-item row as plain string fields on top of ListObject, adding a description,
 * an attachment marker and four counts that callers fill through setters and read back through
 * getters. No field is computed or checked here.
 */
package mobile.PLMMobile.model;

public class AffectedItem extends ListObject {
	/**
	 * Kept as a String rather than a boolean, so it holds whatever text the caller sets and stays
	 * null until then.
	 */
	String hasAttachment;	
	String description;
	/**
	 * The counts are strings too, so no arithmetic or range check applies to them.
	 */
	String titleBlockCount;
	String bomCount;
	String manufacturerCount;
	String attachmentCount;
	
	public AffectedItem(){
		super();
	}
	
	/**
	 * Passes both arguments unchanged to the ListObject constructor.
	 */
	public AffectedItem(String topLeft, String topRight){
		super(topLeft, topRight);
	}
	
	public void setHasAttachment(String hasAttachment){
		this.hasAttachment = hasAttachment;
	}
	public String getHasAttachment(){
		return this.hasAttachment;
	}
	public void setDescription(String description){
		this.description = description;
	}
	public String getDescription(){
		return this.description;
	}
	public void setTitleBlockCount(String titleBlockCount){
		this.titleBlockCount = titleBlockCount;
	}
	public String getTitleBlockCount(){
		return this.titleBlockCount;
	}
	public void setBomCount(String bomCount){
		this.bomCount = bomCount;
	}
	public String getBomCount(){
		return this.bomCount;
	}
	public void setManufacturerCount(String manufacturerCount){
		this.manufacturerCount = manufacturerCount;
	}
	public String getManufacturerCount(){
		return this.manufacturerCount;
	}
	public void setAttachmentCount(String attachmentCount){
		this.attachmentCount = attachmentCount;
	}
	public String getAttachmentCount(){
		return this.attachmentCount;
	}
}
