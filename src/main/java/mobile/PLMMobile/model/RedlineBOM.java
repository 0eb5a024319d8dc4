/*
 * Holds one bill-of-materials row for a redline screen: an int redline status and seven
 * label/value pairs for item number, description, revision, quantity, find number, reference
 * designators and notes. Each field has a plain setter and getter with no checks, copying or
 * defaults.
 */
package mobile.PLMMobile.model;

public class RedlineBOM  {
    
    /**
     * Starts at 0 until set; the fields are package-private, so classes in this package may also
     * read or write them directly.
     */
    int redlineStatus;
    /**
     * Each LabelValue field stays null until its setter runs, and its getter then returns null.
     */
    LabelValue itemNumber;
    LabelValue itemDesc;
    LabelValue itemRev;
    LabelValue quantity;
    LabelValue findNumber;
    LabelValue refDes;
    LabelValue bomNotes;

    public RedlineBOM() {
    }

    public void setRedlineStatus(int redlineStatus) {
        this.redlineStatus = redlineStatus;
    }

    public int getRedlineStatus() {
        return redlineStatus;
    }

    public void setItemNumber(LabelValue itemNumber) {
        this.itemNumber = itemNumber;
    }

    public LabelValue getItemNumber() {
        return itemNumber;
    }

    public void setItemDesc(LabelValue itemDesc) {
        this.itemDesc = itemDesc;
    }

    public LabelValue getItemDesc() {
        return itemDesc;
    }

    public void setItemRev(LabelValue itemRev) {
        this.itemRev = itemRev;
    }

    public LabelValue getItemRev() {
        return itemRev;
    }

    public void setQuantity(LabelValue quantity) {
        this.quantity = quantity;
    }

    public LabelValue getQuantity() {
        return quantity;
    }

    public void setFindNumber(LabelValue findNumber) {
        this.findNumber = findNumber;
    }

    public LabelValue getFindNumber() {
        return findNumber;
    }

    public void setRefDes(LabelValue refDes) {
        this.refDes = refDes;
    }

    public LabelValue getRefDes() {
        return refDes;
    }

    public void setBomNotes(LabelValue bomNotes) {
        this.bomNotes = bomNotes;
    }

    public LabelValue getBomNotes() {
        return bomNotes;
    }   
}
