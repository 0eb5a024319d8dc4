/*
 * Maps an Entity's rows to RelatedPSR objects in a single pass, matching each value to the
 * attribute at the same index and choosing the field by the id from
 * ViewControllerUtils.getAttributeInfo. Every stored value goes through
 * CommonUtils.getPrivilegeValue first. Each field except the PSR number is wrapped in a LabelValue
 * with the attribute's name, and ids not listed are ignored.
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
import mobile.PLMMobile.model.RelatedPSR;
import mobile.PLMMobile.utils.CommonUtils;

public class RelatedPSRProcessor implements DataProcessor {
	public RelatedPSRProcessor() {
		
	}

	
	public Object process(DataObject dataObject) {
		return null;
	}

	
	public Object process(Entity entity) {
		List relatedPsrList = new ArrayList();
		List attributes = null;
		List rows = null;
		if ( entity != null ) {
			attributes = entity.getAttributes();
			rows = entity.getRows();
		}
		
		int rowSize = rows == null ?  0 : rows.size();
		// A null entity or no rows gives an empty list with no log entry; an empty attribute list
		// is logged and also gives an empty list.
		if ( rowSize < 1 ) {
			return relatedPsrList;
		}
		
		if ( attributes == null || attributes.isEmpty() ) {
			AgileLogger.logError (  RelatedPSRProcessor.class.getSimpleName(), "process", "attributes is empty"  );
			return relatedPsrList;
		}
		
		RelatedPSR relPSR = null;
		Attribute attribute = null;
		Row row = null;
		IDValue idVal = null;
		List values = null;
		Object temp = null;
		String attrId = null;
		int attrSize = 0;
		for ( int i=0; i<rowSize; i++ ) {
			temp = rows.get( i );
			if ( temp != null ) {
				row = (Row)temp;
				values = row.getValues();
				attrSize = values == null ?  0 : values.size();
				// Each row must carry exactly one value per attribute, and the first row that does
				// not ends processing with only the earlier rows returned.
				if ( attrSize < 1 || ( attributes != null && attributes.size() != attrSize ) ) {
					AgileLogger.logError (  RelatedPSRProcessor.class.getSimpleName(), "process", "attributes is empty"  );
					return relatedPsrList;
				}
				relPSR = new RelatedPSR();
				String value = null;
				for (int j=0; j<attrSize; j++ ) {
					temp = values.get( j );
					if ( temp != null ) {
						idVal = (IDValue)temp;
						temp = attributes.get( j );
						if ( temp != null && idVal != null ) {
							// Every field stores the result of getPrivilegeValue for this value,
							// not the bare value.
							value = CommonUtils.getPrivilegeValue(idVal);
							attribute = (Attribute)temp;
							attrId = ViewControllerUtils.getAttributeInfo( attribute );
							if ( "5320".equalsIgnoreCase( attrId ) ) {
								relPSR.setCategory( new LabelValue( attribute.getName(), value) );
							} else if ( "5330".equalsIgnoreCase( attrId ) ) {
								relPSR.setCustomer( new LabelValue( attribute.getName(), value ) );
							} else if ( "4963".equalsIgnoreCase( attrId ) ) {
								relPSR.setDesc( new LabelValue( attribute.getName(), value ) );
							} else if ( "5328".equalsIgnoreCase( attrId ) ) {
								relPSR.setDisposition( new LabelValue( attribute.getName(), value ) );
							} else if ( "4483".equalsIgnoreCase( attrId ) ) {
								relPSR.setEvent( new LabelValue( attribute.getName(), value  ) );
							} else if ( "7952".equalsIgnoreCase( attrId ) ) {
								relPSR.setExpectedResolutionDate( new LabelValue( attribute.getName(), value ) );
							} else if ( "4962".equalsIgnoreCase( attrId ) ) {
								// The PSR number is kept as a plain string, not a LabelValue, so
								// it carries no label.
								relPSR.setPsrNumber( value );
							} else if ( "5321".equalsIgnoreCase( attrId ) ) {
								relPSR.setQualityAnalyst( new LabelValue( attribute.getName(), value ) );
							} else if ( "4484".equalsIgnoreCase( attrId ) ) {
								relPSR.setResult( new LabelValue( attribute.getName(), value ) );
							} else if ( "7953".equalsIgnoreCase( attrId ) ) {
								relPSR.setSeverity( new LabelValue( attribute.getName(), value ) );
							} else if ( "5325".equalsIgnoreCase( attrId ) ) {
								relPSR.setStatus( new LabelValue( attribute.getName(), value ) );
							} else if ( "5340".equalsIgnoreCase( attrId ) ) {
								relPSR.setSupplier( new LabelValue( attribute.getName(), value ) );
							} else if ( "5319".equalsIgnoreCase( attrId ) ) {
								relPSR.setPsrType( new LabelValue( attribute.getName(), value ) );
							} else if ( "4865".equalsIgnoreCase( attrId ) ) {
								// If two columns resolve to the same id, the later one overwrites
								// the earlier field.
								relPSR.setProductLines( new LabelValue( attribute.getName(), value ) );
							}
						}
					}
				}
				// A row is added even when none of its columns matched, leaving those fields as
				// RelatedPSR creates them.
				relatedPsrList.add( relPSR );
			}
		}
		return relatedPsrList;
	}

	
	public Object process( DataObject dataObject, Object processObj ) {
		return null; 
	}

	
	public Object process(Entity entity, Object processObj) {
		return null;
	}

}
