/*
 * Receives events from the OpenURL source registered at application start and only logs them: the
 * payload URL on each message and the exception on error. Opening needs no action.
 */
package application;

import application.PLMMobile.core.logger.AgileLogger;

import oracle.adfmf.framework.event.Event;
import oracle.adfmf.framework.event.EventListener;
import oracle.adfmf.framework.exception.AdfException;

public class URLEventListener implements EventListener {
    public URLEventListener() {
        super();
    }

    public void onOpen(String id) {
    }

    public void onMessage(Event event) {
        String url = event.getPayload();
        AgileLogger.logInfo(this.getClass().getName(), "onMessage",
                            "Register URL Scheme:"+url);
    }

    public void onError(AdfException error) {
        AgileLogger.logError(this.getClass().getName(), "onError", "start:onError",
                             error);
    }
}
