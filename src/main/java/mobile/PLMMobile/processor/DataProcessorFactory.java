/*
 * Maps a DataProcessorType constant to a new processor instance that turns entity or data objects
 * into view models. getInstance tests the argument against each constant in turn and returns a
 * fresh object for the first match. GenericDataProcessor is the fallback for any type without a
 * branch. DataProcessorType has a private constructor and does not override equals, so each
 * comparison matches exactly one specific constant object.
 */
package mobile.PLMMobile.processor;

import mobile.PLMMobile.processor.items.ItemsSearchProcessor;
import mobile.PLMMobile.processor.items.ManufacturerWhereUsedProcessor;
import mobile.PLMMobile.processor.items.MfrPartsWhereUsedProcessor;
import mobile.PLMMobile.processor.items.PendingChangesProcessor;
import mobile.PLMMobile.processor.items.WhereUsedProcessor;
import mobile.PLMMobile.processor.quality.AdvancedSearchProcessor;
import mobile.PLMMobile.processor.quality.SearchFilterProcessor;
import mobile.PLMMobile.processor.quality.SearchProcessor;
import mobile.PLMMobile.processor.quality.SubClassObjectProcessor;

public class DataProcessorFactory {

    /**
     * Supplies a DataProcessor instance of the given type.
     * @param - dcProcessorType
     * @return - DataProcessor instance
     */

    public static DataProcessor getInstance(DataProcessorType dcProcessorType) {
        // The argument must be non-null: this first check calls equals on it and would throw a
        // NullPointerException. A new processor is created on every call, so callers never share
        // processor state.
        if(dcProcessorType.equals(DataProcessorType.PENDING_APPROVALS_DC_PROCESS))
            return new PendingApprovalProcessor();
        else if(dcProcessorType.equals(DataProcessorType.LEFT_PANE_DC_PROCESS))
            return new LeftPaneProcessor();
        else if(dcProcessorType.equals(DataProcessorType.CHANGES_DC_PROCESS))
            return new ChangesDataProcessor();
        else if(dcProcessorType.equals(DataProcessorType.PSR_DC_PROCESS))
            return new PSRDataProcessor();
        else if(dcProcessorType.equals(DataProcessorType.WF_PREFERENCES_PROCESS))
            return new WorkflowActionProcessor();
        else if(dcProcessorType.equals(DataProcessorType.ATTACHMENTS_DC_PROCESS))
            return new AttachmentProcessor();
        else if(dcProcessorType.equals(DataProcessorType.RELATIONSHIP_DC_PROCESS))
            return new RelationshipProcessor();
        else if(dcProcessorType.equals(DataProcessorType.HISTORY_DC_PROCESS))
            return new HistoryProcessor();
        else if(dcProcessorType.equals(DataProcessorType.WORKFLOW))
            return new WorkflowProcessor();
        else if(dcProcessorType.equals(DataProcessorType.RELATED_PSR_DC_PROCESS))
            return new RelatedPSRProcessor();
        else if(dcProcessorType.equals(DataProcessorType.RL_BOM_DC_PROCESS))
            return new RedlineBOMProcessor();
        else if(dcProcessorType.equals(DataProcessorType.RL_MANUFACTURER_DC_PROCESS))
            return new RedlineManufacturerProcessor();
        else if(dcProcessorType.equals(DataProcessorType.PSR_ITEMS_DC_PROCESS))
            return new PSRItemProcessor();
        else if(dcProcessorType.equals(DataProcessorType.METADATA_SUBCLASS))
            return new SubClassObjectProcessor();
        else if(dcProcessorType.equals(DataProcessorType.SEARCH_DC_PROCESS))
            return new SearchProcessor();
        else if(dcProcessorType.equals(DataProcessorType.TAB_INFO_DC_PROCESS))
            return new TabInfoProcessor();
        else if(dcProcessorType.equals(DataProcessorType.SEARCH_FILTER_PROCESS))
            return new SearchFilterProcessor();
        else if(dcProcessorType.equals(DataProcessorType.ADV_SEARCH_DC_PROCESS)) 
            return new AdvancedSearchProcessor();    
        else if(dcProcessorType.equals(DataProcessorType.RELATED_QUALITY_PROCESS)) {
            return new RelatedQualityDataProcessor();
         } else if(DataProcessorType.ITEMS_SEARCH_PROCESSOR.equals(dcProcessorType)) {
            return new ItemsSearchProcessor();
        } else if(DataProcessorType.ITEMS_PENDING_CHANGES_PROCESSOR.equals(dcProcessorType)) {
            return new PendingChangesProcessor();
        } else if(DataProcessorType.ITEMS_WHERE_USED_PROCESSOR.equals(dcProcessorType)) {
           return new WhereUsedProcessor();
       } else if(DataProcessorType.MANUFACTURER_WHERE_USED_PROCESSOR.equals(dcProcessorType)) {
          return new ManufacturerWhereUsedProcessor();
      } else if(DataProcessorType.MFR_PARTS_WHERE_USED_PROCESSOR.equals(dcProcessorType)) {
         return new MfrPartsWhereUsedProcessor();
     } else {
            // GENERIC_DC_PROCESS has no branch of its own and lands here. So does any constant
            // added to DataProcessorType without a matching branch above, which then yields
            // label/value output instead of an error.
            return new GenericDataProcessor();
        }
    }
}
