/*
 * Pairs a display label with a display value, optionally with a previous value and two style
 * strings. The constructors fill the label, the value and the old value, and setters cover every
 * field.
 */
package mobile.PLMMobile.model;

public class LabelValue{
	String displayLabel, displayValue;
	String oldValue, redlineStyle, oldValueRlStyle;
	/**
	 * Leaves all five fields null.
	 */
	public LabelValue(){
	}
	public LabelValue(String dispLab,String dispValue){
		displayLabel = dispLab;
		displayValue  = dispValue;
	}
	
	/**
	 * Like the two-argument form but also sets oldValue. redlineStyle and oldValueRlStyle stay
	 * null until their setters run.
	 */
	public LabelValue(String dispLab,String dispValue, String oldValue){
		displayLabel = dispLab;
		displayValue  = dispValue;
		this.oldValue = oldValue;
	}
	
	public String getDisplayLabel(){
		return this.displayLabel;
	}
	public String getDisplayValue(){
		return this.displayValue;
	}
	public void setOldValue(String oldValue){
		this.oldValue = oldValue;
	}
	public String getOldValue(){
		return this.oldValue;
	}
	public void setRedlineStyle(String redlineStyle){
		this.redlineStyle = redlineStyle;
	}
	public String getRedlineStyle(){
		return this.redlineStyle;
	}
	public void setOldValueRlStyle(String oldValueRlStyle){
		this.oldValueRlStyle = oldValueRlStyle;
	}
	public String getOldValueRlStyle(){
		return this.oldValueRlStyle;
	}
	public void setDisplayLabel(String displayLabel){
		this.displayLabel = displayLabel;
	}
	public void setDisplayValue(String displayValue){
		this.displayValue  = displayValue;
	}
}
