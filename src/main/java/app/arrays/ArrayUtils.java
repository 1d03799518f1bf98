package app.arrays;

/**
 * Null-safe equality checks for primitive arrays, inherited from PrimitiveArrayComparisons.
 */
public abstract class ArrayUtils extends PrimitiveArrayComparisons {
}
