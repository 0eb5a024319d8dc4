// Stand-in for the mobile framework's configuration service (fetching connection configuration
// from a server). The app only builds one in a method nothing calls; this fetches nothing and
// keeps only the version staged and activated.
package oracle.adfmf.config.client;

public class ConfigurationService {
    private String stagedVersion;
    private String activeVersion;

    public void setDeliveryMechanism(String mechanism) {
    }

    public void setDeliveryMechanismConfiguration(String key, String value) {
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
