/*
 * Describes one tab of a side panel by image, display name and panel name, plus a count, an index
 * and an active image that callers set later. Eight shared static instances name the standard
 * tabs.
 */
package mobile.PLMMobile.model;

public class LeftPanelTabs{
	/**
	 * count and index are strings, stored as given with no numeric check.
	 */
	String img, displayName, count, panelName, index, activeImg;
	public void setActiveImg(String activeImg){
		this.activeImg = activeImg;
	}
	public String getActiveImg(){
		return this.activeImg;
	}
	
	public void setIndex(String index){
		this.index = index;
	}
	public String getIndex(){
		return this.index;
	}
	/**
	 * setCount, setIndex and setActiveImg also work on these shared constants, so a value set on
	 * one of them is seen by every user of that constant.
	 */
	public static final LeftPanelTabs GENERALINFO =  new LeftPanelTabs("/resources/images/HDDisplay/general_info_29x29.png","General Information", "GeneralInfo");
	public static final LeftPanelTabs AFFECTEDITEMS =  new LeftPanelTabs("/resources/images/HDDisplay/afftected_items_29x29.png","Affected Items", "AffectedItems");
	public static final LeftPanelTabs WORKFLOW =  new LeftPanelTabs("/resources/images/HDDisplay/workflow_29x29.png","Workflow", "Workflow");
	public static final LeftPanelTabs ATTACHMENTS =  new LeftPanelTabs("/resources/images/HDDisplay/attachment_29x29.png","Attachments", "Attachments");
	public static final LeftPanelTabs RELATIONSHIPS =  new LeftPanelTabs("/resources/images/HDDisplay/relationships_29x29.png","Relationships", "Relationships");
	public static final LeftPanelTabs HISTORY =  new LeftPanelTabs("/resources/images/HDDisplay/history_29x29.png","History", "History");
	public static final LeftPanelTabs RELATEDPSR = new LeftPanelTabs("/resources/images/HDDisplay/relatedPSR_29x29.png", "Related PSR", "RelatedPSR");
	/**
	 * Uses the same image as RELATEDPSR but has its own display name and panel name.
	 */
	public static final LeftPanelTabs PSRITEMS = new LeftPanelTabs("/resources/images/HDDisplay/relatedPSR_29x29.png", "PSR Items", "PSRItems");
	
	/**
	 * Leaves count, index and activeImg null until their setters run.
	 */
	public LeftPanelTabs(String img,String displayName, String panelName){
		this.img = img;
		this.displayName = displayName;
		this.panelName = panelName;
	}
	public String getImg(){
		return this.img;
	}
	public String getDisplayName(){
		return this.displayName;
	}
	public void setCount(String count){
		this.count = count;
	}
	public String getCount(){
		return this.count;
	}
	public String getPanelName(){
		return this.panelName;
	}
}
