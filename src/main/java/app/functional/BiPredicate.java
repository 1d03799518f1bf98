/*
 * Untyped two-argument boolean test; a lambda can target its single method.
 */
package app.functional;

public interface BiPredicate {
    boolean test(Object object1, Object object2);
}
