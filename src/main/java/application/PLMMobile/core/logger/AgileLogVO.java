package application.PLMMobile.core.logger;

/**
 * One entry pushed by AgileLogger.pushLogMessage. The id is the creation time in milliseconds,
 * which popLogMessage uses as the start time of the timed block.
 */
public class AgileLogVO {
    private long id;
    private String className;
    private String methodName;
    private String message;

    public AgileLogVO(String className, String methodName, String message) {
        this.id = System.currentTimeMillis();
        this.className = className;
        this.methodName = methodName;
        this.message = message;
    }

    public long getId() {
        return id;
    }

    public String getClassName() {
        return className;
    }

    public String getMethodName() {
        return methodName;
    }

    public String getMessage() {
        return message;
    }
}
