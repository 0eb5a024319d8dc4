// Stand-in for the mobile framework's Utility class: the application logger (java.util.logging)
// and a blank-string test.
package oracle.adfmf.util;

import java.util.logging.Logger;

public class Utility {
    public static final Logger ApplicationLogger = Logger.getLogger("oracle.adfmf.application");

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
