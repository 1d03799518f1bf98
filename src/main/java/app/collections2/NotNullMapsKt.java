package app.collections2;

import Xr.P_2;

import java.util.Map;

import ks.l_2;

public abstract class NotNullMapsKt {
    /**
     * Skips any element whose key or value is null. valueSelector runs only after a non-null key.
     */
    public static final Map associateNotNull(Iterable iterable, l_2 keySelector, l_2 valueSelector) {
        return buildNotNullMap(iterable, keySelector, valueSelector);
    }

    private static final Map buildNotNullMap(Iterable iterable, l_2 keySelector, l_2 valueSelector) {
        Map result = P_2.c();
        for (Object element : iterable) {
            Object key = keySelector.invoke_2(element);
            if (key != null) {
                Object value = valueSelector.invoke_2(element);
                if (value != null) {
                    // If a later element has the same key, its value replaces the earlier one.
                    result.put(key, value);
                }
            }
        }
        return P_2.b(result);
    }
}
