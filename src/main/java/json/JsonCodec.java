/*
 * Wraps one Gson instance for writing objects as JSON and for reading JSON into a class or a
 * generic Type.
 */
package json;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The SDK's JSON codec over Gson.
 */
public class JsonCodec {

    private static final Map<String, Object> OPTIONS = new ConcurrentHashMap<>();
    /**
     * One Gson per codec. Gson instances are safe to share across threads.
     */
    private final Gson gson = new Gson();

    public static void setOption(String name, Object value) {
        OPTIONS.put(name, value);
    }

    public String n(Object object) {
        return gson.toJson(object);
    }

    /**
     * Takes a Type rather than a Class, so generic targets such as a parameterized List can be
     * decoded.
     */
    public <T> T j(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }
}
