// Stand-in for the mobile framework's event listener (events such as an opened URL).
package oracle.adfmf.framework.event;

import oracle.adfmf.framework.exception.AdfException;

public interface EventListener {
    void onOpen(String token);

    void onMessage(Event event);

    void onError(AdfException exception);
}
