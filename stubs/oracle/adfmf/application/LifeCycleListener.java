// Stand-in for the mobile framework's application lifecycle interface; the container
// (container.Container) calls it.
package oracle.adfmf.application;

public interface LifeCycleListener {
    void start();

    void stop();

    void activate();

    void deactivate();
}
