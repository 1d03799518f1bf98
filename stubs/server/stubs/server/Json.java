// Stand-in for the app's API server: JSON reading and writing for the in-memory replacement server
// (test/start use only, not shipped in the app).
package stubs.server;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/** Parses bodies into Map/List/String/Long/Double/Boolean trees and writes such trees back. */
final class Json {
    private static final JsonAdapter<Object> ADAPTER = new Moshi.Builder().build().adapter(Object.class);

    private Json() {}

    static Object parse(String text) throws IOException {
        if (text == null || text.isBlank()) return null;
        return normalize(ADAPTER.fromJson(text));
    }

    static String write(Object value) {
        return ADAPTER.toJson(value);
    }

    /** Moshi reads every number as a Double; integral ones become Long so they are written back as ints. */
    @SuppressWarnings("unchecked")
    private static Object normalize(Object v) {
        if (v instanceof Double) {
            double d = (Double) v;
            if (d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 9e15) return (long) d;
            return v;
        }
        if (v instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet()) out.put(e.getKey(), normalize(e.getValue()));
            return out;
        }
        if (v instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object o : (List<Object>) v) out.add(normalize(o));
            return out;
        }
        return v;
    }

    /** Builds an ordered map from key/value pairs; null values are left out. */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i + 1] != null) m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static List<Object> list(Object... items) {
        List<Object> l = new ArrayList<>();
        for (Object o : items) l.add(o);
        return l;
    }

    /** A Parse date: {"__type":"Date","iso":"2020-01-31T10:00:00.000Z"}. */
    static Map<String, Object> date(Date d) {
        return d == null ? null : obj("__type", "Date", "iso", iso(d));
    }

    static String iso(Date d) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(d);
    }

    static Map<String, Object> pointer(String className, String objectId) {
        return obj("__type", "Pointer", "className", className, "objectId", objectId);
    }

    static Map<String, Object> geoPoint(Object latitude, Object longitude) {
        if (latitude == null || longitude == null) return null;
        return obj("__type", "GeoPoint", "latitude", ((Number) latitude).doubleValue(), "longitude", ((Number) longitude).doubleValue());
    }
}
