/*
 * Holds fixed message strings as public static constants, each a complete sentence or short phrase
 * ready for display.
 */
package mobile.PLMMobile.constants;

public abstract class MessageConstants {
    
    /**
     * Split across two source lines but a single string literal. It names Settings --> Synchronize
     * as the way to clear flagged items.
     */
    public static final String REACHED_MAX_NUM_FLAGGED_ITEMS =
                                                              "Reached maximum number of flagged Objects. Please unflag some objects or clean up(i.e Settings --> Synchronize) the flagged items.";
    public static final String MISSING_FILE_TYPE_ERROR =
                                                "Cannot open the file due to missing File Type or Insufficient Privileges.";
    public static final String INSUFFICIENT_PRIVILEGE = "Insufficient Privileges";
    public static final String SYNCHRONIZE_SUCCESSFULL = "Successfully synchronized with Agile server.";
    public static final String NOT_SUPPORTED_FILE_TYPE = "This file type is not supported on this device.";
    public static final String NO_APPROVING_AUTHORITY = "No approving authority selected/present. Please Cancel and reapprove.";
}
