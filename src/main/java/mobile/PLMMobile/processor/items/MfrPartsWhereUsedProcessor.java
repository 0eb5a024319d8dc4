/*
 * Supplies the base class's row loop with one MfrPartsWhereUsed per row. Because each field
 * accepts either of two attribute info codes, a single processor serves both where-used tables.
 */
package mobile.PLMMobile.processor.items;

import application.PLMMobile.model.Attribute;
import application.PLMMobile.model.IDValue;

import mobile.PLMMobile.model.LabelValue;
import mobile.PLMMobile.model.items.MfrPartsWhereUsed;
import mobile.PLMMobile.utils.CommonUtils;

/**
 * Turns the rows of a manufacturer part's where-used table (1460) and of its pending-changes
 * where-used table (2000010904) into MfrPartsWhereUsed objects.
 */
public class MfrPartsWhereUsedProcessor extends ItemsRowProcessor {

	@Override
	protected Object newEntry() {
		return new MfrPartsWhereUsed();
	}

	@Override
	protected void setColumn(Object entry, String attrInfo, Attribute attribute, IDValue idValue) {
		MfrPartsWhereUsed whereUsed = (MfrPartsWhereUsed)entry;
		// Four of the fields take one of a pair of codes and are wrapped in a LabelValue labelled
		// with the column's attribute name.
		if("2252".equalsIgnoreCase(attrInfo) || "2000010906".equalsIgnoreCase(attrInfo)){
			whereUsed.setItemNumber(new LabelValue(attribute.getName(), CommonUtils.getPrivilegeValue(idValue)));
		}else if("2250".equalsIgnoreCase(attrInfo) || "2000010905".equalsIgnoreCase(attrInfo)){
			whereUsed.setItemDesc(new LabelValue(attribute.getName(), idValue.getValue()));
		}else if("2359".equalsIgnoreCase(attrInfo) || "2000010927".equalsIgnoreCase(attrInfo)){
			whereUsed.setMfrTabPreferredStatus(new LabelValue(attribute.getName(), idValue.getValue()));
		}else if("2360".equalsIgnoreCase(attrInfo) || "2000010928".equalsIgnoreCase(attrInfo)){
			whereUsed.setMfrTabReferenceNotes(new LabelValue(attribute.getName(), idValue.getValue()));
		}else if("2000011009".equalsIgnoreCase(attrInfo)){
			// This is the only field fed by a single code and stored as a bare string. Rows
			// without that column never set it.
			whereUsed.setPendingChange(CommonUtils.getPrivilegeValue(idValue));
		}
	}
}
