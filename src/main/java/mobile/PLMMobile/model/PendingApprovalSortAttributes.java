/*
 * Describes one sortable column by its display name and API name, and marks whether it is the
 * default sort column.
 */
package mobile.PLMMobile.model;

public class PendingApprovalSortAttributes {
	String displayName, apiName;
	/**
	 * Explicitly false, so the no-argument constructor yields a non-default column whose two names
	 * are null.
	 */
	boolean defaultSortColumn = false;
	
	public PendingApprovalSortAttributes(){
		
	}
	public PendingApprovalSortAttributes(String displayName, String apiName, boolean defaultSortColumn){
		this.displayName = displayName;
		this.apiName = apiName;
		this.defaultSortColumn = defaultSortColumn;
	}
	
	public void setDisplayName(String displayName){
		this.displayName = displayName;
	}
	public String getDisplayName(){
		return this.displayName;
	}
	
	public void setApiName(String apiName){
		this.apiName = apiName;
	}
	public String getApiName(){
		return this.apiName;
	}
	public void setDefaultSortColumn(boolean defaultSortColumn){
		this.defaultSortColumn = defaultSortColumn;
	}
	public boolean isDefaultSortColumn(){
		return this.defaultSortColumn;
	}
}
