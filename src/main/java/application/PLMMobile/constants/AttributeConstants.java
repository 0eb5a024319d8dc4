package application.PLMMobile.constants;

/**
 * Holds all the attributes which are used in custom response. Easy to track the
 * attribute value names from server
 */
public abstract class AttributeConstants {

	/**
	 * Interface fields are implicitly public static final.
	 */
	public interface LoginUserObject {
		String USER_NAME = "userName";
		String USER_ID = "userId";
		String USER_OBJECT_ID = "userObjectId";
		String TIME_OUT = "timeout";
		String DATE_FORMAT = "dateFormat";
		String TIME_FORMAT = "timeFormat";
		String TIME_ZONE = "timeZone";
		String NUMBER_FORMAT = "numberFormat";
		String FILE_SERVER = "fileServer";
		String AGILE_RS_VERSION = "AgileRSVersion";
		String LOAD_TABLES_ONEDIT = "loadTablesOnEdit";
		/**
		 * The key is "noflagitems".
		 */
		String MAX_FLAG_ITEMS = "noflagitems";
		String LAST_ACCESSED_TIME = "lastAccessedTime";
		String J_SESSION_ID = "jsessionID";
		String NUMBER_FORMAT_ID = "numberFormatId";
		String HAS_PQM_LICENSE = "haspqmlicense";
		String SSO_LOGOUT_URL = "ssologouturl";	
	}
}
