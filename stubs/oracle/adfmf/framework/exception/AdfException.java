// Stand-in for the mobile framework's AdfException: the unchecked error the app raises to the
// screen. The container prints it as "error: <message>".
package oracle.adfmf.framework.exception;

public class AdfException extends RuntimeException {
    public static final String ERROR = "ERROR";

    public AdfException() {
        super();
    }

    /** The severity is not kept: the container shows every AdfException the same way. */
    public AdfException(String message, String severity) {
        super(message);
    }

    public AdfException(Throwable cause) {
        super(cause == null ? null : cause.getMessage(), cause);
    }
}
