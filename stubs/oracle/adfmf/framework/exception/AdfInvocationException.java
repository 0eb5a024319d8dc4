// Stand-in for the mobile framework's AdfInvocationException: raised by
// AdfmfJavaUtilities.invokeDataControlMethod when the data control or method is unknown.
package oracle.adfmf.framework.exception;

public class AdfInvocationException extends AdfException {
    public AdfInvocationException(String message) {
        super(message, ERROR);
    }
}
