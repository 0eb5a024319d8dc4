// Stand-in for the mobile framework's JSONObject. org.json parses and prints; nested objects and
// arrays are held as this package's JSONObject/JSONArray, and a JSON null reads as Java null.
package oracle.adfmf.json;

import java.util.Iterator;

public class JSONObject extends org.json.JSONObject {
    public JSONObject() {
        super();
    }

    public JSONObject(String source) {
        super();
        org.json.JSONObject parsed;
        try {
            parsed = new org.json.JSONObject(source);
        } catch (org.json.JSONException e) {
            throw new JSONException(e.getMessage());
        }
        copy(parsed, this);
    }

    static void copy(org.json.JSONObject from, JSONObject to) {
        Iterator keys = from.keys();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            to.put(key, adopt(from.opt(key)));
        }
    }

    static Object adopt(Object value) {
        if (value instanceof org.json.JSONObject && !(value instanceof JSONObject)) {
            JSONObject o = new JSONObject();
            copy((org.json.JSONObject) value, o);
            return o;
        }
        if (value instanceof org.json.JSONArray && !(value instanceof JSONArray)) {
            return new JSONArray((org.json.JSONArray) value);
        }
        return value;
    }

    public Object get(String key) {
        Object value;
        try {
            value = super.get(key);
        } catch (org.json.JSONException e) {
            throw new JSONException(e.getMessage());
        }
        return NULL.equals(value) ? null : value;
    }
}
