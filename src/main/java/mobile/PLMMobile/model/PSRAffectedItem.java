/*
 * Extends the affected-item row with eight fields held as LabelValue pairs, a plain failure-mode
 * string and four separate label strings. Each LabelValue field has a setter that takes the pair
 * and two getters that unwrap it, one returning the display value and the other the display label.
 * Both getters return null when the pair was never set. The plain string fields and their labels
 * are stored and returned as given.
 */
package mobile.PLMMobile.model;

public class PSRAffectedItem extends AffectedItem{
	
	/**
	 * Each LabelValue keeps a caption and its value together, so one setter call supplies both.
	 */
	LabelValue	quantityAffected;
	/**
	 * failureMode is a plain string, and its caption is kept separately in failureModeLabel.
	 */
	String failureMode;
	LabelValue conformanceSpec;
	LabelValue serialLotNumber;
	LabelValue totalQuantitySuspect;
	LabelValue quantityChecked;
	LabelValue containmentActions;
	LabelValue rmaNumber;
	LabelValue conformingDate;
	
	
	/**
	 * Captions kept apart from any value. descriptionLabel goes with the description inherited
	 * from AffectedItem.
	 */
	String descriptionLabel;
	String revFoundLabel;
	String failureModeLabel;
	String revFixedLabel;
	
	public PSRAffectedItem(){
		super();
	}
	
	public PSRAffectedItem(String topLeft, String topRight){
		super(topLeft, topRight);
	}
	
	public void setFailureMode(String failureMode){
		this.failureMode = failureMode;
	}
	public String getFailureMode(){
		return this.failureMode;
	}
	
	/**
	 * Stores the pair by reference, so later changes made through LabelValue's setters show up in
	 * these getters.
	 */
	public void setQuantityAffected(LabelValue quantityAffected){
		this.quantityAffected = quantityAffected;
	}
	/**
	 * Returns null when no pair was set. Otherwise it returns the pair's display value, which may
	 * itself be null, so a null result can mean either case.
	 */
	public String getQuantityAffected(){
		if(quantityAffected == null){
			return null;
		}
		return this.quantityAffected.getDisplayValue();
	}
	/**
	 * Reads the caption from the same pair as getQuantityAffected, so the value and its label
	 * always come from one object.
	 */
	public String getQuantityAffectedLabel(){
		if(quantityAffected == null){
			return null;
		}
		return this.quantityAffected.getDisplayLabel();
	}
	
	public void setConformanceSpec(LabelValue conformanceSpec){
		this.conformanceSpec = conformanceSpec;
	}
	public String getConformanceSpec(){
		if(conformanceSpec == null){
			return null;
		}
		return this.conformanceSpec.getDisplayValue();
	}
	public String getConformanceSpecLabel(){
		if(conformanceSpec == null){
			return null;
		}
		return this.conformanceSpec.getDisplayLabel();
	}
	
	public void setSerialLotNumber(LabelValue serialLotNumber){
		this.serialLotNumber = serialLotNumber;
	}
	public String getSerialLotNumber(){
		if(serialLotNumber == null){
			return null;
		}
		return this.serialLotNumber.getDisplayValue();
	}
	public String getSerialLotNumberLabel(){
		if(serialLotNumber == null){
			return null;
		}
		return this.serialLotNumber.getDisplayLabel();
	}
	public void setTotalQuantitySuspect(LabelValue totalQuantitySuspect){
		this.totalQuantitySuspect = totalQuantitySuspect;
	}
	public String getTotalQuantitySuspect(){
		if(totalQuantitySuspect == null){
			return null;
		}
		return this.totalQuantitySuspect.getDisplayValue();
	}
	public String getTotalQuantitySuspectLabel(){
		if(totalQuantitySuspect == null){
			return null;
		}
		return this.totalQuantitySuspect.getDisplayLabel();
	}
	
	public void setQuantityChecked(LabelValue quantityChecked){
		this.quantityChecked = quantityChecked;
	}
	public String getQuantityChecked(){
		if(quantityChecked == null){
			return null;
		}
		return this.quantityChecked.getDisplayValue();
	}
	public String getQuantityCheckedLabel(){
		if(quantityChecked == null){
			return null;
		}
		return this.quantityChecked.getDisplayLabel();
	}
	
	public void setContainmentActions(LabelValue containmentActions){
		this.containmentActions = containmentActions;
	}
	public String getContainmentActions(){
		if(containmentActions == null){
			return null;
		}
		return this.containmentActions.getDisplayValue();
	}
	public String getContainmentActionsLabel(){
		if(containmentActions == null){
			return null;
		}
		return this.containmentActions.getDisplayLabel();
	}
	
	public void setRmaNumber(LabelValue rmaNumber){
		this.rmaNumber = rmaNumber;
	}
	public String getRmaNumber(){
		if(rmaNumber == null){
			return null;
		}
		return this.rmaNumber.getDisplayValue();
	}
	public String getRmaNumberLabel(){
		if(rmaNumber == null){
			return null;
		}
		return this.rmaNumber.getDisplayLabel();
	}
	public void setConformingDate(LabelValue conformingDate){
		this.conformingDate = conformingDate;
	}
	/**
	 * Returns the date as whatever display string the pair holds; nothing here parses or formats
	 * it.
	 */
	public String getConformingDate(){
		if(conformingDate == null){
			return null;
		}
		return this.conformingDate.getDisplayValue();
	}
	public String getConformingDateLabel(){
		if(conformingDate == null){
			return null;
		}
		return this.conformingDate.getDisplayLabel();
	}
	
	/**
	 * The label-only setters below store captions without touching the values they describe.
	 */
	public void setDescriptionLabel(String descriptionLabel){
		this.descriptionLabel = descriptionLabel;
	}
	public String getDescriptionLabel(){
		return this.descriptionLabel;
	}
	public void setRevFoundLabel(String revFoundLabel){
		this.revFoundLabel = revFoundLabel;
	}
	public String getRevFoundLabel(){
		return this.revFoundLabel;
	}
	public void setFailureModeLabel(String failureModeLabel){
		this.failureModeLabel = failureModeLabel;
	}
	public String getFailureModeLabel(){
		return this.failureModeLabel;
	}
	public void setRevFixedLabel(String revFixedLabel){
		this.revFixedLabel = revFixedLabel;
	}
	public String getRevFixedLabel(){
		return this.revFixedLabel;
	}
}
