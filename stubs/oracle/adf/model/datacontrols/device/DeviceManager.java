// Stand-in for the mobile framework's device access. OS, screen diagonal and network status come
// from the container's settings (os, screen.diagonal, network.status); getPicture returns the file
// URL of the image the "picture" setting names ("" when none is set: a cancelled picker);
// displayFile prints what the device would show.
package oracle.adf.model.datacontrols.device;

import container.Container;
import java.io.File;

public class DeviceManager {
    public String getOs() {
        return Container.setting("os", "Android");
    }

    public double getScreenDiagonalSize() {
        return Double.parseDouble(Container.setting("screen.diagonal", "5.0"));
    }

    public String getNetworkStatus() {
        return Container.setting("network.status", "wifi");
    }

    public String getPicture(int quality, int destinationType, int sourceType, boolean allowEdit,
                             int encodingType, int targetWidth, int targetHeight) {
        String picture = Container.setting("picture", "");
        if (picture.length() == 0) {
            return "";
        }
        return new File(picture).getAbsoluteFile().toURI().toString();
    }

    public void displayFile(String url, String header) {
        Container.show("display: " + header + " " + url);
    }
}
