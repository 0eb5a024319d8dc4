// Stand-in for the mobile framework's SelectItem: one label/value choice of a page select list.
package oracle.adfmf.javax.faces.model;

public class SelectItem {
    private String label;
    private Object value;

    public SelectItem() {
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public String toString() {
        return label + "=" + value;
    }
}
