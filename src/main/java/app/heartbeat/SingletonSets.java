package app.heartbeat;

import java.util.Set;

import com.google.android.gms.common.util.CollectionUtils;

public abstract class SingletonSets {
    public static <T> Set<T> setOf(T obj) {
        // Passes the single element to CollectionUtils.setOf as a one-element array; null is not checked here.
        return CollectionUtils.setOf(obj);
    }
}
