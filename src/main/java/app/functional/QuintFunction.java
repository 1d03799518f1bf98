/*
 * Untyped five-argument function; callers must cast the arguments and the result.
 */
package app.functional;

public interface QuintFunction {
    Object apply(Object object1, Object object2, Object object3, Object object4, Object object5);
}
