// Stand-in for the mobile framework's JSONArray over org.json: nested values are this package's
// JSONObject/JSONArray, and a JSON null reads as Java null.
package oracle.adfmf.json;

public class JSONArray extends org.json.JSONArray {
    public JSONArray() {
        super();
    }

    JSONArray(org.json.JSONArray from) {
        super();
        for (int i = 0; i < from.length(); i++) {
            put(JSONObject.adopt(from.opt(i)));
        }
    }

    public Object get(int index) {
        Object value;
        try {
            value = super.get(index);
        } catch (org.json.JSONException e) {
            throw new JSONException(e.getMessage());
        }
        return org.json.JSONObject.NULL.equals(value) ? null : value;
    }
}
