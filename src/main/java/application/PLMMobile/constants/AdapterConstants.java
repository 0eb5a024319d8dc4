/*
 * Defines the string keys for entity JSON (entities, tables, rows, attribute values and
 * attachments), plus an HTTP header name, a content type and parameter kinds. The class is
 * abstract, so it cannot be instantiated, and subclasses inherit its two protected index fields.
 */
package application.PLMMobile.constants;

public abstract class AdapterConstants {

	/**
	 * Key text and constant names differ in places, so go by the value: OBJECTVERSION is
	 * "objVersion".
	 */
	public static final String CLASSID = "classId";
	public static final String OBJECTID = "objectId";
	public static final String OBJECTVERSION = "objVersion";
	
	public static final String NUMBER = "number";
	public static final String RESULT = "result";
	
	//keys used in an entity
	public static final String TABLES = "tables";
	public static final String TABLE = "table";
	public static final String ID = "id";
	public static final String CONTENT = "content";
	public static final String ATTRIBUTES = "attributes";	
	public static final String APINAME = "apiName";	
	public static final String NAME = "name";
	public static final String DEFAULT_VALUE = "defaultValue";
	
	//keys used in a table
	public static final String MISSING_ROWS_COUNT = "missingRowsCount";
	public static final String HAS_MORE_ROWS = "hasMoreRows";	
	/**
	 * Unlike every other member, these are mutable per-instance fields, null until set; END_INDEX
	 * below is only the key text.
	 */
	protected Long startIndex;
	protected Long endIndex;
	public static final String END_INDEX = "endIndex";
	public static final String SIZE = "size";
	public static final String CAN_DELETE_OBJECT = "canDeleteObject";
	public static final String MAX_LENGTH = "maxLength";
	
	//keys used in a row
	public static final String ROWS = "rows";
	/**
	 * ROW_DISPLAY_NAME maps to the plain key "displayName".
	 */
	public static final String ROWID = "rowId";
	public static final String ROW_DISPLAY_NAME = "displayName";
	
	// keys used for a file attribute 
	public static final String FILEID = "fileId";
	
	//keys used for a value of an attribute
	public static final String VALUES = "values";
	public static final String VALUE = "value";
	public static final String OLD_VALUE = "oldValue";
	public static final String REDLINE_STATUS ="redlineStatus";
	public static final String DATA_TYPE ="dataType";
	public static final String ATTR_TYPE ="attrType";
	/**
	 * The IS_ prefix is dropped in the key text: IS_REQUIRED is "required" and IS_LIST_ENUMERABLE
	 * is "listEnumerable".
	 */
	public static final String IS_REQUIRED = "required";
	public static final String IS_HEADING = "heading";
	public static final String LIST_CLASSID ="listClassId";
	public static final String IS_LIST_ENUMERABLE ="listEnumerable";
	public static final String IS_DATE_ONLY = "dateOnly";
	public static final String IS_EDITABLE = "editable";
	public static final String AVAILABLE_VALUES = "availableValues";
	public static final String POSSIBLE_VALUES = "possibleValues";
	public static final String CAN_READ="canRead";
	public static final String CURRENCY="currency";
	public static final String DESCRIPTION="description";
	public static final String IDS="ids";
	
	public static final String ENTRY = "entry";
	public static final String KEY = "key";
	
	//Attachment related constants
	public static final String ATTACHMENT = "attachment";	
	public static final String CAN_READ_NAME = "canReadName";
	public static final String CHECK_IN_USER = "checkinUser";
	public static final String DESC_EDITABLE = "descEditable";	
	public static final String DOWNLOAD_URL = "downloadUrl";
	public static final String FOLDER_NAME = "folderName";
	public static final String MODIFIED_DATE = "modifiedDate";
	public static final String ATTACHMENT_TYPE = "type";
	
	public static final String STATUS_CODE = "statusCode";
	/**
	 * ACCEPT is a header name and JSON its value, together asking for a JSON response.
	 */
	public static final String ACCEPT = "Accept";
	public static final String JSON = "application/json";
	public static final String HEADERS = "headers";
	public static final String TYPE = "@type";
	
	/**
	 * Names for the two parameter kinds, query and path.
	 */
	public static final String QUERYPARAM = "QueryParam";
	public static final String PATHPARAM = "PathParam";
	
	public static final String MSG = "msg";
}
