/*
 * Extends the affected-item row with a revision, current and old lifecycle phase, two extra
 * right-hand texts and a style name, each a plain setter/getter pair.
 */
package mobile.PLMMobile.model;

public class ChangesAffectedItem extends AffectedItem {
	/**
	 * All five stay null until their setters run.
	 */
	String revision, lifecyclePhase, oldLifecyclePhase, secondRight, thirdRight;
	/**
	 * Starts as "AffectedItemList", so getUseCSS returns that name even if setUseCSS is never
	 * called. setUseCSS(null) makes it return null.
	 */
	String useCSS = "AffectedItemList";
	
	public ChangesAffectedItem(){
		super();
	}
	
	public ChangesAffectedItem(String topLeft, String topRight){
		super(topLeft, topRight);
	
	}
	
	public void setRevision(String revision){
		this.revision = revision;
	}
	public String getRevision(){
		return this.revision;
	}
	public void setLifecyclePhase(String lifecyclePhase){
		this.lifecyclePhase = lifecyclePhase;
	}
	public String getLifecyclePhase(){
		return this.lifecyclePhase;
	}
	
	public void setOldLifecyclePhase(String oldLifecyclePhase){
		this.oldLifecyclePhase = oldLifecyclePhase;
	}
	public String getOldLifecyclePhase(){
		return this.oldLifecyclePhase;
	}
	
	public void setSecondRight(String secondRight){
		this.secondRight = secondRight;
	}
	public String getSecondRight(){
		return this.secondRight;
	}
	
	public void setThirdRight(String thirdRight){
		this.thirdRight = thirdRight;
	}
	public String getThirdRight(){
		return this.thirdRight;
	}
	
	public void setUseCSS(String useCSS){
		this.useCSS = useCSS;
	}
	public String getUseCSS(){
		return this.useCSS;
	}
}
