// Stand-in for the app's backend (test/dev only): the stub server's in-memory store, seeded from seed.json.
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Named tables (lists of rows with a numeric "id"), uploaded files and issued SMS codes. */
final class Store {
    private final Map<String, List<Row>> tables = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    long seq;

    @SuppressWarnings("unchecked")
    Store(Row seed) {
        for (Map.Entry<String, Object> e : seed.entrySet()) {
            List<Row> rows = all(e.getKey());
            for (Object o : (List<Object>) e.getValue()) rows.add((Row) o);
        }
    }

    List<Row> all(String table) { return tables.computeIfAbsent(table, k -> new ArrayList<>()); }

    Row get(String table, Object id) {
        String s = Row.str(id);
        if (s.isEmpty()) return null;
        for (Row r : all(table)) if (r.s("id").equals(s)) return r;
        return null;
    }

    Row find(String table, String key, Object value) {
        for (Row r : all(table)) if (r.is(key, value)) return r;
        return null;
    }

    /** Appends the row with the next free id (first key). */
    Row add(String table, Row r) {
        long max = 0;
        for (Row x : all(table)) max = Math.max(max, (long) x.d("id"));
        Row n = Row.of("id", max + 1);
        n.putAll(r);
        n.put("id", max + 1);
        all(table).add(n);
        return n;
    }
}
