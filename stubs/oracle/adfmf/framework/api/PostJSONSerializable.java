// Stand-in for the mobile framework's hook: a bean that implements it gets its JSON text back from
// JSONBeanSerializationHelper.toJSON to change before it is used.
package oracle.adfmf.framework.api;

import oracle.adfmf.json.JSONObject;

public interface PostJSONSerializable {
    JSONObject modifyJSON(JSONObject json);
}
