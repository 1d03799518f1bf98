/*
 * Untyped one-argument boolean test; callers cast the argument inside the body.
 */
package app.functional;

public interface Predicate {
    boolean test(Object object);
}
