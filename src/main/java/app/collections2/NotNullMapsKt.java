/*
 * Builds a map from an iterable, keeping only elements whose key and value selectors both return
 * non-null. The finished builder map is what MapsKt.build returns.
 */
package app.collections2;

import kotlin.collections.MapsKt;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public abstract class NotNullMapsKt {
    public static final Map associateNotNull(Iterable iterable, Function1 keySelector, Function1 valueSelector) {
        return buildNotNullMap(iterable, keySelector, valueSelector);
    }

    private static final Map buildNotNullMap(Iterable iterable, Function1 keySelector, Function1 valueSelector) {
        Map result = MapsKt.createMapBuilder();
        for (Object element : iterable) {
            Object key = keySelector.invoke(element);
            // A null key skips the element before valueSelector runs. A repeated key makes the
            // later value replace the earlier one.
            if (key != null) {
                Object value = valueSelector.invoke(element);
                if (value != null) {
                    result.put(key, value);
                }
            }
        }
        return MapsKt.build(result);
    }
}
