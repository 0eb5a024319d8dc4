// Stand-in for the mobile framework's property change support: java.beans delivers the events to
// the listeners (the container listens and prints them).
package oracle.adfmf.java.beans;

public class PropertyChangeSupport extends java.beans.PropertyChangeSupport {
    public PropertyChangeSupport(Object source) {
        super(source);
    }
}
