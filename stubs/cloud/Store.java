/*
 * Part of the cloud stand-in (see CloudServer): its in-memory state, tables of JSON objects by name.
 */
package cloud;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Store {
    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private long nextId = 1;

    public synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** A new id, unique across the store. */
    public long id() {
        return nextId++;
    }

    public JsonObject insert(String table, JsonObject row) {
        table(table).add(row);
        return row;
    }

    public List<JsonObject> where(String table, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : table(table)) if (test.test(row)) out.add(row);
        return out;
    }

    public List<JsonObject> where(String table, String field, String value) {
        return where(table, row -> value != null && value.equals(text(row, field)));
    }

    public JsonObject first(String table, String field, String value) {
        List<JsonObject> rows = where(table, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public boolean remove(String table, String field, String value) {
        return table(table).removeIf(row -> value != null && value.equals(text(row, field)));
    }

    public static String text(JsonObject row, String field) {
        JsonElement e = row.get(field);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** Copies those of the fields that the row from has (and not as null) onto the row to. */
    public static void copy(JsonObject from, JsonObject to, String... fields) {
        for (String f : fields) {
            if (from.has(f) && !from.get(f).isJsonNull()) to.add(f, from.get(f));
        }
    }
}
