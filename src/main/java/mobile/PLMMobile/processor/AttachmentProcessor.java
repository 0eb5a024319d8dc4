/*
 * Turns an entity's attachment rows into display-ready attachments by editing them in place.
 * Unreadable names are masked, each size is replaced with a unit-formatted value, and each
 * attachment gets an icon path. Only the single-argument entity overload does any work; the other
 * overloads return null.
 */
package mobile.PLMMobile.processor;

import application.PLMMobile.model.Attachment;
import application.PLMMobile.model.DataObject;
import application.PLMMobile.model.Entity;

import java.util.Collections;
import java.util.List;

import mobile.PLMMobile.utils.FileHandlerUtil;

import oracle.adfmf.framework.exception.AdfException;

public class AttachmentProcessor implements DataProcessor {

    @Override
    public Object process(DataObject dataObject) {
        return null;
    }

    /**
     * Process Attachment data
     * @param rowSet
     * @return
     */
    public Object process(Entity rowSet) {
        // A null entity gives an empty immutable list rather than null.
        if(rowSet == null) {
            return Collections.emptyList();
        }
        List attachmentList = rowSet.getRows();
        try {
            int length = attachmentList == null ? 0 : attachmentList.size();
            Attachment attachment = null;
            for(int i = 0; i < length; i++) {
                // Each non-null row must be an Attachment; any other type raises a
                // ClassCastException, which the catch below wraps in an AdfException.
                attachment = attachmentList.get(i) == null ? null:(Attachment)attachmentList.get(i);
                if(attachment != null) {
                    if(!attachment.isCanReadName()) {
                        attachment.setName("**********");
                    }
                    attachment.setSize(FileHandlerUtil.getFileSizeWithUnit(attachment.getSize()));
                    // set file type Image
                    attachment.isIs3DFileType();
                    // 3D file types get the fixed icon path; every other type gets the image that
                    // FileHandlerUtil picks from its type.
                    if(attachment.isIs3DFileType()) {
                        attachment.setFileTypeImg("/resources/images/HDDisplay/hsf_32x32.png");
                    } else {
                        attachment.setFileTypeImg(FileHandlerUtil.getImageForFileType(attachment.getType()));
                    }
                }
            }

        } catch(Exception ex) {
            throw new AdfException(ex);
        }
        // Returns the entity's own row list, now modified, rather than a copy; it is null if
        // getRows returned null.
        return attachmentList;
    }

    @Override
    public Object process(DataObject dataObject, Object processObj) {
        return null;
    }

    @Override
    public Object process(Entity rowSet, Object processObj) {
        return null;
    }
}
