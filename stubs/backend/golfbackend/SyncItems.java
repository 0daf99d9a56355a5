/*
 * Stand-in backend (part of GolfBackend): one user's synced collection (players, clubs, rounds or
 * hole notes). Items {syncTimestamp, uuid|key, info} are merged with the stored copy the way the
 * app's own sync merges them (dated boxes and dated items: newer date wins; dated arrays: newer
 * array's elements, each merged with its match; sets: union by id; a null info, a deletion, wins),
 * stamped with the collection's counter when they change, and every item newer than the client's
 * lastSyncTimestamp is sent back.
 */
package golfbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;

final class SyncItems {
    private final String idKey;
    private final Map<String, JsonObject> items = new LinkedHashMap<>();
    private int counter;

    SyncItems(String idKey) {
        this.idKey = idKey;
    }

    /**
     * Merges the incoming items (each first passed through prepare) and returns the items the client
     * lacks: those stamped after lastSyncTimestamp and those whose merge differs from what it sent,
     * when keep accepts them. The client's counter and stamps share this counter (a club sync client
     * keeps its own counter as lastSyncTimestamp), so the counter is first raised to them.
     */
    synchronized JsonArray sync(int lastSyncTimestamp, JsonArray incoming, UnaryOperator<JsonObject> prepare, Predicate<JsonObject> keep) {
        List<String> differing = new ArrayList<>();
        counter = Math.max(counter, lastSyncTimestamp);
        if (incoming != null) {
            for (JsonElement element : incoming) {
                JsonObject item = prepare.apply(element.getAsJsonObject().deepCopy());
                String id = item.get(idKey).getAsString();
                counter = Math.max(counter, item.has("syncTimestamp") ? item.get("syncTimestamp").getAsInt() : 0);
                JsonObject stored = items.get(id);
                JsonObject merged = item.deepCopy();
                if (stored != null) {
                    JsonElement a = stored.get("info"), b = item.get("info");
                    merged.add("info", a == null || a.isJsonNull() || b == null || b.isJsonNull() ? JsonNull.INSTANCE : merge(a, b));
                }
                merged.remove("syncTimestamp");
                if (stored == null || !withoutStamp(stored).equals(merged)) {
                    merged.addProperty("syncTimestamp", ++counter);
                    items.put(id, merged);
                }
                if (!withoutStamp(items.get(id)).equals(withoutStamp(element.getAsJsonObject()))) {
                    differing.add(id);
                }
            }
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonObject> entry : items.entrySet()) {
            JsonObject item = entry.getValue();
            if ((item.get("syncTimestamp").getAsInt() > lastSyncTimestamp || differing.contains(entry.getKey())) && keep.test(item)) {
                out.add(item.deepCopy());
            }
        }
        return out;
    }

    synchronized JsonObject get(String id) {
        JsonObject item = items.get(id);
        return item == null ? null : item.deepCopy();
    }

    /** Stores an item made on the server; the owner gets it on its next sync. */
    synchronized void put(JsonObject item) {
        JsonObject copy = item.deepCopy();
        copy.addProperty("syncTimestamp", ++counter);
        items.put(copy.get(idKey).getAsString(), copy);
    }

    private static JsonObject withoutStamp(JsonObject item) {
        JsonObject copy = item.deepCopy();
        copy.remove("syncTimestamp");
        return copy;
    }

    // ---- merge -------------------------------------------------------------------------------

    static JsonElement merge(JsonElement stored, JsonElement incoming) {
        if (stored == null || stored.isJsonNull()) return incoming;
        if (incoming == null || incoming.isJsonNull()) return stored;
        if (stored.isJsonObject() && incoming.isJsonObject()) {
            JsonObject a = stored.getAsJsonObject(), b = incoming.getAsJsonObject();
            if (a.has("elements") && b.has("elements") && a.has("date") && b.has("date")) {
                return mergeDatedArrays(a, b);
            }
            if (a.has("date") && b.has("date")) {
                return newer(a, b);
            }
            JsonObject out = new JsonObject();
            for (String key : a.keySet()) out.add(key, merge(a.get(key), b.get(key)));
            for (String key : b.keySet()) if (!a.has(key)) out.add(key, b.get(key));
            return out;
        }
        if (stored.isJsonArray() && incoming.isJsonArray()) {
            // A set: every id of both sides, merged where both have it.
            JsonArray out = new JsonArray();
            JsonArray b = incoming.getAsJsonArray();
            for (JsonElement element : stored.getAsJsonArray()) {
                JsonElement match = find(b, id(element));
                out.add(match == null ? element : merge(element, match));
            }
            for (JsonElement element : b) {
                if (find(stored.getAsJsonArray(), id(element)) == null) out.add(element);
            }
            return out;
        }
        return incoming;
    }

    /** The newer array's elements, in its order, each merged with its match in the older one. */
    private static JsonObject mergeDatedArrays(JsonObject a, JsonObject b) {
        boolean aNewer = compareDates(a.get("date"), b.get("date")) > 0;
        JsonObject newer = aNewer ? a : b, older = aNewer ? b : a;
        JsonArray elements = new JsonArray();
        for (JsonElement element : newer.getAsJsonArray("elements")) {
            JsonElement match = find(older.getAsJsonArray("elements"), id(element));
            elements.add(match == null ? element : merge(match, element));
        }
        JsonObject out = new JsonObject();
        out.add("date", newer.get("date"));
        out.add("elements", elements);
        return out;
    }

    /** The later-dated of two objects; on equal dates the incoming one. */
    private static JsonObject newer(JsonObject stored, JsonObject incoming) {
        return compareDates(stored.get("date"), incoming.get("date")) > 0 ? stored : incoming;
    }

    /** Dates travel as seconds (numbers) or as ISO text. */
    private static int compareDates(JsonElement a, JsonElement b) {
        if (a == null || a.isJsonNull()) return b == null || b.isJsonNull() ? 0 : -1;
        if (b == null || b.isJsonNull()) return 1;
        if (a.getAsJsonPrimitive().isNumber() && b.getAsJsonPrimitive().isNumber()) {
            return Double.compare(a.getAsDouble(), b.getAsDouble());
        }
        return a.getAsString().compareTo(b.getAsString());
    }

    /** An element's identity: its uuid, key or hole number, or its round player's uuid. */
    private static String id(JsonElement element) {
        if (!element.isJsonObject()) return element.toString();
        JsonObject o = element.getAsJsonObject();
        for (String key : new String[]{"uuid", "key", "holeNumber"}) {
            if (o.has(key) && o.get(key).isJsonPrimitive()) return key + ":" + o.get(key).getAsString();
        }
        if (o.has("roundPlayer") && o.getAsJsonObject("roundPlayer").has("value")) {
            return id(o.getAsJsonObject("roundPlayer").get("value"));
        }
        return o.toString();
    }

    private static JsonElement find(JsonArray array, String id) {
        for (JsonElement element : array) {
            if (id(element).equals(id)) return element;
        }
        return null;
    }
}
