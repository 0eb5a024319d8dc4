// Stand-in for the mobile framework's feature lifecycle interface; the container calls activate
// when a feature is entered and deactivate when it is left.
package oracle.adfmf.feature;

public interface LifeCycleListener {
    void activate();

    void deactivate();
}
