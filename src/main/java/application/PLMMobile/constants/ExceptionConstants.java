/*
 * Holds the message text for a service that returns no response.
 */
package application.PLMMobile.constants;

public interface ExceptionConstants {

	public static final String RESPONSE_NULL = "The service did not return any response";
	
}
