// Stand-in for the mobile framework's bean-to-JSON serializer: a bean becomes a JSONObject of its
// getter properties plus ".type" (its class name), lists and arrays become JSONArrays, maps
// JSONObjects, null JSONObject.NULL; PostJSONSerializable beans then get modifyJSON called.
package oracle.adfmf.framework.api;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import oracle.adfmf.json.JSONArray;
import oracle.adfmf.json.JSONObject;

public class JSONBeanSerializationHelper {
    public static boolean isObjectNull(Object value) {
        return value == null || JSONObject.NULL.equals(value);
    }

    public static Object toJSON(Object bean) throws Exception {
        if (bean == null) {
            return JSONObject.NULL;
        }
        if (bean instanceof String || bean instanceof Number || bean instanceof Boolean
            || bean instanceof Character || bean instanceof JSONObject || bean instanceof JSONArray) {
            return bean;
        }
        if (bean instanceof Enum) {
            return ((Enum) bean).name();
        }
        if (bean instanceof Collection || bean.getClass().isArray()) {
            JSONArray array = new JSONArray();
            if (bean instanceof Collection) {
                for (Iterator it = ((Collection) bean).iterator(); it.hasNext(); ) {
                    array.put(toJSON(it.next()));
                }
            } else {
                for (int i = 0; i < Array.getLength(bean); i++) {
                    array.put(toJSON(Array.get(bean, i)));
                }
            }
            return array;
        }
        JSONObject json = new JSONObject();
        if (bean instanceof Map) {
            for (Iterator it = ((Map) bean).entrySet().iterator(); it.hasNext(); ) {
                Map.Entry e = (Map.Entry) it.next();
                json.put(String.valueOf(e.getKey()), toJSON(e.getValue()));
            }
            return json;
        }
        json.put(".type", bean.getClass().getName());
        PropertyDescriptor[] props = Introspector.getBeanInfo(bean.getClass(), Object.class).getPropertyDescriptors();
        for (int i = 0; i < props.length; i++) {
            Method getter = props[i].getReadMethod();
            if (getter != null && getter.getParameterCount() == 0) {
                json.put(props[i].getName(), toJSON(getter.invoke(bean)));
            }
        }
        if (bean instanceof PostJSONSerializable) {
            json = ((PostJSONSerializable) bean).modifyJSON(json);
        }
        return json;
    }
}
