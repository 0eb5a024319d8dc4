/*
 * Holds SQL text for two local tables, FLAGGED_WF_ITEMS and a key/value CACHE_TABLE, each with a
 * drop, a create and a select, plus inserts and updates for the cache.
 */
package application.PLMMobile.constants;

public abstract class QueryConstants {
	 
	 /**
	  * Running this before CREATE_FLAG_ITEMS lets the create succeed on a rerun, at the cost of
	  * the stored rows.
	  */
	 public static final String DROP_FLAG_ITEMS = "DROP TABLE IF EXISTS FLAGGED_WF_ITEMS;";
     
	 public static final String CREATE_FLAG_ITEMS = "CREATE TABLE FLAGGED_WF_ITEMS(" +
			"API_NAME  VARCHAR(35) NOT NULL, " +
			"OBJECT_ID VARCHAR(20) NOT NULL, " +
			
			"USER_ID VARCHAR(30) NOT NULL);";
	 
	 public static final String SELECT_FLAG_ITEMS = "SELECT * FROM FLAGGED_WF_ITEMS;";

		public interface ConnectionCacheKeys {
		
			/**
			 * Its text matches the key written directly into the cache SQL below.
			 */
			public static final String IS_CONFIG_UPDATED = "isConfigUpdated";
			
		}

		public static final String DROP_CACHE_TABLE = "DROP TABLE IF EXISTS CACHE_TABLE;";

		public static final String CREATE_CACHE_TABLE = "CREATE TABLE CACHE_TABLE("
				+ "STORAGE_KEY  VARCHAR(35) NOT NULL, " + "STORAGE_VALUE VARCHAR(35) NOT NULL);";

		public static final String SELECT_CONNECTION_UPDATE_CACHE = "SELECT STORAGE_VALUE FROM CACHE_TABLE WHERE STORAGE_KEY = 'isConfigUpdated';";
		
		/**
		 * The two ? placeholders take the key, then the value, each within VARCHAR(35). The UPDATE
		 * statements change nothing until this row exists.
		 */
		public static final String INSERT_CONNECTION_CACHE = "INSERT INTO CACHE_TABLE(STORAGE_KEY,STORAGE_VALUE) VALUES (?,?)";
		
		public static final String UPDATE_CONNECTION_CACHE = "UPDATE CACHE_TABLE SET STORAGE_VALUE = 'TRUE' WHERE STORAGE_KEY = 'isConfigUpdated';";
		
		public static final String SELECT_EULA_UPDATE_CACHE = "SELECT STORAGE_VALUE FROM CACHE_TABLE WHERE STORAGE_KEY = 'isEulaAgreed';";
		
		public static final String INSERT_EULA_CACHE = "INSERT INTO CACHE_TABLE(STORAGE_KEY,STORAGE_VALUE) VALUES (?,?)";
		
		public static final String UPDATE_EULA_CACHE = "UPDATE CACHE_TABLE SET STORAGE_VALUE = 'TRUE' WHERE STORAGE_KEY = 'isEulaAgreed';";
}
