/*
 * Backs a mobile panel that lists, searches, adds, edits and removes the affected items of a PSR
 * or QCR object. It keeps two lists: addedAffectedItemList holds rows already on the object's
 * affected-item table, and allAffectedItems holds quick-search results over items. Checked search
 * results are tracked in selectedRows as string indices into allAffectedItems, which drives the
 * "Add (n)" label, and doAdd inserts those rows. doEdit loads and filters the editable attributes
 * of one row, and doSave writes them back. initData must run first because it sets tableId,
 * baseClassApiName and the working lists, and property and provider change events keep the bound
 * UI in step.
 */
package mobile.PLMMobile.datacontrols.quality;

import application.PLMMobile.constants.MetaDataConstants;
import application.PLMMobile.model.Attribute;
import application.PLMMobile.model.Entity;
import application.PLMMobile.model.IDValue;
import application.PLMMobile.model.Response;
import application.PLMMobile.model.Row;
import application.PLMMobile.service.EntityService;
import application.PLMMobile.service.SearchService;
import application.PLMMobile.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.el.ValueExpression;

import mobile.PLMMobile.ViewControllerUtils;
import mobile.PLMMobile.constants.AttributeConstants;
import mobile.PLMMobile.model.ListObject;
import mobile.PLMMobile.model.PSRAffectedItem;
import mobile.PLMMobile.model.SearchObject;
import mobile.PLMMobile.model.UIDisplayObject;
import mobile.PLMMobile.processor.DataProcessorFactory;
import mobile.PLMMobile.processor.DataProcessorType;
import mobile.PLMMobile.utils.CommonUtils;

import oracle.adfmf.amx.event.ActionEvent;
import oracle.adfmf.framework.api.AdfmfContainerUtilities;
import oracle.adfmf.framework.api.AdfmfJavaUtilities;
import oracle.adfmf.framework.exception.AdfException;
import oracle.adfmf.java.beans.PropertyChangeListener;
import oracle.adfmf.java.beans.PropertyChangeSupport;
import oracle.adfmf.java.beans.ProviderChangeListener;
import oracle.adfmf.java.beans.ProviderChangeSupport;
import oracle.adfmf.json.JSONException;

public class AffectedItems {

    /**
     * Rows already on the object's affected-item table, as ListObject entries from the PSR data
     * processor. loadAffectedItems replaces it, doAdd merges into it, doRemove prunes it and
     * doSave patches one entry; it is null until initData runs.
     */
    List addedAffectedItemList;

    /**
     * Quick-search results as SearchObject entries; a result's position in this list is the row id
     * that doSelection and doAdd receive. After add or cancel it goes back to the shared immutable
     * empty list.
     */
    List allAffectedItems = Collections.EMPTY_LIST;

    /**
     * Editable display objects for the row being edited; doEdit fills them, and createNewEntity
     * and doSave read them.
     */
    List attributesForEdit;

    PSRAffectedItem selectedItem;

    /**
     * Add button label, either "Add" or "Add (n)" for n checked results, published as property
     * "add" through getAdd.
     */
    String addCount;

    /**
     * String indices into allAffectedItems for the checked search results, with no duplicates;
     * they are only valid against the result list they were taken from.
     */
    List selectedRows;

    /**
     * Affected-item table id for the current base class; doAdd and doSave parse it with
     * Integer.valueOf, so it must hold a numeric string by then.
     */
    String tableId;

    String objNumber;

    /**
     * Class API name read from pageFlowScope; doAdd picks the affected-item attribute id from it.
     */
    String baseClassApiName;

    /**
     * Property events report single bean values, while provider events below refresh a whole
     * collection or replace one element of it.
     */
    private transient PropertyChangeSupport propertyChangeSupport =
        new PropertyChangeSupport(this);
    private transient ProviderChangeSupport providerChangeSupport =
        new ProviderChangeSupport(this);

    boolean isFirst = false;

    /**
     * "addItemRow" while no items are shown in the panel, "addItemRowAdded" once there are some.
     */
    String cssStyleclassForAddAffectedItemsPanel = "addItemRow";

    /**
     * True when the last quick search returned at least one result.
     */
    private boolean searchResultsExist = false;

    /**
     * True while the panel offers to load the existing rows (opened from SearchHome or
     * itemDetails); loadAffectedItems clears it.
     */
    private boolean showLoadRows = false;

    /**
     * Inline style for the loaded rows, either "" or "border-radius:0px;".
     */
    private String topBorderRadiusForLoadedItems = "";

    /**
     * Resets per-object state on entry to the panel. For any base class other than the two below,
     * tableId keeps its previous value, or null on first use. allAffectedItems is not touched
     * here; before the first search it is empty.
     */
    public void initData() {
        addedAffectedItemList = new ArrayList();
        addCount = "Add";
        selectedRows = new ArrayList();
        attributesForEdit = null;
        // Re-read on each entry so that later server calls target the object now shown.
        objNumber = CommonUtils.getObjectNumber();
        baseClassApiName =
                (String)AdfmfJavaUtilities.evaluateELExpression("#{pageFlowScope.baseClassApiName}");
        setCssStyleclassForAddAffectedItemsPanel("addItemRow");
        if (MetaDataConstants.ClassName.PSR.equals(baseClassApiName)) {
            tableId = MetaDataConstants.TableID.PSR_AFFECTED_ITEM;
        } else if (MetaDataConstants.ClassName.QCR.equals(baseClassApiName)) {
            tableId = MetaDataConstants.TableID.QCR_AFFECTED_ITEM;
        }

        String fromView =
            (String)AdfmfJavaUtilities.evaluateELExpression("#{pageFlowScope.fromView}");

        // "SearchHome" must match exactly, while "itemDetails" is compared ignoring case, so
        // "ItemDetails" also turns on load-rows mode.
        if ("SearchHome".equals(fromView) ||
            "itemDetails".equalsIgnoreCase(fromView))
            showLoadRows = true;
        else
            showLoadRows = false;

        // No top border radius by default
        topBorderRadiusForLoadedItems = "";

    }

    public void addPropertyChangeListener(PropertyChangeListener l) {
        this.propertyChangeSupport.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        this.propertyChangeSupport.removePropertyChangeListener(l);
    }

    public void addProviderChangeListener(ProviderChangeListener l) {
        this.providerChangeSupport.addProviderChangeListener(l);
    }

    public void removeProviderChangeListener(ProviderChangeListener l) {
        this.providerChangeSupport.removeProviderChangeListener(l);
    }

    /**
     * Copies the added rows into an array for the binding; initData must have run, because the
     * list is null before it.
     */
    public PSRAffectedItem[] getAddedAffectedItems() {
        return (PSRAffectedItem[])addedAffectedItemList.toArray(new PSRAffectedItem[addedAffectedItemList.size()]);
    }

    /**
     * Copies the search results into an array for the binding; it is empty before the first
     * search.
     */
    public ListObject[] getAllAffectedItems() {
        return (ListObject[])allAffectedItems.toArray(new ListObject[allAffectedItems.size()]);
    }

    /**
     * Fetches the whole affected-item table for the current object, converts it, replaces the
     * added list and leaves load-rows mode. After that, showLoadRows is false, so
     * updateTopBorderRadius sets the style to "".
     */
    public void loadAffectedItems() {
        Entity entity = null;
        entity =
                ViewControllerUtils.fetchTable(tableId, CommonUtils.getObjectNumber(),
                                               baseClassApiName, true, true);
        // The processor's result replaces the list wholesale and may be null, which the style
        // check below allows for.
        addedAffectedItemList =
                (List)DataProcessorFactory.getInstance(DataProcessorType.PSR_DC_PROCESS).process(entity);

        // Set the showLoadRows flag to false, as data is loaded now
        propertyChangeSupport.firePropertyChange("showLoadRows",
                                                 showLoadRows, false);

        setShowLoadRows(false);

        // A full refresh is needed because the collection object itself was replaced.
        this.providerChangeSupport.fireProviderRefresh("addedAffectedItems");
        if (addedAffectedItemList != null &&
            !addedAffectedItemList.isEmpty()) {
            setCssStyleclassForAddAffectedItemsPanel("addItemRowAdded");
        } else {
            setCssStyleclassForAddAffectedItemsPanel("addItemRow");
        }

        updateTopBorderRadius();

    }

    /**
     * Sets pageFlowScope.showRemoveBtn to the string "TRUE" and refreshes the rows so they
     * re-render with their remove button.
     */
    public void doSwipeLeft() {
        ValueExpression ve =
            AdfmfJavaUtilities.getValueExpression("#{pageFlowScope.showRemoveBtn}",
                                                  String.class);
        ve.setValue(AdfmfJavaUtilities.getAdfELContext(), "TRUE");
        this.providerChangeSupport.fireProviderRefresh("addedAffectedItems");
    }

    /**
     * Hides the remove button only if it is currently shown (case-insensitive "TRUE"); otherwise
     * no refresh is fired.
     */
    public void doTap() {
        ValueExpression ve =
            AdfmfJavaUtilities.getValueExpression("#{pageFlowScope.showRemoveBtn}",
                                                  String.class);
        String showRemoveBtn =
            (String)AdfmfJavaUtilities.evaluateELExpression("#{pageFlowScope.showRemoveBtn}");
        if ("TRUE".equalsIgnoreCase(showRemoveBtn)) {
            ve.setValue(AdfmfJavaUtilities.getAdfELContext(), "FALSE");
            this.providerChangeSupport.fireProviderRefresh("addedAffectedItems");
        }
    }

    /**
     * Deletes the row whose id is in pageFlowScope.rowId, which must hold an Integer, on the
     * server and then drops matching entries locally. If the server call throws, the local list is
     * left unchanged.
     */
    public void doRemove() {
        objNumber = CommonUtils.getObjectNumber();
        Integer rowId =
            (Integer)AdfmfJavaUtilities.evaluateELExpression("#{pageFlowScope.rowId}");
        List rowIds = new ArrayList();
        // deleteRows takes row ids as strings; only one is sent here.
        rowIds.add(rowId.toString());
        try {
            EntityService.getInstance().deleteRows(this.baseClassApiName,
                                                   objNumber, tableId, rowIds);
            for (int i = 0; i < addedAffectedItemList.size(); i++) {
                ListObject item = (ListObject)addedAffectedItemList.get(i);
                if (item.getRowId() == rowId.intValue())
                    addedAffectedItemList.remove(item);
            }
        } catch (JSONException e) {
            // Both branches wrap the failure the same way, so callers see only AdfException.
            throw new AdfException(e);
        } catch (Exception e) {
            throw new AdfException(e);
        }

        // Outside Load Rows mode, update the panel style to the remaining items
        if (!showLoadRows) {

            if (addedAffectedItemList != null &&
                !addedAffectedItemList.isEmpty()) {
                setCssStyleclassForAddAffectedItemsPanel("addItemRowAdded");
            } else {
                setCssStyleclassForAddAffectedItemsPanel("addItemRow");
            }
            
        }
        
        // Refreshes the whole collection, because entries were removed rather than replaced.
        this.providerChangeSupport.fireProviderRefresh("addedAffectedItems");
    }

    /**
     * Runs a quick search over the ITEMS class with a trailing wildcard, replaces the results and
     * resets the selection. For example, "pump" is sent as "pump*", while " * " trims to "*" and
     * is rejected.
     */
    public void doAllAffectedItemsSearch(String searchStr) {

        // Make sure that search string is not null or '*'. Otherwise, throw an exception

        if (searchStr == null || "".equals(searchStr) ||
            "*".equals(searchStr.trim())) {
            throw new AdfException("Search Term cannot be empty or '*', Please specify atleast one character.",
                                   "ERROR");
        }

        // Only the ITEMS class is searched, so results are items whatever the base class.
        List classIdsList = new ArrayList();
        classIdsList.add(MetaDataConstants.ClassName.ITEMS);
        Map queryParam = new HashMap();
        queryParam.put("classIds", classIdsList);

        StringBuffer strBuffer = new StringBuffer();
        if (searchStr != null && !"".equalsIgnoreCase(searchStr)) {
            strBuffer.append(searchStr);
        }
        strBuffer.append("*");
        queryParam.put("searchString", strBuffer.toString());
        // The service caps the result count at the quick-search limit.
        queryParam.put("maxLimit", MetaDataConstants.Others.MAX_LIMIT_QUICKSRCH);
        // Path parameter set to "qs".

        List pathParam = new ArrayList();
        pathParam.add("qs");
        Entity entity = null;
        try {
            entity = SearchService.getInstance().getSearch(queryParam, pathParam);
        } catch (Exception e) {
            throw new AdfException(e);
        }

        // Replaces the previous results; the value may be null, which the existence check below
        // handles.
        allAffectedItems =
                (List)DataProcessorFactory.getInstance(DataProcessorType.SEARCH_DC_PROCESS).process(entity);


        // The old value is captured before recomputing, so the event carries the real transition.
        boolean oldVal = searchResultsExist;
        searchResultsExist =
                (allAffectedItems != null && allAffectedItems.size() > 0);
        propertyChangeSupport.firePropertyChange("searchResultsExist",
                                                 oldVal, searchResultsExist);
        setSearchResultsExist(searchResultsExist);

        this.providerChangeSupport.fireProviderRefresh("allAffectedItems");

        // Empties the selection, because its indices pointed into the previous result list.
        selectedRows.removeAll(selectedRows);
        String oldAdd = addCount;
        addCount = "Add";
        propertyChangeSupport.firePropertyChange("add", oldAdd, addCount);

    }

    /**
     * Getter for property "add", the name used by the events that change addCount.
     */
    public String getAdd() {
        return addCount;
    }

    /**
     * rowId is a string index into allAffectedItems; the checkbox state already set on that
     * SearchObject decides whether the index is added or dropped. Checking "0" and "3" gives "Add
     * (2)", and then unchecking "3" gives "Add (1)".
     */
    public void doSelection(String rowId) {

        SearchObject searchObj =
            (SearchObject)allAffectedItems.get(Integer.parseInt(rowId));
        if (searchObj.isChkBoxSelected()) {
            // The contains check keeps a repeated check event from counting the same row twice.
            if (!selectedRows.contains(rowId))
                selectedRows.add(rowId);
        } else
            selectedRows.remove(rowId);
        String oldAdd = addCount;
        int count = (selectedRows != null ? selectedRows.size() : 0);
        if (count > 0)
            addCount = "Add (" + count + ")";
        else
            addCount = "Add";

        propertyChangeSupport.firePropertyChange("add", oldAdd, addCount);

        // Only the toggled element is pushed to the collection, keyed by its row id string.
        this.providerChangeSupport.fireProviderChange("allAffectedItems",
                                                      rowId, searchObj);

    }

    /**
     * Builds one insert request with the affected-item attribute and one row per checked result,
     * each row holding an IDValue with the object id and class API name. It then merges the
     * returned rows and clears both the selection and the results.
     */
    public void doAdd() {
        objNumber = CommonUtils.getObjectNumber();

        Entity entity = new Entity();
        // tableId must be numeric here or valueOf throws before any request is sent.
        entity.setTableId(Integer.valueOf(this.tableId));
        List attributeList = new ArrayList();
        Attribute attribute = null;

        if (this.baseClassApiName.equals(MetaDataConstants.ClassName.PSR)) {
            attribute =
                    new Attribute(Integer.valueOf(MetaDataConstants.AttributeID.PSR_AFFECTED_ITEM));
        } else if (this.baseClassApiName.equals(MetaDataConstants.ClassName.QCR)) {
            attribute =
                    new Attribute(Integer.valueOf(MetaDataConstants.AttributeID.QCR_AFFECTED_ITEM));
        }
        attributeList.add(attribute);
        entity.setAttributes(attributeList);
        Row row = null;
        List rowsList = new ArrayList();
        List idValues = null;
        IDValue idValue = null;
        SearchObject selectedObject = null;

        // iterate through the list of selected objects and process one object at a time.
        int count = (selectedRows != null ? selectedRows.size() : 0);
        // Runs parallel to rowsList: entry i holds the top-left text of the i-th selection and is
        // passed with the rows to insertRows.
        String[] objectIds = new String[count];

        for (int i = 0; i < count; i++) {

            idValues = new ArrayList();

            // The stored string is parsed back into a list position, which stays valid because a
            // new search empties the selection.
            selectedObject =
                    (SearchObject)allAffectedItems.get(Integer.parseInt((String)selectedRows.get(i)));

            idValue = new IDValue();
            idValue.setId(selectedObject.getObjectId());
            idValue.setClassId(selectedObject.getClassAPIName());

            idValues.add(idValue);

            objectIds[i] = selectedObject.getTopLeft();

            row = new Row();
            row.setValues(idValues);
            rowsList.add(row);

        }
        entity.setRows(rowsList);
        try {
            Response response = null;
            response =
                    EntityService.getInstance().insertRows(this.baseClassApiName,
                                                           this.objNumber,
                                                           entity, objectIds);
            // The server's returned entity replaces the request entity, so the new rows are built
            // from what was actually inserted.
            entity = (Entity)response.getResult();
        } catch (JSONException e) {
            throw new AdfException(e);
        } catch (Exception e) {
            throw new AdfException(e);
        }

        List newlyAddedItems =
            (List)DataProcessorFactory.getInstance(DataProcessorType.PSR_DC_PROCESS).process(entity);

        // The event is fired with the old label before addCount is reset.
        selectedRows = new ArrayList();
        propertyChangeSupport.firePropertyChange("add", addCount, "Add");
        addCount = "Add";


        // The new rows, the added list and its binding key go to CommonUtils.addAndRefreshList;
        // the style check below reads the list after that call.
        CommonUtils.addAndRefreshList(newlyAddedItems, addedAffectedItemList,
                                      "addedAffectedItems",
                                      this.providerChangeSupport);

        if (addedAffectedItemList != null &&
            !addedAffectedItemList.isEmpty()) {
            setCssStyleclassForAddAffectedItemsPanel("addItemRowAdded");
        } else {
            setCssStyleclassForAddAffectedItemsPanel("addItemRow");
        }

        // Set the top border radius
        updateTopBorderRadius();

        // Clearing the results closes the search list once the add is done.
        allAffectedItems = Collections.EMPTY_LIST;
        this.providerChangeSupport.fireProviderRefresh("allAffectedItems");
    }

    /**
     * Hides the remove button, clears the row id and drops the selection and results, with no
     * server call.
     */
    public void doCancel() {
        this.displayRemoveButton("FALSE");
        this.resetPageFlowScopeRowId();

        selectedRows = new ArrayList();
        propertyChangeSupport.firePropertyChange("add", addCount, "Add");
        addCount = "Add";
        allAffectedItems = Collections.EMPTY_LIST;
        this.providerChangeSupport.fireProviderRefresh("allAffectedItems");
    }

    /**
     * Writes the given string, "TRUE" or "FALSE" as doTap compares it, into
     * pageFlowScope.showRemoveBtn.
     */
    private void displayRemoveButton(final String showRemoveButton) {
        final ValueExpression ve =
            AdfmfJavaUtilities.getValueExpression("#{pageFlowScope.showRemoveBtn}",
                                                  String.class);
        ve.setValue(AdfmfJavaUtilities.getAdfELContext(), showRemoveButton);
    }

    /**
     * Nulls pageFlowScope.rowId so a later doRemove or doSave cannot act on a stale row.
     */
    private void resetPageFlowScopeRowId() {
        final ValueExpression ve =
            AdfmfJavaUtilities.getValueExpression("#{pageFlowScope.rowId}",
                                                  Object.class);
        ve.setValue(AdfmfJavaUtilities.getAdfELContext(), null);
    }

    /**
     * Needs doEdit to have filled attributesForEdit and pageFlowScope.rowId to hold the edited
     * row. It builds a blank entity shaped like those attributes, fills it, sends the update and
     * swaps the refreshed row into the added list.
     */
    public void doSave() throws Exception {
        this.displayRemoveButton("FALSE");
        
        objNumber = CommonUtils.getObjectNumber();
        Entity entity = this.createNewEntity();
        entity = CommonUtils.convertToEntity(attributesForEdit, entity, true);
        entity.setTableId(Integer.valueOf(this.tableId));
        Object rowID =
            AdfmfJavaUtilities.evaluateELExpression("#{pageFlowScope.rowId}");
        ((Row)entity.getRows().get(0)).setRowId(Integer.parseInt(rowID.toString()));
        try {
            entity =
                    EntityService.getInstance().updateRow(this.baseClassApiName,
                                                          this.objNumber,
                                                          entity, true, true);
        } catch (Exception e) {
            throw new AdfException(e);
        }

        // Only the first converted row is used as the replacement.
        List modifiedRow =
            (List)DataProcessorFactory.getInstance(DataProcessorType.PSR_DC_PROCESS).process(entity);

        // Replace the old ListObject with the new one

        int size = addedAffectedItemList != null ? addedAffectedItemList.size() : 0;
        // Stops at the first entry with the same row id and pushes just that element, by index, to
        // the collection.
        for (int index = 0; index < size; index++) {
            if (((ListObject)addedAffectedItemList.get(index)).getRowId() ==
                Integer.parseInt(rowID.toString())) {
                addedAffectedItemList.set(index, modifiedRow.get(0));
                this.providerChangeSupport.fireProviderChange("addedAffectedItems",
                                                              index,
                                                              modifiedRow.get(0));
                break;
            }
        }
        // Reached only when the update succeeded, because failures are rethrown above.
        resetPageFlowScopeRowId();
    }

    /**
     * Lists the attributes in attributesForEdit order and adds a single Row with one empty IDValue
     * per attribute, so that positions line up when convertToEntity fills values; three attributes
     * give three IDValues.
     */
    private Entity createNewEntity() {
        Entity entity = new Entity();
        List attributesList = new ArrayList();
        int size = attributesForEdit.size();
        for (int index = 0; index < size; index++) {
            attributesList.add(((UIDisplayObject)attributesForEdit.get(index)).getAttribute());
        }
        entity.setAttributes(attributesList);
        Row row = new Row();
        List rowsList = new ArrayList();
        rowsList.add(row);
        entity.setRows(rowsList);

        int attrSize = attributesList.size();
        List idValues = new ArrayList();
        IDValue idValue = new IDValue();

        for (int i = 0; i < attrSize; i++) {
            idValue = new IDValue();
            idValues.add(idValue);
        }
        row.setValues(idValues);
        return entity;
    }

    /**
     * Loads the editable attributes of one row and filters them in place, keeping named attributes
     * of widget types 1, 2, 3, 5, 8 and 4, and then dropping the affected-item attribute that
     * doAdd uses for the item link.
     */
    public void doEdit(String rowId) {
        Entity entity = null;
        objNumber = CommonUtils.getObjectNumber();
        try {
            entity =
                    EntityService.getInstance().loadAttributesForEdit(baseClassApiName,
                                                                      objNumber,
                                                                      tableId,
                                                                      rowId);
            attributesForEdit = CommonUtils.processAttributesForEdit(entity);

            // The size is re-read on each pass because removals shrink the list.
            for (int i = 0; i < attributesForEdit.size(); i++) {
                UIDisplayObject displayObject =
                    (UIDisplayObject)attributesForEdit.get(i);
                if (displayObject.getAttribute().getName() == null ||
                    displayObject.getAttribute().getName().equalsIgnoreCase("")) {
                    // After removing index 2, the next element moves into slot 2; i-- followed by
                    // the loop's i++ visits it.
                    attributesForEdit.remove(i);
                    i--;
                    continue;
                }

                // Widget types 1, 2, 3, 5 and 8 are kept as they are, 4 is an enumeration
                switch (displayObject.getWidgetType()) {
                case 1:
                case 2:
                case 3:
                case 5:
                case 8:
                    break;
                // Render codes: 1 for the list-enumerable item revision or revision-found
                // attributes, 0 for other list-enumerable ones and 2 for the rest.
                case 4:
                    String apiName =
                        ViewControllerUtils.getAttributeInfo(displayObject.getAttribute());
                    if (displayObject.getAttribute().getIsListEnumerable()) {
                        if (AttributeConstants.AffectedItems.ITEMREV.equalsIgnoreCase(apiName) ||
                            AttributeConstants.AffectedItems.REVFOUND.equalsIgnoreCase(apiName))
                            displayObject.setAttrRender((byte)1);
                        else
                            displayObject.setAttrRender((byte)0);
                    } else
                        displayObject.setAttrRender((byte)2);
                    break;
                default:
                    // Any other widget type is removed, with the same index step-back.
                    attributesForEdit.remove(i);
                    i--;
                    continue;
                }

                // The null check guards intValue; the PSR and QCR affected-item ids are both
                // tested whatever the base class.
                if (displayObject.getAttribute().getId() != null &&
                    (Integer.parseInt(MetaDataConstants.AttributeID.PSR_AFFECTED_ITEM) ==
                     displayObject.getAttribute().getId().intValue() ||
                     Integer.parseInt(MetaDataConstants.AttributeID.QCR_AFFECTED_ITEM) ==
                     displayObject.getAttribute().getId().intValue())) {
                    attributesForEdit.remove(i);
                    i--;
                }

            }

        } catch (Exception e) {
            throw new AdfException(e);
        }
        // Refreshes the whole edit form, because the list was rebuilt.
        this.providerChangeSupport.fireProviderRefresh("attributesForEdit");

    }

    /**
     * Returns null rather than an empty array when nothing is loaded or every attribute was
     * filtered out.
     */
    public UIDisplayObject[] getAttributesForEdit() {
        if (attributesForEdit != null && !attributesForEdit.isEmpty())
            return (UIDisplayObject[])attributesForEdit.toArray(new UIDisplayObject[attributesForEdit.size()]);
        return null;
    }

    /**
     * Each call fires the change event with the previous class name as the old value.
     */
    public void setCssStyleclassForAddAffectedItemsPanel(String cssStyleclassForAddAffectedItemsPanel) {
        final String oldCssStyleclassForAddAffectedItemsPanel =
            this.cssStyleclassForAddAffectedItemsPanel;
        this.cssStyleclassForAddAffectedItemsPanel =
                cssStyleclassForAddAffectedItemsPanel;
        this.propertyChangeSupport.firePropertyChange("cssStyleclassForAddAffectedItemsPanel",
                                                      oldCssStyleclassForAddAffectedItemsPanel,
                                                      cssStyleclassForAddAffectedItemsPanel);
    }

    public String getCssStyleclassForAddAffectedItemsPanel() {
        return cssStyleclassForAddAffectedItemsPanel;
    }

    /**
     * @param searchResultsExist the searchResultsExist to set
     */
    public void setSearchResultsExist(boolean searchResultsExist) {
        this.searchResultsExist = searchResultsExist;
    }

    /**
     * @return the searchResultsExist
     */
    public boolean isSearchResultsExist() {
        return searchResultsExist;
    }

    /**
     * @param showLoadRows the showLoadRows to set
     */
    public void setShowLoadRows(boolean showLoadRows) {
        this.showLoadRows = showLoadRows;
    }

    /**
     * @return the showLoadRows
     */
    public boolean getShowLoadRows() {

        // While the flag is true, every read re-checks the view and the affectedItemsCount
        // binding, so this getter can change the style class and fire events. A count of "5" keeps
        // it true with "addItemRowAdded"; null, a single space or "0" stores false, so later reads
        // skip the checks.
        if (showLoadRows) {

            // Only show the load rows on SearchHome or itemDetails
            String fromView =
                (String)AdfmfJavaUtilities.evaluateELExpression("#{pageFlowScope.fromView}");

            if (!("SearchHome".equals(fromView) ||
                  "itemDetails".equalsIgnoreCase(fromView))) {
                // Change to false
                this.propertyChangeSupport.firePropertyChange("showLoadRows",
                                                              showLoadRows,
                                                              false);
                // The field itself stays true in this case; only this read returns false.
                return false;
            }

            // Only show if affectedItemsCount >0
            String affectedItemsCount =
                (String)ApplicationUtil.getScopeObj("#{bindings.affectedItemsCount.inputValue}",
                                                    String.class);

            showLoadRows =
                    (affectedItemsCount == null || " ".equals(affectedItemsCount) ||
                     "0".equals(affectedItemsCount)) ? false : true;

            if (showLoadRows) {
                setCssStyleclassForAddAffectedItemsPanel("addItemRowAdded");
            } else {
                setCssStyleclassForAddAffectedItemsPanel("addItemRow");
            }
            // The old value is fixed at true because this branch is only reached while the flag
            // was true.
            this.propertyChangeSupport.firePropertyChange("showLoadRows", true,
                                                          showLoadRows);
        }
        return showLoadRows;
    }

    /**
     * Gives loaded rows "border-radius:0px;" in load-rows mode and an empty style otherwise; call
     * it after showLoadRows changes.
     */
    private void updateTopBorderRadius() {

        // Only if AffectedItems panel is on SearchHome or itemDetails
        if (showLoadRows)
            setTopBorderRadiusForLoadedItems("border-radius:0px;");
        else
            setTopBorderRadiusForLoadedItems("");
    }

    /**
     * @param topBorderRadiusForLoadedItems the topBorderRadiusForLoadedItems to set
     */
    public void setTopBorderRadiusForLoadedItems(String topBorderRadiusForLoadedItems) {
        // The old value is kept so the event reports the real transition.
        final String oldTopBorderRadiusForLoadedItems = this.topBorderRadiusForLoadedItems;
        this.topBorderRadiusForLoadedItems = topBorderRadiusForLoadedItems;
        this.propertyChangeSupport.firePropertyChange("topBorderRadiusForLoadedItems",
                                                      oldTopBorderRadiusForLoadedItems,
                                                      topBorderRadiusForLoadedItems);
    }

    /**
     * @return the topBorderRadiusForLoadedItems
     */
    public String getTopBorderRadiusForLoadedItems() {
        return topBorderRadiusForLoadedItems;
    }

    /**
     * Calls the container JavaScript function "scanBarcode" for the current feature, passing the
     * EL path of the search field binding and this class's name as arguments.
     */
    public void scanBarcode(ActionEvent event) {
        AdfmfContainerUtilities.invokeContainerJavaScriptFunction(AdfmfJavaUtilities.getFeatureId(),
                                                                  "scanBarcode",
                                                                  new Object[] { "#{bindings.searchStr.inputValue}",
                                                                                 getClass().getName() });
    }


    public void executeSearch(String searchStr) {
        // Runs the search through its binding, so the bound method receives searchStr as the
        // binding's input value.
        ViewControllerUtils.invokeMethodFromBinding("#{bindings.doAllAffectedItemsSearch.execute}",
                                                    "#{bindings.searchStr.inputValue}",
                                                    searchStr);
        // Set only after the bound call returns, so a rejected empty term leaves the flag as it
        // was.
        ApplicationUtil.setScopeObj("#{pageFlowScope.NoSearchPerformed}",
                                    String.class, "FALSE");

    }
}
