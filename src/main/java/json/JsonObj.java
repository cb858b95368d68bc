/*
 * A JSON object that can be edited by key (over Gson's JsonObject).
 */
package json;

import com.google.gson.JsonObject;

public class JsonObj {
    final JsonObject obj;

    JsonObj(JsonObject obj) {
        this.obj = obj;
    }

    public void put(String key, String value) {
        obj.addProperty(key, value);
    }
}
