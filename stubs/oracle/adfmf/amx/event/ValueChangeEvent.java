// Stand-in for the mobile framework's page value change event: the new value of a field.
package oracle.adfmf.amx.event;

public class ValueChangeEvent {
    private final Object newValue;

    public ValueChangeEvent(Object newValue) {
        this.newValue = newValue;
    }

    public Object getNewValue() {
        return newValue;
    }
}
