/*
 * Plain bean for one list-page row, with no logic beyond its getter and setter pairs. Each pair
 * reads or writes one field without checks, so the value read back is the value last set. The
 * fields are package-private, so code in this package can also assign them directly, bypassing the
 * setters.
 */
package mobile.PLMMobile.model;

/**
 * One row of a list page: six display slots around an optional thumbnail, the server row id and
 * the row's checkbox state. topLeft starts as "", the other slots as null.
 */
public class ListObject {
    /**
     * Because of this initializer, a row built with the no-argument constructor reads "" here
     * rather than null. The two-argument constructor and setTopLeft overwrite it with whatever
     * they are given, null included.
     */
    String topLeft = "";
    String topRight;
    String middleLeft;
    String middleRight;
    String bottomLeft;
    String bottomRight;
    String thumbnail;
    /**
     * Primitive, so a row whose id was never set reports 0.
     */
    int rowId;
    /**
     * Starts false until setChkBoxSelected changes it.
     */
    boolean chkBoxSelected;

    public ListObject() {
        super();
    }

    /**
     * Fills only the two top slots; the four other slots and the thumbnail stay null.
     */
    public ListObject(String topLeft, String topRight) {
        super();
        this.topLeft = topLeft;
        this.topRight = topRight;
    }

    public void setTopLeft(String topLeft) {
        this.topLeft = topLeft;
    }

    public String getTopLeft() {
        return topLeft;
    }

    public void setTopRight(String topRight) {
        this.topRight = topRight;
    }

    public String getTopRight() {
        return topRight;
    }

    public void setMiddleLeft(String middleLeft) {
        this.middleLeft = middleLeft;
    }

    public String getMiddleLeft() {
        return middleLeft;
    }

    public void setMiddleRight(String middleRight) {
        this.middleRight = middleRight;
    }

    public String getMiddleRight() {
        return middleRight;
    }

    public void setBottomLeft(String bottomLeft) {
        this.bottomLeft = bottomLeft;
    }

    public String getBottomLeft() {
        return bottomLeft;
    }

    public void setBottomRight(String bottomRight) {
        this.bottomRight = bottomRight;
    }

    public String getBottomRight() {
        return bottomRight;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public int getRowId() {
        return rowId;
    }

    public void setChkBoxSelected(boolean chkBoxSelected) {
        this.chkBoxSelected = chkBoxSelected;
    }

    public boolean isChkBoxSelected() {
        return chkBoxSelected;
    }
}
