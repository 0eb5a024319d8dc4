/*
 * Defines a fixed set of processor-type tokens in the typesafe-enum style. The private constructor
 * means the only instances are the public static final constants, each a distinct object. The
 * tokens carry no data; DataProcessorFactory tells them apart by identity to choose which
 * processor to build.
 */
package mobile.PLMMobile.processor;

public class DataProcessorType {
    /**
     * No instances can be created outside this class, so comparing with == or with the inherited
     * equals picks out exactly one constant.
     */
    private DataProcessorType() {
        //Avoid instantiating this enum.
    }
    
    /**
     * Has no branch of its own in the factory, which reaches GenericDataProcessor for it through
     * its fallback.
     */
    public static final DataProcessorType GENERIC_DC_PROCESS = new DataProcessorType();
    public static final DataProcessorType PENDING_APPROVALS_DC_PROCESS = new DataProcessorType();
    public static final DataProcessorType CHANGES_DC_PROCESS = new DataProcessorType();
    public static final DataProcessorType PSR_DC_PROCESS = new DataProcessorType();
    public static final DataProcessorType LEFT_PANE_DC_PROCESS = new DataProcessorType();
    public static final DataProcessorType WF_PREFERENCES_PROCESS = new DataProcessorType();
    public static final DataProcessorType RELATIONSHIP_DC_PROCESS = new DataProcessorType();
    public static final DataProcessorType HISTORY_DC_PROCESS = new DataProcessorType();
    public static final DataProcessorType ATTACHMENTS_DC_PROCESS = new DataProcessorType();
    public static final DataProcessorType WORKFLOW = new DataProcessorType();
    public static final DataProcessorType RELATED_PSR_DC_PROCESS = new DataProcessorType();
    public static final DataProcessorType PSR_ITEMS_DC_PROCESS = new DataProcessorType();
    public static final DataProcessorType RL_BOM_DC_PROCESS = new DataProcessorType();
    public static final DataProcessorType RL_MANUFACTURER_DC_PROCESS = new DataProcessorType();
    public static final DataProcessorType METADATA_SUBCLASS = new DataProcessorType();
    public static final DataProcessorType SEARCH_DC_PROCESS = new DataProcessorType();
    public static final DataProcessorType ADV_SEARCH_DC_PROCESS = new DataProcessorType();
    public static final DataProcessorType SEARCH_FILTER_PROCESS = new DataProcessorType();
    public static final DataProcessorType TAB_INFO_DC_PROCESS = new DataProcessorType();
    public static final DataProcessorType RELATED_QUALITY_PROCESS = new DataProcessorType();
    public static final DataProcessorType ITEMS_SEARCH_PROCESSOR = new DataProcessorType();
    public static final DataProcessorType ITEMS_PENDING_CHANGES_PROCESSOR = new DataProcessorType();
    public static final DataProcessorType ITEMS_WHERE_USED_PROCESSOR = new DataProcessorType();
    public static final DataProcessorType MANUFACTURER_WHERE_USED_PROCESSOR = new DataProcessorType();
    public static final DataProcessorType MFR_PARTS_WHERE_USED_PROCESSOR = new DataProcessorType();
}
