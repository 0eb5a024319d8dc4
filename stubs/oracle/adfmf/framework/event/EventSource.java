// Stand-in for the mobile framework's event source: keeps its listeners (the console delivers no
// host events such as an opened URL).
package oracle.adfmf.framework.event;

import java.util.ArrayList;
import java.util.List;

public class EventSource {
    private final List listeners = new ArrayList();

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }
}
