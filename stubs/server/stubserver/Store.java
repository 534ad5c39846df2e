/*
 * The backend stand-in's state: the JSON objects of every stubs/seed/*.json file, merged by their
 * top-level keys, and changed by the requests. Seeded anew by StubServer.reset().
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class Store {
    static final String[] SEEDS = {"shell", "account", "games", "content", "points"};
    public final JsonObject db = new JsonObject();

    Store() {
        for (String name : SEEDS) {
            InputStream in = Store.class.getResourceAsStream("/stubseed/" + name + ".json");
            if (in == null) continue;
            JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : seed.entrySet()) db.add(e.getKey(), e.getValue());
        }
    }

    /** The top-level array under name, made empty if the seed has none. */
    public JsonArray list(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    /** The top-level object under name, made empty if the seed has none. */
    public JsonObject map(String name) {
        if (!db.has(name)) db.add(name, new JsonObject());
        return db.getAsJsonObject(name);
    }

    /** The first object of the array whose field has the value, or null. */
    public static JsonObject find(JsonArray array, String field, String value) {
        for (JsonElement e : array) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) return o;
        }
        return null;
    }

    /** The field as a string, or null where the object or the field is missing or null. */
    public static String str(JsonObject o, String field) {
        return o == null || !o.has(field) || o.get(field).isJsonNull() ? null : o.get(field).getAsString();
    }

    /** {"status":1,"msg":"ok","data":data}. */
    public static JsonObject ok(JsonElement data) {
        JsonObject o = answer(1, "ok");
        o.add("data", data);
        return o;
    }

    /** {"status":status,"msg":msg}, to which a handler may add data. */
    public static JsonObject answer(int status, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        return o;
    }
}
