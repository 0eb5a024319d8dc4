/*
 * Holds fixed message text for a session that is already closed.
 */
package application.PLMMobile.constants;

public interface ServerMessageConstants {

	public static final String SESSION_CLOSED = "Session has been already closed.";

}
