/*
 * Gives three named severity levels; the private constructor means these constants are the only
 * instances ever created.
 */
package application.PLMMobile.model;

public class Severity {
    
    String severity = null;
    
    public static Severity SEVERITY_INFO = new Severity("INFO");
    public static Severity SEVERITY_ERROR = new Severity("ERROR");
    public static Severity SEVERITY_WARNING = new Severity("WARNING");
    
    private Severity(String severity){
        this.severity = severity;
    }
}
