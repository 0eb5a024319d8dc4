/*
 * Groups application-wide string constants: status and flag words, placeholder texts, legal-terms
 * file names, and nested interfaces for connection settings, feature ids, device names, client
 * version data, page-flow bindings and navigation outcomes. Fields in the nested interfaces are
 * implicitly public, static and final.
 */
package application.PLMMobile.constants;

public abstract class GenericConstants {

	public static final String SUCCESS = "SUCCESS";
	public static final String FAILURE = "FAILURE";
	
	/**
	 * Flags are upper-case strings, matching the "TRUE" that ConnectionBean writes to
	 * applicationScope.isLoggedOut.
	 */
	public static final String TRUE = "TRUE";
	public static final String FALSE = "FALSE";
	
	public static final String YES = "YES";
	public static final String NO = "NO";
	
	public static final String ASC = "ASC";
	public static final String DESC = "DESC";
	/**
	 * BLANK_STRING is a single space, not an empty string.
	 */
	public static final String EMPTY_STRING = "";
	public static final String BLANK_STRING =" ";
	
	/**
	 * Fixed masked text shown in place of a value the user may not read.
	 */
	public static final String NO_PRIVILEGE_TEXT = "**********";
	public static final String NO_RULE_DEFINED = "No Rule Defined";
	
	/**
	 * Another iOS legal-terms name, with a different value, lives in the version interface; which
	 * file is used depends on the qualifier the caller writes.
	 */
	public static final String LEGAL_TERMS_FILE_NAME_IOS = "Product-Lifecycle-Management-Mobile_iOS-EULA_26June2013.docx";
	
	public interface Connection {
		/**
		 * The same names ConnectionBean passes as literals to its connection overrides and to the
		 * configuration service.
		 */
		String REST_SERVER_END_POINT = "RestServerEndPoint";
		String URL_CONNECTION = "urlconnection";
		String URL = "url";
		String HTTP = "http";
		String CONNECTION_NAME = "connectionName";
		String ROOT = "root";
	}
	
	public interface Analytics {
		String ANALYTICS_NAME = "analyticsName";
		String ANALYTICS_DESC = "analyticsDesc";
	}
	
	public interface FeatureNames {
		/**
		 * APPROVALS_FEATURE matches the feature id ConnectionBean opens after switching servers.
		 */
		String APPROVALS_FEATURE = "Approvals";
		String QUALITY_FEATURE = "Quality";
		String ITEMS_FEATURE = "Items";
		String SETTINGS_FEATURE = "Settings";
		String ANALYTICS_FEATURE = "Analytics";
		String SERVER_FEATURE = "ServerFeature";
	}
	
	public interface DeviceNames {
		String IPAD = "iPad";
	}
	
	public interface version{
		String CLIENT_VERSION ="5.0";
		String BUILD="6.2";
		String LEGAL_TERMS_FILE_NAME_IOS = "Product-Lifecycle-Management-Mobile_iOS_EULA_30March2015.docx";
		String LEGAL_TERMS_FILE_NAME_ANDROID = "Product-Lifecycle-Management-Mobile_Android_EULA_30March2015.docx";
		/**
		 * Versions are stored as strings such as "4.2", not as numbers.
		 */
		String [] SUPPORTED_SERVER_VERSIONS ={"3.0","3.1","3.2","3.3","3.4","3.5","3.6","3.7","3.8","3.9","4.0","4.1","4.2","5.0","5.1","5.2"};
	}
	public interface Bindings {
		/**
		 * Each value is an EL expression into pageFlowScope, so it lives only as long as the
		 * current task flow.
		 */
		String FROM_VIEW = "#{pageFlowScope.fromView}";
		String TABLE_DESCRIPTOR = "#{pageFlowScope.tableDescriptor}";
		String OBJECT_NUMBER = "#{pageFlowScope.objectNumber}";
		String SUB_CLASS = "#{pageFlowScope.subClass}";
		String SELECTED_STATUS = "#{pageFlowScope.selectedStatus}";
		String GENERAL_INFO_ENTITY= "#{pageFlowScope.generalInfoEntity}";
		String TABLE_COUNT= "#{pageFlowScope.tableVsCountMap}";
		String BASE_CLASS_API_NAME ="#{pageFlowScope.baseClassApiName}";
		String SHOW_REMOVE_BTN= "#{pageFlowScope.showRemoveBtn}";
		String REFRESH_STATUS = "#{pageFlowScope.refreshStatus}";
		String CURRENT_STATUS = "#{pageFlowScope.currentStatus}";
		String HAS_DELETE_PRIV = "#{pageFlowScope.canDelete}";
		String CREATE_AMX_ROW_ID = "#{pageFlowScope.rowId}";
		String LOOKUP_POPUP_MARGIN_TOP = "#{pageFlowScope.marginTop}";
		String OBJECT_DETAILS = "#{pageFlowScope.dataObject}";
	}
	
	public interface Navigations {
		String OBJECT_DETAILS = "objectDetails";
		String QUALITY_SEARCH_HOME = "SearchHome";
		String ITEM_DETAILS = "itemDetails";
		String BACK = "__back";
		String WORKFLOW_REVIEWERS = "workflowReviewers";
		String REDLINES_PHONE = "showRedlines";
		String NCR_AFFECTED_ITEM = "ncrDetails";
		String APPROVALS_LIST = "approvalList";
	}
}
