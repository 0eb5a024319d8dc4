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
import mobile.PLMMobile.model.items.ManufacturerWhereUsed;
import mobile.PLMMobile.processor.DataProcessor;
import mobile.PLMMobile.utils.CommonUtils;

/**
 * Turns the rows of a manufacturer's where-used table (1172) into ManufacturerWhereUsed objects.
 */
public class ManufacturerWhereUsedProcessor implements DataProcessor {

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
		ManufacturerWhereUsed whereUsed = null;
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
						AgileLogger.logError("ManufacturerWhereUsedProcessor", "process", "attributes is empty");
						return whereUsedList;
					}
					whereUsed = new ManufacturerWhereUsed();

					for(int j = 0; j < attrSize; j++){
						tempObj = idValues.get(j);
						if(tempObj != null){
							idValue = (IDValue)tempObj;
							tempObj = attributes.get(j);
							if(tempObj != null){
								attribute = (Attribute)tempObj;
								attrInfo = ViewControllerUtils.getAttributeInfo(attribute);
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
					}
					whereUsedList.add(whereUsed);
				}
			}
		}
		else{
			AgileLogger.logError("ManufacturerWhereUsedProcessor", "process", "attributes is empty");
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
