// Stand-in for the mobile framework's event: carries its payload text (the console raises none).
package oracle.adfmf.framework.event;

public class Event {
    private String payload;

    public String getPayload() {
        return payload;
    }
}
