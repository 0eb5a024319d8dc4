// Stand-in for the mobile framework's JSONException: raised for malformed JSON text and missing
// keys (org.json's JSONException is turned into this one).
package oracle.adfmf.json;

public class JSONException extends RuntimeException {
    public JSONException(String message) {
        super(message);
    }
}
