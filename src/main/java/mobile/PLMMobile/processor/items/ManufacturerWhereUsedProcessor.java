/*
 * Supplies the base class's row loop with one ManufacturerWhereUsed per row and fills it from four
 * columns, matched by attribute info code.
 */
package mobile.PLMMobile.processor.items;

import application.PLMMobile.model.Attribute;
import application.PLMMobile.model.IDValue;

import mobile.PLMMobile.model.LabelValue;
import mobile.PLMMobile.model.items.ManufacturerWhereUsed;
import mobile.PLMMobile.utils.CommonUtils;

/**
 * Turns the rows of a manufacturer's where-used table (1172) into ManufacturerWhereUsed objects.
 */
public class ManufacturerWhereUsedProcessor extends ItemsRowProcessor {

	@Override
	protected Object newEntry() {
		return new ManufacturerWhereUsed();
	}

	@Override
	protected void setColumn(Object entry, String attrInfo, Attribute attribute, IDValue idValue) {
		ManufacturerWhereUsed whereUsed = (ManufacturerWhereUsed)entry;
		// Part number and status are stored as bare strings. Item number and description are
		// wrapped in a LabelValue labelled with the column's attribute name. Columns with any
		// other code leave the entry untouched.
		if("2413".equalsIgnoreCase(attrInfo)){
			whereUsed.setMfrPartNumber(CommonUtils.getPrivilegeValue(idValue));
		}else if("2415".equalsIgnoreCase(attrInfo)){
			whereUsed.setMfrPartStatus(idValue.getValue());
		}else if("2364".equalsIgnoreCase(attrInfo)){
			whereUsed.setItemNumber(new LabelValue(attribute.getName(), CommonUtils.getPrivilegeValue(idValue)));
		}else if("2363".equalsIgnoreCase(attrInfo)){
			whereUsed.setItemDesc(new LabelValue(attribute.getName(), idValue.getValue()));
		}
	}
}
