/*
 * Fixed set of three adapter kinds. The private constructors allow only these constants, and they
 * are compared by identity.
 */
package application.PLMMobile.adapter;

public class AdapterType {
    private AdapterType() {}
    String adapterType = null;
    public static AdapterType DATA_OBJECT = new AdapterType("DataObject");
    public static AdapterType ENTITY_OBJECT =
        new AdapterType("EntityObject");
    public static AdapterType ATTACHMENT = new AdapterType("Attachment");

    private AdapterType(String adapterType) {
        this.adapterType = adapterType;
    }
}
