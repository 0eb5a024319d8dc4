// Stand-in for the mobile framework's Java utilities. EL is evaluated for real (javax.el) by the
// container (container.Container); connection settings, folders, features and sign-in are the
// container's.
package oracle.adfmf.framework.api;

import container.Container;
import java.util.List;
import javax.el.ELContext;
import javax.el.ValueExpression;

public class AdfmfJavaUtilities {
    public static String getDirectoryPathRoot(int type) {
        return Container.current().directory(type);
    }

    public static String getFeatureId() {
        return Container.current().getFeatureId();
    }

    public static ValueExpression getValueExpression(String expr, Class type) {
        Container c = Container.current();
        // Ignores the type argument and always asks for Object, where the framework builds the
        // expression for the given type.
        return c.getExpressionFactory().createValueExpression(c.getELContext(), expr, Object.class);
    }

    public static ELContext getAdfELContext() {
        return Container.current().getELContext();
    }

    public static Object evaluateELExpression(String expr) {
        return Container.current().evaluate(expr);
    }

    public static void setELValue(String expr, Object value) {
        Container.current().assign(expr, value);
    }

    public static void logout() {
        Container.current().logout();
    }

    public static void overrideConnectionProperty(String connection, String node, String attribute, String value) {
        Container.current().overrideConnectionProperty(connection, node, attribute, value);
    }

    public static void clearSecurityConfigOverrides(String connection) {
        Container.current().clearConnectionOverrides(connection);
    }

    public static void addWhiteListEntry(String featureId, String url, boolean allowSubdomains) {
        Container.current().addWhiteListEntry(featureId, url);
    }

    public static void updateApplicationInformation(boolean restart) {
        Container.show("update application information");
    }

    public static void flushDataChangeEvent() {
    }

    public static Object invokeDataControlMethod(String dataControl, String path, String method,
                                                 List paramNames, List paramValues, List paramTypes) {
        // Path, parameter names and parameter types are dropped here; the container gets only the
        // method name and the values.
        return Container.current().invokeDataControlMethod(dataControl, method, paramValues);
    }
}
