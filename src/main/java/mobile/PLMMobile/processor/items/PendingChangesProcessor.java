package mobile.PLMMobile.processor.items;

import application.PLMMobile.core.logger.AgileLogger;
import application.PLMMobile.model.Attribute;
import application.PLMMobile.model.DataObject;
import application.PLMMobile.model.Entity;
import application.PLMMobile.model.IDValue;
import application.PLMMobile.model.Row;

import java.util.ArrayList;
import java.util.List;

import mobile.PLMMobile.ViewControllerUtils;
import mobile.PLMMobile.model.SearchObject;
import mobile.PLMMobile.processor.DataProcessor;
import mobile.PLMMobile.utils.CommonUtils;

/**
 * Turns the rows of an item's changes tab (804: pending changes and change history) into
 * SearchObject list entries.
 */
public class PendingChangesProcessor implements DataProcessor {

	@Override
	public Object process(DataObject dataObject) {
		return null;
	}

	/**
	 * Builds one entry per row. Every exit returns the list, empty or partial, never null.
	 */
	@Override
	public Object process(Entity entity) {

		List changesList = new ArrayList();
		List attributes = null;
		List rows = null;
		SearchObject change = null;
		Attribute attribute = null;
		Row row = null;
		IDValue idValue = null;
		List idValues = null;
		Object tempObj = null;
		String attrInfo = null;
		int attrSize = 0;
		int size = 0;

		if(entity != null){
			attributes = entity.getAttributes();
			rows = entity.getRows();
		}
		size = (rows == null)?0:rows.size();
		if(size < 1){
			return changesList;
		}

		if(attributes != null && !attributes.isEmpty()){
			for(int i = 0; i < size; i++){
				tempObj = rows.get(i);
				if(tempObj != null){
					row = (Row)tempObj;
					idValues = row.getValues();
					attrSize = (idValues == null)? 0:idValues.size();

					if(attrSize < 1 || (attributes != null && attributes.size() != attrSize)){
						AgileLogger.logError("PendingChangesProcessor", "process", "attributes is empty");
						return changesList;
					}
					change = new SearchObject();

					for(int j = 0; j < attrSize; j++){
						tempObj = idValues.get(j);
						if(tempObj != null){
							idValue = (IDValue)tempObj;
							tempObj = attributes.get(j);
							if(tempObj != null){
								attribute = (Attribute)tempObj;
								attrInfo = ViewControllerUtils.getAttributeInfo(attribute);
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
					}
					changesList.add(change);
				}
			}
		}
		else{
			AgileLogger.logError("PendingChangesProcessor", "process", "attributes is empty");
		}
		return changesList;
	}

	@Override
	public Object process(DataObject dataObject, Object processObj) {
		return null;
	}

	@Override
	public Object process(Entity entity, Object processObj) {
		return null;
	}

}
