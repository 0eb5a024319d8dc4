/*
 * Converts each non-null row of an Entity into a PSRAffectedItem and returns the items in a list,
 * pairing row values with attributes by index and routing them by
 * ViewControllerUtils.getAttributeInfo. Most columns take their value from
 * CommonUtils.getPrivilegeValue. Many also take the attribute's name as a label, either in a
 * separate label field or bundled with the value in a LabelValue. Items without a thumbnail get a
 * default image before they are added. The DataObject overload and both two-argument overloads
 * return null.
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
import mobile.PLMMobile.model.LabelValue;
import mobile.PLMMobile.model.PSRAffectedItem;
import mobile.PLMMobile.utils.CommonUtils;

/**
 * This class has overloaded implementation of method process. It takes either DataObject or Entity
 * for processing to be done upon. The Entity variant returns the list of PSR affected items built from its rows.
 */
public class PSRDataProcessor implements DataProcessor {
	
	@Override
	public Object process(DataObject dataObject) {
		return null;
	}

	@Override
	public Object process(Entity entity) {
		
		// Returned on every path, empty or partly filled, never null.
		List affectedItemList = new ArrayList();
		List attributes = null;
		List rows = null;
		PSRAffectedItem psrAffectedItem = null;
		Attribute attribute = null;
		Row row = null;
		IDValue idValue = null;
		List idValues = null; 
		Object tempObj = null;
		String attrInfo = null;
		int attrSize = 0;
		int size = 0;
		String thumbnail = null;
		String value = null;
		
		if(entity != null){
			attributes = entity.getAttributes();
			rows = entity.getRows();
		}
		size = (rows == null)?0:rows.size();
		// No rows, including the case of a null entity, gives the empty list.
		if(size < 1){
			return affectedItemList;
		}		
		
		if(attributes != null && !attributes.isEmpty()){
			for(int i = 0; i < size; i++){
				tempObj = rows.get(i);
				if(tempObj != null){
					row = (Row)tempObj;
					idValues = row.getValues();
					attrSize = (idValues == null)? 0:idValues.size();
					
					// Values pair with attributes by index, so the first row whose value count is
					// zero or differs from the attribute count stops processing. Items from
					// earlier rows are kept and the rest are dropped.
					if(attrSize < 1 || (attributes != null && attributes.size() != attrSize)){
						AgileLogger.logError("PSRDataProcessor", "process", "attributes is empty");
						return affectedItemList;
					}
					psrAffectedItem = new PSRAffectedItem();
					// Copied before the columns are read, so every item carries its row's id even
					// when no column matches.
					psrAffectedItem.setRowId(row.getRowId());
					for(int j = 0; j < attrSize; j++){
						tempObj = idValues.get(j);
						if(tempObj != null){
							idValue = (IDValue)tempObj;
							tempObj = attributes.get(j);
							if(tempObj != null){
																
								// Computed for every column before matching, whether or not a
								// branch uses it. The hasAttachment and thumbnail branches read
								// the raw value instead.
								value = CommonUtils.getPrivilegeValue(idValue);
								attribute = (Attribute)tempObj;
								attrInfo = ViewControllerUtils.getAttributeInfo(attribute);
								if("4870".equalsIgnoreCase(attrInfo) ||
										"4135".equalsIgnoreCase(attrInfo)){
									psrAffectedItem.setTopLeft(value);
								}else if("6638".equalsIgnoreCase(attrInfo) ||
										"4136".equalsIgnoreCase(attrInfo)){
									psrAffectedItem.setBottomLeft(value);
									// Label setters take the attribute's name, so each label
									// follows the attribute definition rather than a fixed string.
									psrAffectedItem.setDescriptionLabel(attribute.getName());
								}else if("6787".equalsIgnoreCase(attrInfo) ||
										"6877".equalsIgnoreCase(attrInfo)){
									psrAffectedItem.setTopRight(value);
									psrAffectedItem.setRevFoundLabel(attribute.getName());
								}else if("4872".equalsIgnoreCase(attrInfo)){
									psrAffectedItem.setBottomRight(value);
									psrAffectedItem.setRevFixedLabel(attribute.getName());
								}else if("6508".equalsIgnoreCase(attrInfo)){
									// LabelValue pairs the attribute name with the privilege-aware
									// value, so both travel together in one field.
									psrAffectedItem.setQuantityAffected(new LabelValue(attribute.getName(), value));
								}else if("4873".equalsIgnoreCase(attrInfo)){
									psrAffectedItem.setFailureMode(value);
									psrAffectedItem.setFailureModeLabel(attribute.getName());
								}else if("6630".equalsIgnoreCase(attrInfo)){
									psrAffectedItem.setConformanceSpec(new LabelValue(attribute.getName(), value));
								}else if("6633".equalsIgnoreCase(attrInfo)){
									psrAffectedItem.setSerialLotNumber(new LabelValue(attribute.getName(), value));
								}else if("6631".equalsIgnoreCase(attrInfo)){
									psrAffectedItem.setTotalQuantitySuspect(new LabelValue(attribute.getName(), value));
								}else if("6632".equalsIgnoreCase(attrInfo)){
									psrAffectedItem.setQuantityChecked(new LabelValue(attribute.getName(), value));
								}else if("6634".equalsIgnoreCase(attrInfo)){
									psrAffectedItem.setContainmentActions(new LabelValue(attribute.getName(), value));
								}else if("6635".equalsIgnoreCase(attrInfo)){
									psrAffectedItem.setRmaNumber(new LabelValue(attribute.getName(), value));
								}else if("6636".equalsIgnoreCase(attrInfo)){
									psrAffectedItem.setConformingDate(new LabelValue(attribute.getName(), value));
								}else if("hasAttachment".equalsIgnoreCase(attrInfo)){
									psrAffectedItem.setHasAttachment(idValue.getValue());
								}else if("thumbnail".equalsIgnoreCase(attrInfo)){
									// The row index i is passed along with the raw thumbnail value
									// to ViewControllerUtils.getThumbnail.
									psrAffectedItem.setThumbnail(ViewControllerUtils.getThumbnail(idValue.getValue(), i));
								}
							}
						}
					}					
					// A null or empty thumbnail, whether no column matched or the lookup returned
					// nothing, falls back to the bundled 32x32 placeholder image.
					thumbnail = psrAffectedItem.getThumbnail();
					if(thumbnail == null || "".equals(thumbnail))
					psrAffectedItem.setThumbnail("/resources/images/HDDisplay/thumbnail_32x32.png");					
					
					affectedItemList.add(psrAffectedItem);
				}				
			}
		}
		else{
			// Rows exist but no attributes describe them, so the method logs and returns the empty
			// list.
			AgileLogger.logError("PSRDataProcessor", "process", "attributes is empty");		
			return affectedItemList;
		}		
		
		return affectedItemList;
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
