/*
 * Flattens the rows of an entity into a single list of LabelValue pairs, one per non-null value,
 * each labelled with the name of the attribute at the same position. The DataObject overload first
 * extracts the entity stored under key "0" and then runs the same conversion. The two-argument
 * overloads return null.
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
import mobile.PLMMobile.constants.ViewControllerConstants;
import mobile.PLMMobile.model.LabelValue;
import mobile.PLMMobile.utils.CommonUtils;

/**
 *This class is a processor that converts entity rows into label/value pairs
 */

public class GenericDataProcessor implements DataProcessor {

    @Override
    public Object process(DataObject dataObject) {
        // Key "0" selects which entity of the data object is converted; if the lookup yields null,
        // the entity overload returns an empty list.
        Entity entity = ViewControllerUtils.getEntity(dataObject, "0");
        return process(entity);
    }

    /**
     * This method is used for converting entity Object to List of LabelValue
     * @param entity
     * @return
     */
    public Object process(Entity entity) {
        List labelValueList = new ArrayList();
        List attributes = null;
        List rows = null;
        if(entity != null) {
            attributes = entity.getAttributes();
            rows = entity.getRows();
        }
        int size = rows == null ? 0 : rows.size();
        if(size < 1) {
            return labelValueList;
        }
        if(attributes == null || attributes.isEmpty()) {
            AgileLogger.logError("GenericDataProcessor", "process", "attributes is empty");
            return labelValueList;
        }

        Attribute attribute = null;
        Row row = null;
        IDValue idValue = null;

        List idValues = null;
        Object tempObj = null;
        String apiName = null;
        int attrSize = 0;
        LabelValue labelValue = null;

        // Row boundaries are not kept: two rows of three attributes produce up to six entries in
        // one list, ordered by row and then by column.
        for(int i = 0; i < size; i++) {
            tempObj = rows.get(i);
            if(tempObj == null) {
                continue;
            }
            row = (Row)tempObj;
            idValues = row.getValues();
            attrSize = idValues == null ? 0 : idValues.size();
            // Values pair with attributes by position. A row whose value count differs from the
            // attribute count stops processing and returns the pairs already collected from
            // earlier rows.
            if(attrSize < 1 || (attributes != null && attributes.size() != attrSize)) {
                AgileLogger.logError("GenericDataProcessor", "process", "attributes is empty");
                return labelValueList;
            }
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
                apiName = attribute.getApiName();
                int redlineStatus = idValue.getRedlineStatus();
                // The displayed value comes from CommonUtils.getPrivilegeValue rather than
                // straight from idValue.getValue.
                String value = CommonUtils.getPrivilegeValue(idValue);
                labelValue = new LabelValue(attribute.getName(), value);
                // A negative redline status skips redline handling. Zero or above copies the old
                // value and applies the changed-redline styling for this attribute's API name.
                if(redlineStatus >=0 ) {
                    labelValue.setOldValue(idValue.getOldValue());
                    ViewControllerUtils.setRedlineStyles(null, redlineStatus, labelValue, ViewControllerConstants.REDLINE_CHANGED, apiName, false);
                }
                labelValueList.add(labelValue);
            }
        }
        return labelValueList;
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
