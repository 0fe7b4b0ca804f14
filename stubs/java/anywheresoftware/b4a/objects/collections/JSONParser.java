// Stand-in for the B4A JSON library over Android's org.json: objects become Maps (key order kept),
// arrays become Lists, recursively; a JSON null becomes null (an uninitialized Map or List when
// wrapped, the text "null" through BA.ObjectToString), as the callers test it.
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import anywheresoftware.b4a.ObjectWrapper;

public class JSONParser {
    private JSONTokener tokener;

    public void Initialize(String text) {
        tokener = new JSONTokener(text);
    }

    public Map NextObject() throws JSONException {
        Object v = tokener.nextValue();
        if (!(v instanceof JSONObject))
            throw new JSONException("Expected a JSON object, found: " + v);
        Map m = new Map();
        m.setObject(toMap((JSONObject) v));
        return m;
    }

    private static java.util.Map<Object, Object> toMap(JSONObject o) throws JSONException {
        LinkedHashMap<Object, Object> m = new Map.MyMap();
        for (Iterator<String> it = o.keys(); it.hasNext(); ) {
            String k = it.next();
            m.put(k, fromJson(o.get(k)));
        }
        return m;
    }

    private static java.util.List<Object> toList(JSONArray a) throws JSONException {
        ArrayList<Object> l = new ArrayList<Object>(a.length());
        for (int i = 0; i < a.length(); i++)
            l.add(fromJson(a.get(i)));
        return l;
    }

    private static Object fromJson(Object v) throws JSONException {
        if (v instanceof JSONObject)
            return toMap((JSONObject) v);
        if (v instanceof JSONArray)
            return toList((JSONArray) v);
        if (v == JSONObject.NULL)
            return null;
        return v;
    }

    /** Writes a Map or List (with nested maps, lists and arrays) as JSON text. */
    public static class JSONGenerator {
        private Object root;

        public void Initialize(Map map) throws JSONException {
            root = toJson(map.getObject());
        }

        public String ToString() {
            return root.toString();
        }

        public String ToPrettyString(int indent) throws JSONException {
            if (root instanceof JSONObject)
                return ((JSONObject) root).toString(indent);
            return ((JSONArray) root).toString(indent);
        }

        private static Object toJson(Object v) throws JSONException {
            if (v instanceof ObjectWrapper)
                v = ((ObjectWrapper<?>) v).getObjectOrNull();
            if (v == null)
                return JSONObject.NULL;
            if (v instanceof java.util.Map) {
                JSONObject o = new JSONObject();
                for (java.util.Map.Entry<?, ?> e : ((java.util.Map<?, ?>) v).entrySet())
                    o.put(String.valueOf(e.getKey()), toJson(e.getValue()));
                return o;
            }
            if (v instanceof Collection) {
                JSONArray a = new JSONArray();
                for (Object item : (Collection<?>) v)
                    a.put(toJson(item));
                return a;
            }
            if (v.getClass().isArray()) {
                JSONArray a = new JSONArray();
                int n = java.lang.reflect.Array.getLength(v);
                for (int i = 0; i < n; i++)
                    a.put(toJson(java.lang.reflect.Array.get(v, i)));
                return a;
            }
            if (v instanceof Number || v instanceof Boolean || v instanceof String || v == JSONObject.NULL)
                return v;
            return String.valueOf(v);
        }
    }
}
