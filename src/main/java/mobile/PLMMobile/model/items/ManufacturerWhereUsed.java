/*
 * Holds one where-used row for a manufacturer part: its part number and status as private strings,
 * and the item number and description it is used on as LabelValue objects. Every field starts null
 * until its setter runs, and unlike ItemWhereUsed this class does not implement Serializable.
 */
package mobile.PLMMobile.model.items;

import mobile.PLMMobile.model.LabelValue;

public class ManufacturerWhereUsed {
    private String mfrPartNumber;
    private String mfrPartStatus;
    LabelValue itemNumber;
    LabelValue  itemDesc;

    public ManufacturerWhereUsed() {
        super();
    }

    public void setMfrPartNumber(String mfrPartNumber) {
        this.mfrPartNumber = mfrPartNumber;
    }

    public String getMfrPartNumber() {
        return mfrPartNumber;
    }

    public void setMfrPartStatus(String mfrPartStatus) {
        this.mfrPartStatus = mfrPartStatus;
    }

    public String getMfrPartStatus() {
        return mfrPartStatus;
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
}
