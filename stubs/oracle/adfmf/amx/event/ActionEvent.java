// Stand-in for the mobile framework's page action event (a button press); carries nothing.
package oracle.adfmf.amx.event;

public class ActionEvent {
}
