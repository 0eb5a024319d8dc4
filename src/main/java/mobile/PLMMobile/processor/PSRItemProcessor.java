/*
 * Maps each non-null row of an Entity to a ListObject, pairing values with attributes by index.
 * Each value goes into one of four corner slots or the thumbnail, chosen by
 * ViewControllerUtils.getAttributeInfo. Items that end up without a thumbnail get a default image.
 * Only the Entity overload does any work; the other three return null.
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
import mobile.PLMMobile.model.ListObject;
import mobile.PLMMobile.utils.CommonUtils;

public class PSRItemProcessor implements DataProcessor {

	@Override
	public Object process(DataObject dataObject) {
		return null;
	}

	@Override
	public Object process(Entity entity) {
		
		List psrItemList = new ArrayList();
		List attributes = null;
		List rows = null;
		ListObject psrItem = null;
		Attribute attribute = null;
		Row row = null;
		IDValue idValue = null;
		List idValues = null; 
		Object tempObj = null;
		String attrInfo = null;
		int attrSize = 0;
		int size = 0;
		String thumbnail = null;		
		
		if(entity != null){
			attributes = entity.getAttributes();
			rows = entity.getRows();
		}
		// A null entity or an empty row list returns the empty list.
		size = (rows == null)?0:rows.size();
		if(size < 1){
			return psrItemList;
		}		
		
		if(attributes != null && !attributes.isEmpty()){
			for(int i = 0; i < size; i++){
				tempObj = rows.get(i);
				if(tempObj != null){
					row = (Row)tempObj;
					idValues = row.getValues();
					attrSize = (idValues == null)? 0:idValues.size();
					
					// A row with no values, or with a value count different from the attribute
					// count, ends processing and returns the items built so far.
					if(attrSize < 1 || (attributes != null && attributes.size() != attrSize)){
						AgileLogger.logError("PSRItemProcessor", "process", "attributes is empty");
						return psrItemList;
					}
					psrItem = new ListObject();
					
					for(int j = 0; j < attrSize; j++){
						tempObj = idValues.get(j);
						if(tempObj != null){
							idValue = (IDValue)tempObj;
							tempObj = attributes.get(j);
							if(tempObj != null){
								attribute = (Attribute)tempObj;
								attrInfo = ViewControllerUtils.getAttributeInfo(attribute);
								if("4300".equalsIgnoreCase(attrInfo)){
									// Top-left goes through CommonUtils.getPrivilegeValue, while
									// the other slots use the raw value.
									psrItem.setTopLeft(CommonUtils.getPrivilegeValue(idValue));
								}else if("4301".equalsIgnoreCase(attrInfo)){
									psrItem.setBottomLeft(idValue.getValue());
								}else if("8677".equalsIgnoreCase(attrInfo)){
									// Read permission gates this slot. If canRead is null or true,
									// the value is shown; if it is false, the slot is null. For
									// example, canRead false with value "5" leaves bottom-right
									// null.
									psrItem.setBottomRight((idValue.getCanRead() == null) ? idValue.getValue() : 
										(idValue.getCanRead()) ? idValue.getValue() : null);
								}else if("6878".equalsIgnoreCase(attrInfo)){
									psrItem.setTopRight(idValue.getValue());
								}else if("thumbnail".equalsIgnoreCase(attrInfo)){
									psrItem.setThumbnail(ViewControllerUtils.getThumbnail(idValue.getValue(), i));
								}
							}
						}
					}
					// Falls back to the placeholder image when no thumbnail column matched or the
					// lookup produced null or an empty string.
					thumbnail = psrItem.getThumbnail();
					if(thumbnail == null || "".equals(thumbnail))
					psrItem.setThumbnail("/resources/images/HDDisplay/thumbnail_32x32.png");					
					
					psrItemList.add(psrItem);
				}
				
			}
		}
		else{
			AgileLogger.logError("PSRItemProcessor", "process", "attributes is empty");		
			return psrItemList;
		}		
		
		return psrItemList;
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
