/*
 * Holds one attachment's display and file data as a plain bean, on top of the class, id and
 * version fields inherited from BaseObject. Every getter and setter stores or returns its value
 * unchanged, with no validation or conversion. Size and dates therefore stay as whatever strings
 * the caller supplies.
 */
package application.PLMMobile.model;

import java.io.Serializable;

public class Attachment extends BaseObject implements Serializable {
    /**
     * The fields are package-private, so other classes in this package can read and write them
     * directly without going through the setters.
     */
    String name;
    String desc;
    String size;
    String type;
    String updatedDate;
    String updatedBy;
    String redlineStatus;
    String downloadURL;
    String fileTypeImg;
    /**
     * Primitive flags default to false and the int ids to 0 until they are set, so an unset value
     * reads the same as a real false or 0.
     */
    boolean canReadName;
    boolean descEditable;
    String folderName;
    int rowId;
    int fileId;
    String objectNumber;
    String changeNumber;
    boolean is3DFileType;
    String hsfFileId;
    
    public void setIs3DFileType(boolean is3DFileType) {
        this.is3DFileType = is3DFileType;
    }

    /**
     * Named isIs3DFileType so that JavaBeans-style lookup pairs it with setIs3DFileType as a
     * boolean property called is3DFileType.
     */
    public boolean isIs3DFileType() {
        return is3DFileType;
    }

    public void setHsfFileId(String hsfFileId) {
        this.hsfFileId = hsfFileId;
    }

    public String getHsfFileId() {
        return hsfFileId;
    }

    /**
     * Leaves every field at its default; the inherited objVersion starts at -1.
     */
    public Attachment() {
        super();  
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getSize() {
        return size;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setUpdatedDate(String updateDate) {
        this.updatedDate = updateDate;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedBy(String updateBy) {
        this.updatedBy = updateBy;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public void setRedlineStatus(String redlineStatus) {
        this.redlineStatus = redlineStatus;
    }

    public String getRedlineStatus() {
        return redlineStatus;
    }

    public void setDownloadURL(String downloadURL) {
        this.downloadURL = downloadURL;
    }

    public String getDownloadURL() {
        return downloadURL;
    }

    public void setFileTypeImg(String fileTypeImg) {
        this.fileTypeImg = fileTypeImg;
    }

    public String getFileTypeImg() {
        return fileTypeImg;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public int getRowId() {
        return rowId;
    }

    public void setCanReadName(boolean canReadName) {
        this.canReadName = canReadName;
    }

    public boolean isCanReadName() {
        return canReadName;
    }

    /**
     * The parameter is called isDescEditable, but it is stored in descEditable, which
     * isDescEditable() reads.
     */
    public void setDescEditable(boolean isDescEditable) {
        this.descEditable = isDescEditable;
    }

    public boolean isDescEditable() {
        return descEditable;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public int getFileId() {
        return fileId;
    }

    public void setObjectNumber(String objectNumber) {
        this.objectNumber = objectNumber;
    }

    public String getObjectNumber() {
        return objectNumber;
    }

    public void setChangeNumber(String changeNumber) {
        this.changeNumber = changeNumber;
    }

    public String getChangeNumber() {
        return changeNumber;
    }
}
