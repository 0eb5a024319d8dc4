/*
 * Holds display state for one tab: its label, a count as text, panel name and id, visibility,
 * whether rows can be added and whether it is editable, an image, and two CSS style class strings.
 * It has only plain setters and getters, and no field is checked against or derived from another.
 */
package mobile.PLMMobile.model.metadata;

public class TabInfo {
    String displayName;
    String count;
    String panelName;
    String tabId;
    /**
     * All three boolean fields default to false until their setters run.
     */
    boolean visibile;
    boolean canAddRow;
    boolean isEditable;
    String image;
    /**
     * Starts as an empty string rather than null, so reading it before any set yields "".
     */
    String cssStyleClass = "";
    /**
     * A default list of style classes; setCountImageCssStyleClass replaces it wholesale, null
     * included.
     */
    String countImageCssStyleClass = "adfmf-listItem-highlightText countImage";

    
    public TabInfo() {
        super();
    }


    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getCount() {
        return count;
    }

    public void setPanelName(String panelName) {
        this.panelName = panelName;
    }

    public String getPanelName() {
        return panelName;
    }


    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public String getTabId() {
        return tabId;
    }

    public void setVisibile(boolean visibility) {
        this.visibile = visibility;
    }

    public boolean isVisibile() {
        return visibile;
    }

    public void setCanAddRow(boolean canAddRow) {
        this.canAddRow = canAddRow;
    }

    public boolean isCanAddRow() {
        return canAddRow;
    }

    public void setIsEditable(boolean isEditable) {
        this.isEditable = isEditable;
    }

    public boolean isIsEditable() {
        return isEditable;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }

    public void setCssStyleClass(String cssStyleClass) {
        this.cssStyleClass = cssStyleClass;
    }

    public String getCssStyleClass() {
        return cssStyleClass;
    }


    public void setCountImageCssStyleClass(String countImageCssStyleClass) {
        this.countImageCssStyleClass = countImageCssStyleClass;
    }

    public String getCountImageCssStyleClass() {
        return countImageCssStyleClass;
    }
}
