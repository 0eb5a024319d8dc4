/*
 * Collects string names in two groups: MethodNames holds two method-name strings, and FeatureIDs
 * holds three capitalised feature labels.
 */
package mobile.PLMMobile.constants;

public abstract class JSConstants {
	
	public static interface MethodNames {
		public String REALIGNPOPUP = "reAlignPopup";
		public String LAUNCHURL = "launchURL";
	}
	
	public static interface FeatureIDs {
		
		public static final String SETTINGS = "Settings";
		
		// Approvals FeatureIDs 
		public static final String APPROVALS = "Approvals";
		
		// Quality FeatureIDs
		public static final String QUALITY = "Quality";
	}
}
