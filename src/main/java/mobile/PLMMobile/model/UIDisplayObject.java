/*
 * Wraps one Attribute as a form field for the mobile UI. setAttribute maps the attribute's data
 * type to a widget code, colspan and lookup-icon flag, and most other getters read through to the
 * attribute, so it must be called first. List fields keep valuesList, which starts with one blank
 * placeholder that addValue replaces on the first pick while skipping repeat ids.
 * getLabelValueList and getLoadLookupData turn the attribute's available values, or possibleValues
 * as a fallback, into SelectItem options or SearchObject lookup rows.
 */
package mobile.PLMMobile.model;

import application.PLMMobile.constants.MetaDataConstants;
import application.PLMMobile.model.Attribute;
import application.PLMMobile.model.Entity;
import application.PLMMobile.model.IDValue;

import java.util.ArrayList;
import java.util.List;

import mobile.PLMMobile.ViewControllerUtils;
import mobile.PLMMobile.processor.quality.SearchProcessor;
import mobile.PLMMobile.utils.CommonUtils;

import oracle.adfmf.javax.faces.model.SelectItem;

public class UIDisplayObject implements Cloneable {

    /**
     * Null until setAttribute runs; nearly every getter below reads through it.
     */
    private Attribute attribute;
    private String value; 
    
    /**
     * Raw list of LabelValue entries shown by list widgets; the constructor seeds it with one
     * blank placeholder.
     */
    private List valuesList;	

	
    /**
     * The placeholder's display value is the empty string so a list widget has one row before
     * anything is picked; isdummyValueList starts true to match it.
     */
    public UIDisplayObject() {
        super();
        valuesList = new ArrayList();
        LabelValue labelvalue = new LabelValue();
        labelvalue.setDisplayValue("");
        valuesList.add(labelvalue);
    }
    
    /**
     * Codes from setWidgetType: 0 dummy, 2 text for integer, string, UOM or a null data type, 3
     * date, 4 single list, 5 multi list, 7 money; an unmatched type leaves the previous value, 0
     * for a new object.
     */
    private int widgetType;
    
    boolean displayLookupIcon = false;
    
    /**
     * True while index 0 of valuesList is taken to be the placeholder; addValue removes that entry
     * once and clears the flag.
     */
    private boolean isdummyValueList = true;
    /**
     * Fallback option source used when the attribute has no available values of its own.
     */
    private List possibleValues = null;

	private byte attrRender = 0;
    
	/**
	 * Currency of the attribute.
	 */
	protected String currency;
	
	/**
	 * Colspan of the attribute: 2 by default, 1 for data type 7.
	 */
	protected  int colspan=2;
	
    /**
     * The field is assigned first because the multi-list branch of setWidgetType and
     * setDisplayLookupIconForList read attribute.
     */
    public void setAttribute(Attribute attribute) {
        this.attribute = attribute;
        setWidgetType(attribute.getDataType());
    }

    public Attribute getAttribute() {
        return attribute;
    }
    
    public String getAttributeName(){
        return attribute.getName();
    }
    //Provide the API name of the attribute
    public String getApiName(){
        return attribute.getApiName();    
    }
    
    public Integer getMaxLength(){
      return attribute.getMaxLength();
    }  
    
    public boolean getIsListEnumerable(){
      return attribute.getIsListEnumerable();  
    }

    public boolean isEditable() {
        return attribute.isEditable();
    }
    public void setValue(String value) {
        this.value = value;
    }
    public String getValue() {
        return value;
    }

    public void setValuesList(List valuesList) {
        this.valuesList = valuesList;
    }

    public List getValuesList() {
        return valuesList;
    }

    /**
     * Only ever raises the lookup flag and lowers colspan, never resets them, so calling
     * setAttribute twice keeps those settings from the earlier attribute.
     */
    private void setWidgetType(Integer dataType) {
        if(dataType == null) {
            widgetType = 2;
            return;
        }
        
        switch (dataType) {
            case MetaDataConstants.AdminMetaData.DATATYPE_DUMMY: 
                widgetType = 0;
                break;
            case MetaDataConstants.AdminMetaData.DATATYPE_INTEGER: 
            case MetaDataConstants.AdminMetaData.DATATYPE_STRING: 
            case MetaDataConstants.AdminMetaData.DATATYPE_UOM: 
                widgetType = 2;
                break;
            case MetaDataConstants.AdminMetaData.DATATYPE_DATE: 
                widgetType = 3;
                break;
            case MetaDataConstants.AdminMetaData.DATATYPE_SINGLELIST: 
                widgetType = 4;
                setDisplayLookupIconForList(true);
                break;
            case MetaDataConstants.AdminMetaData.DATATYPE_MULTILIST: 
                widgetType = 5;
                setDisplayLookupIconForList(false);
                // Multi lists start with a prompt as their value, for example Add Parts for an
                // attribute named Parts; addValue clears it.
                setValue("Add "+attribute.getName());
                break;
            case MetaDataConstants.AdminMetaData.DATATYPE_MONEY:
                widgetType = 7;
                colspan=1;
                break;
            default:
                break;
            }
        }

   public int getWidgetType() {
        return widgetType;
    }
   
   /**
    * Adds the given object to the values list unless a value with
    * the same object id is already present. The placeholder entry,
    * if still in the list, is replaced.
    */
   public void addValue(ListObject listObject){
        // Clears the prompt text because a real value is being picked.
        this.setValue(null);
        SearchObject sobject = (SearchObject) listObject;
       
       // Entries are matched on their display label, which this method fills with the object id as
       // text, ignoring case; a repeat id returns without changing the list.
       String value = sobject.getObjectId()+"";
       boolean valuePresent =  false;
       int size = valuesList.size();
       LabelValue labelValue = null ;
       for ( int i=0 ; i < size ; i++ ){
            labelValue = ( LabelValue ) valuesList.get(i);
            if ( value.equalsIgnoreCase( labelValue.getDisplayLabel() ) ) {
                valuePresent = true;
                break;
            }
       }
       if (valuePresent)
           return;
       LabelValue labelvalue = new LabelValue();
       labelvalue.setDisplayValue( sobject.getTopLeft() );
       labelvalue.setDisplayLabel( sobject.getObjectId()+"" );
       labelvalue.setOldValue("TRUE");
       //drop the placeholder entry before adding the first real value
       if(isdummyValueList){
           if(valuesList !=null && !valuesList.isEmpty()){
               valuesList.remove(0);
               
           }
           isdummyValueList = false;
       }           
       valuesList.add(labelvalue);
   }
   
   /*
   * getLabelValueList method returns the selectable values for list
   * attributes (data types 4 and 7)
   */
   public SelectItem[] getLabelValueList(){
   // Builds the option array for single-list and money attributes only; other types and
   // non-enumerable lists give null.
   List availableValues = attribute.getAvailableValues();
   Integer dataType = attribute.getDataType();
   if(dataType !=null && (dataType.intValue() == MetaDataConstants.AdminMetaData.DATATYPE_SINGLELIST || dataType.intValue() == MetaDataConstants.AdminMetaData.DATATYPE_MONEY)) {
	   //List will not be enumerable.
	   if(!attribute.getIsListEnumerable()){
		   return null;
	   }
	   
       SelectItem[] arrLabelValue = null;
   
       int size = availableValues == null?0:availableValues.size();
       // With no available values, a list class id triggers a search of that class with the
       // pattern * and returns the SearchProcessor result as the array; otherwise possibleValues
       // is used, and if that is also empty the method returns a zero-length array.
       if(size == 0){
    	   Integer listClassid = attribute.getListClassId();
    	   if(listClassid != null ){
    		   SearchProcessor sProcessor = new SearchProcessor();
    		   Entity result = CommonUtils.searchClass(listClassid.toString(),"*");
    		   return (SelectItem[])sProcessor.process(result , null); 
    	   }   
    	   else
    		   availableValues = possibleValues;
       }
       size = availableValues == null?0:availableValues.size();
       arrLabelValue = new SelectItem[size];
       
       // Each IDValue becomes one option labelled with its value; the option value is the API name
       // for the two attribute infos tested below, else the id as text, left unset when the id is
       // null.
       for (int i = 0; i < size ; i++){
           IDValue idValue = (IDValue) availableValues.get(i);
           arrLabelValue[i] = new SelectItem();
           arrLabelValue[i].setLabel(idValue.getValue());
           String apiName = ViewControllerUtils.getAttributeInfo(attribute);
           if( ("4857".equalsIgnoreCase(apiName)) || ("4028".equalsIgnoreCase(apiName)) ) 
             arrLabelValue[i].setValue(idValue.getApiName());
           else {
            Long id = idValue.getId();
            if( id != null)
              arrLabelValue[i].setValue(id.toString());
           }
       }
       return arrLabelValue;
   } else {
           return null;
   }
	   
   }
   
   /**
    * Returns null when both the attribute's values and possibleValues are null or empty;
    * searchString must be non-null.
    */
   public List getLoadLookupData(String searchString){
	   List lstLabelValue = null;
       List lstAvailableValues = attribute.getAvailableValues();
       if(lstAvailableValues==null || lstAvailableValues.isEmpty()) {
           lstAvailableValues = getPossibleValues();
           if(lstAvailableValues==null || lstAvailableValues.isEmpty()) return null;
       }
       int size = lstAvailableValues.size();
       lstLabelValue = new ArrayList(size);
       SearchObject listObject  = null ;
       IDValue idValue = null ;
       for (int i = 0; i < size ; i++){
           idValue = (IDValue) lstAvailableValues.get(i);
           // A * search keeps every entry, an entry with a null value is always kept, and
           // otherwise the value must contain the search text ignoring case, so bol matches Bolt.
           if(searchString.equalsIgnoreCase("*") || (idValue.getValue() == null || idValue.getValue().toUpperCase().indexOf(searchString.toUpperCase())!=-1)) {
           listObject   = new SearchObject();
           Long id = idValue.getId();
           if( id != null){
             listObject.setRowId(id.intValue());
             listObject.setObjectId( id );
           }
            listObject.setTopRight(idValue.getApiName());
            listObject.setTopLeft(idValue.getValue()+" "+"("+idValue.getApiName()+")");
            listObject.setBottomLeft( idValue.getValue() );
            listObject.setBottomRight( idValue.getCurrency() );
            listObject.setMiddleLeft( idValue.getUnitOfMeasure() );
            listObject.setMiddleLeft( idValue.getUnitOfMeasure() );
               lstLabelValue .add( listObject );
           }
       }
       return lstLabelValue ;
   }
   /**
    * Shows the icon for every multi list and for any non-enumerable list; it never sets the flag
    * back to false.
    */
   private void setDisplayLookupIconForList(boolean isSingleList) {
       if (isSingleList == false) {
           displayLookupIcon = true;
       }
       
       if (! attribute.getIsListEnumerable()) {
           displayLookupIcon = true;
       }
   }
       
    public void setDisplayLookupIcon(boolean displayLookupIcon) {
        this.displayLookupIcon = displayLookupIcon;
    }

    public boolean isDisplayLookupIcon() {
        return displayLookupIcon;
    }
    
    /**
     * Exposes the list as an array only for widget types 4 and 5, so other widgets get null.
     */
    public LabelValue[] getValuesListArr(){
    	if((4 == widgetType) || (5 == widgetType))
        {
    		if(valuesList == null)
    			return null;
            return (LabelValue[])valuesList.toArray(new LabelValue[valuesList.size()]);
        }
    	else
    		return null;
    }
    
    /**
     * Returns the date input type, depending on whether
     * the attribute is DateOnly
     */
    public String getAttributeDateType(){
        if(attribute.isDateOnly())
            return "date";
        else
            return "datetime";
    }
    /**
     * Appends the blank entry at the end; addValue later removes whatever sits at index 0, which
     * is this blank only if the list was empty before this call.
     */
    public void setdummyValueToList(){
        this.setValue("Add "+attribute.getName());
        LabelValue labelvalue = new LabelValue();
        labelvalue.setDisplayValue("");
        valuesList.add(labelvalue);
        isdummyValueList = true;
    }
    /**
     * @param p_isdummyValueList the dummyValueList to set
     */
    public void setIsdummyValueList(boolean p_isdummyValueList) {
        this.isdummyValueList = p_isdummyValueList;
    }
    /**
     * @return the dummyValueList
     */
    public boolean isIsdummyValueList() {
        return isdummyValueList;
    }
    /**
     * @param possibleValues the possibleValues to set
     */
    public void setPossibleValues(List possibleValues) {
        this.possibleValues = possibleValues;
    }
    /**
     * @return the possibleValues
     */
    public List getPossibleValues() {
        return possibleValues;
    }
    
    public void setAttrRender( byte attrRender )
    {
        this.attrRender = attrRender;
    }
    
    public byte getAttrRender()
    {
        return attrRender;
    }
    
    
    
    /**
     * this function should be used to set the currency symbol
     * example  : NIS, $
     */
    public void setCurrency(String currency){
        this.currency = currency;
    }

    
    
    
    
    
    
    public String getCurrency(){
        return currency;
    }
    public void setColspan( int colspan )
    {
        this.colspan = colspan;
    }

    public int getColspan( )
    {
        return colspan;
    }
    
    /**
     * Object.clone copies every field, so attribute and possibleValues stay shared; the values
     * list is copied into a new ArrayList so adding or removing entries in the copy leaves the
     * original list alone, though the LabelValue entries themselves are shared.
     */
    public Object clone( ) {
        UIDisplayObject cloneObject;
        try {
            cloneObject  = (UIDisplayObject)super.clone();
           
            List valuesListCpy = new ArrayList();
            valuesListCpy.addAll(valuesList);            
            cloneObject.setValuesList(valuesListCpy);
           
            return cloneObject;
        }
        catch (CloneNotSupportedException e) {
            return null;
        }
    }
    
  
}
