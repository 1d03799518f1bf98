/*
 * Turns integer error codes into readable names through a fixed, read-only lookup table, with a
 * fallback message that embeds the raw code.
 */
package app.errors;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class ErrorCodes {
    private static final Map errorNames;

    static {
        Map map = new HashMap();
        map.put(0, "SUCCESS");
        map.put(10000, "INTERNAL_ERROR");
        map.put(10100, "SCAN_RESULT_ERROR");
        map.put(11000, "LOCATION_CLOUD_ERROR");
        errorNames = Collections.unmodifiableMap(map);
    }

    public static String getErrorName(int error) {
        String result = (String) errorNames.get(error);
        // A code not in the table, for example 42, gives "unknown error code:42" rather than null.
        if (result == null)
            result = "unknown error code:" + error;
        return result;
    }
}
