package mobile.PLMMobile.utils;

import application.PLMMobile.constants.GenericConstants;
import application.PLMMobile.model.Attribute;
import application.PLMMobile.model.Entity;
import application.PLMMobile.model.IDValue;
import application.PLMMobile.model.Row;
import application.PLMMobile.service.SearchService;
import application.PLMMobile.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.List;

import mobile.PLMMobile.model.LabelValue;
import mobile.PLMMobile.model.SearchObject;
import mobile.PLMMobile.model.UIDisplayObject;
import mobile.PLMMobile.model.metadata.SubClass;

import oracle.adfmf.framework.api.AdfmfJavaUtilities;
import oracle.adfmf.framework.exception.AdfException;
import oracle.adfmf.java.beans.ProviderChangeSupport;
import oracle.adfmf.javax.faces.model.SelectItem;

/**
 * Abstract class, hosts only the static helpers shared by the
 * processors and the quality data controls
 */
public abstract class CommonUtils {

    /**
     * value of a column as the user may see it
     * @param idValue must not be null
     * @return the masking text when the read privilege is an explicit false; a null
     *         read flag counts as readable
     */
    public static String getPrivilegeValue(IDValue idValue) {
        Boolean canRead = idValue.getCanRead();
        if (canRead != null && !canRead.booleanValue()) {
            return GenericConstants.NO_PRIVILEGE_TEXT;
        }
        return idValue.getValue();
    }

    /**
     * text of a value; a class API name may come only as the id, which is then
     * returned as text. Null when both are null.
     * @param idValue must not be null
     * @return
     */
    public static String getValue(IDValue idValue) {
        if (idValue.getValue() != null) {
            return idValue.getValue();
        }
        return idValue.getId() == null ? null : idValue.getId().toString();
    }

    /**
     * @return number of the object the quality pages have open (pageFlowScope)
     */
    public static String getObjectNumber() {
        return (String)ApplicationUtil.getScopeObj(GenericConstants.Bindings.OBJECT_NUMBER, String.class);
    }

    /**
     * @return API name of the subclass the quality pages have open, or null when
     *         no subclass is set in pageFlowScope
     */
    public static String getSubClassAPIName() {
        SubClass subClass = (SubClass)AdfmfJavaUtilities.evaluateELExpression(GenericConstants.Bindings.SUB_CLASS);
        return subClass == null ? null : subClass.getApiName();
    }

    /**
     * appends the new items to the list the page shows, in place, notifies each new
     * row as Pagination.addMoreItems does, then refreshes the whole provider.
     * @param newItems
     * @param targetList must be mutable
     * @param providerName bean property of the shown list
     * @param providerChangeSupport
     */
    public static void addAndRefreshList(List newItems, List targetList, String providerName,
                                         ProviderChangeSupport providerChangeSupport) {
        for (int i = 0; i < newItems.size(); i++) {
            Object item = newItems.get(i);
            targetList.add(item);
            providerChangeSupport.fireProviderCreate(providerName, targetList.size() - 1, item);
        }
        providerChangeSupport.fireProviderRefresh(providerName);
    }

    /**
     * builds the edit form of a row: one UIDisplayObject per attribute, in order,
     * holding the value of the same position in the first row.
     * @param entity as loadAttributesForEdit returns it
     * @return a mutable List of UIDisplayObject
     */
    public static List processAttributesForEdit(Entity entity) {
        List uiDisplayObjects = new ArrayList();
        List attributes = entity.getAttributes();
        List rows = entity.getRows();
        List idValues = (rows == null || rows.isEmpty()) ? null : ((Row)rows.get(0)).getValues();
        int size = attributes == null ? 0 : attributes.size();
        UIDisplayObject uiDisplayObject = null;
        IDValue idValue = null;
        for (int i = 0; i < size; i++) {
            uiDisplayObject = new UIDisplayObject();
            uiDisplayObject.setAttribute((Attribute)attributes.get(i));
            idValue = (idValues != null && i < idValues.size()) ? (IDValue)idValues.get(i) : null;
            if (idValue != null) {
                setValuetoField(uiDisplayObject, idValue);
                uiDisplayObject.setPossibleValues(idValue.getPossibleValues());
            }
            uiDisplayObjects.add(uiDisplayObject);
        }
        return uiDisplayObjects;
    }

    /**
     * copies the values of the edit form into the first row of entity, by position:
     * a single list sends the chosen id, a multi list its ids and texts, money also
     * its currency, any other widget its text. The UIDisplayObjects are not changed.
     * @param uiDisplayObjects the edit form, in the order of entity's attributes
     * @param entity with one row holding one IDValue per attribute
     * @param isEdit not read
     * @return entity
     */
    public static Entity convertToEntity(List uiDisplayObjects, Entity entity, boolean isEdit) {
        List idValues = ((Row)entity.getRows().get(0)).getValues();
        int size = uiDisplayObjects.size();
        UIDisplayObject uiDisplayObject = null;
        IDValue idValue = null;
        for (int i = 0; i < size; i++) {
            uiDisplayObject = (UIDisplayObject)uiDisplayObjects.get(i);
            idValue = (IDValue)idValues.get(i);
            String value = uiDisplayObject.getValue();
            switch (uiDisplayObject.getWidgetType()) {
                case 4:
                    if (value != null && !"".equals(value)) {
                        idValue.setId(Long.valueOf(value));
                    }
                    break;
                case 5:
                    List ids = new ArrayList();
                    List values = new ArrayList();
                    List valuesList = uiDisplayObject.getValuesList();
                    int count = valuesList == null ? 0 : valuesList.size();
                    for (int j = 0; j < count; j++) {
                        LabelValue labelValue = (LabelValue)valuesList.get(j);
                        // the placeholder entry has no id
                        if (labelValue.getDisplayLabel() == null) {
                            continue;
                        }
                        ids.add(Long.valueOf(labelValue.getDisplayLabel()));
                        values.add(labelValue.getDisplayValue());
                    }
                    idValue.setIds(ids);
                    idValue.setValues(values);
                    break;
                case 7:
                    idValue.setCurrency(uiDisplayObject.getCurrency());
                    idValue.setValue(value);
                    break;
                default:
                    idValue.setValue(value);
                    break;
            }
        }
        return entity;
    }

    /**
     * one SelectItem per IDValue, same order and count (label = value, value = id)
     * @param possibleValues List of IDValue, may be null
     * @return List of SelectItem
     */
    public static List getSelectItemsList(List possibleValues) {
        int size = possibleValues == null ? 0 : possibleValues.size();
        List selectItems = new ArrayList(size);
        IDValue idValue = null;
        SelectItem selectItem = null;
        for (int i = 0; i < size; i++) {
            idValue = (IDValue)possibleValues.get(i);
            selectItem = new SelectItem();
            selectItem.setLabel(idValue.getValue());
            selectItem.setValue(idValue.getId());
            selectItems.add(selectItem);
        }
        return selectItems;
    }

    /**
     * puts a value into a field according to its widget: a single list takes the id
     * as text, a multi list one entry per id (through UIDisplayObject.addValue),
     * money also the currency, any other widget the text.
     * @param uiDisplayObject with its attribute set
     * @param idValue must not be null
     */
    public static void setValuetoField(UIDisplayObject uiDisplayObject, IDValue idValue) {
        int widgetType = uiDisplayObject.getWidgetType();
        if (widgetType == 4) {
            if (idValue.getId() != null) {
                uiDisplayObject.setValue(idValue.getId().toString());
            }
        } else if (widgetType == 5) {
            List ids = idValue.getIds();
            List values = idValue.getValues();
            int size = ids == null ? 0 : ids.size();
            SearchObject searchObject = null;
            for (int i = 0; i < size; i++) {
                searchObject = new SearchObject();
                searchObject.setObjectId(Long.valueOf(ids.get(i).toString()));
                searchObject.setTopLeft((values != null && i < values.size()) ? (String)values.get(i) : idValue.getValue());
                uiDisplayObject.addValue(searchObject);
            }
        } else {
            uiDisplayObject.setValue(idValue.getValue());
            if (widgetType == 7) {
                uiDisplayObject.setCurrency(idValue.getCurrency());
            }
        }
    }

    /**
     * turns subclasses into the available values of a subclass list attribute
     * @param availableSubClasses List of SubClass
     * @return List of IDValue (id, name, apiName)
     */
    public static List updateAvailableValuesToAttribute(List availableSubClasses) {
        int size = availableSubClasses.size();
        List availableValues = new ArrayList(size);
        SubClass subClass = null;
        IDValue idValue = null;
        for (int i = 0; i < size; i++) {
            subClass = (SubClass)availableSubClasses.get(i);
            idValue = new IDValue(subClass.getId(), subClass.getName());
            idValue.setApiName(subClass.getApiName());
            availableValues.add(idValue);
        }
        return availableValues;
    }

    /**
     * quick search over the objects of one class
     * @param classId
     * @param searchString
     * @return Entity of the search results
     */
    public static Entity searchClass(String classId, String searchString) {
        try {
            List classIds = new ArrayList();
            classIds.add(classId);
            return SearchService.getInstance().getSearch(classIds, searchString);
        } catch (Exception ex) {
            throw new AdfException(ex);
        }
    }
}
