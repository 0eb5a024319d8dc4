// Stand-in for the mobile framework's container utilities: feature switches go through the
// container (container.Container); JavaScript calls and the navigation bar, which belong to the
// pages, are printed.
package oracle.adfmf.framework.api;

import container.Container;
import java.util.Arrays;

public class AdfmfContainerUtilities {
    public static void gotoFeature(String featureId) {
        Container.current().gotoFeature(featureId);
    }

    public static void invokeContainerJavaScriptFunction(String featureId, String function, Object[] args) {
        Container.show("js: " + featureId + " " + function + " " + Arrays.deepToString(args));
    }

    public static void hideNavigationBar() {
        Container.show("navbar: hidden");
    }

    public static void showNavigationBar() {
        Container.show("navbar: shown");
    }
}
