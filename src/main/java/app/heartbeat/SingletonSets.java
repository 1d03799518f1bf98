package app.heartbeat;

import java.util.Set;

import n6.E_2;

public abstract class SingletonSets {
    public static <T> Set<T> setOf(T obj) {
        // Wraps the single element in an array for E_2.a; null is not checked here.
        return E_2.a(new Object[]{obj});
    }
}
