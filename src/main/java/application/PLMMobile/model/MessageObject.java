/*
 * Pairs a numeric message id and its text with a Severity; the one constructor sets all three, and
 * setters can change them later.
 */
package application.PLMMobile.model;

import java.io.Serializable;

public class MessageObject implements Serializable {
    private int msgID;
    private String msg;
    
    private Severity severity;

    /**
     * Every instance is built with all three values; no check is made for a null message or
     * severity.
     */
    public MessageObject(int msgID, String msg, Severity severity) {
        super();
        this.msgID = msgID;
        this.msg = msg;
        this.severity = severity;
    }

    public void setMsgID(int msgID) {
        this.msgID = msgID;
    }

    public int getMsgID() {
        return msgID;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setSeverity(Severity severity) {
        this.severity = severity;
    }

    public Severity getSeverity() {
        return severity;
    }
}
