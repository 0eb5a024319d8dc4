/*
 * Supplies the base class's row loop with one ItemWhereUsed per row, filled from the columns this
 * method recognises.
 */
package mobile.PLMMobile.processor.items;

import application.PLMMobile.model.Attribute;
import application.PLMMobile.model.IDValue;

import mobile.PLMMobile.model.LabelValue;
import mobile.PLMMobile.model.items.ItemWhereUsed;
import mobile.PLMMobile.utils.CommonUtils;

/**
 * Turns the rows of an item's where-used table (805) and of its pending-changes where-used
 * variant into ItemWhereUsed objects.
 */
public class WhereUsedProcessor extends ItemsRowProcessor {

	@Override
	protected Object newEntry() {
		return new ItemWhereUsed();
	}

	@Override
	protected void setColumn(Object entry, String attrInfo, Attribute attribute, IDValue idValue) {
		ItemWhereUsed whereUsed = (ItemWhereUsed)entry;
		// Number and description accept either of two codes and are stored as plain strings. BOM
		// notes and quantity accept one code each and are wrapped in a LabelValue labelled with
		// the attribute name. Rows lacking those two columns never set them.
		if("1039".equalsIgnoreCase(attrInfo) || "2000010804".equalsIgnoreCase(attrInfo)){
			whereUsed.setItemNumber(CommonUtils.getPrivilegeValue(idValue));
		}else if("1040".equalsIgnoreCase(attrInfo) || "2000010805".equalsIgnoreCase(attrInfo)){
			whereUsed.setItemDesc(idValue.getValue());
		}else if("1041".equalsIgnoreCase(attrInfo)){
			whereUsed.setBomNotes(new LabelValue(attribute.getName(), idValue.getValue()));
		}else if("1038".equalsIgnoreCase(attrInfo)){
			whereUsed.setQuantity(new LabelValue(attribute.getName(), idValue.getValue()));
		}
	}
}
