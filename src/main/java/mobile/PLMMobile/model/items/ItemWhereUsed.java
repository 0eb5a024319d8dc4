/*
 * Holds one where-used row for an item: a quantity and BOM notes as LabelValue objects, and the
 * item number and description as plain strings. It implements Serializable, so a non-null
 * LabelValue held here must itself be serializable for the object to serialize.
 */
package mobile.PLMMobile.model.items;

import java.io.Serializable;

import mobile.PLMMobile.model.LabelValue;

public class ItemWhereUsed implements Serializable{
    LabelValue quantity;
    LabelValue bomNotes;
    String itemNumber;
    String itemDesc;

    public ItemWhereUsed() {
        super();
    }
    public void setQuantity(LabelValue quantity) {
        this.quantity = quantity;
    }

    public LabelValue getQuantity() {
        return quantity;
    }

    public void setBomNotes(LabelValue bomNotes) {
        this.bomNotes = bomNotes;
    }

    public LabelValue getBomNotes() {
        return bomNotes;
    }

    public void setItemNumber(String itemNumber) {
        this.itemNumber = itemNumber;
    }

    public String getItemNumber() {
        return itemNumber;
    }

    public void setItemDesc(String itemDesc) {
        this.itemDesc = itemDesc;
    }

    public String getItemDesc() {
        return itemDesc;
    }
}
