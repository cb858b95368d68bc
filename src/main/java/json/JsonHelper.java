/*
 * JSON text to and from objects, through Gson.
 */
package json;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

public final class JsonHelper {
    /**
     * One Gson instance serves every call; Gson is thread-safe.
     */
    private static final Gson GSON = new Gson();

    public static JsonObj parseObject(String text) {
        // Throws if text is not valid JSON or its top level is not an object.
        return new JsonObj(JsonParser.parseString(text).getAsJsonObject());
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static String stringify(JsonObj data) {
        return GSON.toJson(data.obj);
    }
}
