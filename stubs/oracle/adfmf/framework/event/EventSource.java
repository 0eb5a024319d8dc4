// Stand-in for the mobile framework's event source: keeps its listeners and hands a message to
// each of them.
package oracle.adfmf.framework.event;

import java.util.ArrayList;
import java.util.List;

public class EventSource {
    private final List listeners = new ArrayList();

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void deliver(String payload) {
        for (Object l : listeners) {
            ((EventListener) l).onMessage(new Event(payload));
        }
    }
}
