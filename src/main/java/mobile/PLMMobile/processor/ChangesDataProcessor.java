/*
 * Builds a list of ChangesAffectedItem objects, one per row of an entity. Each row value is paired
 * with the attribute at the same index and routed to an item field according to the attribute info
 * key. After a row's fields are filled, a default thumbnail is supplied when none was set, and
 * updateCount packs the non-zero redline counts into the secondRight and thirdRight text lines.
 * Only process(Entity) produces data; the other overloads return null.
 */
package mobile.PLMMobile.processor;

import application.PLMMobile.core.logger.AgileLogger;
import application.PLMMobile.model.Attribute;
import application.PLMMobile.model.DataObject;
import application.PLMMobile.model.Entity;
import application.PLMMobile.model.IDValue;
import application.PLMMobile.model.Row;

import java.util.ArrayList;
import java.util.List;

import mobile.PLMMobile.ViewControllerUtils;
import mobile.PLMMobile.model.ChangesAffectedItem;
import mobile.PLMMobile.utils.CommonUtils;

/**
 * 
 *This class is a processor for the affected items of a change
 */
public class ChangesDataProcessor implements DataProcessor {
    public ChangesDataProcessor() {
        super();
    }

    @Override
    public Object process(DataObject dataObject) {
        return null;
    }

    /**
     * This method is used for converting entity Object to List of ChangesAffectedItem
     * @param entity
     * @return
     */
    public Object process(Entity entity) {
        // The result is never null: it is empty when there are no rows or no attributes, and
        // partial when a row fails the size check.
        List affectedItemList = new ArrayList();
        List attributes = null;
        List rows = null;
        if(entity != null) {
            attributes = entity.getAttributes();
            rows = entity.getRows();
        }
        int size = rows == null ? 0 : rows.size();
        if(size < 1) {
            return affectedItemList;
        }
        if(attributes == null || attributes.isEmpty()) {
            AgileLogger.logError("ChangesDataProcessor", "process", "attributes is empty");
            return affectedItemList;
        }
        ChangesAffectedItem changeAffectedItem = null;
        Attribute attribute = null;
        Row row = null;
        IDValue idValue = null;

        List idValues = null;
        Object tempObj = null;
        String attrInfo = null;
        int attrSize = 0;
        String thumbnail = null;

        for(int i = 0; i < size; i++) {
            tempObj = rows.get(i);
            if(tempObj == null) {
                continue;
            }
            row = (Row)tempObj;
            idValues = row.getValues();
            attrSize = idValues == null ? 0 : idValues.size();
            // Each row must carry exactly one value per attribute, because values are matched to
            // attributes by position. On the first mismatch the method logs and returns only the
            // items built from earlier rows, dropping this row and all later ones.
            if(attrSize < 1 || (attributes != null && attributes.size() != attrSize)) {
                AgileLogger.logError("ChangesDataProcessor", "process", "attributes is empty");
                return affectedItemList;
            }
            changeAffectedItem = new ChangesAffectedItem();
            // A null value or a null attribute at index j skips just that column, leaving the
            // matching item field unset.
            for(int j = 0; j < attrSize; j++) {
                tempObj = idValues.get(j);
                if(tempObj == null) {
                    continue;
                }
                idValue = (IDValue)tempObj;
                tempObj = attributes.get(j);
                if(tempObj == null) {
                    continue;
                }
                attribute = (Attribute)tempObj;
                // get Attribute info
                attrInfo = ViewControllerUtils.getAttributeInfo(attribute);
                // Keys are compared ignoring case. Each branch accepts two alternative codes that
                // feed the same field, and a key with no branch is ignored.
                if("1054".equalsIgnoreCase(attrInfo) || "4135".equalsIgnoreCase(attrInfo)) {
                    changeAffectedItem.setTopLeft(CommonUtils.getPrivilegeValue(idValue));
                } else if("1059".equalsIgnoreCase(attrInfo) ||
                          "4136".equalsIgnoreCase(attrInfo)) {
                    changeAffectedItem.setDescription(idValue.getValue());
                } else if("1057".equalsIgnoreCase(attrInfo) ||
                          "1084".equalsIgnoreCase(attrInfo)) {
                    String newValue = idValue.getValue();
                    String oldValue = idValue.getOldValue();
                    changeAffectedItem.setLifecyclePhase(newValue);
                    // The old phase is kept only when both phases are non-empty and differ
                    // ignoring case, so an unchanged phase leaves oldLifecyclePhase unset.
                    if(newValue != null && !"".equals(newValue) && oldValue != null && !"".equals(oldValue) && !newValue.equalsIgnoreCase(oldValue)) {
                        changeAffectedItem.setOldLifecyclePhase(idValue.getOldValue());
                    }
                } else if("1056".equalsIgnoreCase(attrInfo) || "6877".equalsIgnoreCase(attrInfo)) {
                    // Revision is blanked only when canRead is explicitly false; a null canRead
                    // counts as readable.
                    changeAffectedItem.setRevision((idValue.getCanRead() != null && !idValue.getCanRead()) ? null :
                            idValue.getValue());
                } else if("hasAttachment".equalsIgnoreCase(attrInfo)) {
                    changeAffectedItem.setHasAttachment(idValue.getValue());
                } else if("numberOfRedlines".equalsIgnoreCase(attrInfo)) {
                    // A redline count of "0" is treated the same as no value and leaves topRight
                    // null.
                    changeAffectedItem.setTopRight((idValue.getValue() != null && !"0".equals(idValue.getValue())) ?
                            idValue.getValue() : null);
                } else if("numberOfTitleBlockRedlines".equalsIgnoreCase(attrInfo)) {
                    changeAffectedItem.setTitleBlockCount(idValue.getValue());
                } else if("numberOfBOMRedlines".equalsIgnoreCase(attrInfo)) {
                    changeAffectedItem.setBomCount(idValue.getValue());
                } else if("numberOfAMLRedlines".equalsIgnoreCase(attrInfo)) {
                    changeAffectedItem.setManufacturerCount(idValue.getValue());
                } else if("numberOfAttachmentRedlines".equalsIgnoreCase(attrInfo)) {
                    changeAffectedItem.setAttachmentCount(idValue.getValue());
                } else if("thumbnail".equalsIgnoreCase(attrInfo)) {
                    // The row index i is passed along with the value when the thumbnail is built.
                    changeAffectedItem.setThumbnail(ViewControllerUtils.getThumbnail(idValue.getValue(), i));
                }
            }
            thumbnail = changeAffectedItem.getThumbnail();
            // Falls back to the default thumbnail image when no thumbnail was set or it is empty.
            if(thumbnail == null || "".equals(thumbnail)) {
                changeAffectedItem.setThumbnail("/resources/images/HDDisplay/thumbnail_32x32.png");
            }
            // Runs after the column loop because it reads the four counts that the loop sets.
            updateCount(changeAffectedItem);
            affectedItemList.add(changeAffectedItem);
        }
        return affectedItemList;
    }

    /**
     * This is used for updating the count value
     * @param changeAffectedItem
     */
    private void updateCount(ChangesAffectedItem changeAffectedItem) {
        // Entries are joined in a fixed order: Title Block, BOM, Manufacturer, Attachment. Null or
        // "0" counts are skipped. A comma in the buffer means two entries were joined, which
        // flushes them to secondRight. Whatever remains at the end goes to secondRight if that is
        // still empty, otherwise to thirdRight. Example: title block 3, BOM 2, manufacturer 1 and
        // attachment 4 give secondRight "Title Block (3), BOM(2)" and thirdRight "Manufacturer(1),
        // Attachment(4)".
        StringBuffer countText = new StringBuffer();

        // first get title block and BOM value
        if(changeAffectedItem.getTitleBlockCount() != null && !"0".equals(changeAffectedItem.getTitleBlockCount())) {
            countText.append("Title Block (").append(changeAffectedItem.getTitleBlockCount()).append(")");
        }
        if(changeAffectedItem.getBomCount() != null && !"0".equals(changeAffectedItem.getBomCount())) {

            if(countText.length() > 0) {
                countText.append(", ");
            }
            countText.append("BOM(").append(changeAffectedItem.getBomCount()).append(")");
        }
        if(countText.indexOf(",") > 0) {
            changeAffectedItem.setSecondRight(countText.toString());
            countText = new StringBuffer();
        }
        // get Manufacturer and Attachment value
        if(changeAffectedItem.getManufacturerCount() != null &&
           !"0".equals(changeAffectedItem.getManufacturerCount())) {
            if(countText.length() > 0) {
                countText.append(", ");
            }
            countText.append("Manufacturer(").append(changeAffectedItem.getManufacturerCount()).append(")");
        }
        // Flushes a pair here only if the first check did not already fill secondRight. For
        // example, title block 3 and manufacturer 1 give secondRight "Title Block (3),
        // Manufacturer(1)", and a later attachment 4 alone then goes to thirdRight.
        if(countText.indexOf(",") > 0 && changeAffectedItem.getSecondRight() == null) {
            changeAffectedItem.setSecondRight(countText.toString());
            countText = new StringBuffer();
        }
        // get attachment count
        if(changeAffectedItem.getAttachmentCount() != null &&
           !"0".equals(changeAffectedItem.getAttachmentCount())) {
            if(countText.length() > 0) {
                countText.append(", ");
            }
            countText.append("Attachment(").append(changeAffectedItem.getAttachmentCount()).append(")");
        }
        // With a single non-zero count, such as attachment 4, nothing was flushed earlier, so
        // "Attachment(4)" lands in secondRight.
        if(countText.length() > 0) {
            if(changeAffectedItem.getSecondRight() == null) {
                changeAffectedItem.setSecondRight(countText.toString());
            } else {
                changeAffectedItem.setThirdRight(countText.toString());
            }
        }
    }


    @Override
    public Object process(DataObject dataObject, Object processObj) {
        return null;
    }

    @Override
    public Object process(Entity rowSet, Object processObj) {
        return null;
    }
}
