/*
 * Walks a search result table row by row, pairing each row value with the attribute at the same
 * index, and fills one SearchObject per row. Most columns are routed to a slot by their attribute
 * info code; a few are recognised by API name. Only the single-Entity overload builds anything;
 * the other three overloads return null.
 */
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
 * Turns item, manufacturer and manufacturer part search results into SearchObject list entries.
 */
public class ItemsSearchProcessor implements DataProcessor {

	@Override
	public Object process(DataObject dataObject) {
		// Results come only from the Entity overload.
		return null;
	}

	/**
	 * Builds one entry per row. Every exit returns the list, empty or partial, never null.
	 */
	@Override
	public Object process(Entity entity) {

		List resultList = new ArrayList();
		List attributes = null;
		List rows = null;
		SearchObject result = null;
		Attribute attribute = null;
		Row row = null;
		IDValue idValue = null;
		List idValues = null;
		Object tempObj = null;
		String attrInfo = null;
		int attrSize = 0;
		int size = 0;
		String apiName = null;
		Long classId = null;
		String thumbnail = null;

		if(entity != null){
			attributes = entity.getAttributes();
			rows = entity.getRows();
		}
		// A null entity, a null row list or an empty row list all end here with an empty list.
		size = (rows == null)?0:rows.size();
		if(size < 1){
			return resultList;
		}

		if(attributes != null && !attributes.isEmpty()){
			for(int i = 0; i < size; i++){
				tempObj = rows.get(i);
				// Null rows are skipped without an entry, so the list can be shorter than the row
				// list. i still counts skipped rows, so the index passed to getThumbnail is the
				// row's position, not the entry's position in the list.
				if(tempObj != null){
					row = (Row)tempObj;
					idValues = row.getValues();
					attrSize = (idValues == null)? 0:idValues.size();

					// A row whose value count differs from the attribute count stops the whole
					// walk, and the rows after it are dropped. For example, with 10 rows and a
					// mismatch at i = 3, only the 3 entries built so far are returned.
					if(attrSize < 1 || (attributes != null && attributes.size() != attrSize)){
						AgileLogger.logError("ItemsSearchProcessor", "process", "attributes is empty");
						return resultList;
					}
					result = new SearchObject();
					result.setRowId(row.getRowId());
					// Reset for each row, so one row's thumbnail column cannot carry over to the
					// next row.
					thumbnail = null;

					for(int j = 0; j < attrSize; j++){
						tempObj = idValues.get(j);
						if(tempObj != null){
							idValue = (IDValue)tempObj;
							tempObj = attributes.get(j);
							if(tempObj != null){
								attribute = (Attribute)tempObj;
								attrInfo = ViewControllerUtils.getAttributeInfo(attribute);
								apiName = attribute.getApiName();
								// The first matching branch wins, and codes are compared ignoring
								// case. The top-left value is also copied as the object number.
								if("1001".equalsIgnoreCase(attrInfo) || "1754".equalsIgnoreCase(attrInfo) ||
										"1648".equalsIgnoreCase(attrInfo)){
									result.setTopLeft(CommonUtils.getPrivilegeValue(idValue));
									result.setObjectNumber(result.getTopLeft());
								}else if("1081".equalsIgnoreCase(attrInfo) || "2544".equalsIgnoreCase(attrInfo) ||
										"2543".equalsIgnoreCase(attrInfo)){
									result.setMiddleLeft(idValue.getValue());
								}else if("1002".equalsIgnoreCase(attrInfo) || "3566".equalsIgnoreCase(attrInfo)){
									result.setBottomLeft(idValue.getValue());
								}else if("1084".equalsIgnoreCase(attrInfo) || "1758".equalsIgnoreCase(attrInfo) ||
										"1649".equalsIgnoreCase(attrInfo)){
									result.setTopRight(idValue.getValue());
								}else if("2000008549".equalsIgnoreCase(attrInfo) || "2000008559".equalsIgnoreCase(attrInfo)){
									thumbnail = idValue.getValue();
								}else if("classAPIName".equalsIgnoreCase(apiName)){
									// The id is a Long, and the slot receives its decimal text;
									// for example, 2500 becomes "2500".
									classId = idValue.getId();
									result.setClassAPIName(classId.toString());
								}else if("objectId".equalsIgnoreCase(apiName)){
									result.setObjectId(idValue.getId());
								}else if("baseClassAPIName".equalsIgnoreCase(apiName)){
									classId = idValue.getId();
									result.setBaseClassAPIName(classId.toString());
									result.setThumbnail(ViewControllerUtils.getGeneralClassImage(classId.toString()));
								}else if("hasAttachment".equalsIgnoreCase(apiName)){
									// Boolean.valueOf yields true only for "true" in any case; any
									// other text, or null, gives false.
									result.setHasAttachment(Boolean.valueOf(idValue.getValue()).booleanValue());
								}
							}
						}
					}
					// A thumbnail column wins over the class image set from baseClassAPIName.
					if(thumbnail != null && !"".equals(thumbnail)){
						// Applied after the column loop, so the outcome does not depend on whether
						// this column comes before or after baseClassAPIName.
						result.setThumbnail(ViewControllerUtils.getThumbnail(thumbnail, i));
					}
					resultList.add(result);
				}
			}
		}
		else{
			// Attributes missing or empty while rows exist: the error is logged and the empty list
			// is returned.
			AgileLogger.logError("ItemsSearchProcessor", "process", "attributes is empty");
		}
		return resultList;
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
