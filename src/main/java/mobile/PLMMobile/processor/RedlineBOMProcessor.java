/*
 * Converts an Entity's rows into RedlineBOM objects, each kept field a LabelValue holding the
 * attribute name, current value and old value with redline styling applied. Every row is read
 * twice. The first pass finds the row-level redline status, and the second builds and styles each
 * field using that status, so the status column can sit anywhere in the row. Attribute identity
 * comes from ViewControllerUtils.getAttributeInfo, and only the listed ids are stored.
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
import mobile.PLMMobile.constants.ViewControllerConstants;
import mobile.PLMMobile.model.LabelValue;
import mobile.PLMMobile.model.RedlineBOM;

public class RedlineBOMProcessor implements DataProcessor {

	/**
	 * Static and shared by all instances, filled once in the static block and passed to
	 * setRedlineStyles on every call.
	 */
	static List bottomLeftSideAttrs;
	
	static {
	         bottomLeftSideAttrs = new ArrayList();
			 bottomLeftSideAttrs.add("1020");//Item Description
	}
	
	public RedlineBOMProcessor() {
		
	}

	
	public Object process(DataObject dataObject) {
		return null;
	}

	
	public Object process(DataObject dataObject, Object processObj) {
		return null;
	}

	
	public Object process( Entity entity ) {
		List redlineBOMList = new ArrayList();
		List attributes = null;
		List rows = null;
		if ( entity != null ) {
			attributes = entity.getAttributes();
			rows = entity.getRows();
		}
		
		int rowSize = rows == null ?  0 : rows.size();
		if ( rowSize < 1 ) {
			return redlineBOMList;
		}
		
		if ( attributes == null || attributes.isEmpty() ) {
			AgileLogger.logError (  RedlineBOMProcessor.class.getSimpleName(), "process", "attributes is empty"  );
			return redlineBOMList;
		}
		
		RedlineBOM redlineBOM = null;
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
				// The first row whose value count differs from the attribute count ends the run,
				// returning only the rows already built.
				if ( attrSize < 1 || ( attributes != null && attributes.size() != attrSize ) ) {
					AgileLogger.logError (  RedlineBOMProcessor.class.getSimpleName(), "process", "attributes is empty"  );
					return redlineBOMList;
				}
				redlineBOM = new RedlineBOM();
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
							// Only the first redlineStatus column counts. An empty value leaves
							// the RedlineBOM's own default, and a non-numeric one throws
							// NumberFormatException from Integer.valueOf.
							if ( "redlineStatus".equalsIgnoreCase( attrId) ) {
								if ( value != null && !"".equals( value ) ) {
									redlineBOM.setRedlineStatus( Integer.valueOf(value) );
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
							String oldValue = idVal.getOldValue();
							labelVal = new LabelValue( attribute.getName(), value, oldValue );
							
							//Row level redline status
							int rowRedlineStatus = redlineBOM.getRedlineStatus();
							// Only "1011" passes true as the last argument to setRedlineStyles.
							if ( "1011".equalsIgnoreCase( attrId ) ) {
								ViewControllerUtils.setRedlineStyles( bottomLeftSideAttrs, redlineStatus, labelVal, 
																rowRedlineStatus, attrId, true );
							} else {
								ViewControllerUtils.setRedlineStyles( bottomLeftSideAttrs, redlineStatus, labelVal, 
										rowRedlineStatus, attrId, false );
							}
							
							// The status column is styled above but never stored as a field.
							if ( !"redlineStatus".equalsIgnoreCase( attrId ) ) {
								
								// For a deleted row whose value is empty but whose old value is
								// not, the old value becomes the display value and the old value
								// is set to empty, so the field shows what was there before.
								if ( ViewControllerConstants.REDLINE_DELETED == rowRedlineStatus ) {
									if ( value == null || "".equals( value ) ) {
										if ( oldValue != null && !"".equals( oldValue ) ) {
											//Copy the old value to the value and null the old value
											labelVal.setDisplayValue( oldValue );
											labelVal.setOldValue( "" );
										}
									}
								}
							
								if ( "1011".equalsIgnoreCase( attrId ) ) {
									Boolean canRead = idVal.getCanRead();
									// Only an explicit false hides the value behind asterisks; a
									// null read privilege leaves it showing.
									if ( canRead != null && !canRead ) {
										labelVal.setDisplayValue( "**********" );
									}
									
									redlineBOM.setItemNumber( labelVal );
								} else if ( "1020".equalsIgnoreCase( attrId ) ) {
									redlineBOM.setItemDesc( labelVal );
								} else if ( "1021".equalsIgnoreCase( attrId ) ) {
									redlineBOM.setItemRev( labelVal );
								} else if ( "1035".equalsIgnoreCase( attrId ) ) {
									redlineBOM.setQuantity( labelVal );
								} else if ( "1012".equalsIgnoreCase( attrId ) ) {
									redlineBOM.setFindNumber( labelVal );
								} else if ( "1019".equalsIgnoreCase( attrId ) ) {
									redlineBOM.setRefDes( labelVal );
								} else if ( "1036".equalsIgnoreCase( attrId ) ) {
									redlineBOM.setBomNotes( labelVal );
								}
							}
						}
					}
				}
				// The row is added even if none of its columns matched an id, leaving those fields
				// as RedlineBOM creates them.
				redlineBOMList.add( redlineBOM );
			}
		}
		return redlineBOMList;
	}

	
	public Object process(Entity entity, Object processObj) {
		return null;
	}

}
