/*
 * Gathers the constants the mobile client shares: data type and privilege codes, workflow status
 * and action tokens, request parameter names, class, attribute and table identifiers, and service
 * paths. Each group sits in a nested interface, so its fields are implicitly public static final
 * and are read as MetaDataConstants.WF.APPROVED and the like. The class holds no state and no
 * methods. Values in different groups can be equal or share a name, so the group a constant is
 * taken from decides its meaning.
 */
package application.PLMMobile.constants;

public abstract class MetaDataConstants {
	
	public interface Others {

        /**
         * Interface fields are implicitly static final, so this one boxed object is shared by
         * every reader. It is built with new Integer rather than taken from the Integer cache, so
         * comparing it to another Integer with == tests identity, and equals or intValue is needed
         * to compare the number.
         */
        Integer MAX_LIMIT_QUICKSRCH = new Integer(250);

    }
	
	public interface AdminMetaData {

        /**
         * Data type codes run 0 to 5, then 7 and 8, with no code 6, so a value of 6 matches none
         * of these constants.
         */
        int DATATYPE_DUMMY = 0;

        int DATATYPE_INTEGER = 1;

        int DATATYPE_STRING = 2;

        int DATATYPE_DATE = 3;

        int DATATYPE_SINGLELIST = 4;

        int DATATYPE_MULTILIST = 5;
        

        int DATATYPE_MONEY = 7;

        int DATATYPE_UOM = 8;

        // Privileges

        int PRIV_CREATE = 3;

        /**
         * Privilege codes are plain ints whose numbering overlaps the data type codes above;
         * PRIV_CREATE and DATATYPE_DATE are both 3, so the compiler cannot catch one passed where
         * the other is expected.
         */
        int PRIV_DELETE = 4;

        int PRIV_MODIFY = 9;

        int PRIV_READ = 12;
        
        int PRIV_DISCOVER = 23;
        
        int PRIV_CHANGESTATUS = 28;

    }
	
	public interface WF {

        /**
         * The uppercase values are status tokens, while the mixed-case ones further down are
         * display labels. APPROVED and REJECTED hold the same text as WFAction.APPROVE and
         * WFAction.REJECT.
         */
        public static final String APPROVED = "APPROVED";

        public static final String REJECTED = "REJECTED";

        public static final String AWAITING_APPROVAL = "AWAITING_APPROVAL";

        public static final String REVIEWERS_REJECTED = "Reviewers Rejected";

        public static final String REVIEWERS_PENDING = "Reviewers Pending";

        public static final String REVIEWERS_APPROVED = "Reviewers Approved";

        public static final String APPROVAL_REQUIRED = "Approval Required";

        public static final String APPROVED_STR = "Approved";

        public static final String PENDING_APPROVALS_STR = "Pending Approvals";

        public static final String REJECTED_STR = "Rejected";

        public static final String AWAITING_APPROVAL_STR = "Awaiting Approval";

        public static final String STATUS_SUBMIT = "SUBMIT";

        public static final String STATUS_PENDING = "PENDING";

        public static final String STATUS_REVIEW = "REVIEW";

        public static final String STATUS_RELEASED = "RELEASED";

        public static final String STATUS_COMPLETE = "COMPLETE";

        public static final String STATUS_CANCEL = "CANCEL";

        public static final String STATUS_HOLD = "HOLD";

        /**
         * This label equals none of the STATUS_ tokens above, so code matching on those tokens
         * will not match it.
         */
        public static final String DEFAULT_STATUS = "Unassigned";

    }
	
	public interface WFAction {

        /**
         * APPROVE and REJECT carry past-tense values equal to WF.APPROVED and WF.REJECTED, so an
         * action value and a status value compare equal as strings.
         */
        public static final String APPROVE = "APPROVED";

        public static final String REJECT = "REJECTED";

        public static final String ACKNOWLEDGE = "ACKNOWLEDGED";

        public static final String COMMENT = "COMMENT";

        public static final String DUAL_ID_USERID = "USER_ID";

        public static final String DUAL_ID_LOGINPWD = "LOGIN_PASSWORD";

        public static final String COMMENTS_ALLOWED = "ALLOWED";

        public static final String COMMENTS_PROHIBITED = "PROHIBITED";

        public static final String COMMENTS_REQUIRED = "REQUIRED";

        /**
         * Unlike the values above, these two are field names ("actionAPIName", "objectVersion")
         * rather than values.
         */
        public static final String ACTION_TAKEN = "actionAPIName";

        public static final String OBJECT_VERSION = "objectVersion";

    }
	
	public interface QueryParam {

        /**
         * Each value is a parameter name, and some names are shared. TABLEID and TABLE_ID are both
         * "tableId", FETCH_ATTR_LABEL and INIT_ATTR_NAME are both "initAttrName", and
         * FETCH_ATTR_INFO and INIT_ATTR_INFO are both "initAttrInfo", so either constant of a pair
         * yields the same parameter.
         */
        public static final String TABLEID = "tableId";

        public static final String OBJECT_NUMBER = "objectNumber";

        public static final String CHANGE_NUMBER = "changeNumber";

        public static final String LOAD_COVER_PAGE = "loadCoverPage";

        public static final String LOAD_REDLINE_COVER_PAGE = "loadRedlineCoverPage";

        public static final String FETCH_ATTR_LABEL = "initAttrName";

        public static final String FETCH_ATTR_INFO = "initAttrInfo";

        public static final String INIT_REDLINE_INFO = "initRedlineInfo";

        public static final String LOAD_THUMBNAIL = "loadThumbnail";

        public static final String LOAD_OBJECT_INFO = "loadObjectInfo";

        public static final String LOAD_TABLE_INFO = "loadTableInfo";

        public static final String ONLY_CLASSES = "onlyClasses";

        public static final String ONLY_BASE_CLASSES = "onlyBaseClasses";

        public static final String CLASSES = "classes";

        public static final String CLASS_IDS = "classIds";

        public static final String CRITERIA = "criteria";

        public static final String ONLY_SUBCLASSES = "onlySubclasses";

        public static final String CLASS_APINAME = "classAPIName";

        public static final String TABLE_IDS = "tableIds";

        public static final String PRIVILEGE = "privilege";

        public static final String QS = "qs";

        public static final String ADVS = "advs";

        public static final String SEARCH_STRING = "searchString";

        public static final String ONLY_REQUIRED = "onlyRequired";

        public static final String ROW_ID_LIST = "rowIds";

        public static final String ROW_ID = "rowId";

        public static final String RESULT_ATTRIBUTES = "resultAttributes";

        public static final String CLASS_ID = "classId";

        public static final String ADDITIONAL_INFO = "additionalInfo";

        public static final String TABLE_ID = "tableId";

        public static final String INIT_ATTR_NAME = "initAttrName";

        public static final String INIT_ATTR_INFO = "initAttrInfo";

        public static final String INIT_EDIT_INFO = "initEditInfo";

        public static final String CONFIGURED = "configured";

        public static final String STATUS_ID = "statusId";

        public static final String CHECK_PRIVILEGE = "checkPrivilege";

        public static final String OBJECT_ID = "objectId";

        public static final String START_INDEX = "startIndex";

        public static final String BATCH_SIZE = "batchSize";

        public static final String GET_SIZE = "getSize";

        /**
         * This is only the parameter name "maxLimit"; the number 250 is held separately in
         * Others.MAX_LIMIT_QUICKSRCH, which has the same field name but a different type.
         */
        public static final String MAX_LIMIT_QUICKSRCH = "maxLimit";

        public static final String SEARCH_FILTER = "searchfilter";

        public static final String PICK_LIST = "picklist";

        public static final String ATTRIBUTEIDS = "attributeIDs";

        public static final String THUMBNAIL_ID = "thumbnailId";

        public static final String REVISION = "revision";

        public static final String SORT_ATTR = "sortAttr";

        public static final String SORT_BY = "sortBy";

        public static final String OBJ_ID_API_NAME = "objidAPIName";

    }
	
	public interface ClassName {

        /**
         * Most values are numeric identifiers kept as strings, so they compare with equals against
         * string input rather than as numbers. ITEM and DECLARATIONS are names instead of numbers.
         */
        public static final String ECO = "931";

        public static final String PSR = "4750";

        public static final String QCR = "4010";

        public static final String ITEM = "ItemsBaseClass";

        /**
         * ITEM_ID and ITEMS hold the same value, "901", which TableID.ITEM also uses, so a map
         * keyed by that string cannot tell them apart.
         */
        public static final String ITEM_ID = "901";

        public static final String MANUFACTURER = "1442";

        public static final String PART = "10000";

        public static final String NCR = "4895";

        /**
         * ECO_CLASS_NAME is "6000" while ECO is "931", so the two are not interchangeable.
         */
        public static final String ECO_CLASS_NAME = "6000";

        public static final String MCO_CLASS_NAME = "1450";

        public static final String CUSTOMERS = "4974";

        public static final String ITEMS = "901";

        public static final String DECLARATIONS = "DeclarationsBaseClass";

        public static final String DISCUSSIONS = "18444";

        public static final String FILE_FOLDERS = "6145";

        public static final String MANUFACTURER_PARTS = "1483";

        public static final String MANUFACTURER_PARTS_BASECLASS = "1476";

        public static final String MANUFACTURERS_BASECLASS = "1435";

        public static final String PACKAGES = "3103";

        public static final String PART_GROUPS = "2000004415";

        public static final String PRICES = "10309";

        public static final String PROJECTS = "18007";

        public static final String REFERENCE_OBJECTS = "2000017530";

        public static final String REPORTS = "3091";

        public static final String REQUESTS_FOR_QUOTE = "16428";

        public static final String RFQ_RESPONSES = "16616";

        public static final String SITES = "11749";

        public static final String SOURCING_PROJECTS = "16423";

        public static final String SPECIFICATIONS = "2000001998";

        public static final String SUBSTANCES = "2000001115";

        public static final String SUPPLIERS = "17544";

        public static final String TRANSFER_ORDERS = "12650";

        public static final String USER_GROUPS = "11976";

        public static final String USERS = "11595";

        public static final String DOCUMENTS = "9000";

    }
	
	public interface ServiceURI {
		
		/**
		 * Every path begins with a slash and carries no host, so it forms a full address only once
		 * appended to a base. Several paths extend others, such as /businessObject/relationships
		 * under /businessObject and /metadata/attributes under /metadata.
		 */
		public static final String PENDING_APPROVALS = "/collaboration/workflowRoutings";
		
		public static final String BUSINESS_OBJECT = "/businessObject";
		
		public static final String TABLE = "/table";
		
		public static final String BO_RELATIONSHIP_LOAD_RULE = "/businessObject/relationships";
		
		/**
		 * APPROVE, REJECT, ACKNOWLEDGE and COMMENT pair by name with the WFAction constants of the
		 * same names.
		 */
		public static final String APPROVE = "/collaboration/approve";
		
		public static final String REJECT = "/collaboration/reject";
		
		public static final String ACKNOWLEDGE = "/collaboration/acknowledge";

        public static final String COMMENT = "/collaboration/comment";
        
        public static final String GET_WF_PREFERENCES = "/collaboration/workflowActionDetails";
        
        public static final String WF_DEFINITION = "/collaboration/workflowDetails";
        
        public static final String WF_STATUS = "/collaboration/workflowStatus";
        
        public static final String CHANGE_STATUS = "/collaboration/changeStatus";
        
        public static final String SEARCH = "/search";
        
        public static final String METADATA_CLASSES = "/metadata";
        
        public static final String METADATA_AUTONUMBER = "/metadata/autonumber";
        
        public static final String METADATA_ATTRIBUTES = "/metadata/attributes";
        
        public static final String TABLE_DESCRIPTOR = "/table/descriptor";
        
        public static final String SESSION_PREFERENCES = "/session/preferences";
        
        public static final String ATTACHMENT = "/attachment";
        
        public static final String SYNCHRONIZE = "/collaboration/synchronize";
        
        public static final String ANALYTICS = "/session/analytics";
		
	}
	
	public interface AttributeID {
		
		/**
		 * These ids differ from the TableID constants of the same names; PSR_AFFECTED_ITEM is
		 * "4870" here but "6500" in TableID, so the interface a constant comes from matters.
		 */
		String	PSR_AFFECTED_ITEM = "4870";
		
		String	QCR_AFFECTED_ITEM = "4135";
		
		String	RELATIONSHIPS = "2000007767";
		
		String	RELATIONSHIP_RULE = "2000007765";
		
	}
	
	public interface TableID {
		
		/**
		 * SEARCH and TABLE_DESCRIPTOR use the small values "0" and "1", unlike the other table
		 * ids.
		 */
		public static final String SEARCH = "0";
		
		public static final String TABLE_DESCRIPTOR = "1";

		public static final String CHANGE_AFFECTED_ITEM = "809";

		public static final String PSR_AFFECTED_ITEM = "6500";

		public static final String QCR_AFFECTED_ITEM = "4013";

		public static final String CHANGE_GENERALINFO = "808";

		public static final String PSR_GENERALINFO = "4751";

		public static final String QCR_GENERALINFO = "4011";

		public static final String PAGETWO = "810";

		public static final String PAGETHREE = "1501";

		public static final String RELATIONSHIPS = "2000007761";

		public static final String HISTORY = "815";

		public static final String ATTACHMENTS = "807";

		public static final String WORKFLOW = "813";

		public static final String RELATED_PSR = "4752";

		public static final String PSR_ITEMS = "4014";

		/**
		 * Each RL_ value is the negative of another id in this interface. RL_TITLE_BLOCK "-801"
		 * pairs with ITEMS_GENERALINFO "801", RL_BOM pairs with ITEMS_BOM, and RL_MANUFACTURER
		 * pairs with ITEMS_MANUFACTURERS. RL_PAGETWO, RL_PAGETHREE and RL_ATTACHMENTS pair with
		 * PAGETWO, PAGETHREE and ATTACHMENTS.
		 */
		public static final String RL_TITLE_BLOCK = "-801";
		
		public static final String RL_PAGETWO = "-810";

		public static final String RL_PAGETHREE = "-1501";
		
		public static final String RL_BOM = "-803";
		
		public static final String RL_MANUFACTURER = "-1491";

		public static final String RL_ATTACHMENTS = "-807";
		
		/**
		 * ITEM equals ClassName.ITEM_ID and ClassName.ITEMS, both "901".
		 */
		public static final String ITEM = "901";
		
		public static final String CUSTOMER_GENERALINFO = "4975";
		
		public static final String CUSTOMER_PSR_INFO = "4977";
		
		public static final String CUSTOMER_QCR_INFO = "2000017356";
		
		public static final String CUSTOMER_HISTORY = "814";
		
		public static final String ITEMS_GENERALINFO = "801";
		
		public static final String ITEMS_PSR_INFO = "4922";
		
		public static final String ITEMS_QCR_INFO = "2000006048";
		
		public static final String ITEMS_PENDING_CHANGES = "804";
		
		public static final String ITEMS_CHANGES_HISTORY = "802";
	      
	    public static final String ITEMS_WHERE_USED = "805";
	      
	    public static final String ITEMS_PENDING_CHANGES_WHERE_USED = "2000010801";
	      
	    public static final String ITEMS_BOM = "803";
	        
	    public static final String ITEMS_MANUFACTURERS = "1491";
	        
	    public static final String MANUFACTURERS_WHERE_USED = "1172";
	        
	    public static final String MANUFACTURERS_GENERALINFO = "1000";
	        
	    public static final String MANUFACTURER_PART_WHERE_USED = "1460";
	        
	    public static final String MANUFACTURER_PART_PENDING_CHNGS_WHERE_USED = "2000010904";
	        
	    public static final String MANUFACTURER_PART_GENERALINFO = "1458";
 
	}
}
