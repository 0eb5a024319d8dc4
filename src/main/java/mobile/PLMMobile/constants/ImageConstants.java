/*
 * Holds one complete thumbnail path, which lies in the same directory as
 * FileHandlerConstants.HDDISPLAY_PATH.
 */
package mobile.PLMMobile.constants;

public abstract class ImageConstants {
    public static final String DEFAULT_THUMBNAIL_IMAGE = "/resources/images/HDDisplay/thumbnail_32x32.png";
}
