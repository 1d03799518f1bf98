/*
 * Untyped two-argument function; callers cast both the arguments and the Object result.
 */
package app.functional;

public interface BiFunction2 {
    Object apply(Object object1, Object object2);
}
