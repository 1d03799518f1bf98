/*
 * Untyped seven-argument function; the caller must cast every argument and the result itself.
 */
package app.functional;

public interface HeptFunction {
    Object apply(
            Object object1,
            Object object2,
            Object object3,
            Object object4,
            Object object5,
            Object object6,
            Object object7);
}
