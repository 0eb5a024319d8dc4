/*
 * Supplies the base class's row loop with one SearchObject per change row. It fills the four
 * corner slots, plus the attachment flag, from pairs of attribute info codes.
 */
package mobile.PLMMobile.processor.items;

import application.PLMMobile.model.Attribute;
import application.PLMMobile.model.IDValue;

import mobile.PLMMobile.model.SearchObject;
import mobile.PLMMobile.utils.CommonUtils;

/**
 * Turns the rows of an item's changes tab (804: pending changes and change history) into
 * SearchObject list entries.
 */
public class PendingChangesProcessor extends ItemsRowProcessor {

	@Override
	protected Object newEntry() {
		return new SearchObject();
	}

	@Override
	protected void setColumn(Object entry, String attrInfo, Attribute attribute, IDValue idValue) {
		SearchObject change = (SearchObject)entry;
		// Each slot accepts either code of its pair, so one mapping covers both tables shown on
		// the tab.
		if("1026".equalsIgnoreCase(attrInfo) || "1033".equalsIgnoreCase(attrInfo)){
			change.setTopLeft(CommonUtils.getPrivilegeValue(idValue));
		}else if("1070".equalsIgnoreCase(attrInfo) || "1071".equalsIgnoreCase(attrInfo)){
			change.setMiddleLeft(idValue.getValue());
		}else if("1029".equalsIgnoreCase(attrInfo) || "1010".equalsIgnoreCase(attrInfo)){
			change.setBottomLeft(idValue.getValue());
		}else if("1028".equalsIgnoreCase(attrInfo) || "3569".equalsIgnoreCase(attrInfo)){
			change.setTopRight(idValue.getValue());
		}else if("hasAttachment".equalsIgnoreCase(attrInfo)){
			change.setHasAttachment(Boolean.valueOf(idValue.getValue()).booleanValue());
		}
	}
}
