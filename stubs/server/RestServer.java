/*
 * Stand-in for the product-lifecycle REST server the mobile client talks to at
 * <configured URL>/agilers/resources. It is a small HTTP server on 127.0.0.1 (the JDK's
 * com.sun.net.httpserver) that answers the calls the app's jobs make, in the shapes the client
 * parses. Every reply is computed from the seed data file (classes, table definitions, objects with
 * their table rows, users, groups, attachments) and from the request; changes stay in memory while
 * it runs. Start: java -cp <classes>:<org.json jar> server.RestServer <port> <seed.json>
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class RestServer {

    /** A refusal the client shows: answered as HTTP 200 with statusCode FAILURE. */
    static class Fail extends RuntimeException {
        Fail(String msg) { super(msg); }
    }

    /** One request: method, path segments after /agilers/resources, query, body and the signed-in user. */
    static class Req {
        String method;
        String[] seg;
        Map<String, List<String>> q = new HashMap<>();
        String body;
        JSONObject user;

        String q(String key) {
            List<String> v = q.get(key);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        List<String> all(String key) {
            List<String> v = q.get(key);
            return v == null ? new ArrayList<>() : v;
        }

        String seg(int i) { return seg.length > i ? seg[i] : null; }
    }

    private static final String[] ACTIONS = {"approve", "APPROVED", "Approve", "reject", "REJECTED", "Reject",
        "acknowledge", "ACKNOWLEDGED", "Acknowledge", "comment", "COMMENT", "Comment"};

    private final HttpServer http;
    private final JSONObject seed;
    private final JSONObject tables;
    private final Map<String, JSONObject> objects = new LinkedHashMap<>();
    private final Map<String, JSONObject[]> classes = new HashMap<>();
    private final Map<Integer, byte[]> files = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private int nextId = 1;

    private RestServer(int port, String dataFile) throws IOException {
        seed = new JSONObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
        tables = seed.getJSONObject("tables");
        for (String id : tables.keySet()) {
            normalize(tables.getJSONObject(id).getJSONArray("cols"));
        }
        for (Object b : seed.getJSONArray("classes")) {
            JSONObject base = (JSONObject) b;
            normalize(base.optJSONArray("left"));
            classes.put(base.get("id").toString(), new JSONObject[] {base, null});
            classes.put(base.getString("apiName").toLowerCase(), new JSONObject[] {base, null});
            for (Object s : base.getJSONArray("subs")) {
                JSONObject sub = (JSONObject) s;
                classes.put(sub.get("id").toString(), new JSONObject[] {base, sub});
                classes.put(sub.getString("apiName").toLowerCase(), new JSONObject[] {base, sub});
            }
        }
        for (Object x : seed.getJSONArray("objects")) {
            JSONObject o = (JSONObject) x;
            JSONObject t = o.optJSONObject("t");
            if (t == null) {
                o.put("t", t = new JSONObject());
            }
            for (String list : t.keySet()) {
                for (Object r : t.getJSONArray(list)) {
                    JSONObject row = (JSONObject) r;
                    row.put("rowId", nextId++);
                    if (row.has("content")) {
                        storeFile(row, row.getString("content").getBytes(StandardCharsets.UTF_8));
                        row.remove("content");
                    }
                }
            }
            objects.put(o.getString("number"), o);
        }
        // Bound to the loopback address only, so unlike the real server, which mobile clients
        // reach over the network, it answers requests from this machine alone.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/agilers/", this::handle);
        http.start();
    }

    /** Columns given as "id=key=Name" or "apiName=key" (key defaults to the apiName) become objects. */
    private static void normalize(JSONArray cols) {
        for (int i = 0; cols != null && i < cols.length(); i++) {
            if (cols.get(i) instanceof String) {
                String[] p = cols.getString(i).split("=", 3);
                JSONObject c = new JSONObject().put("k", p.length > 1 ? p[1] : p[0]);
                cols.put(i, p[0].matches("\\d+") ? c.put("id", Long.parseLong(p[0])) : c.put("apiName", p[0]));
                if (p.length > 2) {
                    c.put("name", p[2]);
                }
            }
        }
    }

    public static RestServer start(int port, String dataFile) {
        try {
            return new RestServer(port, dataFile);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start the REST server stand-in: " + e.getMessage(), e);
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        RestServer server = start(Integer.parseInt(args[0]), args[1]);
        System.out.println("REST server stand-in on http://127.0.0.1:" + server.getPort() + "/agilers/");
    }

    // ------------------------------------------------------------------ HTTP plumbing

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().substring("/agilers".length());
            if (path.startsWith("/files/")) {
                // Absolute download and thumbnail URLs: fetched by a plain URLConnection without credentials.
                sendFile(ex, path.substring(7));
                return;
            }
            if (!path.startsWith("/resources/")) {
                // The app's URL check: any status but 404 passes.
                send(ex, 200, "text/plain", "REST services".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req r = new Req();
            r.method = ex.getRequestMethod().toUpperCase();
            r.seg = path.substring("/resources/".length()).split("/");
            String raw = ex.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String val = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                r.q.computeIfAbsent(key, k -> new ArrayList<>()).add(val);
            }
            r.body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            r.user = signIn(ex);
            if (r.user == null) {
                ex.getResponseHeaders().add("WWW-Authenticate", "Basic realm=\"plm\"");
                send(ex, 401, "text/plain", "Unauthorized".getBytes(StandardCharsets.UTF_8));
                return;
            }
            // One session id per user, sent as the login reply's cookie is read by the app.
            String session = sessions.computeIfAbsent(r.user.getString("number"), u -> UUID.randomUUID().toString().replace("-", ""));
            ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + session + "; path=/");
            if ("attachment".equals(r.seg[0]) && "filedata".equals(r.seg(1))) {
                sendFile(ex, r.q("fileId"));
                return;
            }
            JSONObject reply;
            try {
                reply = new JSONObject().put("statusCode", "SUCCESS").put("result", route(r));
            } catch (Batch b) {
                reply = b.reply;
            } catch (Fail f) {
                reply = failure(f.getMessage());
            }
            send(ex, 200, "application/json", reply.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 200, "application/json", failure(String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static JSONObject failure(String msg) {
        return new JSONObject().put("statusCode", "FAILURE").put("headers", new JSONArray().put(new JSONObject().put("msg", msg)));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private void sendFile(HttpExchange ex, String fileId) throws IOException {
        byte[] data = files.get(Integer.valueOf(fileId));
        send(ex, data == null ? 404 : 200, "application/octet-stream", data == null ? new byte[0] : data);
    }

    /** The user whose Basic credentials the request carries, or null. */
    private JSONObject signIn(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.regionMatches(true, 0, "Basic ", 0, 6)) {
            return null;
        }
        String[] up = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8).split(":", 2);
        JSONObject u = objects.get(up[0]);
        return u != null && up.length == 2 && up[1].equals(u.optString("password", null)) ? u : null;
    }

    // ------------------------------------------------------------------ routing

    private Object route(Req r) {
        String s0 = r.seg[0], s1 = r.seg(1), m = r.method;
        if ("session".equals(s0) && "preferences".equals(s1)) {
            return preferences(r);
        }
        if ("session".equals(s0) && "analytics".equals(s1)) {
            JSONObject a = seed.getJSONObject("analytics");
            return entity(null, cols("analyticsName,analyticsDesc"), rowsOf(a), r, false);
        }
        if ("collaboration".equals(s0)) {
            if ("workflowRoutings".equals(s1) || "workflowRoutingswithflagitems".equals(s1)) {
                return routings(r, "PUT".equals(m) ? valuesOf(r.body) : null);
            }
            if ("workflowActionDetails".equals(s1)) {
                return actionDetails(r);
            }
            if ("synchronize".equals(s1)) {
                return synchronize(r);
            }
            if ("workflowStatus".equals(s1)) {
                return nextStatuses(r);
            }
            if ("changeStatus".equals(s1)) {
                return "PUT".equals(m) ? changeStatus(r) : changeStatusPreference(r);
            }
            for (int i = 0; i < ACTIONS.length; i += 3) {
                if (ACTIONS[i].equals(s1) && "PUT".equals(m)) {
                    return takeAction(r, ACTIONS[i + 1], ACTIONS[i + 2]);
                }
            }
        }
        if ("businessObject".equals(s0) && r.seg.length == 2) {
            JSONObject o = object(r);
            if ("GET".equals(m)) {
                return dataObject(o, r);
            }
            if ("PUT".equals(m)) {
                updateObject(o, parse(r.body));
                return dataObjectHead(o);
            }
            if ("DELETE".equals(m)) {
                objects.remove(o.getString("number"));
                return new JSONObject();
            }
        }
        if ("table".equals(s0) && "descriptor".equals(s1)) {
            return descriptor(r);
        }
        if ("table".equals(s0) && r.seg.length == 2) {
            JSONObject o = object(r);
            if ("GET".equals(m)) {
                return table(o, r.q("tableId"), r, r.all("rowIds"));
            }
            if ("POST".equals(m)) {
                throw new Batch(insertRows(o, parse(r.body), r));
            }
            if ("PUT".equals(m)) {
                return updateRow(o, parse(r.body), r);
            }
            if ("DELETE".equals(m)) {
                deleteRows(o, r.q("tableId"), r.all("rowIds"), r);
                return new JSONObject();
            }
        }
        if ("metadata".equals(s0) && "classes".equals(s1)) {
            return classList(r);
        }
        if ("search".equals(s0) && "qs".equals(s1)) {
            return search(r);
        }
        if ("attachment".equals(s0) && r.seg.length == 2) {
            JSONObject o = object(r);
            return "POST".equals(m) ? addAttachment(o, r) : attachments(o, r, null);
        }
        throw new Fail("Unknown service " + m + " " + String.join("/", r.seg));
    }

    // ------------------------------------------------------------------ data helpers

    private JSONObject base(JSONObject o) { return classes.get(o.getString("class").toLowerCase())[0]; }

    private JSONObject sub(JSONObject o) { return classes.get(o.getString("class").toLowerCase())[1]; }

    private JSONObject object(Req r) {
        String number = r.q("objectNumber");
        JSONObject o = number == null ? null : objects.get(number);
        if (number == null && r.q("objectId") != null) {
            o = byId(Long.parseLong(r.q("objectId")));
        }
        if (o == null) {
            throw new Fail("Object " + (number != null ? number : r.q("objectId")) + " does not exist.");
        }
        return o;
    }

    private JSONObject byId(long id) {
        for (JSONObject o : objects.values()) {
            if (o.getLong("objectId") == id) {
                return o;
            }
        }
        return null;
    }

    private JSONArray rowsOf(JSONObject t, String list) {
        JSONObject tbl = t.getJSONObject("t");
        if (!tbl.has(list)) {
            tbl.put(list, new JSONArray());
        }
        return tbl.getJSONArray(list);
    }

    private JSONArray rowsOf(JSONObject self) { return new JSONArray().put(self); }

    private void storeFile(JSONObject row, byte[] data) {
        int fileId = nextId++;
        files.put(fileId, data);
        row.put("fileId", fileId).put("size", data.length);
        String name = row.getString("name");
        row.put("type", name.substring(name.lastIndexOf('.') + 1).toLowerCase());
    }

    private String url(int fileId) { return "http://127.0.0.1:" + getPort() + "/agilers/files/" + fileId; }

    private static String now() { return Instant.now().toString(); }

    private String display(String isoTime) {
        SimpleDateFormat f = new SimpleDateFormat(seed.getJSONObject("settings").getString("dateFormat") + " hh:mm a");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(Date.from(Instant.parse(isoTime)));
    }

    private String name(String userNumber) {
        JSONObject u = objects.get(userNumber);
        return u == null ? userNumber : u.getString("description");
    }

    private JSONArray workflow(JSONObject o) { return base(o).optJSONArray("workflow"); }

    private int statusIndex(JSONObject o) {
        JSONArray wf = workflow(o);
        for (int i = 0; wf != null && i < wf.length(); i++) {
            if (wf.getJSONObject(i).getString("name").equals(o.optString("status"))) {
                return i;
            }
        }
        return -1;
    }

    private String statusType(JSONObject o) {
        int i = statusIndex(o);
        return i < 0 ? "" : workflow(o).getJSONObject(i).getString("type");
    }

    private JSONArray reviewers(JSONObject o, String kind) {
        JSONObject rv = o.optJSONObject("reviewers");
        if (rv == null) {
            o.put("reviewers", rv = new JSONObject());
        }
        if (!rv.has(kind)) {
            rv.put(kind, new JSONArray());
        }
        return rv.getJSONArray(kind);
    }

    private boolean among(JSONArray list, JSONObject user) {
        for (Object x : list) {
            JSONObject m = objects.get(x.toString());
            if (m == user || (m != null && m.optJSONArray("members") != null
                              && m.getJSONArray("members").toList().contains(user.getString("number")))) {
                return true;
            }
        }
        return false;
    }

    /** "approvers" or "acknowledgers" when the object waits for the user's sign-off, else null. */
    private String pendingRole(JSONObject o, JSONObject user) {
        if (!"REVIEW".equals(statusType(o)) || o.optJSONObject("signoffs") != null
            && o.getJSONObject("signoffs").has(user.getString("number"))) {
            return null;
        }
        return among(reviewers(o, "approvers"), user) ? "approvers" : among(reviewers(o, "acknowledgers"), user) ? "acknowledgers" : null;
    }

    private void history(JSONObject o, Req r, String action, String status, String next, String comment, String details) {
        rowsOf(o, "history").put(new JSONObject().put("rowId", nextId++).put("action", action)
            .put("user", r.user.getString("description")).put("time", display(now())).put("status", status)
            .put("next", next == null ? "" : next).put("comment", comment == null ? "" : comment)
            .put("details", details == null ? "" : details));
    }

    /**
     * The value of key k for an object or a table row. A row that lacks k takes it from the object
     * it refers to ("ref"); "a.b" reads b of the object whose number is in a; "#t1+t2" counts rows.
     */
    private Object field(JSONObject o, String k, Req r) {
        if (o == null) {
            return null;
        }
        int dot = k.indexOf('.');
        if (dot > 0) {
            Object head = field(o, k.substring(0, dot), r);
            return head == null ? null : field(objects.get(head.toString()), k.substring(dot + 1), r);
        }
        if (o.has(k)) {
            return o.get(k);
        }
        if (o.has("ref")) {
            return field(objects.get(o.getString("ref")), k, r);
        }
        if (!o.has("class")) {
            return null;
        }
        if (k.startsWith("#")) {
            int n = 0;
            for (String t : k.substring(1).split("\\+")) {
                n += tableRows(o, t, r).length();
            }
            return String.valueOf(n);
        }
        switch (k) {
            case "baseClass":
                return new JSONObject().put("id", base(o).getInt("id")).put("value", base(o).getString("apiName"));
            case "subClass":
                return new JSONObject().put("id", sub(o).getInt("id")).put("value", sub(o).getString("apiName"));
            case "type":
                return sub(o).getString("name");
            case "hasAttachment":
                return String.valueOf(rowsOf(o, "807").length() > 0);
            case "thumbnail":
                for (Object a : "true".equals(r.q("loadThumbnail")) ? rowsOf(o, "807") : new JSONArray()) {
                    if (((JSONObject) a).has("fileId")) {
                        return url(((JSONObject) a).getInt("fileId"));
                    }
                }
                return "";
            case "statusChangedOn":
                String at = o.optString("changed", "2026-12-01T09:00:00Z");
                return new JSONObject().put("id", Instant.parse(at).toEpochMilli()).put("value", display(at));
            case "editable":
            case "canIAddComments":
                return "true";
            case "canIDelete":
                return String.valueOf(statusIndex(o) <= 0);
            case "approvedList":
            case "rejectedList":
                List<String> names = new ArrayList<>();
                JSONObject so = o.optJSONObject("signoffs");
                for (String u : so == null ? new ArrayList<String>() : so.keySet()) {
                    if (so.getString(u).equals(k.startsWith("approved") ? "APPROVED" : "REJECTED")) {
                        names.add(name(u));
                    }
                }
                return String.join(",", names);
            case "action":
                return "acknowledgers".equals(pendingRole(o, r.user)) ? "Acknowledge" : "Approve";
            case "objVersion":
                return "1";
            case "readable":
                return new JSONObject().put("canRead", true);
            default:
                return null;
        }
    }

    private static JSONObject value(Object v) {
        if (v instanceof JSONObject) {
            return new JSONObject(((JSONObject) v).toMap());
        }
        JSONObject val = new JSONObject();
        if (v instanceof Number) {
            val.put("id", v);
        }
        return v == null || v == JSONObject.NULL ? val : val.put("value", v.toString());
    }

    /** The text a value sends: its value, else its id, else "". */
    private static String text(JSONObject v) {
        return v.optString("value", v.has("id") ? v.get("id").toString() : "");
    }

    /** Column definitions from "apiName[:key],..." (apiName-only attributes). */
    private static JSONArray cols(String spec) {
        JSONArray a = new JSONArray();
        for (String c : spec.split(",")) {
            String[] p = c.split(":");
            a.put(new JSONObject().put("apiName", p[0]).put("k", p.length > 1 ? p[1] : p[0]));
        }
        return a;
    }

    /** An entity (§2.1) of the given rows, one value per column, paged by batchSize/startIndex when asked. */
    private JSONObject entity(String id, JSONArray cols, JSONArray rows, Req r, boolean page) {
        JSONArray attrs = new JSONArray();
        for (Object c : cols) {
            JSONObject a = new JSONObject(((JSONObject) c).toMap());
            a.remove("k");
            attrs.put(a);
        }
        int start = page && r.q("startIndex") != null ? Integer.parseInt(r.q("startIndex")) : 0;
        int end = page && r.q("batchSize") != null ? Math.min(rows.length(), start + Integer.parseInt(r.q("batchSize"))) : rows.length();
        JSONArray out = new JSONArray();
        for (int i = start; i < end; i++) {
            JSONObject row = rows.getJSONObject(i);
            JSONArray vals = new JSONArray();
            for (Object c : cols) {
                vals.put(value(field(row, ((JSONObject) c).getString("k"), r)));
            }
            out.put(new JSONObject().put("rowId", row.has("class") ? 0 : row.optInt("rowId")).put("values", vals));
        }
        JSONObject e = new JSONObject().put("attributes", attrs).put("rows", out).put("size", rows.length())
            .put("endIndex", end).put("hasMoreRows", end < rows.length()).put("missingRowsCount", 0);
        return id == null ? e : e.put("id", id);
    }

    private JSONObject tableDef(String tableId) {
        JSONObject def = tableId == null ? null : tables.optJSONObject(tableId);
        if (def == null) {
            throw new Fail("Table " + tableId + " is not supported.");
        }
        return def;
    }

    /** The rows of a table of an object: its own list, the object itself, or rows found elsewhere (src). */
    private JSONArray tableRows(JSONObject o, String tableId, Req r) {
        JSONObject def = tableDef(tableId);
        JSONObject src = def.optJSONObject("src");
        if (def.optBoolean("self")) {
            return rowsOf(o);
        }
        if (src == null) {
            return rowsOf(o, def.optString("rows", tableId));
        }
        JSONArray rows = new JSONArray();
        for (JSONObject other : objects.values()) {
            if (src.has("field")) {
                if (String.valueOf(base(other).getInt("id")).equals(src.getString("base"))
                    && o.getString("number").equals(other.optString(src.getString("field")))) {
                    rows.put(new JSONObject().put("ref", other.getString("number")).put("rowId", other.getLong("objectId")));
                }
                continue;
            }
            for (Object x : rowsOf(other, src.getString("table"))) {
                JSONObject row = (JSONObject) x;
                Object target = src.has("via") ? field(row, src.getString("via"), r) : row.optString("ref");
                if (o.getString("number").equals(target)) {
                    rows.put(new JSONObject(row.toMap()).put("ref", other.getString("number")).put("part", row.optString("ref")));
                }
            }
        }
        return rows;
    }

    private JSONObject table(JSONObject o, String tableId, Req r, List<String> rowIds) {
        JSONArray rows = tableRows(o, tableId, r);
        if (!rowIds.isEmpty()) {
            JSONArray picked = new JSONArray();
            for (Object x : rows) {
                if (rowIds.contains(String.valueOf(((JSONObject) x).optInt("rowId")))) {
                    picked.put(x);
                }
            }
            rows = picked;
        }
        return entity(tableId, tableDef(tableId).getJSONArray("cols"), rows, r, true);
    }

    private JSONArray valuesOf(String body) {
        JSONArray rows = list(parse(body).opt("rows"));
        return rows.length() == 0 ? new JSONArray() : list(rows.getJSONObject(0).opt("values"));
    }

    private static JSONObject parse(String body) {
        return body == null || body.isBlank() || !body.trim().startsWith("{") ? new JSONObject() : new JSONObject(body);
    }

    /** A JSON array, or one object standing alone, or nothing. */
    private static JSONArray list(Object v) {
        return v instanceof JSONArray ? (JSONArray) v : v instanceof JSONObject ? new JSONArray().put(v) : new JSONArray();
    }

    // ------------------------------------------------------------------ session

    private JSONObject preferences(Req r) {
        JSONObject u = r.user, s = seed.getJSONObject("settings");
        JSONArray nf = u.getJSONArray("numberFormat");
        JSONObject row = new JSONObject().put("userName", u.getString("description")).put("userId", u.getString("number"))
            .put("userObjectId", value(u.getLong("objectId")))
            .put("timeout", value(s.getInt("timeout")))
            .put("dateFormat", s.getString("dateFormat")).put("timeFormat", s.getString("timeFormat"))
            .put("timeZone", s.getString("timeZone"))
            .put("numberFormat", new JSONObject().put("id", nf.getInt(0)).put("value", nf.getString(1)))
            .put("fileServer", "http://127.0.0.1:" + getPort() + "/agilers/files")
            .put("AgileRSVersion", u.optString("version", s.getString("version"))).put("loadTablesOnEdit", s.getString("loadTablesOnEdit"))
            .put("noflagitems", u.getString("noflagitems")).put("haspqmlicense", u.optString("haspqmlicense", "false"));
        return entity(null, cols(String.join(",", JSONObject.getNames(row))), rowsOf(row), r, false);
    }

    // ------------------------------------------------------------------ approvals

    private JSONObject routings(Req r, JSONArray flagged) {
        String text = r.q("searchString") == null ? "" : r.q("searchString").toLowerCase();
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : objects.values()) {
            if (pendingRole(o, r.user) != null && (o.getString("number").toLowerCase().contains(text)
                                                   || o.optString("description").toLowerCase().contains(text))) {
                list.add(o);
            }
        }
        String sortAttr = r.q("sortAttr") == null ? "0" : r.q("sortAttr");
        int dir = "1".equals(r.q("sortBy")) ? 1 : -1;
        list.sort((a, b) -> {
            int c;
            if ("1".equals(sortAttr)) {
                c = a.optString("status").compareTo(b.optString("status"));
            } else if ("2".equals(sortAttr)) {
                c = sub(a).getString("name").compareTo(sub(b).getString("name"));
            } else {
                c = a.optString("changed").compareTo(b.optString("changed"));
            }
            int f = flagged == null ? 0 : Boolean.compare(isFlagged(b, flagged), isFlagged(a, flagged));
            return f != 0 ? f : dir * c;
        });
        JSONArray rows = new JSONArray();
        list.forEach(rows::put);
        return entity(null, cols("number,baseClassAPIName:baseClass,subClassName:type,hasAttachment,description,"
                                 + "statusChangedOn,status,approvedList,rejectedList,action,objVersion"), rows, r, true);
    }

    private boolean isFlagged(JSONObject o, JSONArray flagged) {
        for (Object x : flagged) {
            JSONObject v = (JSONObject) x;
            if (o.getString("number").equals(v.optString("value"))
                && String.valueOf(base(o).getInt("id")).equals(v.optString("apiName"))) {
                return true;
            }
        }
        return false;
    }

    private JSONObject synchronize(Req r) {
        JSONArray invalid = new JSONArray();
        for (Object x : valuesOf(r.body)) {
            JSONObject v = (JSONObject) x;
            JSONObject o = objects.get(v.optString("value"));
            if (o == null || pendingRole(o, r.user) == null) {
                invalid.put(new JSONObject().put("apiName", v.optString("apiName")).put("value", v.optString("value")));
            }
        }
        return new JSONObject().put("attributes", new JSONArray())
            .put("rows", new JSONArray().put(new JSONObject().put("rowId", 0).put("values", invalid)));
    }

    private JSONObject actionDetails(Req r) {
        JSONObject o = object(r), row = new JSONObject(seed.getJSONObject("signoff").toMap());
        JSONArray approveFor = new JSONArray();
        if (pendingRole(o, r.user) != null) {
            approveFor.put(new JSONObject().put("id", r.user.getLong("objectId"))
                .put("apiName", r.user.get("objectId").toString()).put("value", r.user.getString("description")));
        }
        row.put("approveFor", new JSONObject().put("possibleValues", approveFor));
        return entity(null, cols("dualIdentificationRequired,dualIdentification,comments,pdRequired,approveFor"), rowsOf(row), r, false);
    }

    private JSONObject takeAction(Req r, String code, String label) {
        JSONObject o = object(r), s = seed.getJSONObject("signoff");
        boolean comment = "COMMENT".equals(code);
        if (!comment && pendingRole(o, r.user) == null) {
            throw new Fail(o.getString("number") + " is not waiting for your sign-off.");
        }
        String pd = r.q("pdValue");
        if ((pd != null || !comment && "TRUE".equals(s.getString("pdRequired"))) && !r.user.getString("password").equals(pd)) {
            throw new Fail("Invalid password. Please enter the correct password.");
        }
        if (!comment) {
            if (!o.has("signoffs")) {
                o.put("signoffs", new JSONObject());
            }
            o.getJSONObject("signoffs").put(r.user.getString("number"), code);
        }
        history(o, r, label, o.optString("status"), null, r.q("comment"), null);
        return new JSONObject();
    }

    // ------------------------------------------------------------------ workflow

    private JSONObject nextStatuses(Req r) {
        JSONObject o = object(r);
        JSONArray wf = workflow(o), rows = new JSONArray();
        for (int i = statusIndex(o) + 1; wf != null && i < wf.length(); i++) {
            JSONObject st = wf.getJSONObject(i);
            List<String> after = new ArrayList<>();
            for (int j = i + 1; j < wf.length(); j++) {
                after.add(wf.getJSONObject(j).getString("name"));
            }
            rows.put(new JSONObject().put("name", new JSONObject().put("id", st.getLong("id")).put("value", st.getString("name")))
                .put("apiName", st.getString("name").replace(" ", "")).put("nextStatuses", String.join(",", after))
                .put("statusCode", "STATUS_" + i).put("statusType", st.getString("type")));
        }
        return entity(null, cols("name,apiName,nextStatuses,statusCode,statusType"), rows, r, false);
    }

    private JSONObject nextStatus(JSONObject o, String statusId) {
        JSONArray wf = workflow(o);
        for (int i = statusIndex(o) + 1; wf != null && statusId != null && i < wf.length(); i++) {
            if (String.valueOf(wf.getJSONObject(i).getLong("id")).equals(statusId)) {
                return wf.getJSONObject(i);
            }
        }
        throw new Fail(o.getString("number") + " cannot move from " + o.optString("status") + " to the chosen status.");
    }

    private JSONObject people(JSONArray numbers) {
        JSONArray pv = new JSONArray();
        for (Object n : numbers) {
            JSONObject p = objects.get(n.toString());
            if (p != null) {
                pv.put(new JSONObject().put("id", p.getLong("objectId")).put("value", p.getString("description")).put("apiName", p.getString("number")));
            }
        }
        return new JSONObject().put("possibleValues", pv);
    }

    private JSONObject changeStatusPreference(Req r) {
        JSONObject o = object(r);
        nextStatus(o, r.q("statusId"));
        JSONObject row = new JSONObject();
        for (String kind : new String[] {"approvers", "observers", "acknowledgers", "notifyTo"}) {
            row.put(kind, people(reviewers(o, kind)));
        }
        JSONArray users = new JSONArray();
        for (JSONObject p : objects.values()) {
            if ("User".equals(p.getString("class"))) {
                users.put(p.getString("number"));
            }
        }
        JSONObject analyst = people(users);
        JSONObject current = objects.get(o.optString("analyst"));
        if (current != null) {
            analyst.put("id", current.getLong("objectId")).put("value", current.getString("description"));
        }
        row.put("changeAnalyst", analyst);
        JSONArray cols = cols("approvers,observers,acknowledgers,notifyTo,changeAnalyst");
        cols.getJSONObject(4).put("id", base(o).getInt("analystAttr"));
        return entity(null, cols, rowsOf(row), r, false);
    }

    private JSONObject changeStatus(Req r) {
        JSONObject o = object(r), body = parse(r.body);
        JSONArray attrs = list(body.opt("attributes")), vals = valuesOf(r.body);
        JSONObject st = nextStatus(o, r.q("statusId"));
        String comment = null;
        for (int i = 0; i < attrs.length() && i < vals.length(); i++) {
            String api = attrs.getJSONObject(i).optString("apiName");
            JSONObject v = vals.optJSONObject(i) == null ? new JSONObject() : vals.getJSONObject(i);
            if (Arrays.asList("approvers", "observers", "acknowledgers", "notifyTo").contains(api)) {
                JSONArray numbers = new JSONArray();
                for (Object id : list(v.opt("userIds"))) {
                    JSONObject p = byId(Long.parseLong(id.toString()));
                    if (p != null) {
                        numbers.put(p.getString("number"));
                    }
                }
                reviewers(o, api);
                o.getJSONObject("reviewers").put(api, numbers);
            } else if ("comment".equals(api)) {
                comment = v.optString("value", null);
            }
        }
        String old = o.optString("status");
        o.put("status", st.getString("name")).put("changed", now()).remove("signoffs");
        history(o, r, "Change Status", old, st.getString("name"), comment, null);
        return new JSONObject();
    }

    // ------------------------------------------------------------------ business objects

    private JSONObject dataObjectHead(JSONObject o) {
        return new JSONObject().put("classId", sub(o).getInt("id")).put("objectId", o.getLong("objectId"))
            .put("objVersion", 1).put("number", o.getString("number"));
    }

    private JSONObject dataObject(JSONObject o, Req r) {
        JSONObject t = new JSONObject();
        t.put("0", entity("0", base(o).getJSONArray("left"), rowsOf(o), r, false));
        String general = base(o).getString("general");
        t.put(general, table(o, general, r, new ArrayList<>()));
        return dataObjectHead(o).put("tables", t);
    }

    /** Writes each given attribute id to the object's general-info field; "a.b" columns store a's object number. */
    private void updateObject(JSONObject o, JSONObject body) {
        JSONArray attrs = list(body.opt("attributes")), vals = valuesOf(body.toString());
        for (int i = 0; i < attrs.length() && i < vals.length(); i++) {
            JSONObject col = column(base(o).getString("general"), attrs.getJSONObject(i));
            JSONObject v = vals.getJSONObject(i);
            String k = col.getString("k");
            if (k.contains(".")) {
                JSONObject p = v.has("id") ? byId(v.getLong("id")) : null;
                o.put(k.substring(0, k.indexOf('.')), p == null ? JSONObject.NULL : p.getString("number"));
            } else {
                o.put(k, text(v));
            }
        }
    }

    private JSONObject column(String tableId, JSONObject attr) {
        for (Object c : tableDef(tableId).getJSONArray("cols")) {
            JSONObject col = (JSONObject) c;
            if (attr.has("id") && attr.get("id").toString().equals(col.opt("id") == null ? null : col.get("id").toString())
                || !attr.has("id") && attr.optString("apiName").equals(col.optString("apiName"))) {
                return col;
            }
        }
        throw new Fail("Attribute " + attr.opt("id") + " is not on table " + tableId + ".");
    }

    private JSONObject descriptor(Req r) {
        JSONObject[] c = classes.get(String.valueOf(r.seg(2)).toLowerCase());
        if (c == null) {
            throw new Fail("Class " + r.seg(2) + " does not exist.");
        }
        JSONArray rows = new JSONArray();
        for (Object t : c[0].getJSONArray("tabs")) {
            JSONObject def = tableDef(t.toString());
            rows.put(new JSONObject().put("name", def.getString("name")).put("ID", t.toString()).put("visibility", "true")
                .put("canAddRow", String.valueOf(def.optBoolean("add"))).put("isEditable", String.valueOf(def.optBoolean("edit")))
                .put("isCoverPage", String.valueOf(t.toString().equals(c[0].getString("general")))));
        }
        return entity(null, cols("name,ID,visibility,canAddRow,isEditable,isCoverPage"), rows, r, false);
    }

    // ------------------------------------------------------------------ table rows

    /** Thrown by the batch insert to answer with its own envelope (per-row headers, new rows as result). */
    static class Batch extends RuntimeException {
        final JSONObject reply;
        Batch(JSONObject reply) { super(null, null, false, false); this.reply = reply; }
    }

    private JSONObject insertRows(JSONObject o, JSONObject body, Req r) {
        String tableId = body.get("tableId").toString();
        JSONObject def = tableDef(tableId);
        JSONArray rows = rowsOf(o, def.optString("rows", tableId)), headers = new JSONArray();
        List<String> added = new ArrayList<>();
        JSONArray in = list(body.opt("rows"));
        for (int i = 0; i < in.length(); i++) {
            JSONArray vals = list(in.getJSONObject(i).opt("values"));
            JSONObject item = vals.length() > 0 && vals.getJSONObject(0).has("id") ? byId(vals.getJSONObject(0).getLong("id")) : null;
            boolean present = false;
            for (Object x : rows) {
                present |= item != null && item.getString("number").equals(((JSONObject) x).optString("ref"));
            }
            if (item == null || present) {
                headers.put(new JSONObject().put("rowId", i).put("msg", item == null ? "Object does not exist." : "already in " + def.getString("name") + "."));
                continue;
            }
            int rowId = nextId++;
            rows.put(new JSONObject().put("rowId", rowId).put("ref", item.getString("number")));
            added.add(String.valueOf(rowId));
        }
        JSONObject reply = new JSONObject().put("statusCode", headers.length() == 0 ? "SUCCESS" : added.isEmpty() ? "FAILURE" : "PARTIAL");
        if (headers.length() > 0) {
            reply.put("headers", headers);
        }
        return reply.put("result", table(o, tableId, new Req(), added.isEmpty() ? Arrays.asList("-1") : added));
    }

    private JSONObject row(JSONObject o, String tableId, String rowId) {
        for (Object x : rowsOf(o, tableDef(tableId).optString("rows", tableId))) {
            if (String.valueOf(((JSONObject) x).optInt("rowId")).equals(rowId)) {
                return (JSONObject) x;
            }
        }
        throw new Fail("Row " + rowId + " does not exist on " + o.getString("number") + ".");
    }

    private JSONObject updateRow(JSONObject o, JSONObject body, Req r) {
        String tableId = body.get("tableId").toString();
        JSONObject in = list(body.opt("rows")).getJSONObject(0);
        JSONObject row = row(o, tableId, in.opt("rowId").toString());
        JSONArray attrs = list(body.opt("attributes")), vals = list(in.opt("values"));
        for (int i = 0; i < attrs.length() && i < vals.length(); i++) {
            JSONObject col = column(tableId, attrs.getJSONObject(i));
            JSONObject v = vals.optJSONObject(i);
            if (col.optBoolean("editable") && v != null) {
                row.put(col.getString("k"), text(v));
            }
        }
        return table(o, tableId, r, Arrays.asList(in.opt("rowId").toString()));
    }

    private void deleteRows(JSONObject o, String tableId, List<String> rowIds, Req r) {
        JSONArray rows = rowsOf(o, tableDef(tableId).optString("rows", tableId));
        for (String id : rowIds) {
            JSONObject row = row(o, tableId, id);
            for (int i = 0; i < rows.length(); i++) {
                if (rows.get(i) == row) {
                    rows.remove(i);
                }
            }
            if ("807".equals(tableId)) {
                history(o, r, "Remove Attachment", o.optString("status"), null, null, row.getString("name"));
            }
        }
    }

    // ------------------------------------------------------------------ metadata and search

    private JSONObject classList(Req r) {
        JSONArray rows = new JSONArray();
        for (String id : r.all("classIds")) {
            JSONObject[] c = classes.get(id.toLowerCase());
            if (c == null) {
                continue;
            }
            for (Object s : c[1] != null ? new JSONArray().put(c[1]) : c[0].getJSONArray("subs")) {
                JSONObject sub = (JSONObject) s;
                JSONObject baseId = new JSONObject().put("id", c[0].getInt("id")).put("value", c[0].get("id").toString());
                rows.put(new JSONObject().put("name", new JSONObject().put("id", sub.getInt("id")).put("value", sub.getString("name")))
                    .put("apiName", new JSONObject().put("id", sub.getInt("id")).put("value", sub.getString("apiName")))
                    .put("baseClassApiName", baseId).put("classApiName", baseId)
                    .put("autoNumberRequired", "false").put("autoGenerate", "false"));
            }
        }
        return entity(null, cols("name,apiName,baseClassApiName,classApiName,autoNumberRequired,autoGenerate"), rows, r, false);
    }

    private JSONObject search(Req r) {
        String text = r.q("searchString") == null ? "*" : r.q("searchString");
        String regex = "(?is)" + Arrays.stream(text.split("\\*", -1)).map(java.util.regex.Pattern::quote)
            .reduce((a, b) -> a + ".*" + b).orElse("");
        int max = r.q("maxLimit") == null ? Integer.MAX_VALUE : Integer.parseInt(r.q("maxLimit"));
        List<String> ids = r.all("classIds");
        JSONArray rows = new JSONArray();
        for (JSONObject o : objects.values()) {
            JSONObject b = base(o), s = sub(o);
            boolean inClass = ids.isEmpty();
            for (String id : ids) {
                inClass |= id.equals(b.get("id").toString()) || id.equals(s.get("id").toString())
                    || id.equalsIgnoreCase(b.getString("apiName")) || id.equalsIgnoreCase(s.getString("apiName"));
            }
            if (inClass && rows.length() < max && (o.getString("number").matches(regex) || o.optString("description").matches(regex))) {
                rows.put(new JSONObject().put("ref", o.getString("number")).put("rowId", rows.length()));
            }
        }
        JSONArray cols = new JSONArray();
        String[] slots = {"Type:type", "Number:number", "Description:description", "Status:status"};
        for (int i = 0; i < slots.length; i++) {
            String[] p = slots[i].split(":");
            cols.put(new JSONObject().put("id", i + 1).put("name", p[0]).put("k", p[1]));
        }
        cols.putAll(cols("classAPIName:subClass,objectId,baseClassAPIName:baseClass,hasAttachment"));
        return entity(null, cols, rows, r, false);
    }

    // ------------------------------------------------------------------ attachments

    private JSONObject attachments(JSONObject o, Req r, JSONObject only) {
        JSONArray rows = rowsOf(o, "807"), out = new JSONArray();
        int start = r.q("startIndex") == null ? 0 : Integer.parseInt(r.q("startIndex"));
        int end = r.q("batchSize") == null ? rows.length() : Math.min(rows.length(), start + Integer.parseInt(r.q("batchSize")));
        for (int i = only != null ? 0 : start; i < (only != null ? 1 : end); i++) {
            JSONObject a = only != null ? only : rows.getJSONObject(i);
            // A link (type url, no file) carries its address as name; a file in a folder is not editable.
            String folder = a.optString("folder", "");
            out.put(new JSONObject().put("rowId", a.getInt("rowId")).put("fileId", a.optInt("fileId")).put("name", a.getString("name"))
                .put("canReadName", true).put("checkinUser", a.optString("user", "")).put("descEditable", folder.isEmpty())
                .put("description", a.optString("description", "")).put("downloadUrl", a.has("fileId") ? url(a.getInt("fileId")) : a.getString("name"))
                .put("folderName", folder).put("modifiedDate", a.optString("modified", "")).put("size", a.optInt("size"))
                .put("type", a.getString("type")));
        }
        return new JSONObject().put("id", 807).put("name", "Attachments").put("classId", sub(o).getInt("id"))
            .put("objectId", o.getLong("objectId")).put("objVersion", 1).put("objectNumber", o.getString("number"))
            .put("rows", out).put("size", only != null ? 1 : rows.length()).put("endIndex", only != null ? 1 : end)
            .put("hasMoreRows", only == null && end < rows.length()).put("missingRowsCount", 0);
    }

    private JSONObject addAttachment(JSONObject o, Req r) {
        String fileName = r.q("fileName");
        if (fileName == null || fileName.isEmpty()) {
            throw new Fail("A file name is required.");
        }
        byte[] data = Base64.getMimeDecoder().decode(r.body);
        JSONObject row = new JSONObject().put("rowId", nextId++).put("name", fileName)
            .put("description", r.q("fileDescription") == null ? "" : r.q("fileDescription"))
            .put("user", r.user.getString("description")).put("modified", display(now()));
        storeFile(row, data);
        rowsOf(o, "807").put(row);
        history(o, r, "Add Attachment", o.optString("status"), null, null, fileName);
        return attachments(o, r, row);
    }
}
