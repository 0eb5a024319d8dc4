// Stand-in for the mobile framework's event: carries its payload text.
package oracle.adfmf.framework.event;

public class Event {
    private final String payload;

    public Event(String payload) {
        this.payload = payload;
    }

    public String getPayload() {
        return payload;
    }
}
