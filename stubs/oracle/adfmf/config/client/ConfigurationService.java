// Stand-in for the mobile framework's configuration service (fetching connection configuration
// from a server). The app only builds one in a method nothing calls; this keeps the settings it
// is given and the version staged and activated.
package oracle.adfmf.config.client;

import java.util.HashMap;
import java.util.Map;

public class ConfigurationService {
    private String deliveryMechanism;
    private final Map configuration = new HashMap();
    private String stagedVersion;
    private String activeVersion;

    public void setDeliveryMechanism(String mechanism) {
        this.deliveryMechanism = mechanism;
    }

    public void setDeliveryMechanismConfiguration(String key, String value) {
        configuration.put(key, value);
    }

    public String getActiveVersion() {
        return activeVersion;
    }

    public boolean stageVersion(String version) {
        stagedVersion = version;
        return version != null;
    }

    public void activateVersion(String version) {
        if (version != null && version.equals(stagedVersion)) {
            activeVersion = version;
        }
    }
}
