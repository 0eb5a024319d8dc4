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
import mobile.PLMMobile.processor.DataProcessor;

/**
 * Base of the items tab processors that build one list entry per table row: the subclass creates
 * the entry and copies each column it knows onto it.
 */
public abstract class ItemsRowProcessor implements DataProcessor {

	/** A new, empty entry for one row. */
	protected abstract Object newEntry();

	/** Copies one column's value onto the entry; columns the subclass does not know are left out. */
	protected abstract void setColumn(Object entry, String attrInfo, Attribute attribute, IDValue idValue);

	@Override
	public Object process(DataObject dataObject) {
		return null;
	}

	/**
	 * Builds one entry per row. Every exit returns the list, empty or partial, never null.
	 */
	@Override
	public Object process(Entity entity) {

		List entryList = new ArrayList();
		List attributes = null;
		List rows = null;
		Object entry = null;
		Row row = null;
		List idValues = null;
		Object tempObj = null;
		int attrSize = 0;
		int size = 0;

		if(entity != null){
			attributes = entity.getAttributes();
			rows = entity.getRows();
		}
		size = (rows == null)?0:rows.size();
		if(size < 1){
			return entryList;
		}

		if(attributes != null && !attributes.isEmpty()){
			for(int i = 0; i < size; i++){
				tempObj = rows.get(i);
				if(tempObj != null){
					row = (Row)tempObj;
					idValues = row.getValues();
					attrSize = (idValues == null)? 0:idValues.size();

					if(attrSize < 1 || (attributes != null && attributes.size() != attrSize)){
						AgileLogger.logError(getClass().getSimpleName(), "process", "attributes is empty");
						return entryList;
					}
					entry = newEntry();

					for(int j = 0; j < attrSize; j++){
						tempObj = idValues.get(j);
						if(tempObj != null && attributes.get(j) != null){
							Attribute attribute = (Attribute)attributes.get(j);
							setColumn(entry, ViewControllerUtils.getAttributeInfo(attribute), attribute, (IDValue)tempObj);
						}
					}
					entryList.add(entry);
				}
			}
		}
		else{
			AgileLogger.logError(getClass().getSimpleName(), "process", "attributes is empty");
		}
		return entryList;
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
