// Stand-in for the app's backend (test/dev only): one JSON object / table row of the stub server's store.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** An insertion-ordered map with lenient typed getters (missing = "" or 0). */
final class Row extends LinkedHashMap<String, Object> {
    private static final long serialVersionUID = 1L;

    static Row of(Object... kv) { return new Row().with(kv); }

    Row with(Object... kv) {
        for (int k = 0; k < kv.length; k += 2) put((String) kv[k], kv[k + 1]);
        return this;
    }

    /** Numbers print without a trailing ".0" when whole, so the app's parseInt accepts them. */
    static String str(Object o) {
        if (o == null) return "";
        if (o instanceof Double) {
            double d = (Double) o;
            if (d == Math.rint(d) && !Double.isInfinite(d)) return String.valueOf((long) d);
        }
        return o.toString();
    }

    static double num(Object o) {
        String t = str(o).trim();
        try { return t.isEmpty() ? 0 : Double.parseDouble(t); } catch (NumberFormatException e) { return 0; }
    }

    static double money(double v) { return Math.round(v * 100) / 100.0; }

    String s(String k) { return str(get(k)); }
    int i(String k) { return (int) num(get(k)); }
    double d(String k) { return num(get(k)); }
    boolean is(String k, Object v) { return s(k).equals(str(v)); }
    boolean has(String k) { return !s(k).isEmpty(); }

    @SuppressWarnings("unchecked")
    List<Object> list(String k) { Object o = get(k); return o instanceof List ? (List<Object>) o : new ArrayList<>(); }

    /** The given keys only; a missing key gives "". */
    Row pick(String keys) {
        Row r = new Row();
        for (String k : keys.split(" ")) r.put(k, containsKey(k) && get(k) != null ? get(k) : "");
        return r;
    }

    /** A copy without nested lists/objects (list views of a record). */
    Row flat() {
        Row r = new Row();
        for (Map.Entry<String, Object> e : entrySet())
            if (!(e.getValue() instanceof Map || e.getValue() instanceof List)) r.put(e.getKey(), e.getValue());
        return r;
    }
}
