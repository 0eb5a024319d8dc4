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
import mobile.PLMMobile.model.LabelValue;
import mobile.PLMMobile.model.items.MfrPartsWhereUsed;
import mobile.PLMMobile.processor.DataProcessor;
import mobile.PLMMobile.utils.CommonUtils;

/**
 * Turns the rows of a manufacturer part's where-used table (1460) and of its pending-changes
 * where-used table (2000010904) into MfrPartsWhereUsed objects.
 */
public class MfrPartsWhereUsedProcessor implements DataProcessor {

	@Override
	public Object process(DataObject dataObject) {
		return null;
	}

	/**
	 * Builds one entry per row. Every exit returns the list, empty or partial, never null.
	 */
	@Override
	public Object process(Entity entity) {

		List whereUsedList = new ArrayList();
		List attributes = null;
		List rows = null;
		MfrPartsWhereUsed whereUsed = null;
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
			return whereUsedList;
		}

		if(attributes != null && !attributes.isEmpty()){
			for(int i = 0; i < size; i++){
				tempObj = rows.get(i);
				if(tempObj != null){
					row = (Row)tempObj;
					idValues = row.getValues();
					attrSize = (idValues == null)? 0:idValues.size();

					if(attrSize < 1 || (attributes != null && attributes.size() != attrSize)){
						AgileLogger.logError("MfrPartsWhereUsedProcessor", "process", "attributes is empty");
						return whereUsedList;
					}
					whereUsed = new MfrPartsWhereUsed();

					for(int j = 0; j < attrSize; j++){
						tempObj = idValues.get(j);
						if(tempObj != null){
							idValue = (IDValue)tempObj;
							tempObj = attributes.get(j);
							if(tempObj != null){
								attribute = (Attribute)tempObj;
								attrInfo = ViewControllerUtils.getAttributeInfo(attribute);
								if("2252".equalsIgnoreCase(attrInfo) || "2000010906".equalsIgnoreCase(attrInfo)){
									whereUsed.setItemNumber(new LabelValue(attribute.getName(), CommonUtils.getPrivilegeValue(idValue)));
								}else if("2250".equalsIgnoreCase(attrInfo) || "2000010905".equalsIgnoreCase(attrInfo)){
									whereUsed.setItemDesc(new LabelValue(attribute.getName(), idValue.getValue()));
								}else if("2359".equalsIgnoreCase(attrInfo) || "2000010927".equalsIgnoreCase(attrInfo)){
									whereUsed.setMfrTabPreferredStatus(new LabelValue(attribute.getName(), idValue.getValue()));
								}else if("2360".equalsIgnoreCase(attrInfo) || "2000010928".equalsIgnoreCase(attrInfo)){
									whereUsed.setMfrTabReferenceNotes(new LabelValue(attribute.getName(), idValue.getValue()));
								}else if("2000011009".equalsIgnoreCase(attrInfo)){
									whereUsed.setPendingChange(CommonUtils.getPrivilegeValue(idValue));
								}
							}
						}
					}
					whereUsedList.add(whereUsed);
				}
			}
		}
		else{
			AgileLogger.logError("MfrPartsWhereUsedProcessor", "process", "attributes is empty");
		}
		return whereUsedList;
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
