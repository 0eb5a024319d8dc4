/*
 * Builds RedlineManufacturer objects from an Entity's rows, one per non-null row, with each kept
 * field stored as a LabelValue of attribute name, value and old value. Like the BOM redline
 * processor, it reads each row twice: first for the row-level redline status, then to style and
 * store fields using that status. Unlike it, deleted rows get no copying of old values. The two
 * manufacturer identity fields take their display text from CommonUtils.getPrivilegeValue.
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
import mobile.PLMMobile.model.RedlineManufacturer;
import mobile.PLMMobile.utils.CommonUtils;

public class RedlineManufacturerProcessor implements DataProcessor {

	/**
	 * Static and shared across instances, passed unchanged to every setRedlineStyles call.
	 */
	static List bottomLeftSideAttrs;
	
	static {
	         bottomLeftSideAttrs = new ArrayList();
			 bottomLeftSideAttrs.add("2551");//Lifecycle Phase
			 bottomLeftSideAttrs.add("2239");//Preferred Status
	}
	
	public RedlineManufacturerProcessor() {
		
	}

	
	public Object process(DataObject dataObject) {
		return null;
	}

	
	public Object process(DataObject dataObject, Object processObj) {
		return null;
	}

	
	public Object process( Entity entity ) {
		List redlineManufacturerList = new ArrayList();
		List attributes = null;
		List rows = null;
		if ( entity != null ) {
			attributes = entity.getAttributes();
			rows = entity.getRows();
		}
		
		int rowSize = rows == null ?  0 : rows.size();
		// No entity or no rows gives an empty list without logging; an empty attribute list is
		// logged first.
		if ( rowSize < 1 ) {
			return redlineManufacturerList;
		}
		
		if ( attributes == null || attributes.isEmpty() ) {
			AgileLogger.logError (  RedlineManufacturerProcessor.class.getSimpleName(), "process", "attributes is empty"  );
			return redlineManufacturerList;
		}
		
		RedlineManufacturer redlineManufacturer = null;
		Attribute attribute = null;
		Row row = null;
		IDValue idVal = null;
		List values = null;
		Object temp = null;
		String attrId = null;
		int attrSize = 0;
		LabelValue labelVal = null; 
		/*a) Iterate the entity for redline status
		 *b) If redline status is null then the value will remain same
		 */
		for ( int i=0; i<rowSize; i++ ) {
			temp = rows.get( i );
			if ( temp != null ) {
				row = (Row)temp;
				values = row.getValues();
				attrSize = values == null ?  0 : values.size();
				// A mismatch between value and attribute counts returns immediately with the rows
				// already built, and later rows are dropped.
				if ( attrSize < 1 || ( attributes != null && attributes.size() != attrSize ) ) {
					AgileLogger.logError (  RedlineManufacturerProcessor.class.getSimpleName(), "process", "attributes is empty"  );
					return redlineManufacturerList;
				}
				redlineManufacturer = new RedlineManufacturer();
				//Iterate to find the redline status
				for (int j=0; j<attrSize; j++ ) {
					temp = values.get( j );
					if ( temp != null ) {
						idVal = (IDValue)temp;
						temp = attributes.get( j );
						if ( temp != null ) {
							attribute = (Attribute)temp;
							attrId = ViewControllerUtils.getAttributeInfo( attribute );
							String value = idVal.getValue();
							// Stops at the first redlineStatus column. An empty value keeps the
							// object's default status, and a non-numeric value throws
							// NumberFormatException.
							if ( "redlineStatus".equalsIgnoreCase( attrId) ) {
								if ( value != null && !"".equals( value ) ) {
									redlineManufacturer.setRedlineStatus( Integer.valueOf(value) );
								}
								break;
							}
						}
					}
				}
				//Iterate the list to put the attribute value
				for (int j=0; j<attrSize; j++ ) {
					temp = values.get( j );
					if ( temp != null ) {
						idVal = (IDValue)temp;
						temp = attributes.get( j );
						if ( temp != null ) {
							attribute = (Attribute)temp;
							attrId = ViewControllerUtils.getAttributeInfo( attribute );
							int redlineStatus = idVal.getRedlineStatus();
							String value = idVal.getValue();
							String oldVal = idVal.getOldValue();
							labelVal = new LabelValue( attribute.getName(), value, oldVal );
							
							//Row level redline status
							int rowRedlineStatus = redlineManufacturer.getRedlineStatus();
							// Only "1902" gets true as the last setRedlineStyles argument.
							if ( "1902".equalsIgnoreCase( attrId ) ) {
								ViewControllerUtils.setRedlineStyles( bottomLeftSideAttrs, redlineStatus, labelVal, 
																rowRedlineStatus, attrId, true );
							} else {
								ViewControllerUtils.setRedlineStyles( bottomLeftSideAttrs, redlineStatus, labelVal, 
										rowRedlineStatus, attrId, false );
							}
							
							// The status column itself is styled but not stored, and ids not
							// listed below are dropped.
							if ( !"redlineStatus".equalsIgnoreCase( attrId ) ) {
							
								if ( "1902".equalsIgnoreCase( attrId ) ) {
									// Runs after styling and replaces the display value with the
									// result of CommonUtils.getPrivilegeValue for this value.
									labelVal.setDisplayValue( CommonUtils.getPrivilegeValue(idVal) );
									redlineManufacturer.setMfrName( labelVal );
								} else if ( "1946".equalsIgnoreCase( attrId ) ) {
									labelVal.setDisplayValue( CommonUtils.getPrivilegeValue(idVal) );
									redlineManufacturer.setMfrNumber( labelVal );
								} else if ( "3567".equalsIgnoreCase( attrId ) ) {
									redlineManufacturer.setMfrDesc( labelVal );
								} else if ( "2551".equalsIgnoreCase( attrId ) ) {
									redlineManufacturer.setLifeCyclePhase( labelVal );
								} else if ( "2239".equalsIgnoreCase( attrId ) ) {
									redlineManufacturer.setPrefStatus( labelVal );
								} else if ( "2240".equalsIgnoreCase( attrId ) ) {
									redlineManufacturer.setRefNotes( labelVal );
								}
							}
						}
					}
				}
				redlineManufacturerList.add( redlineManufacturer );
			}
		}
		return redlineManufacturerList;
	}

	
	public Object process(Entity entity, Object processObj) {
		return null;
	}

}
