/*
 * Holds the fixed values that view controllers use for display: icon resource paths, inline CSS
 * style strings, keys for panels and tabs with their display labels, redline and workflow style
 * class names, and a few popup ids and file-name parts. There is no behavior or state, so callers
 * read the fields directly and compare keys by exact, case-sensitive value. Every field is a
 * compile-time constant, so Java copies its value into each class that references it, and those
 * classes must be recompiled after any value here changes.
 */
package mobile.PLMMobile.constants;

/**
 * Declared abstract and holding only static final fields, so it cannot be instantiated directly;
 * callers reach values as ViewControllerConstants.NAME.
 */
public abstract class ViewControllerConstants {
	/* image status & background color for change & qcr class */
	public static final String ECO_BG_COLOR = "background-image:-webkit-gradient(linear, "
		+ "left top, left bottom, color-stop(0, #993333), color-stop(0.40, #993333), color-stop(0.60, #993333), "
		+ "color-stop(1.00, #993333));";
	
	/**
	 * The image paths here all begin with a slash and sit in the same resources/images/HDDisplay
	 * folder; the plain status icons point to 18x18 files and the ENLARGED_ variants point to
	 * 38x38 files.
	 */
	public static final String ECO_IMAGE = "/resources/images/HDDisplay/change_objects_18x18.png";
	public static final String ENLARGED_ECO_IMAGE = "/resources/images/HDDisplay/changeObjectDetails_38x38.png";
	
	/**
	 * As with the other gradient backgrounds, all four color stops carry one color, so the
	 * -webkit-gradient syntax draws a flat fill; only WebKit-style engines honor this syntax, and
	 * the string ends with a semicolon so more declarations can follow it.
	 */
	public static final String PSR_BG_COLOR = "background-image:-webkit-gradient(linear, "
		+ "left top, left bottom, color-stop(0, #6097D7), color-stop(0.40, #6097D7), color-stop(0.60, #6097D7), "
		+ "color-stop(1.00, #6097D7));";
	
	public static final String PSR_IMAGE = "/resources/images/HDDisplay/PSR_18x18.png";
	public static final String ENLARGED_PSR_IMAGE = "/resources/images/HDDisplay/PSRDetails_38x38.png";
	
	public static final String QCR_BG_COLOR = "background-image:-webkit-gradient(linear, "
		+ "left top, left bottom, color-stop(0, #E88B00), color-stop(0.40, #E88B00), color-stop(0.60, #E88B00), "
		+ "color-stop(1.00, #E88B00));";
	
	public static final String QCR_IMAGE = "/resources/images/HDDisplay/QCR_18x18.png";
	public static final String ENLARGED_QCR_IMAGE = "/resources/images/HDDisplay/QCRDetails_38x38.png";
	/* image status & background color for change & qcr class */
	
	/* image status & background color for customer object */
	public static final String CUSTOMER_BG_COLOR = "background-color: #37AA00";
	/**
	 * Points to the same 18x18 file as ECO_IMAGE and ITEM_IMAGE, so replacing that file changes
	 * all three icons; the customer background just above is a plain background-color without the
	 * trailing semicolon the gradient strings have.
	 */
	public static final String CUSTOMER_IMAGE = "/resources/images/HDDisplay/change_objects_18x18.png";
	public static final String ENLARGED_CUSTOMER_IMAGE = "/resources/images/HDDisplay/customer_38x38.png";
	/* image status & background color for customer object */
	
	/* image status & background color for item object */
	public static final String ITEM_BG_COLOR = "background-image:-webkit-gradient(linear, "
		+ "left top, left bottom, color-stop(0, #993333), color-stop(0.40, #993333), color-stop(0.60, #993333), "
		+ "color-stop(1.00, #993333));";
	
	/**
	 * ITEM_BG_COLOR, MANUFACTURER_BG_COLOR and MANUFACTURER_PARTS_BG_COLOR hold the same string as
	 * ECO_BG_COLOR, so these types share a header background and differ only by their enlarged
	 * icon.
	 */
	public static final String ITEM_IMAGE = "/resources/images/HDDisplay/change_objects_18x18.png";
	public static final String ENLARGED_ITEM_IMAGE = "/resources/images/HDDisplay/item_38x38.png";
	/**
	 * The document icon is grouped with items but has no background or 18x18 status image of its
	 * own here.
	 */
	public static final String ENLARGED_DOCUMENT_IMAGE = "/resources/images/HDDisplay/document_38x38.png";
	/* image status & background color for item object */
	
	/* image status & background color for manufacturers object */
	public static final String MANUFACTURER_BG_COLOR = "background-image:-webkit-gradient(linear, "
		+ "left top, left bottom, color-stop(0, #993333), color-stop(0.40, #993333), color-stop(0.60, #993333), "
		+ "color-stop(1.00, #993333));";
	
	/**
	 * Manufacturers and manufacturer parts define only an enlarged icon and a background, with no
	 * 18x18 status image.
	 */
	public static final String ENLARGED_MANUFACTURER_IMAGE = "/resources/images/HDDisplay/manuf_38x38.png";
	
	/* image status & background color for manufacturers object */
	
	/* image status & background color for manufacturers parts object */
	public static final String MANUFACTURER_PARTS_BG_COLOR = "background-image:-webkit-gradient(linear, "
		+ "left top, left bottom, color-stop(0, #993333), color-stop(0.40, #993333), color-stop(0.60, #993333), "
		+ "color-stop(1.00, #993333));";
	
	public static final String ENLARGED_MANUFACTURER_PARTS_IMAGE = "/resources/images/HDDisplay/manuf_part_38x38.png";
	
	/* image status & background color for manufacturers parts object */
	
	/* image icons for change and qcr class panels*/
	public static final String GENERAL_INFO_IMAGE = "/resources/images/HDDisplay/general_info_29x29.png";
	public static final String AFFECTED_ITEMS_IMAGE = "/resources/images/HDDisplay/afftected_items_29x29.png";
	public static final String ATTACHMENT_IMAGE = "/resources/images/HDDisplay/attachment_29x29.png";
	public static final String HISTORY_IMAGE = "/resources/images/HDDisplay/history_29x29.png";
	/**
	 * RELATED_PSR_IMAGE and PSR_ITEM_IMAGE below point to the same file, so both panels show one
	 * icon.
	 */
	public static final String RELATED_PSR_IMAGE = "/resources/images/HDDisplay/relatedPSR_29x29.png";
	public static final String RELATIONSHIP_IMAGE = "/resources/images/HDDisplay/relationships_29x29.png";
	public static final String WORKFLOW_IMAGE = "/resources/images/HDDisplay/workflow_29x29.png";
	public static final String PSR_ITEM_IMAGE = "/resources/images/HDDisplay/relatedPSR_29x29.png";
	/**
	 * Each of these four 18x18 tab icons has an _ACTIVE counterpart below that points to a smaller
	 * 12-pixel file, giving one normal and one selected image per tab.
	 */
	public static final String TITLE_BLOCK_IMAGE = "/resources/images/HDDisplay/Tab_titleBlock_18x18.png";
	public static final String BOM_IMAGE = "/resources/images/HDDisplay/Tab_bom_18x18.png";
	public static final String MANUFACTURER_IMAGE = "/resources/images/HDDisplay/Tab_manufacturing_18x18.png";
	public static final String RL_ATTACHEMENT_IMAGE = "/resources/images/HDDisplay/Tab_attchment_18x18.png";
	
	public static final String TITLE_BLOCK_IMAGE_ACTIVE = "/resources/images/HDDisplay/titleBlock_selected_12.png";
	public static final String BOM_IMAGE_ACTIVE = "/resources/images/HDDisplay/BOM_selected_12.png";
	public static final String MANUFACTURER_IMAGE_ACTIVE = "/resources/images/HDDisplay/factory_selected_12.png";
	public static final String RL_ATTACHEMENT_IMAGE_ACTIVE = "/resources/images/HDDisplay/attachments_selected_12.png";
	
	public static final String QUALITY_IMAGE = "/resources/images/HDDisplay/quality_29x29.png";
	public static final String ITEMS_BOM_IMAGE = "/resources/images/HDDisplay/bom_29x29.png";
	public static final String ITEMS_CHANGES_IMAGE = "/resources/images/HDDisplay/changes_29x29.png";
	public static final String WHEREUSED_IMAGE = "/resources/images/HDDisplay/whereused_29x29.png";
	/**
	 * A 29x29 panel icon, separate from the 18x18 MANUFACTURER_IMAGE tab icon above.
	 */
	public static final String MANUF_MAGE = "/resources/images/HDDisplay/manuf_29x29.png";
	/* image icons for change and qcr class panels*/
	
	/* image status for pop up qccer class */
	public static final String CHANGES_IMAGE = "/resources/images/HDDisplay/changes_gray_38x38.png";
	/**
	 * Gray 38x38 icons, one per object class, listed in the class popup.
	 */
	public static final String CUSTOMERS_IMAGE = "/resources/images/HDDisplay/customer_gray_38x38.png";
	public static final String DISCUSSION_IMAGE = "/resources/images/HDDisplay/discussion_gray_38x38.png";
	public static final String FILE_FOLDERS_IMAGE = "/resources/images/HDDisplay/folder_gray_38x38.png";
	public static final String ITEMS_IMAGE = "/resources/images/HDDisplay/item_gray_38x38.png";
	public static final String MANUFACTURER_CLASS_IMAGE = "/resources/images/HDDisplay/manufacturer_gray_38x38.png";
	public static final String MANUFACTURER_PARTS_IMAGE = "/resources/images/HDDisplay/manufacturerPart_gray_38x38.png";
	public static final String PACKAGES_IMAGE = "/resources/images/HDDisplay/packages_gray_38x38.png";
	public static final String PARTS_IMAGE = "/resources/images/HDDisplay/parts_gray_38x38.png";
	public static final String PRICES_IMAGE = "/resources/images/HDDisplay/prices_gray_38x38.png";
	public static final String PROJECTS_IMAGE = "/resources/images/HDDisplay/projects_gray_38x38.png";
	public static final String PSR_CLASS_IMAGE = "/resources/images/HDDisplay/PSR_gray_38x38.png";
	public static final String QCR_CLASS_IMAGE = "/resources/images/HDDisplay/QCR_gray_38x38.png";
	public static final String REQUESTS_FOR_QUOTE_IMAGE = "/resources/images/HDDisplay/requestQuote_gray_38x38.png";
	public static final String RFQ_RESPONSES_IMAGE = "/resources/images/HDDisplay/RFQ_responses_gray_38x38.png";
	public static final String SITES_IMAGE = "/resources/images/HDDisplay/sites_gray_38x38.png";
	public static final String SOURCING_PROJECTS_IMAGE = "/resources/images/HDDisplay/sourcingProjects_gray_38x38.png";
	public static final String SPECIFICATIONS_IMAGE = "/resources/images/HDDisplay/specifications_gray_38x38.png";
	public static final String SUBSTANCES_IMAGE = "/resources/images/HDDisplay/substance_gray_38x38.png";
	public static final String SUPPLIERS_IMAGE = "/resources/images/HDDisplay/supplier_gray_38x38.png";
	public static final String TRANSFER_ORDERS_IMAGE = "/resources/images/HDDisplay/trasferOrders_gray_38x38.png";
	public static final String USERS_IMAGE = "/resources/images/HDDisplay/user_gray_38x38.png";
	public static final String USER_GRUPS_IMAGE = "/resources/images/HDDisplay/userGroups_gray_38x38.png";
	public static final String OTHER_CLASS_IMAGE = "/resources/images/HDDisplay/otherClass_gray_38x38.png";
	/* image status for pop up qccer class */
	
	public static final String GENERALINFO = "GeneralInfo";
	/**
	 * Panel and tab keys are identifiers rather than display text; each label constant further
	 * down carries the text shown for it.
	 */
	public static final String AFFECTEDITEMS = "AffectedItems";
	public static final String WORKFLOW = "Workflow";
	public static final String ATTACHMENTS = "Attachments";
	public static final String RELATIONSHIPS = "Relationships";
	public static final String HISTORY = "History";
	public static final String RELATEDPSR = "RelatedPSR";
	public static final String PSRITEMS = "PSRItems";
	/**
	 * SUMMARY is lowercase while RL_SUMMARY below is "Summary", so under String.equals they are
	 * different values and must not be swapped.
	 */
	public static final String SUMMARY = "summary";
	public static final String TITLE_BLOCK = "titleBlock";
	public static final String BOM = "bom";
	/**
	 * MANUFACTURERS ("manufacturers") and ITEMS_MANUFACTURERS ("Manufacturers") differ only by
	 * case, as do BOM ("bom") and ITEMS_BOM ("BOM"); equals treats each pair as distinct keys.
	 */
	public static final String MANUFACTURERS = "manufacturers";
	public static final String QUALITY = "Quality";
	public static final String ITEMS_CHANGES = "Changes";
	public static final String ITEMS_MANUFACTURERS = "Manufacturers";
	public static final String ITEMS_BOM = "BOM";
	public static final String ITEMS_WHERE_USED = "WhereUsed";
	
	/**
	 * Human-readable labels matching the keys above, for example GENERALINFO "GeneralInfo" is
	 * shown as "General Information"; WORKFLOW and WORKFLOW_LABEL hold the same text but stay
	 * separate constants.
	 */
	public static final String GENERAL_INFO_LABEL = "General Information";
	public static final String AFFECTED_ITEMS_LABEL = "Affected Items";
	public static final String WORKFLOW_LABEL = "Workflow";
	public static final String ATTACHMENT_LABEL = "Attachments";
	public static final String RELATIONSHIP_LABEL = "Relationships";
	public static final String HISTORY_LABEL = "History";
	public static final String RELATED_PSR_LABEL = "Related PSR";
	public static final String PSR_ITEM_LABEL = "PSR Items";
	public static final String RL_SUMMARY = "Summary";
	
	/**
	 * Four distinct codes from 0 to 3 for the state of a redlined value; because they are plain
	 * ints, any stored or compared code must use exactly these numbers.
	 */
	public static final int REDLINE_UNCHANGED = 0;
	public static final int REDLINE_CHANGED = 1;
	public static final int REDLINE_DELETED = 2;
	public static final int REDLINE_ADDED = 3;
	
	/**
	 * Style class names for redline text; the _12 suffix marks a variant of the bold style, and
	 * only the red set has striked variants, beside the normal and bold ones.
	 */
	public static final String REDLINE_BLACK_NORMAL = "Redline_black";
	public static final String REDLINE_BLACK_BOLD = "Redline_black_bold";
	public static final String REDLINE_BLACK_BOLD_12 = "Redline_black_bold_12";
	
	
	public static final String REDLINE_RED_NORMAL = "Redline_red";
	public static final String REDLINE_RED_BOLD = "Redline_red_bold";
	public static final String REDLINE_RED_BOLD_12 = "Redline_red_bold_12";
	public static final String REDLINE_RED_STRIKED = "Redline_red_striked";
	public static final String REDLINE_RED_BOLD_STRIKED = "Redline_red_bold_striked";
	public static final String REDLINE_RED_BOLD_STRIKED_12 = "Redline_red_bold_striked_12";
	
	/* constants declared for workflow indicator */
	public static final String WFSTATUS_CURRENT = "WFDiagramCurrentStatusPGL";
	/**
	 * Workflow style class names come in plain, focused and details forms for the current and
	 * completed states, while the future state has only the plain form.
	 */
	public static final String WFSTATUS_FUTURE = "WFDiagramAfterStatusPGL";
	public static final String WFSTATUS_COMPLETED = "WFDiagramCompletedPGL";
	public static final String WFSTATUS_CURRENT_FOCUSED = "WFDiagramCurrentStatusFocusedPGL";
	public static final String WFSTATUS_COMPLETED_FOCUSED = "WFDiagramCompletedFocusedPGL";
	public static final String WFSTATUS_CURRENT_DETAILS = "WFCurrentStatusDetailsPGL";
	public static final String WFSTATUS_COMPLETED_DETAILS = "WFCompletedStatusDetailsPGL";
	/**
	 * Inline CSS for the bottom border of a workflow line; the current and completed styles differ
	 * only in color and carry no trailing semicolon.
	 */
	public static final String CURRENT_WF_LINESTYLE = "border-bottom: 1px ridge #A07325";
	public static final String COMPLETED_WF_LINESTYLE = "border-bottom: 1px ridge #5EB56F";
	/* constants declared for workflow indicator */
	
	/* constants declared for approval status */
	public static final String APPROVED_IMAGE = "/resources/images/HDDisplay/approved_14x14.png";
	/**
	 * The approval status icons are 14x14, smaller than every other icon size in this class.
	 */
	public static final String PENDING_IMAGE = "/resources/images/HDDisplay/pendingApproval_14x14.png";
	public static final String REJECTED_IMAGE = "/resources/images/HDDisplay/rejected_14x14.png";
	/* constants declared for approval status */
	
	public static final int NEXT_STATUS_PANEL_INDEX = 1;
	/**
	 * Panel positions run 0 for current, 1 for next and 2 for completed; the declaration order
	 * differs from the numeric order, so callers should use the names rather than rely on position
	 * in this file.
	 */
	public static final int CURRENT_STATUS_PANEL_INDEX = 0;
	public static final int COMPLETED_STATUS_PANEL_INDEX = 2;
	
	/**
	 * These popup ids and API text are matched as exact strings, so changing one here changes
	 * every lookup that uses it.
	 */
	public static final String MORE_NEXT_STATUS_API = "More";
	public static final String MORE_NEXT_STATUS_POPUP_ID = "MoreStatusPopup";
	public static final String APP_DOWNLOAD_DIR = "App_Downloads";
	/**
	 * A file name built as prefix, identifier and extension would read, for example, "IMG_" + "42"
	 * + ".PNG" = "IMG_42.PNG"; the extension is uppercase, which matters on case-sensitive file
	 * systems.
	 */
	public static final String IMAGE_FILE_NAME = "IMG_";
	public static final String IMAGE_FILE_EXTENSION = ".PNG";
	public static final String SINGLE_LIST_POPUP_ID = "singleListPopup";
	public static final String MULTI_LIST_POPUP_ID = "multiListPopup";
	/**
	 * Names for detail panels and where-used tabs; the values are lower camel case and do not
	 * reuse the panel keys above.
	 */
	public static final String QCR_DETAILS_PANEL = "qcrDetails";
	public static final String PSR_DETAILS_PANEL = "psrDetails";
	public static final String ITEMS_PENDING_CHANGES = "pendingChangesDetails";
	public static final String ITEMS_CHANGES_HISTORY = "changesHistoryDetails";
	public static final String MFR_PARTS_WHERE_USED = "mfrPartsWhereUsed";
	public static final String MFR_PARTS_PENDING_CHNGS_WHERE_USED = "mfrPartsPendingChngsWhereUsed";
	public static final String ITEMS_WHERE_USED_TAB = "itemsWhereUsed";
	public static final String ITEMS_PENDING_CHNGS_WHERE_USED_TAB = "itemsPendingChngsWhereUsed";
	/**
	 * Uses from() and to() with one color, giving a flat fill in WebKit-style engines; it sets the
	 * background shorthand, not background-image like the header styles, and has no trailing
	 * semicolon.
	 */
	public static final String FUTURE_STATE_CLICKED_STYLE = "background:-webkit-gradient(linear, "
		+ "left top, left bottom, from(#9CBAD3), to(#9CBAD3))";

	/**
	 * Constant for an Id field's corresponding status code in case of inability 
	 * to read the field due to insufficient privileges. 
	 */
	public static final String INSUFFFICIENT_PRIV_STATUSCODE = "INSUFFFICIENT_PRIV_STATUSCODE";
}
