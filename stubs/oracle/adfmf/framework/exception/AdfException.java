// Stand-in for the mobile framework's AdfException: the unchecked error the app raises to the
// screen. The container prints it as "error: <message>".
package oracle.adfmf.framework.exception;

public class AdfException extends RuntimeException {
    public static final String ERROR = "ERROR";

    private final String severity;

    public AdfException() {
        super();
        this.severity = ERROR;
    }

    public AdfException(String message, String severity) {
        super(message);
        this.severity = severity;
    }

    public AdfException(Throwable cause) {
        super(cause == null ? null : cause.getMessage(), cause);
        this.severity = ERROR;
    }
}
