/*
 * Holds one where-used row from a manufacturer part tab: item number, description, preferred
 * status and reference notes as LabelValue objects, plus a pending-change value as a plain string.
 * All fields start null and are package-visible, so code in the same package can read them without
 * the getters.
 */
package mobile.PLMMobile.model.items;

import mobile.PLMMobile.model.LabelValue;

public class MfrPartsWhereUsed {
    public MfrPartsWhereUsed() {
        super();
    }
    LabelValue itemNumber;
    LabelValue itemDesc;
    LabelValue mfrTabPreferredStatus;
    LabelValue mfrTabReferenceNotes;
    /**
     * The only field not held as a LabelValue; its getter returns the raw string exactly as set.
     */
    String pendingChange;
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

    public void setMfrTabPreferredStatus(LabelValue mfrTabPreferredStatus) {
        this.mfrTabPreferredStatus = mfrTabPreferredStatus;
    }

    public LabelValue getMfrTabPreferredStatus() {
        return mfrTabPreferredStatus;
    }

    public void setMfrTabReferenceNotes(LabelValue mfrTabReferenceNotes) {
        this.mfrTabReferenceNotes = mfrTabReferenceNotes;
    }

    public LabelValue getMfrTabReferenceNotes() {
        return mfrTabReferenceNotes;
    }

    public void setPendingChange(String pendingChange) {
        this.pendingChange = pendingChange;
    }

    public String getPendingChange() {
        return pendingChange;
    }
}
