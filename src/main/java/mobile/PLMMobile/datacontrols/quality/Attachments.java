/*
 * Backs a mobile attachments page for one business object, keeping the attachment rows in
 * attachmentList and pushing every change to bound views through provider and property change
 * events. initAttachmentsData must run first: it creates the list, reads the object number and
 * base class API name from page flow scope, and decides whether a load-rows prompt shows.
 * loadAttachments fetches the attachments table through EntityService and converts it with the
 * attachments data processor. takePhoto and choosePhoto base64-encode a picture, upload it, and
 * merge the returned rows, while doRemoveAttachment deletes one row. doEdit fills
 * attributesForEdit with editable fields, and doSave writes them back and patches the edited row's
 * description locally.
 */
package mobile.PLMMobile.datacontrols.quality;

import application.PLMMobile.constants.MetaDataConstants;
import application.PLMMobile.core.logger.AgileLogger;
import application.PLMMobile.model.Attachment;
import application.PLMMobile.model.Entity;
import application.PLMMobile.model.IDValue;
import application.PLMMobile.model.Row;
import application.PLMMobile.service.EntityService;
import application.PLMMobile.util.ApplicationUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.el.ValueExpression;

import mobile.PLMMobile.ViewControllerUtils;
import mobile.PLMMobile.constants.AttributeConstants;
import mobile.PLMMobile.model.UIDisplayObject;
import mobile.PLMMobile.processor.DataProcessorFactory;
import mobile.PLMMobile.processor.DataProcessorType;
import mobile.PLMMobile.utils.CommonUtils;
import mobile.PLMMobile.utils.FileHandlerUtil;

import oracle.adf.model.datacontrols.device.DeviceManagerFactory;
import oracle.adfmf.framework.api.AdfmfContainerUtilities;
import oracle.adfmf.framework.api.AdfmfJavaUtilities;
import oracle.adfmf.framework.exception.AdfException;
import oracle.adfmf.java.beans.PropertyChangeListener;
import oracle.adfmf.java.beans.PropertyChangeSupport;
import oracle.adfmf.java.beans.ProviderChangeListener;
import oracle.adfmf.java.beans.ProviderChangeSupport;
import oracle.adfmf.json.JSONException;

import java.util.Base64;

public class Attachments {

    /**
     * Attachment rows shown on the page; replaced by loadAttachments, merged into by
     * refreshAttachmentsForEntity and shrunk by doRemoveAttachment.
     */
    private List attachmentList;

    /**
     * UIDisplayObject entries built by doEdit and read by doSave and createNewEntity; null until
     * doEdit succeeds.
     */
    private List attributesForEdit;

    /**
     * Reassigned from CommonUtils.getObjectNumber() before each server call, although those calls
     * pass CommonUtils.getObjectNumber() directly rather than this field.
     */
    private String objNumber;

    /**
     * Path parameter passed to every EntityService call; set only by initAttachmentsData.
     */
    private String baseClassApiName;

    /**
     * Set to "addItemRowAdded" when attachments are present and back to "addItemRow" when the list
     * is empty.
     */
    private String cssStyleclassForAddAffectedItemsPanel = "addItemRow";

    private transient ProviderChangeSupport providerChangeSupport = new ProviderChangeSupport(this);

    private transient PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

    /**
     * True only after initAttachmentsData when the page was opened from SearchHome or itemDetails;
     * loadAttachments clears it, and getShowLoadRows may clear it.
     */
    private boolean showLoadRows = false;

    /**
     * Cleared to null when an attachment inside a folder is refused, and set back to
     * "editAttachmentDetails" by doEdit when editing is allowed.
     */
    private String popupId = "editAttachmentDetails";
    
    /**
     * Holds "border-radius:0px;" while the load-rows prompt shows, otherwise an empty string.
     */
    private String topBorderRadiusForLoadedItems = "";

    /**
     * Resets per-page state, so it runs before any other method that reads attachmentList.
     */
    public void initAttachmentsData()
    {
        attachmentList = new ArrayList();
        objNumber = (String)AdfmfJavaUtilities.evaluateELExpression("#{pageFlowScope.objectNumber}");
        baseClassApiName = (String)AdfmfJavaUtilities.evaluateELExpression("#{pageFlowScope.baseClassApiName}");

        String fromView = (String)AdfmfJavaUtilities.evaluateELExpression("#{pageFlowScope.fromView}");

        setCssStyleclassForAddAffectedItemsPanel("addItemRow");
        // "SearchHome" is matched case-sensitively and "itemDetails" ignoring case, so
        // "searchhome" would not enable the prompt.
        if ("SearchHome".equals(fromView) ||
            "itemDetails".equalsIgnoreCase(fromView))
        {
            showLoadRows = true;
        }
        else
        {
            showLoadRows = false;
        }
        topBorderRadiusForLoadedItems = "";
    }

    public void addPropertyChangeListener(PropertyChangeListener l){

        propertyChangeSupport.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l){

        propertyChangeSupport.removePropertyChangeListener(l);

    }


    public void addProviderChangeListener(ProviderChangeListener l){

        providerChangeSupport.addProviderChangeListener(l);

    }

    public void removeProviderChangeListener(ProviderChangeListener l){

        providerChangeSupport.removeProviderChangeListener(l);

    }
    /**
     * Replaces attachmentList with the server's full attachments table for the current object,
     * then hides the load-rows prompt.
     */
    public void loadAttachments()
    {
        Map queryParam = new HashMap();

        // The object number comes from CommonUtils here, not from objNumber as read in
        // initAttachmentsData.
        queryParam.put("objectNumber", CommonUtils.getObjectNumber());
        queryParam.put("tableId", MetaDataConstants.TableID.ATTACHMENTS);

        List pathParam = new ArrayList();
        pathParam.add(baseClassApiName);

        Entity entity;
        try
        {
            entity = EntityService.getInstance().loadAttachments(queryParam, pathParam);
        }
        catch (Exception e)
        {
            // Any service failure, checked or not, reaches the UI as an AdfException and leaves
            // attachmentList unchanged.
            throw new AdfException(e);
        }

        attachmentList =
                (List)DataProcessorFactory.getInstance(DataProcessorType.ATTACHMENTS_DC_PROCESS).process(entity);


        providerChangeSupport.fireProviderRefresh("attachments");
        // The event is fired with the current value before the field is cleared, so listeners see
        // the old-to-false transition; setShowLoadRows itself fires nothing.
        propertyChangeSupport.firePropertyChange("showLoadRows", showLoadRows, false);
        setShowLoadRows(false);
        
        // Since showLoadRows is now false, this always leaves the radius style as an empty string.
        updateTopBorderRadius();
    }

    /**
     * Captures a camera picture, uploads it as a timestamp-named .jpg and merges the server's
     * returned rows into attachmentList.
     */
    public void takePhoto()
    {
        // Arguments: quality 30, file type 1, source type 1, no editing,
        // encoding type 0, target size 500 x 500
        String fileURI =
            DeviceManagerFactory.getDeviceManager().getPicture(30, 1, 1, false, 0, 500, 500);
        // An empty URI from the device returns without uploading anything.
        if(fileURI.equalsIgnoreCase(""))
            {
                return;
            }

        URL url = null;
        URI uri = null;
        File f = null;
        try
        {
            // Both URL and URI are parsed up front, so a string that is not valid for either
            // raises an AdfException before any file check.
            url = new URL(fileURI);

            uri = new URI(fileURI);

            // The URL path is tried first; if no file exists there, File(URI) is tried, which
            // accepts only absolute file-scheme URIs.
            f = new File(url.getPath());
            if(!f.exists())
                {
                    f= new File(uri);
                    if(!f.exists())
                        {
                            // Neither location held a file, so the picture cannot be read.
                            throw new AdfException();
                        }
                }
        }
        catch(IOException e)
        {
            throw new AdfException(e);
        }
        catch(URISyntaxException e)
        {
            throw new AdfException(e);
        }


        String result = null;
        try
        {
            // The MIME encoder splits output into lines of at most 76 characters separated by
            // CRLF.
            Base64.Encoder encoder = Base64.getMimeEncoder();
            BufferedInputStream bis = null;
            ByteArrayOutputStream os = null;
            try
            {
                bis = new BufferedInputStream(new FileInputStream(f));
                // The initial capacity is the raw file length; the encoded text is about four
                // thirds larger plus line breaks, so the stream grows as needed.
                os = new ByteArrayOutputStream((int)f.length());
                os.write(encoder.encode(bis.readAllBytes()));
                // Base64 output is ASCII, so decoding with the default charset gives the same text
                // on common platforms.
                result = os.toString();
            }
            catch (FileNotFoundException e)
            {
                throw new AdfException(e);
            }
            catch (IOException e)
            {
                throw new AdfException(e);
            }
            finally
            {
                // Streams are closed in finally so the file handle is released even when reading
                // fails; a close failure is caught by the outer handler and wrapped.
                if (bis != null)
                {
                    bis.close();
                    bis = null;
                }

                if (os != null)
                {
                    os.close();
                    os = null;
                }
            }
        }
        catch (Exception ex)
        {
            throw new AdfException(ex);
        }

        // The name is the upload moment formatted by getFileName plus a .jpg extension.
        String fileName = getFileName() + ".jpg";

        // The server response, not a local copy, is what gets merged into the list.
        Entity entity = uploadFile(result, fileName);

        result = null;

        refreshAttachmentsForEntity(entity);
    }

    /**
     * Same flow as takePhoto, except the picture comes from source type 2 instead of the camera's
     * source type 1.
     */
    public void choosePhoto()
    {
        // Arguments: quality 30, file type 1, source type 2, no editing,
        // encoding type 0, target size 500 x 500
        String fileURI =
            DeviceManagerFactory.getDeviceManager().getPicture(30, 1, 2, false, 0, 500, 500);
        // An empty URI from the device returns without uploading anything.
        if(fileURI.equalsIgnoreCase(""))
            {
                return;
            }

        URL url = null;
        URI uri = null;
        File f = null;
        try
        {
            url = new URL(fileURI);

            uri = new URI(fileURI);

            // URL path first, then File(URI) for file-scheme URIs; an AdfException is raised if
            // neither location exists.
            f = new File(url.getPath());
            if(!f.exists())
                {
                    f= new File(uri);
                    if(!f.exists())
                        {
                            throw new AdfException();
                        }
                }
        }
        catch(IOException e)
        {
            throw new AdfException(e);
        }
        catch(URISyntaxException e)
        {
            throw new AdfException(e);
        }

        String result = null;
        try
        {
            // The MIME encoder inserts CRLF after every 76 characters, matching takePhoto's
            // payload format.
            Base64.Encoder encoder = Base64.getMimeEncoder();
            BufferedInputStream bis = null;
            ByteArrayOutputStream os = null;
            try
            {
                bis = new BufferedInputStream(new FileInputStream(f));
                os = new ByteArrayOutputStream((int)f.length());
                os.write(encoder.encode(bis.readAllBytes()));
                result = os.toString();
            }
            catch (FileNotFoundException e)
            {
                throw new AdfException(e);
            }
            catch (IOException e)
            {
                throw new AdfException(e);
            }
            finally
            {
                if (bis != null)
                {
                    bis.close();
                    bis = null;
                }

                if (os != null)
                {
                    os.close();
                    os = null;
                }
            }
        }
        catch (Exception ex)
        {
            throw new AdfException(ex);
        }

        // Uses the same timestamp naming as takePhoto, so both methods produce identically shaped
        // names.
        String fileName = getFileName() + ".jpg";

        Entity entity = uploadFile(result, fileName);

        result = null;

        refreshAttachmentsForEntity(entity);
    }

    /**
     * Copies the list into a typed array for the bound collection; attachmentList must already
     * exist.
     */
    public Attachment[] getAttachments()
    {
        return (Attachment[])
                attachmentList.toArray(new Attachment[attachmentList.size()]);
    }

    /**
     * attachmentRowKey is a position in attachmentList, not a server row id, unlike doEdit's
     * parameter.
     */
    public void viewAttachment(int attachmentRowKey)
    {
        Attachment attachment = (Attachment)attachmentList.get(attachmentRowKey);
        // The type check is case-sensitive; only "url" entries open through the container
        // function, which receives the attachment name as the address.
        if(attachment.getType().equals("url"))
        {
            AdfmfContainerUtilities.invokeContainerJavaScriptFunction("Approvals","launchURL", new Object[] {attachment.getName()});
        }
        else
        {
            FileHandlerUtil.viewAttachment(attachment);
        }
    }

    /**
     * Clears the 3D-attachment flag in application scope, restores the navigation bar on iPad,
     * then closes the viewer.
     */
    public void closeAttachment()
    {
        ApplicationUtil.setScopeObj("#{applicationScope.show3DAttachment}", String.class,
                                    "FALSE");
        if (ViewControllerUtils.isIPad())
        {
            ApplicationUtil.showNavigationBar();
        }
        FileHandlerUtil.close3DAttachment();
    }


    /**
     * Sends the base64 payload and file name for the current object and returns the server's
     * entity holding the new attachment rows.
     */
    private Entity uploadFile(String imageData, String fileName)
    {
        objNumber = CommonUtils.getObjectNumber();
        Entity entity = null;
        try
        {
            entity =
                    EntityService.getInstance().addAttachment(baseClassApiName, objNumber, imageData,
                                                              fileName);
        }
        catch (Exception e)
        {
            throw new AdfException(e);
        }

        return entity;
    }

    /**
     * Deletes the attachment whose row id is in pageFlowScope.rowId, on the server first and then
     * from attachmentList.
     */
    public void doRemoveAttachment()
    {
        Integer rowId =
            (Integer)AdfmfJavaUtilities.evaluateELExpression("#{pageFlowScope.rowId}");

        int size = attachmentList.size();
        Attachment attachment = null;
        // A matching row that is not description-editable clears popupId and aborts before any
        // delete; if no row matches, the delete still goes ahead.
        for(int index=0;index < size;index++)
        {
            attachment = (Attachment)attachmentList.get(index);
            if(attachment.getRowId() == rowId.intValue())
            {
                if(!attachment.isDescEditable())
                {
                    setPopupId(null);
                    throw new AdfException("You cannot edit or remove an attachment in a folder (containing multiple attachments).","ERROR");
                }
                break;
            }
        }

        objNumber = CommonUtils.getObjectNumber();
        List rowIds = new ArrayList();
        // deleteRows takes row ids as strings, so the integer id is converted.
        rowIds.add(rowId.toString());

        try
        {
            EntityService.getInstance().deleteRows(baseClassApiName,
                                                   CommonUtils.getObjectNumber(),
                                                   MetaDataConstants.TableID.ATTACHMENTS,
                                                   rowIds);

            // Local entries are removed only after the server delete returns; a failing delete
            // leaves attachmentList untouched.
            for(int i=0;i < attachmentList.size();i++)
            {
                Attachment entry = (Attachment)attachmentList.get(i);
                if(entry.getRowId() == rowId.intValue())
                {
                    attachmentList.remove(entry);
                }

            }
        }
        catch (JSONException e)
        {

            throw new AdfException(e);
        }
        catch (Exception e)
        {
            throw new AdfException(e);
        }
        // The panel style is recomputed only when the load-rows prompt is not showing; otherwise
        // getShowLoadRows manages it.
        if(!showLoadRows)
            {
                if(attachmentList != null && !attachmentList.isEmpty())
                {
                    setCssStyleclassForAddAffectedItemsPanel("addItemRowAdded");
                }
                else
                {
                    setCssStyleclassForAddAffectedItemsPanel("addItemRow");
                }
            }
        providerChangeSupport.fireProviderRefresh("attachments");

    }


    /**
     * Formats the current time as month, day, four-digit year, underscore, then 24-hour hours,
     * minutes and seconds, so two uploads in the same second share a name.
     */
    private String getFileName()
    {

        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("MMddyyyy_HHmmss");
        return sdf.format(date);
    }


    /**
     * Converts the entity with the attachments data processor and lets CommonUtils merge the
     * result into attachmentList and fire the "attachments" refresh.
     */
    public void refreshAttachmentsForEntity(Entity entity)
    {
        List newlyAddedList =
            (List)DataProcessorFactory.getInstance(DataProcessorType.ATTACHMENTS_DC_PROCESS).process(entity);
        CommonUtils.addAndRefreshList(newlyAddedList, attachmentList,
                                      "attachments", providerChangeSupport);
        // After the merge, a non-empty list switches the add panel to the "addItemRowAdded" style.
        if(attachmentList != null && !attachmentList.isEmpty()){
            setCssStyleclassForAddAffectedItemsPanel("addItemRowAdded");
        }
        else {
            setCssStyleclassForAddAffectedItemsPanel("addItemRow");
        }
        updateTopBorderRadius();
    }

    /**
     * Hides the remove button and clears the selected row id, leaving attachmentList as is.
     */
    public void doCancel()
    {
        displayRemoveButton("FALSE");
        resetPageFlowScopeRowId();
    }


    /**
     * Writing null through the EL expression clears the row id that doRemoveAttachment and doSave
     * depend on.
     */
    private void resetPageFlowScopeRowId()
    {
        ValueExpression ve =
            AdfmfJavaUtilities.getValueExpression("#{pageFlowScope.rowId}", Object.class);
        ve.setValue(AdfmfJavaUtilities.getAdfELContext(), null);
    }


    private void displayRemoveButton(String showRemoveButton)
    {
        ValueExpression ve =
            AdfmfJavaUtilities.getValueExpression("#{pageFlowScope.showRemoveBtn}", String.class);
        ve.setValue(AdfmfJavaUtilities.getAdfELContext(), showRemoveButton);
    }

    /**
     * Always throws, raising the same folder message used by doEdit and doRemoveAttachment.
     */
    public void showErrorMessage() throws Exception
    {
        throw new AdfException("You cannot edit or remove an attachment in a folder (containing multiple attachments).","ERROR");
    }

    /**
     * attachmentRowKey here is a server row id; attachments in a folder are refused before any
     * attributes are loaded.
     */
    public void doEdit(int attachmentRowKey)
    {
        attributesForEdit = null;
        int size = attachmentList.size();
        Attachment attachment = null;
        String folderName = null;

        for(int index=0;index < size;index++)
        {
            attachment = (Attachment)attachmentList.get(index);
            if(attachment.getRowId() == attachmentRowKey)
            {
                folderName = attachment.getFolderName();
                // A null or empty folder name counts as not in a folder, so editing continues.
                if(folderName != null &&
                   !"".equalsIgnoreCase(folderName))
                {
                    setPopupId(null);
                    throw new AdfException("You cannot edit or remove an attachment in a folder (containing multiple attachments).","ERROR");
                }
                setPopupId("editAttachmentDetails");
                break;
            }
        }

        objNumber = CommonUtils.getObjectNumber();
        try
        {

            Entity entity =
                EntityService.getInstance().loadAttributesForEdit(baseClassApiName,
                                                                  CommonUtils.getObjectNumber(),
                                                                  MetaDataConstants.TableID.ATTACHMENTS,
                                                                  Integer.toString(attachmentRowKey));
            // attributesForEdit is replaced only when loading succeeds; it was set to null first,
            // so a failed load leaves it null.
            attributesForEdit = CommonUtils.processAttributesForEdit(entity);

        }
        catch (Exception e)
        {
            throw new AdfException(e);
        }

        // Entries with a null or empty name are dropped; i is decremented so the element shifted
        // into slot i is checked next.
        for (int i = 0; i < attributesForEdit.size(); i++)
        {
            UIDisplayObject displayObject = (UIDisplayObject)attributesForEdit.get(i);
            if ((displayObject.getAttribute().getName() == null || displayObject.getAttribute().getName().equalsIgnoreCase("")))
            {
                attributesForEdit.remove(i);
                i--;

            }
            else
            {
                // The file name is forced read-only with no lookup icon; the file size is replaced
                // by a readable size with unit, or by an empty string if formatting fails.
                if("filename".equalsIgnoreCase(displayObject.getAttribute().getName())) {
                    displayObject.getAttribute().setIsEditable(false);
                    displayObject.setDisplayLookupIcon(false);
                }
                else if("fileSize".equalsIgnoreCase(displayObject.getAttribute().getApiName())) {

                    String fileSize;
                    try {
                        fileSize = FileHandlerUtil.getFileSizeWithUnit(displayObject.getValue());
                    }
                    catch(Exception e) {
                        AgileLogger.logError("Attachments", "doEdit", "In doEdit method while formatting the size", e);
                        fileSize = "";
                    }
                    displayObject.setValue(fileSize);
                }
                // Widget types not handled below are dropped from the edit list
                switch (displayObject.getWidgetType())
                {
                    case 1:
                    case 2:
                    case 3:
                    case 5:
                    case 8:
                        break;
                    case 4:
                        String apiName =
                            ViewControllerUtils.getAttributeInfo(displayObject.getAttribute());
                        // For type 4, list-enumerable ITEMREV or REVFOUND attributes render as 1,
                        // other list-enumerable ones as 0, and non-list ones as 2.
                        if (displayObject.getAttribute().getIsListEnumerable())
                        {
                            if (AttributeConstants.AffectedItems.ITEMREV.equalsIgnoreCase(apiName) ||
                                AttributeConstants.AffectedItems.REVFOUND.equalsIgnoreCase(apiName))
                            {
                                displayObject.setAttrRender((byte) 1);
                            }
                            else
                            {
                                displayObject.setAttrRender((byte) 0);
                            }
                        }
                        else
                        {
                            displayObject.setAttrRender((byte) 2);
                        }
                        break;
                    default:
                        attributesForEdit.remove(i);
                        i--;
                        break;
                }
            }

        }

        // Listeners refresh the edit form only after all filtering is done, so they never see the
        // unfiltered list.
        providerChangeSupport.fireProviderRefresh("attributesForEdit");

    }

    /**
     * Returns null rather than an empty array when no editable attributes are loaded.
     */
    public UIDisplayObject[] getAttributesForEdit()
    {
        if(attributesForEdit != null && !attributesForEdit.isEmpty())
        {
            return (UIDisplayObject[])
                attributesForEdit.toArray(new UIDisplayObject[attributesForEdit.size()]);
        }

        return null;
    }

    /**
     * Sends the edited values to the server, then copies the new description into the matching
     * local attachment without reloading the list.
     */
    public void doSave() throws Exception
    {
        displayRemoveButton("FALSE");

        objNumber = CommonUtils.getObjectNumber();
        // createNewEntity builds a one-row skeleton whose values line up with attributesForEdit,
        // which convertToEntity then fills in.
        Entity entity = createNewEntity();
        entity = CommonUtils.convertToEntity(attributesForEdit, entity, true);
        entity.setTableId(Integer.valueOf(MetaDataConstants.TableID.ATTACHMENTS));
        // The row id comes from the attachmentRowKey1 binding and must parse as an integer, or
        // parseInt throws before any update is sent.
        Object rowID =
            AdfmfJavaUtilities.evaluateELExpression("#{bindings.attachmentRowKey1.inputValue}");
        ((Row)entity.getRows().get(0)).setRowId(Integer.parseInt(rowID.toString()));
        try
        {
            entity =
                    EntityService.getInstance().updateRow(baseClassApiName, CommonUtils.getObjectNumber(),
                                                          entity, false, false);
        }
        catch (Exception e)
        {
            throw new AdfException(e);
        }
        int count = attachmentList != null ? attachmentList.size() : 0;
        Attachment attachment = null;
        int attributeCount;
        UIDisplayObject displayObject = null;
        Integer attrId = null;
        String description = null;

        for (int index = 0; index < count; index++)
        {
            attachment = (Attachment)attachmentList.get(index);

            if (attachment.getRowId() == Integer.parseInt(rowID.toString()))
            {
                // Updating the description of the attachment file
                attributeCount = attributesForEdit.size();
                // The description is the value of the attribute whose id matches DESCRIPTION; if
                // none matches, description stays null and the local description is cleared.
                for (int counter = 0; counter < attributeCount; counter++)
                {
                    displayObject = (UIDisplayObject)attributesForEdit.get(counter);
                    attrId = displayObject.getAttribute().getId();
                    if (attrId != null &&
                        AttributeConstants.Attachments.DESCRIPTION.equalsIgnoreCase(attrId.toString()))
                    {
                        description = displayObject.getValue();
                        break;
                    }
                }
                attachment.setDesc(description);

                // Only the changed row is pushed at its list index before the full refresh below.
                providerChangeSupport.fireProviderChange("attachments", index,
                                                         attachment);

                break;
            }
        }

        resetPageFlowScopeRowId();
        providerChangeSupport.fireProviderRefresh("attachments");

    }

    /**
     * Builds an entity holding the edit attributes in attributesForEdit order and a single row
     * with one empty IDValue per attribute; attributesForEdit must be non-null.
     */
    private Entity createNewEntity()
    {
        Entity entity = new Entity();
        List attributesList = new ArrayList();
        int size = attributesForEdit.size();
        for (int index = 0; index < size; index++)
        {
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
        for (int i = 0; i < attrSize; i++)
        {
            idValue = new IDValue();
            idValues.add(idValue);
        }
        row.setValues(idValues);

        return entity;
    }

    /**
     * Fires a property change so bound components pick up the new style class.
     */
    public void setCssStyleclassForAddAffectedItemsPanel(String cssStyleclassForAddAffectedItemsPanel)
    {
        String oldCssStyleclassForAddAffectedItemsPanel = this.cssStyleclassForAddAffectedItemsPanel;
        this.cssStyleclassForAddAffectedItemsPanel = cssStyleclassForAddAffectedItemsPanel;
        propertyChangeSupport.firePropertyChange("cssStyleclassForAddAffectedItemsPanel",
                                                 oldCssStyleclassForAddAffectedItemsPanel,
                                                 cssStyleclassForAddAffectedItemsPanel);
    }


    public String getCssStyleclassForAddAffectedItemsPanel()
    {
        return cssStyleclassForAddAffectedItemsPanel;
    }

    public void setShowLoadRows(boolean showLoadRows)
    {
        this.showLoadRows = showLoadRows;
    }

    /**
     * A getter with side effects: while the flag is true it re-checks the attachment count binding
     * and the origin view, and may clear the flag and restyle the panel.
     */
    public boolean getShowLoadRows()
    {
        if(showLoadRows){
            String attachmentCount =
                (String)ApplicationUtil.getScopeObj("#{bindings.attachmentCount.inputValue}", String.class);

            String fromView =
                (String)AdfmfJavaUtilities.evaluateELExpression("#{pageFlowScope.fromView}");

            if ("SearchHome".equals(fromView) ||
                "itemDetails".equalsIgnoreCase(fromView))
            {
                // The flag stays true only for a count that is not null, not a single space and
                // not "0"; for example "3" keeps it true and sets "addItemRowAdded", while "0"
                // clears it and sets "addItemRow".
                showLoadRows =
                        attachmentCount != null && !" ".equals(attachmentCount) &&
                        !"0".equals(attachmentCount);
                if(showLoadRows)
                {
                    setCssStyleclassForAddAffectedItemsPanel("addItemRowAdded");
                }
                else
                {
                    setCssStyleclassForAddAffectedItemsPanel("addItemRow");
                }

            }
            else
            {
                // From any other origin view the flag is cleared for good, so later calls return
                // false without reading the bindings.
                propertyChangeSupport.firePropertyChange("showLoadRows", showLoadRows,
                                                         false);
                setShowLoadRows(false);
                return false;
            }
            // The old value is reported as true, since this branch runs only when the flag was
            // true on entry.
            propertyChangeSupport.firePropertyChange("showLoadRows", true, showLoadRows);

        }
        return showLoadRows;
    }

    /**
     * Fires a change so the page can react when popupId is cleared or restored.
     */
    public void setPopupId(String popupId)
    {
        String oldPopupId = this.popupId;
        this.popupId = popupId;
        propertyChangeSupport.firePropertyChange("popupId", oldPopupId, popupId);
    }

    public String getPopupId()
    {
        return popupId;
    }
    
    /**
     * The radius style follows showLoadRows: "border-radius:0px;" while the prompt shows,
     * otherwise empty.
     */
    private void updateTopBorderRadius(){
        if(showLoadRows){
            setTopBorderRadiusForLoadedItems("border-radius:0px;");
        }
        else{
            setTopBorderRadiusForLoadedItems("");
        }
    }
    
    /**
     * Fires a property change with the previous value so bound styles update.
     */
    public void setTopBorderRadiusForLoadedItems(String topBorderRadiusForLoadedItems){
        String oldTopBorderRadiusForLoadedItems = this.topBorderRadiusForLoadedItems;
        this.topBorderRadiusForLoadedItems = topBorderRadiusForLoadedItems;
        propertyChangeSupport.firePropertyChange("topBorderRadiusForLoadedItems", oldTopBorderRadiusForLoadedItems, topBorderRadiusForLoadedItems);
    }

    public String getTopBorderRadiusForLoadedItems() {
        return topBorderRadiusForLoadedItems;
    }
}
