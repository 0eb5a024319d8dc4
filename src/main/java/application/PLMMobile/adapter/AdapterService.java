/*
 * Contract for turning a server JSON response, given as text or as a parsed object, into a model
 * object.
 */
package application.PLMMobile.adapter;

import oracle.adfmf.json.JSONException;
import oracle.adfmf.json.JSONObject;

public interface AdapterService {
    Object process(String response) throws Exception;
    Object process(JSONObject jsonObject) throws JSONException;
}
