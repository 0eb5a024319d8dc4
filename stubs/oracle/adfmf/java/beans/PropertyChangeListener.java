// Stand-in for the mobile framework's property change listener; hands on to java.beans.
package oracle.adfmf.java.beans;

public interface PropertyChangeListener extends java.beans.PropertyChangeListener {
}
