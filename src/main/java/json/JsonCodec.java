package json;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * The SDK's JSON codec over Gson.
 */
public class JsonCodec {

    private final Gson gson = new Gson();

    public String n(Object object) {
        return gson.toJson(object);
    }

    public <T> T j(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }
}
