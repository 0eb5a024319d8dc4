// Stand-in for the mobile framework's device manager factory: hands out the one DeviceManager,
// which reads the container's settings.
package oracle.adf.model.datacontrols.device;

public class DeviceManagerFactory {
    private static final DeviceManager manager = new DeviceManager();

    public static DeviceManager getDeviceManager() {
        return manager;
    }
}
