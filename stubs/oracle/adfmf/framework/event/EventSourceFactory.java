// Stand-in for the mobile framework's event source factory: one EventSource per name.
package oracle.adfmf.framework.event;

import java.util.HashMap;
import java.util.Map;

public class EventSourceFactory {
    private static final Map sources = new HashMap();

    public static synchronized EventSource getEventSource(String name) {
        EventSource source = (EventSource) sources.get(name);
        if (source == null) {
            source = new EventSource();
            sources.put(name, source);
        }
        return source;
    }
}
