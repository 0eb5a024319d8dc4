/*
 * Groups fixed values into nested interfaces, one per area: workflow, items, manufacturers,
 * manufacturer parts, quality records, tabs, search, metadata, attachments, history,
 * relationships, redlines, affected items, left pane, pending approvals, counts and generic keys.
 * Callers use these shared names instead of literals. Most values are either numeric strings or
 * camel-case keys. SearchResults and the two WF arrays are built from constants declared elsewhere
 * in the class. Several numeric strings appear under more than one name, so a lookup by value
 * cannot tell which name was meant; the values carry no state and need no call order.
 */
package mobile.PLMMobile.constants;

/**
 * Declared abstract and given no instance members, so it cannot be instantiated directly and acts
 * only as a namespace for its nested interfaces.
 */
public abstract class AttributeConstants {
    
    // WF Related Information
    public static interface WF {
        
        /**
         * Every interface field is implicitly public, static and final, and a String literal
         * assigned this way is a compile-time constant that the compiler copies into the classes
         * using it. Changing a value therefore takes effect only after those classes are
         * recompiled.
         */
        public String NAME = "name";
        public String APINAME = "apiName";
        public String NXT_STATUS = "nextStatuses";
        public String STATUS_TYPE = "statusType";
        public String STATUS_CODE = "statusCode";
        /**
         * STATUS_CODE is the camel-case key "statusCode" while STATUS_CODE_ID is a numeric string,
         * so swapping them changes which kind of key a caller passes.
         */
        public String STATUS_CODE_ID = "3934";
        public String STATUS = "3878";
        public String STATUS_CHANGEDBY = "3875";
        public String STATUS_CHANGEDBY_USER_PHONE = "statusChangedByUserPhone";
        public String STATUS_CHANGEDBY_USER_EMAIL = "statusChangedByUserEmail";
        public String JOB_FN = "2000017255";
        /**
         * ACTION, IS_REQD and CLIENT_TIME continue the run that SIGNOFF_USER begins at "1110", and
         * SIGNOFF_COMMENTS ends it at "1114".
         */
        public String ACTION = "1111";
        public String ACTION_APINAME = "actionAPIName";
        public String IS_REQD = "1112";
        public String CLIENT_TIME = "1113";
        public String SIGNOFF_USER = "1110";
        public String SIGNOFF_USER_PHONE = "signoffUserPhone";
        public String SIGNOFF_USER_EMAIL = "signoffUserEmail";
        public String SIGNOFF_COMMENTS = "1114";
        public String SIGNOFF_DURATION = "2000009132";
        /**
         * Index 0 is STATUS_CHANGEDBY ("3875") and indexes 1 and 2 are the phone and email keys.
         * Code walking the array by position sees the numeric string first and the two camel-case
         * keys after it.
         */
        public String STATUS_CHANGE_USER_ATTRIBUTES[] = new String[] { STATUS_CHANGEDBY,
                                                 STATUS_CHANGEDBY_USER_PHONE, STATUS_CHANGEDBY_USER_EMAIL };
        /**
         * Holds eight entries in this order: SIGNOFF_USER "1110", phone, email, SIGNOFF_COMMENTS
         * "1114", SIGNOFF_DURATION, ACTION "1111", ACTION_APINAME and IS_REQD "1112". CLIENT_TIME
         * "1113" is not among them.
         */
        public String SIGNOFF_USER_ATTRIBUTES[] = new String[] { SIGNOFF_USER, SIGNOFF_USER_PHONE, SIGNOFF_USER_EMAIL,
                                                                 SIGNOFF_COMMENTS, SIGNOFF_DURATION, ACTION,
                                                                 ACTION_APINAME, IS_REQD
                                                 };
        /**
         * CHANGED_ON and SIGNOFF_ON end with a space, so text appended to them stays separated;
         * for example, SIGNOFF_ON + "X" yields "Sign off on X".
         */
        public String CHANGED_ON = "Changed on ";
        public String SIGNOFF_ON = "Sign off on ";
        /**
         * The codes are strings: current "0", next "1" and completed "2". Their declaration order
         * (current, completed, next) differs from their value order, and comparing them by size
         * needs parsing first.
         */
        public String CURRENT_WF_STATUS_CODE = "0";
        public String COMPLETED_WF_STATUS_CODE = "2";
        public String NEXT_WF_STATUS_CODE = "1";
        public String APPROVERS = "approvers";
        public String OBSERVERS = "observers";
        public String ACKNOWLEDGERS = "acknowledgers";
        /**
         * NOTIFIERS holds "notifyTo", not a word matching its name, so the key text cannot be
         * guessed from the constant name.
         */
        public String NOTIFIERS = "notifyTo";
        public String HAS_APPROVERS_PRIVILEGE = "hasAddApproversPriv";
        public String CHANGE_ANALYST = "changeAnalyst";
        /**
         * "comment" is singular and matches WFAction.COMMENT; WFAction.COMMENTS is the separate
         * key "comments".
         */
        public String COMMENTS = "comment";
        /**
         * "urgent" is a different key from WFAction.URGENCY, which holds "urgency".
         */
        public String IS_NOTIFICATION_URGENCT = "urgent";
        public String STATUS_ID = "statusId";
    }
    
    // Manufacturer Parts
    public static interface ManufacturerParts {
        /**
         * MFRPART_TYPE, MFRPART_DESC and MFRPART_LCP carry the same text as
         * LeftPane.MFR_PART_TYPE, MFR_PART_DESC and MFR_PART_LIFE_CYCLE_PHASE.
         */
        public String MFRPART_NUMBER = "1648";
        public String MFRPART_NAME = "1647";
        public String MFRPART_TYPE = "2543";
        public String MFRPART_DESC = "3566";
        public String MFRPART_LCP = "1649";
        public String MFRPART_THUMBNAIL = "2000008559";
        /**
         * Each WHERE_USED_* constant has a PENDING_CHNGS_* counterpart with a different value; for
         * example, the item number is "2252" versus "2000010906". The two are not interchangeable.
         */
        public String WHERE_USED_ITEM_NUMBER = "2252";
        public String WHERE_USED_ITEM_DESC = "2250";
        public String WHERE_USED_MFR_TAB_PREFERRED_STATUS = "2359";
        public String WHERE_USED_MFR_TAB_REFERENCE_NOTES = "2360";
        public String PENDING_CHNGS_WHERE_USED_ITEM_NUMBER = "2000010906";
        public String PENDING_CHNGS_WHERE_USED_ITEM_DESC = "2000010905";
        public String PENDING_CHNGS_WHERE_USED_MFR_TAB_PREFERRED_STATUS = "2000010927";
        public String PENDING_CHNGS_WHERE_USED_MFR_TAB_REFERENCE_NOTES = "2000010928";
        public String PENDING_CHNGS_WHERE_USED_PENDING_CHANGE = "2000011009";
        /**
         * ManufacturerParts, Manufacturer and Items each declare their own NAME_NUMBER_DESC
         * ("2000007852", "2000007862", "2000007848"), so references must keep the enclosing
         * interface name.
         */
        public String NAME_NUMBER_DESC = "2000007852";
    }
    
    // Manufacturers
    public static interface Manufacturer {
        /**
         * MFR_NAME, MFR_TYPE and MFR_LCP make up SearchResults.MFR_RESULT_ATTRS. MFR_TYPE and
         * MFR_LCP also equal LeftPane.MFR_TYPE and LeftPane.MFR_LIFE_CYCLE_PHASE.
         */
        public String MFR_NAME = "1754";
        public String MFR_TYPE = "2544";
        public String MFR_LCP = "1758";
        public String MFR_NUMBER = "2413";
        public String MFR_STATUS = "2415";
        public String ITEM_NUMBER = "2364";
        public String ITEM_DESC = "2363";
        public String NAME_NUMBER_DESC = "2000007862";
    }
    
    // Items
    public static interface Items {
        /**
         * NUMBER, DESCRIPTION, TYPE and LCP supply SearchResults.ITEM_RESULT_ATTRS in that order.
         * LCP "1084" is also the text of AffectedItems.QCR_LIFECYCLEPHASE.
         */
        public String NUMBER = "1001";
        /**
         * These are compared as text, not numbers, so "10000" sorts before "9000" because '1'
         * precedes '9'.
         */
        public String DOCUMENT_CLASS_API_NAME = "9000";
        public String PART_CLASS_API_NAME = "10000";
        public String DESCRIPTION = "1002";
        public String TYPE = "1081";
        public String LCP = "1084";
        public String NAME_NUMBER_DESC = "2000007848";
        public String CATEGORY = "1082";
        public String PRODUCT_LINES = "1004";
        /**
         * PENDING_CHANGES_* and CHANGES_HISTORY_* cover number, description, status and type under
         * different values, so neither set can replace the other.
         */
        public String PENDING_CHANGES_NUMBER = "1026";
        public String PENDING_CHANGES_DESC = "1029";
        public String PENDING_CHANGES_STATUS = "1028";
        public String PENDING_CHANGES_TYPE = "1070";
        public String CHANGES_HISTORY_NUMBER = "1033";
        public String CHANGES_HISTORY_DESC = "1010";
        public String CHANGES_HISTORY_STATUS = "3569";
        public String CHANGES_HISTORY_TYPE = "1071";
        public String REVISION = "1014";
        public String WHERE_USED_NUMBER = "1039";
        public String WHERE_USED_DESC = "1040";
        public String WHERE_USED_BOM_NOTES = "1041";
        public String WHERE_USED_QTY = "1038";
        public String THUMBNAILID = "2000008549";
        public String PENDING_CHNGS_WHERE_USED_ITEM_DESC = "2000010805";
        public String PENDING_CHNGS_WHERE_USED_ITEM_NUMBER = "2000010804";
        public String PENDING_CHNGS_WHERE_USED_CHANGE_NUMBER = "2000010889";
    }
    
    /**
     * Holds four parallel sets of type, number, description and status: unprefixed, QCR_*,
     * ITEM_QUALITY_PSR_* and ITEM_QUALITY_QCR_*, each with its own values. CUST_LIFE_CYCLE_PHASE
     * "5797" also equals LeftPane.CUST_LSP.
     */
    public static interface RelatedQuality {
        public String TYPE = "5365";
        public String NUMBER = "4964";
        public String DESCRIPTION = "4965";
        public String STATUS = "5371";
        public String CUST_LIFE_CYCLE_PHASE = "5797";
        public String QCR_TYPE = "2000017358";
        public String QCR_NUMBER = "2000017369";
        public String QCR_DESCRIPTION = "2000017363";
        public String QCR_STATUS = "2000017375";
        public String ITEM_QUALITY_PSR_TYPE = "5342";
        public String ITEM_QUALITY_PSR_NUMBER = "4970";
        public String ITEM_QUALITY_PSR_DESCRIPTION = "4971";
        public String ITEM_QUALITY_PSR_STATUS = "5348";
        public String ITEM_QUALITY_QCR_TYPE = "2000006049";
        public String ITEM_QUALITY_QCR_NUMBER = "2000006061";
        public String ITEM_QUALITY_QCR_DESCRIPTION = "2000006054";
        public String ITEM_QUALITY_QCR_STATUS = "2000006067";

    }
    
    
    /**
     * All eighteen values differ, so a switch on a tab id string can have one case per constant
     * without collision. Being constant expressions, these constants are valid case labels.
     */
    public static interface TabId {
        public String CHANGES_AFFECTEDITEMS = "809";
        public String PSR_AFFECTEDITEMS = "6500";
        public String QCR_AFFECTEDITEMS = "4013";
        public String WORKFLOW = "813";
        public String ATTACHMENTS = "807";
        public String RELATIONSHIPS = "2000007761";
        public String HISTORY = "815";
        public String RELATEDPSR = "4752";
        public String PSRITEMS = "4014";
        public String QUALITY = "4977";
        public String CUSTOMER_HISTORY = "814";
        public String ITEMS_CHANGES = "804";
        public String ITEMS_QUALITY = "4922";
        public String ITEMS_BOM = "803";
        public String ITEMS_MANUFACTURERS = "1491";
        public String ITEMS_WHERE_USED = "805";
        public String MANUFACTURER_WHERE_USED = "1172";
        public String MANUFACTURER_PART_WHERE_USED = "1460";
    }
    
    /**
     * Unlike the rest of the class, these are int constants 1 to 4, not strings, so they cannot be
     * passed where a String key is expected.
     */
    public static interface SearchAttributeIds {
        public int TYPE =1;
        public int NUMBER=2;
        public int DESCRIPTION=3;
        public int STATUS=4;
    }
    
    /**
     * Each array lists keys in a fixed order, mixing literals with constants from other
     * interfaces; the trailing comments give the referenced values. Those references are
     * compile-time constants, so declaring LeftPane and MetaDataConstants later in the file does
     * not affect the results. Lengths differ: customer 5, QCR 6, PSR 6, item 4, manufacturer 3,
     * manufacturer part 5.
     */
    public static interface SearchResults {
        //customer
        public final String[] CUSTOMER_RESULT_ATTRS = new String[] {
            "5110",
            LeftPane.CUSTOMERNAME, //5111
            LeftPane.CUSTOMER_DESC, //5791
            LeftPane.CUST_LSP, //5797
            LeftPane.CUSTOMERTYPE //5109
        };
        //qcr
        public final String[] QCR_RESULT_ATTRS = new String[] {
            MetaDataConstants.QCR_NUMBER, //4029
            LeftPane.DESCRIPTION, //4038
            LeftPane.QCR_STATUS, //4047
            LeftPane.QCRTYPE, //4028
            LeftPane.QCR_ORIGINATOR, //4040
            "4036"
        };
        //psr
        public final String[] PSR_RESULT_ATTRS = new String[] {
            MetaDataConstants.PSR_NUMBER, //4856
            LeftPane.PSR_DESCRIPTION, //4866
            LeftPane.PSR_STATUS, //4863
            LeftPane.PSRTYPE, //4857
            LeftPane.PSR_ORIGINATOR, //4861
            "4862"
        };
        //Part
        public final String[] ITEM_RESULT_ATTRS = new String[] {
            Items.NUMBER, //1001
            Items.DESCRIPTION, //1002
            Items.TYPE, //1081
            Items.LCP //1084
        };
        /**
         * Has three entries, one fewer than ITEM_RESULT_ATTRS, so code indexing several of these
         * arrays cannot assume a common length.
         */
        public final String[] MFR_RESULT_ATTRS = new String[] {
            Manufacturer.MFR_NAME, //1754
            Manufacturer.MFR_TYPE, //2544
            Manufacturer.MFR_LCP //1758
        };
        /**
         * MFRPART_NAME comes last, at index 4, even though its value "1647" is the lowest of the
         * five.
         */
        public final String[] MFRPART_RESULT_ATTRS = new String[] {
            ManufacturerParts.MFRPART_NUMBER, //1648 
            ManufacturerParts.MFRPART_TYPE, //2543
            ManufacturerParts.MFRPART_DESC, //3566
            ManufacturerParts.MFRPART_LCP, //1649
            ManufacturerParts.MFRPART_NAME //1647
        };
    }
    
    /**
     * NAME and API_NAME have the same text as WF.NAME and WF.APINAME. ID is the upper-case "ID",
     * so a case-sensitive lookup with "id" would not match it.
     */
    public static interface TabInfo {
        public String NAME = "name";
        public String ID = "ID";
        public String API_NAME = "apiName";
        public String VISIBILITY = "visibility";
        public String CAN_ADD_ROW = "canAddRow";
        public String IS_EDITABLE = "isEditable";
        public String IS_COVER_PAGE = "isCoverPage";
    }
    
    /**
     * CLASS_APINAME is "classApiName" while Generic.CLASS_API_NAME is "classAPIName". String keys
     * are case-sensitive, so these are two different keys.
     */
    public static interface MetaDataConstants {
        
        public String NAME = "name";
        public String APINAME= "apiName";
        public String BASECLASS_APINAME = "baseClassApiName";
        public String CLASS_APINAME = "classApiName";
        public String IS_AUTONUMBER_REQUIRED = "autoNumberRequired";
        public String IS_AUTOGENERATE = "autoGenerate";
        public String NEXT_NUMBER = "nextNumber";
        
        /**
         * PSR_TYPE and QCR_TYPE share their values with LeftPane.PSRTYPE and LeftPane.QCRTYPE.
         * PSR_NUMBER and QCR_NUMBER are the first entries of PSR_RESULT_ATTRS and
         * QCR_RESULT_ATTRS.
         */
        public String PSR_TYPE = "4857";
        public String PSR_NUMBER = "4856";
        public String QCR_TYPE = "4028";
        public String QCR_NUMBER = "4029";
        
    }
    
    public static interface PSRItem {
        public String ITEM_NUMBER = "4300";
        public String DESCRIPTION = "4301";
        public String REV = "8677";
        /**
         * "6878" differs from MetaDataConstants.PSR_NUMBER "4856", so the two same-named constants
         * cannot replace each other.
         */
        public String PSR_NUMBER = "6878";
    }
    
    /**
     * NUMBER, TYPE, DESCRIPTION and STATUS here differ from the same-named RelatedQuality
     * constants; for example, NUMBER is "4962" versus "4964".
     */
    public static interface RelatedPSR {
        public String EVENT = "4483";
        public String RESULT = "4484";
        public String NUMBER = "4962";
        public String TYPE = "5319";
        public String CATEGORY = "5320";
        public String DESCRIPTION = "4963";
        public String CUSTOMER = "5330";
        public String SUPPLIER = "5340";
        public String SEVERITY = "7953";
        public String DISPOSITION = "5328";
        public String EXPECTED_RESOLUTION_DATE = "7952";
        public String QUALITY_ANALYST = "5321";
        public String STATUS = "5325";
        public String PRODUCT_LINES = "4865";
    }
    
    /**
     * Every entry is a numeric string except DOWNLOAD_URL, which is the camel-case key
     * "downloadUrl".
     */
    public static interface Attachments {
        public String FILENAME = "1046";
        public String DESCRIPTION = "1045";
        public String SIZE = "3623";
        public String TYPE = "3624";
        public String UPDATED_DATE = "3621";
        public String UPDATED_BY = "2000008716";
        public String DOWNLOAD_URL = "downloadUrl";
    }
    
    /**
     * ACTION through COMMENTS use "1132" to "1138" with "1135" absent. The CUSTOMER_* set runs
     * consecutively from "1127" to "1131", and ITEM_REVISION "1126" sits just before it.
     */
    public static interface History {
        
        public String STATUS = "1140";
        public String NEXT_STATUS = "3745";
        public String ACTION = "1132";
        public String USER = "1133";
        public String GROUPS = "8230";
        public String LOCAL_CLIENT_TIME = "1136";
        public String AFFECTED_OBJECT = "1134";
        public String DETAILS = "1137";
        public String COMMENTS = "1138";
        public String CUSTOMER_ACTION = "1127";
        public String CUSTOMER_USER = "1128";
        public String CUSTOMER_LOCAL_CLIENT_TIME = "1129"; 
        public String CUSTOMER_DETAILS = "1130";
        public String CUSTOMER_COMMENTS = "1131";
        public String ITEM_REVISION = "1126";
        
    }
    
    /**
     * Every value is a ten-digit numeric string. TYPE and TYPE_IMAGE are distinct keys despite
     * their shared name prefix.
     */
    public static interface Relationships {
        public String NAME = "2000007767";
        public String DESCRIPTION = "2000007768";
        public String CURRENT_STATUS = "2000007770";
        public String RULE = "2000007765";
        public String TYPE = "2000007904";
        public String TYPE_IMAGE = "2000007766";
    }
    
    /**
     * Declared abstract, which every interface already is, so the modifier changes nothing. Most
     * values are camel-case keys, but CHANGE_ANALYST through REVIEWERS hold capitalised text with
     * spaces, such as "Quality Administrator".
     */
    public static abstract interface WFAction {
    	
    		public String PDVALUE = "pdValue";
    		public String SECONDSIGN = "secondSignature";
    		public String SIGNOFF_SELF = "signOffForSelf";
    		public String APPROVE_JOBFN = "approveForJobFunctions";
    		public String APPROVE_FOR_GROUPS = "approveForGroups";
    		public String APPROVE_FOR = "approveFor";
    		public String USRGRP_ALL_OR_ANY = "userGroupAllOrAny";
    		public String NOTIFY_LIST = "notifyList";
    		public String ESCALATIONS = "escalations";
    		public String TRANSFERS = "transfers";
    		public String NOTIFY_ORIGINATOR = "notifyOriginator";
    		public String NOTIFY_REVIEWER = "notifyReviewers";
    		public String NOTIFY_CA = "notifyCA";
    		/** Comments **/
    		public String COMMENT = "comment";
    		public String URGENCY = "urgency";
    		/** Dual Credential **/
    		public String DUALID_REQUIRED = "dualIdentificationRequired";
    		/**
    		 * "dualIdentification" is a prefix of DUALID_REQUIRED's "dualIdentificationRequired",
    		 * so prefix matching would not tell them apart; only exact comparison keeps them
    		 * distinct.
    		 */
    		public String DUAL_ID = "dualIdentification";
    		/** Comments **/
    		public String COMMENTS = "comments";
    		/** PwD required or not **/
    		public String PWD_REQUIRED = "pdRequired";
    		/**
    		 * "Change Analyst" with a space differs from WF.CHANGE_ANALYST "changeAnalyst", so the
    		 * two are not interchangeable.
    		 */
    		public String CHANGE_ANALYST = "Change Analyst";
    		public String QUALITY_ANALYST = "Quality Analyst";
    		public String QUALITY_ADMIN = "Quality Administrator";
    		public String ORIGINATOR = "Originator";
    		public String REVIEWERS = "Reviewers";
    }
    
    /**
     * REDLINE_STATUS is the only camel-case key. The item entries use values from "1011" to
     * "1036", and the manufacturer entries start at MFR_NAME "1902".
     */
    public static abstract interface Redline {
        public String REDLINE_STATUS = "redlineStatus";
        public String ITEM_NUMBER = "1011";
        public String ITEM_DESCRIPTION = "1020";
        public String ITEM_REV = "1021";
        public String QUANTITY = "1035";
        public String FIND_NUMBER = "1012";
        public String REF_DESIGNATORS = "1019";
        public String BOM_NOTES = "1036";
        
        //Manufacturer Redline
        public String MFR_NAME = "1902";
        public String MFR_PART_NUMBER = "1946";
        public String MFR_DESCRIPTION = "3567";
        public String MFR_LIFE_CYCLE_PHASE = "2551";
        public String PREFERRED_STATUS = "2239";
        public String REFERENCE_NOTES = "2240";
        
    }
    /**
     * Several fields come in plain, PSR_ and QCR_ variants with distinct values, for example
     * ITEMNUMBER "1054", PSR_ITEMNUMBER "4870" and QCR_ITEMNUMBER "4135".
     */
    public static abstract interface AffectedItems {
        public String ITEMNUMBER = "1054";
        public String PSR_ITEMNUMBER = "4870";
        public String QCR_ITEMNUMBER = "4135";
        public String ITEMDESCRIPTION = "1059";
        public String PSR_ITEMDESCRIPTION = "6638";
        public String QCR_ITEMDESCRIPTION = "4136";
        public String LIFECYCLEPHASE = "1057";
        /**
         * QCR_LIFECYCLEPHASE reuses "1084", the same text as Items.LCP, while the plain
         * LIFECYCLEPHASE is "1057".
         */
        public String QCR_LIFECYCLEPHASE = "1084";
        public String NEWREV = "1056";
        public String ITEMREV = "6877";
        public String REVFOUND = "6787";
        public String FAILUREMODE = "4873";
        public String QUANTITYAFFECTED = "6508";
        public String REVFIXED = "4872";
        public String THUMBNAIL = "thumbnail";
        /**
         * REDLINECOUNT and the four per-kind counts that follow are separate camel-case keys.
         * Nothing here ties REDLINECOUNT to their sum.
         */
        public String REDLINECOUNT = "numberOfRedlines";
        public String TITLEBLOCKCOUNT = "numberOfTitleBlockRedlines";
        public String BOMCOUNT = "numberOfBOMRedlines";
        public String MANUFACTURERCOUNT = "numberOfAMLRedlines";
        public String ATTACHMENTCOUNT = "numberOfAttachmentRedlines";
        public String CONFORMATION_SPEC = "6630";
        public String SERIAL_LOT_NUMBER = "6633";
        public String TOTAL_QUANTITY_SUSPECT = "6631";
        public String QUANTITY_CHECKED = "6632";
        public String CONTAINMENT_ACTIONS = "6634";
        public String RMA_NUMBER = "6635";
        public String CONFORMING_DATE = "6636";

    }
    
    /**
     * Supplies most of the customer, QCR and PSR entries in SearchResults. Several values
     * duplicate constants elsewhere: QCRTYPE equals MetaDataConstants.QCR_TYPE "4028", and
     * CUST_LSP equals RelatedQuality.CUST_LIFE_CYCLE_PHASE "5797".
     */
    public static abstract interface LeftPane {
        public String CHANGE_TYPE = "1069";
        public String CHANGE_STATUS = "1030";
        public String PSR_STATUS = "4863";
        public String QCR_STATUS = "4047";
        public String CHANGE_CTGRY = "1060";
        public String DESCRIPTION_OF_CHANGE = "1052";
        public String QCRTYPE = "4028";
        public String PSRTYPE = "4857";
        public String CATEGORY = "4032";
        public String PSR_CATEGORY = "4858";
        public String DESCRIPTION = "4038";
        public String PSR_DESCRIPTION = "4866";
        /**
         * ENABLE_COMMENTS, EDITABLE and CAN_DELETE are the only camel-case keys among this
         * interface's numeric strings.
         */
        public String ENABLE_COMMENTS = "canIAddComments";
        public String EDITABLE = "editable";
        public String CAN_DELETE = "canIDelete";
        public String PSR_ORIGINATOR = "4861";
        public String QCR_ORIGINATOR = "4040";
        public String LAST_NAME = "11616";
        public String FIRST_NAME = "11614";
        public String CUSTOMERTYPE = "5109";
        public String CUSTOMERNAME = "5111";
        public String CUSTOMER_DESC = "5791";
        public String PSR_NAMENODESC = "2000007846";
        public String QCR_NAMENODESC = "2000007844";
        public String CUST_NAMENODESC = "2000007845";
        public String CUST_LSP = "5797";
        public String PSR_CLASS_APINAME = "4750";
        public String QCR_CLASS_APINAME = "4010";
        
        /**
         * These five repeat Manufacturer and ManufacturerParts values exactly; for example,
         * MFR_LIFE_CYCLE_PHASE is "1758", like Manufacturer.MFR_LCP.
         */
        public String MFR_LIFE_CYCLE_PHASE = "1758";
        public String MFR_TYPE = "2544";
        public String MFR_PART_LIFE_CYCLE_PHASE = "1649";
        public String MFR_PART_TYPE = "2543";
        public String MFR_PART_DESC = "3566";
    }
    
    /**
     * Mixes camel-case keys such as "approvedList" with capitalised text containing spaces such as
     * "Status Changed Date". LOCAL_CLIENT_TIME holds "statusChangedOn", while STATUS_CHANGED_ON
     * holds the spaced form.
     */
    public static interface PendingApproval {
        public String DESCRIPTION = "description";
        public String LOCAL_CLIENT_TIME = "statusChangedOn";
        
        public String APPROVED_LIST = "approvedList"; // list of users who have approved
        public String REJECTED_LIST = "rejectedList"; // list of users who have rejected
        public String ACTION = "action";
        public String STATUS_CHANGED_ON = "Status Changed Date";
        public String STATUS = "Status";
        public String TYPE = "Type";
        public String FLAG = "Flag";
        /**
         * The key text does not follow the constant names: APPROVERS maps to
         * "noOfMissingApprovals" and REJECTERS to "noOfMissingRejects".
         */
        public String NO_OF_NON_PRIVILEGED_APPROVERS = "noOfMissingApprovals";
        public String NO_OF_NON_PRIVILEGED_REJECTERS = "noOfMissingRejects";
        public String OBJECT_VERSION = "objVersion";
        
    }
    
    /**
     * ATTACHMENTCOUNT here is "numberOfAttachmentRows", a different key from
     * AffectedItems.ATTACHMENTCOUNT "numberOfAttachmentRedlines". WHEREUSED_COUNT and
     * WHEREUSED_COUNT_ROWS are likewise two distinct keys.
     */
    public static interface CountAttr {
        public String TOTALAICOUNT = "numberOfAIRows";
        public String ATTACHMENTCOUNT = "numberOfAttachmentRows";
        public String RELATIONSHIPCOUNT = "numberOfRelationshipRows";
        public String PSRITEMCOUNT = "numberOfPSRItemRows";
        public String RELATEDPSRCOUNT = "numberOfRelatedPSRRows";
        public String QUALITYCOUNT = "numberOfQualityRows";
        public String PENDING_CHANGES_COUNT = "numberOfPendingChanges";
        public String MANUFACTURERS_COUNT = "numberOfManufactures";
        public String WHEREUSED_COUNT = "numberOfWhereUsed";
        public String WHEREUSED_COUNT_ROWS = "numberOfWhereUsedRows";
    }
    
    /**
     * STATUS is "status", while PendingApproval.STATUS is "Status" and WF.STATUS is "3878": one
     * constant name, three different keys.
     */
    public static interface Generic {
        public String NUMBER = "number";
        public String BASE_CLASS_API_NAME = "baseClassAPIName";
        public String CLASS_API_NAME = "classAPIName";
        public String SUB_CLASS_NAME = "subClassName";
        public String HAS_ATTACHMENT = "hasAttachment";
        public String STATUS = "status";
        public String OBJECT_ID = "objectId";
    }
    
}
