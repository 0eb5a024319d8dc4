// Stand-in for the mobile framework's event source: the console delivers no host events such as
// an opened URL, so a listener added here is never called.
package oracle.adfmf.framework.event;

public class EventSource {
    public void addListener(EventListener listener) {
    }
}
