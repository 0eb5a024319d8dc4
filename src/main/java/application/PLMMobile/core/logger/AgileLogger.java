/*
 * Writes log records through the framework's application logger and times nested code sections per
 * thread. Every record goes through log, which calls Utility.ApplicationLogger.logp; the level
 * helpers and both logError overloads wrap it. pushLogMessage puts a record on the calling
 * thread's stack and returns its id. popLogMessage with that id removes the record and logs the
 * elapsed time, so pushes and pops must pair up in reverse order on the same thread.
 */
package application.PLMMobile.core.logger;

import java.util.Stack;
import java.util.logging.Level;

import oracle.adfmf.util.Utility;

public class AgileLogger {
    /**
     * Read once when the class loads, so a later change of logger level is not seen by
     * pushLogMessage, popLogMessage or logStackTrace.
     */
    private static boolean isInfoEnabled = Utility.ApplicationLogger.isLoggable(Level.INFO);
    private static boolean isFineEnabled = Utility.ApplicationLogger.isLoggable(Level.FINE);
    /**
     * Each thread gets its own Stack, created lazily by initialValue, so sections timed on
     * different threads never see each other's records.
     */
    private static ThreadLocal logs =
        new ThreadLocal() {
            public Object initialValue() {
                return new Stack();
            }
        };

    public static void log(Level loggerLevel, String className,
                           String methodName, String message) {
        Utility.ApplicationLogger.logp(loggerLevel, className, methodName,
                                       message);
    }

    public static void logError(String className, String methodName,
                                String message, Throwable ex) {
        // The exception text is appended with no separator. If both of its messages are null, the
        // suffix is the string null.
        log(Level.SEVERE, className, methodName,
            message + getMessage(ex));
    }

    private static String getMessage(Throwable ex) {
        return ex.getLocalizedMessage() != null &&
                ex.getLocalizedMessage().length() > 0 ?
               ex.getLocalizedMessage() : ex.getMessage();
    }

    public static void logInfo(String className, String methodName,
                               String message) {
        log(Level.INFO, className, methodName, message);
    }

    public static void logError(String className, String methodName,
                                String message) {
        log(Level.SEVERE, className, methodName, message);
    }

    public static void logWarning(String className, String methodName,
                                  String message) {
        log(Level.WARNING, className, methodName, message);
    }

    public static long pushLogMessage(String className, String methodName,
                                      String message) {
        // When INFO is off, -1 is returned and nothing is pushed; passing it back to popLogMessage
        // is then a no-op, since pop checks the same flag.
        long loggerId = -1;
        if (isInfoEnabled) {
            Stack stack = (Stack)logs.get();
            AgileLogVO logVo =
                new AgileLogVO(className, methodName, message);
            stack.push(logVo);
            loggerId = logVo.getId();
        }
        return loggerId;

    }

    public static void popLogMessage(long id) {
        if (isInfoEnabled) {
            Stack stack = (Stack)logs.get();
            // peek throws EmptyStackException on an empty stack, so a pop with no earlier push on
            // this thread ends here instead of logging.
            AgileLogVO logVo = (AgileLogVO)stack.peek();
            // Only the top record can match. A wrong or out-of-order id leaves the stack unchanged
            // and logs an error instead.
            if (logVo != null && logVo.getId() == id) {
                stack.pop();
                // getTime subtracts the record's id from the current time, so the id serves as the
                // section's start time in milliseconds.
                logInfo(logVo.getClassName(), logVo.getMethodName(),
                        logVo.getMessage() +
                        "@@@Total time taken execution :" +
                        getTime(logVo.getId()));
            } else
                logError("AgileLogger", "popLogMessage",
                         "@@@@Invalid logger id :" + id);
        }
    }

    private static String getTime(long initialTime) {
        String time = "";
        // Builds hours:minutes:seconds with no zero padding and drops whole days. For example,
        // 3,725,000 ms is 3725 s, giving seconds 5; that leaves 62 min, giving minutes 2; that
        // leaves 1 hour, so the result is 1:2:5.
        long totalTime = System.currentTimeMillis() - initialTime;
        long elapsed = totalTime / 1000;
        time = ":" + elapsed % 60;
        elapsed /= 60;
        time = (":" + elapsed % 60) + time;
        elapsed /= 60;
        time = (elapsed % 24 + time);
        return time;
    }

    public static void logStackTrace() {
        if (isFineEnabled) {
            // The first element is this method's own frame, followed by its callers; each frame
            // becomes one FINE record.
            StackTraceElement[] stacktrace = new Throwable().getStackTrace();
            if (stacktrace != null)
                for (int i = 0; i < stacktrace.length; i++) {
                    StackTraceElement trace = stacktrace[i];
                    String message =
                        "@ClassName: " + trace.getClassName() +
                        " @@Method Name: " + trace.getMethodName() +
                        " @@Line No: " + trace.getLineNumber();
                    log(Level.FINE, "AgileLogger", "printStackTraceLogger",
                        message);
                }
        }
    }
}
