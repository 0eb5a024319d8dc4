// Stand-in for the mobile framework's REST adapter: sends real HTTP (java.net) to the URL the
// container keeps for the named connection plus the request URI, with the request properties and,
// while signed in, the container's user and password as HTTP Basic credentials. The download path
// hands on to microemu's javax.microedition.io.HttpConnection over java.net.
package oracle.maf.api.dc.ws.rest;

import container.Container;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public class RestServiceAdapter {
    private String connectionName;
    private String requestMethod = "GET";
    private String requestURI;
    private final Map requestProperties = new LinkedHashMap();
    private final Map responseHeaders = new HashMap();

    public void clearRequestProperties() {
        requestProperties.clear();
    }

    public void setConnectionName(String name) {
        this.connectionName = name;
    }

    public void setRequestMethod(String method) {
        this.requestMethod = method;
    }

    public void addRequestProperty(String name, String value) {
        requestProperties.put(name, value);
    }

    public void setRequestURI(String uri) {
        this.requestURI = uri;
    }

    public String getRequestURI() {
        return requestURI;
    }

    public String getConnectionEndPoint(String name) {
        return Container.current().connectionUrl(name);
    }

    public Map getRequestProperties() {
        return new LinkedHashMap(requestProperties);
    }

    public String getResponseHeader(String name) {
        return (String) responseHeaders.get(name.toLowerCase());
    }

    public String send(String body) throws Exception {
        responseHeaders.clear();
        // The endpoint is asked of the running container at each send, whereas the framework
        // resolves the connection name from the app's own connection definitions.
        URL url = new URL(getConnectionEndPoint(connectionName) + (requestURI == null ? "" : requestURI));
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestMethod(requestMethod);
        for (Iterator it = requestProperties.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry e = (Map.Entry) it.next();
            conn.setRequestProperty((String) e.getKey(), (String) e.getValue());
        }
        // Basic credentials come from the container's signed-in user on every request; the
        // framework instead applies the authentication configured for the connection.
        String auth = Container.current().basicAuthorization();
        if (auth != null) {
            conn.setRequestProperty("Authorization", auth);
        }
        if (body != null && body.length() > 0 && ("POST".equals(requestMethod) || "PUT".equals(requestMethod))) {
            conn.setDoOutput(true);
            OutputStream out = conn.getOutputStream();
            out.write(body.getBytes(StandardCharsets.UTF_8));
            out.close();
        }
        int code = conn.getResponseCode();
        for (Iterator it = conn.getHeaderFields().entrySet().iterator(); it.hasNext(); ) {
            Map.Entry e = (Map.Entry) it.next();
            List values = (List) e.getValue();
            if (e.getKey() != null && values != null && !values.isEmpty()) {
                responseHeaders.put(((String) e.getKey()).toLowerCase(), values.get(0));
            }
        }
        if (code >= 400) {
            conn.disconnect();
            throw new IOException("HTTP " + code + " " + conn.getResponseMessage() + " : " + url);
        }
        InputStream in = conn.getInputStream();
        String reply = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        in.close();
        return reply;
    }

    public HttpConnection getHttpConnection(String method, String url, Map properties) throws Exception {
        HttpConnection conn = (HttpConnection) new org.microemu.cldc.http.Connection().openConnection(url, Connector.READ, false);
        conn.setRequestMethod(method);
        for (Iterator it = properties.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry e = (Map.Entry) it.next();
            conn.setRequestProperty((String) e.getKey(), (String) e.getValue());
        }
        String auth = Container.current().basicAuthorization();
        if (auth != null) {
            conn.setRequestProperty("Authorization", auth);
        }
        return conn;
    }

    public InputStream getInputStream(HttpConnection conn) throws Exception {
        return conn.openInputStream();
    }
}
