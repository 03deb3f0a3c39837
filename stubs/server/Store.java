// Stands in for the app's backend: its in-memory data, loaded from seed.json and changed by the calls.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

class Store {

    private final String seedPath;
    private JsonObject data;
    final Map<String, Integer> sessions = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();

    Store(String seedPath) {
        this.seedPath = seedPath;
        reset();
    }

    synchronized void reset() {
        try {
            data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(seedPath)),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        sessions.clear();
        files.clear();
    }

    JsonArray list(String name) {
        JsonArray list = data.getAsJsonArray(name);
        if (list == null) {
            data.add(name, list = new JsonArray());
        }
        return list;
    }

    List<JsonObject> where(String name, Predicate<JsonObject> predicate) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement element : list(name)) {
            if (predicate.test(element.getAsJsonObject())) {
                result.add(element.getAsJsonObject());
            }
        }
        return result;
    }

    JsonObject find(String name, String key, int value) {
        List<JsonObject> found = where(name, o -> num(o, key) == value);
        return found.isEmpty() ? null : found.get(0);
    }

    JsonObject add(String name, String key, JsonObject object) {
        int id = 0;
        for (JsonElement element : list(name)) {
            id = Math.max(id, num(element.getAsJsonObject(), key));
        }
        object.addProperty(key, id + 1);
        list(name).add(object);
        return object;
    }

    static int num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static boolean has(JsonObject o, String key, int value) {
        JsonElement e = o.get(key);
        if (e != null && e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                if (item.getAsInt() == value) {
                    return true;
                }
            }
        }
        return false;
    }
}
