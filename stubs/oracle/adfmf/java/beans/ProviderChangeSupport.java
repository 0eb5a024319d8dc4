// Stand-in for the mobile framework's provider change support: delivers collection change events
// to its listeners (the container listens and prints them).
package oracle.adfmf.java.beans;

import java.util.ArrayList;
import java.util.List;

public class ProviderChangeSupport {
    private final List listeners = new ArrayList();

    /**
     * Source is dropped here, so fired events carry none; the framework's class keeps it as each
     * event's source.
     */
    public ProviderChangeSupport(Object source) {
    }

    public synchronized void addProviderChangeListener(ProviderChangeListener l) {
        listeners.add(l);
    }

    public synchronized void removeProviderChangeListener(ProviderChangeListener l) {
        listeners.remove(l);
    }

    public void fireProviderRefresh(String provider) {
        fire(new ProviderChangeEvent("refresh", provider, null, null));
    }

    public void fireProviderChange(String provider, Object key, Object value) {
        fire(new ProviderChangeEvent("change", provider, key, value));
    }

    public void fireProviderCreate(String provider, Object key, Object value) {
        fire(new ProviderChangeEvent("create", provider, key, value));
    }

    private void fire(ProviderChangeEvent event) {
        Object[] copy;
        synchronized (this) {
            copy = listeners.toArray();
        }
        for (int i = 0; i < copy.length; i++) {
            ((ProviderChangeListener) copy[i]).providerChange(event);
        }
    }
}
