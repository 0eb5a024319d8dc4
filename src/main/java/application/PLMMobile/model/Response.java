/*
 * Holds the outcome of a service call: a status code, a result object, a list of messages and an
 * optional error message. Each field has a plain getter and setter.
 */
package application.PLMMobile.model;

import java.io.Serializable;
import java.util.List;

public class Response implements Serializable {
    
    private String statusCode;
    private Object result;
    private List messages;
    /**
     * Stays null unless set. BaseConnector's batch path sets it when the server reports errors
     * that did not end in a thrown exception.
     */
    private String errorMsg = null;
    

    /**
     * The result is taken as a List here, but setResult accepts any object, for example the raw
     * reply string.
     */
    public Response(String statusCode, List result,List messages) {
        this.statusCode = statusCode;
        this.result = result;
        this.messages = messages;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setMessages(List messages) {
        this.messages = messages;
    }

    public List getMessages() {
        return messages;
    }
    
    public void setResult(Object result) {
        this.result = result;
    }

    public Object getResult() {
        return result;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
