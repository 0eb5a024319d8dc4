// Stand-in for the mobile framework's provider change event: which collection changed, how ("refresh", "change" or "create"), and the row key and row where there is one.
package oracle.adfmf.java.beans;

public class ProviderChangeEvent {
    private final String kind;
    private final String provider;
    private final Object key;
    private final Object value;

    public ProviderChangeEvent(String kind, String provider, Object key, Object value) {
        this.kind = kind;
        this.provider = provider;
        this.key = key;
        this.value = value;
    }

    public String getKind() {
        return kind;
    }

    public String getProvider() {
        return provider;
    }

    public Object getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }
}
