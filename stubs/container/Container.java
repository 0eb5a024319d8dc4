// Stand-in for the mobile framework's host container, run as a console. It reads its settings,
// reads the app's configuration (adfmf-app.properties), starts the application listener, enters
// ServerFeature, then evaluates one EL expression a line from standard input and prints each
// result. What the app does on the "screen" (events, JavaScript calls, feature switches, files
// shown, errors) is printed to Container.out and kept in events().
package container;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import javax.el.ELContext;
import javax.el.ELException;
import javax.el.ELResolver;
import javax.el.ExpressionFactory;
import javax.el.StandardELContext;
import oracle.adfmf.framework.exception.AdfException;
import oracle.adfmf.framework.exception.AdfInvocationException;
import oracle.adfmf.java.beans.PropertyChangeListener;
import oracle.adfmf.java.beans.ProviderChangeEvent;
import oracle.adfmf.java.beans.ProviderChangeListener;

public class Container {
    public static PrintStream out = System.out;

    private static Container current;

    private final Properties settings;
    private final Properties config = new Properties();
    private final List events = Collections.synchronizedList(new ArrayList());
    private final ExpressionFactory factory = ExpressionFactory.newInstance();
    private final StandardELContext elContext;
    private final Map applicationScope = new HashMap();
    private final Map pageFlowScope = new HashMap();
    private final Map viewScope = new ViewScope();
    private final Map bindings = new Bindings();
    private final Map objects = new HashMap();
    private final Map featureListeners = new HashMap();
    private final Properties connections = new Properties();
    private oracle.adfmf.application.LifeCycleListener application;
    private String featureId;
    private boolean signedIn;

    private Container(Properties settings) {
        this.settings = settings;
        elContext = new StandardELContext(factory);
        elContext.addELResolver(new NameResolver());
        // The navigation bar's feature tap, typed as #{AdfmfContainerUtilities.gotoFeature('Settings')}.
        elContext.getImportHandler().importClass("oracle.adfmf.framework.api.AdfmfContainerUtilities");
    }

    /** Starts the app in-process: application listener start() and activate(), then ServerFeature. */
    public static Container start(Properties settings) {
        Container c = new Container(settings);
        current = c;
        c.load();
        c.application = (oracle.adfmf.application.LifeCycleListener) c.create(c.config.getProperty("application.listener"));
        c.application.start();
        c.application.activate();
        c.gotoFeature("ServerFeature");
        return c;
    }

    /** Leaves the current feature and stops the application listener. */
    public void stop() {
        if (featureId != null) {
            ((oracle.adfmf.feature.LifeCycleListener) featureListeners.get(featureId)).deactivate();
        }
        application.deactivate();
        application.stop();
    }

    public static Container current() {
        if (current == null) {
            throw new IllegalStateException("the container has not been started");
        }
        return current;
    }

    public static String setting(String key, String defaultValue) {
        return current().settings.getProperty(key, defaultValue);
    }

    /** Prints one "screen" line and keeps it for events(). */
    public static void show(String line) {
        if (current != null) {
            current.events.add(line);
        }
        out.println(line);
    }

    public List events() {
        return new ArrayList(events);
    }

    private void load() {
        try {
            InputStream in = Container.class.getClassLoader().getResourceAsStream("adfmf-app.properties");
            config.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            in.close();
            File saved = connectionsFile();
            if (saved.exists()) {
                FileInputStream fin = new FileInputStream(saved);
                connections.load(fin);
                fin.close();
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read the configuration: " + e, e);
        }
        String[] features = config.getProperty("features", "").split(",");
        for (int i = 0; i < features.length; i++) {
            String id = features[i].trim();
            featureListeners.put(id, create(config.getProperty("feature." + id + ".listener")));
        }
    }

    private Object create(String className) {
        try {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + className + ": " + e, e);
        }
    }

    // ---- folders, features and sign-in

    public String directory(int type) {
        String name = type == 1 ? "app" : type == 3 ? "downloads" : "dir" + type;
        File dir = new File(settings.getProperty("home", "target/home"), name).getAbsoluteFile();
        dir.mkdirs();
        return dir.getPath();
    }

    public String getFeatureId() {
        return featureId;
    }

    /** Leaves the current feature (deactivate), enters the next (sign-in, activate). */
    public void gotoFeature(String id) {
        oracle.adfmf.feature.LifeCycleListener next = (oracle.adfmf.feature.LifeCycleListener) featureListeners.get(id);
        if (next == null) {
            throw new AdfException("Unknown feature: " + id, AdfException.ERROR);
        }
        try {
            if (featureId != null) {
                ((oracle.adfmf.feature.LifeCycleListener) featureListeners.get(featureId)).deactivate();
            }
            featureId = id;
            signedIn = true;
            show("feature: " + id);
            next.activate();
        } catch (AdfException e) {
            show("error: " + e.getMessage());
        }
    }

    public void logout() {
        signedIn = false;
        show("logout");
    }

    /** "Basic ..." for the user and password settings while signed in, else null. */
    public String basicAuthorization() {
        String user = settings.getProperty("user");
        if (!signedIn || user == null || user.length() == 0) {
            return null;
        }
        String pair = user + ":" + settings.getProperty("password", "");
        return "Basic " + Base64.getEncoder().encodeToString(pair.getBytes(StandardCharsets.UTF_8));
    }

    // ---- connections (kept in <home>/connections.properties across restarts)

    private File connectionsFile() {
        return new File(settings.getProperty("home", "target/home"), "connections.properties");
    }

    public void overrideConnectionProperty(String connection, String node, String attribute, String value) {
        String key = connection + "/" + node + "/" + attribute;
        if (value == null) {
            connections.remove(key);
        } else {
            connections.setProperty(key, value);
        }
        saveConnections();
    }

    public void clearConnectionOverrides(String connection) {
        for (Iterator it = connections.keySet().iterator(); it.hasNext(); ) {
            if (((String) it.next()).startsWith(connection + "/")) {
                it.remove();
            }
        }
        saveConnections();
    }

    private void saveConnections() {
        try {
            connectionsFile().getParentFile().mkdirs();
            FileOutputStream fout = new FileOutputStream(connectionsFile());
            connections.store(fout, "connection overrides");
            fout.close();
        } catch (Exception e) {
            throw new AdfException(e);
        }
    }

    public String connectionUrl(String connection) {
        return connections.getProperty(connection + "/urlconnection/url");
    }

    public String connectionProperty(String connection, String node, String attribute) {
        return connections.getProperty(connection + "/" + node + "/" + attribute);
    }

    public void addWhiteListEntry(String feature, String url) {
        show("whitelist: " + url);
    }

    // ---- EL

    public ExpressionFactory getExpressionFactory() {
        return factory;
    }

    public ELContext getELContext() {
        return elContext;
    }

    /** Evaluates one EL expression (value, method call or assignment) and returns its value. */
    public Object evaluate(String expr) {
        try {
            return factory.createValueExpression(elContext, expr, Object.class).getValue(elContext);
        } catch (RuntimeException e) {
            throw unwrap(e);
        }
    }

    public void assign(String expr, Object value) {
        try {
            factory.createValueExpression(elContext, expr, Object.class).setValue(elContext, value);
        } catch (RuntimeException e) {
            throw unwrap(e);
        }
    }

    private static RuntimeException unwrap(RuntimeException e) {
        Throwable t = e;
        while ((t instanceof ELException || t instanceof InvocationTargetException) && t.getCause() != null) {
            t = t.getCause();
        }
        if (t instanceof RuntimeException) {
            return (RuntimeException) t;
        }
        if (t instanceof Error) {
            throw (Error) t;
        }
        return new AdfException(t);
    }

    /** The data control or bean registered under this name, created on first use. */
    public Object lookup(String name) {
        Object o = objects.get(name);
        if (o == null) {
            String className = config.getProperty("datacontrol." + name, config.getProperty("bean." + name));
            if (className == null) {
                if (config.getProperty("viewScope." + name) != null) {
                    return viewScope.get(name);
                }
                return null;
            }
            o = listen(create(className));
            objects.put(name, o);
        }
        return o;
    }

    public Object invokeDataControlMethod(String dataControl, String method, List values) {
        Object dc = config.getProperty("datacontrol." + dataControl) == null ? null : lookup(dataControl);
        if (dc == null) {
            throw new AdfInvocationException("Unknown data control: " + dataControl);
        }
        int count = values == null ? 0 : values.size();
        Method[] methods = dc.getClass().getMethods();
        for (int i = 0; i < methods.length; i++) {
            if (methods[i].getName().equals(method) && methods[i].getParameterCount() == count) {
                try {
                    return methods[i].invoke(dc, count == 0 ? new Object[0] : values.toArray());
                } catch (InvocationTargetException e) {
                    throw unwrap(new ELException(e.getCause()));
                } catch (Exception e) {
                    throw new AdfInvocationException(e.toString());
                }
            }
        }
        throw new AdfInvocationException("Unknown method " + method + " on data control " + dataControl);
    }

    /** Registers the container as listener of the object's property and provider changes. */
    private Object listen(final Object o) {
        final String name = o.getClass().getSimpleName();
        try {
            Method m = o.getClass().getMethod("addPropertyChangeListener", PropertyChangeListener.class);
            m.invoke(o, new PropertyChangeListener() {
                public void propertyChange(java.beans.PropertyChangeEvent e) {
                    show("property: " + name + "." + e.getPropertyName() + " = " + e.getNewValue());
                }
            });
        } catch (NoSuchMethodException e) {
            // not a bean with property change support
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        try {
            Method m = o.getClass().getMethod("addProviderChangeListener", ProviderChangeListener.class);
            m.invoke(o, new ProviderChangeListener() {
                public void providerChange(ProviderChangeEvent e) {
                    show("provider " + e.getKind() + ": " + name + "." + e.getProvider()
                         + (e.getKey() == null && e.getValue() == null ? "" : " [" + e.getKey() + "] = " + formatOne(e.getValue())));
                }
            });
        } catch (NoSuchMethodException e) {
            // not a bean with provider change support
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return o;
    }

    /** Resolves the top-level names: the scopes, bindings, and data controls and beans by name. */
    private class NameResolver extends ELResolver {
        public Object getValue(ELContext context, Object base, Object property) {
            if (base != null || !(property instanceof String)) {
                return null;
            }
            String name = (String) property;
            Object value = "applicationScope".equals(name) ? applicationScope
                : "pageFlowScope".equals(name) ? pageFlowScope
                : "viewScope".equals(name) ? viewScope
                : "bindings".equals(name) ? bindings : lookup(name);
            if (value != null) {
                context.setPropertyResolved(true);
            }
            return value;
        }

        public Class getType(ELContext context, Object base, Object property) {
            Object value = getValue(context, base, property);
            return value == null ? null : value.getClass();
        }

        public void setValue(ELContext context, Object base, Object property, Object value) {
        }

        public boolean isReadOnly(ELContext context, Object base, Object property) {
            if (base == null && getValue(context, base, property) != null) {
                return true;
            }
            return false;
        }

        public Iterator getFeatureDescriptors(ELContext context, Object base) {
            return null;
        }

        public Class getCommonPropertyType(ELContext context, Object base) {
            return base == null ? String.class : null;
        }
    }

    /** viewScope: beans the configuration puts there are created on first use. */
    private class ViewScope extends HashMap {
        public Object get(Object key) {
            Object value = super.get(key);
            String className = config.getProperty("viewScope." + key);
            if (value == null && className != null) {
                value = listen(create(className));
                put(key, value);
            }
            return value;
        }
    }

    /** Page bindings by name, created on first use. */
    private class Bindings extends HashMap {
        public Object get(Object key) {
            Object value = super.get(key);
            if (value == null) {
                value = new Binding((String) key);
                put(key, value);
            }
            return value;
        }
    }

    /** One page binding: an input value, and the method the page binds to its name. */
    public class Binding {
        private final String name;
        private Object inputValue;

        Binding(String name) {
            this.name = name;
        }

        public Object getInputValue() {
            return inputValue;
        }

        public void setInputValue(Object value) {
            this.inputValue = value;
        }

        /** Runs the method expression the configuration binds to this name; null where none is bound. */
        public Object getExecute() {
            String expr = config.getProperty("binding." + name);
            return expr == null ? null : evaluate(expr);
        }
    }

    // ---- console

    /** An array or collection one element a line, a bean with its properties, else the value. */
    public static String format(Object value) {
        if (value instanceof Object[]) {
            value = java.util.Arrays.asList((Object[]) value);
        }
        if (value instanceof Collection) {
            StringBuilder sb = new StringBuilder();
            for (Iterator it = ((Collection) value).iterator(); it.hasNext(); ) {
                sb.append(formatOne(it.next()));
                if (it.hasNext()) {
                    sb.append('\n');
                }
            }
            return sb.toString();
        }
        return formatOne(value);
    }

    private static String formatOne(Object value) {
        if (value == null || value.getClass().getName().startsWith("java.") || value instanceof Map
            || value.getClass().getName().startsWith("org.json.") || value.getClass().getName().startsWith("oracle.adfmf.json.")) {
            return String.valueOf(value);
        }
        StringBuilder sb = new StringBuilder(value.getClass().getSimpleName()).append('{');
        try {
            PropertyDescriptor[] props = Introspector.getBeanInfo(value.getClass(), Object.class).getPropertyDescriptors();
            String sep = "";
            for (int i = 0; i < props.length; i++) {
                Method getter = props[i].getReadMethod();
                if (getter == null || getter.getParameterCount() != 0) {
                    continue;
                }
                Object v;
                try {
                    v = getter.invoke(value);
                } catch (Exception e) {
                    continue;
                }
                sb.append(sep).append(props[i].getName()).append('=')
                  .append(v instanceof Object[] ? java.util.Arrays.deepToString((Object[]) v) : String.valueOf(v));
                sep = ", ";
            }
        } catch (Exception e) {
            return String.valueOf(value);
        }
        return sb.append('}').toString();
    }

    /** Settings file as the first argument (optional); EL expressions one a line on stdin. */
    public static void main(String[] args) throws Exception {
        Properties settings = new Properties();
        if (args.length > 0) {
            FileInputStream in = new FileInputStream(args[0]);
            settings.load(in);
            in.close();
        }
        Container c = start(settings);
        BufferedReader reader = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = reader.readLine()) != null) {
            line = line.trim();
            if (line.length() == 0) {
                continue;
            }
            try {
                out.println(format(c.evaluate(line)));
            } catch (AdfException e) {
                out.println("error: " + e.getMessage());
            } catch (RuntimeException e) {
                out.println("exception: " + e);
            }
        }
        c.stop();
    }
}
