package app.arrays;

import java.util.Arrays;

/**
 * Null-safe equality checks for primitive arrays.
 */
abstract class PrimitiveArrayComparisons extends PrimitiveArrayBase {

    /**
     * Compares two byte arrays for equality.
     * 
     * @param left first byte array
     * @param right second byte array
     * @return true if arrays are equal (both null or same content)
     */
    public static boolean arraysEqualByte(/*@Nullable*/ byte [] left, /*@Nullable*/ byte [] right) {
        // Arrays.equals returns true when both are null and false when only one is null; otherwise
        // it compares length and then each element in order.
        return Arrays.equals(left == null ? null : left, right == null ? null : right);
    }

    /**
     * Compares two integer arrays for equality.
     * 
     * @param left first integer array
     * @param right second integer array
     * @return true if arrays are equal (both null or same content)
     */
    public static boolean arraysEqualInt(/*@Nullable*/ int [] left, /*@Nullable*/ int [] right) {
        // Order matters: {1, 2} and {2, 1} are not equal.
        return Arrays.equals(left == null ? null : left, right == null ? null : right);
    }

    /**
     * Compares two short arrays for equality.
     * 
     * @param left first short array
     * @param right second short array
     * @return true if arrays are equal (both null or same content)
     */
    public static boolean arraysEqualShort(/*@Nullable*/ short [] left, /*@Nullable*/ short [] right) {
        // Two empty arrays are equal, but an empty array never equals null.
        return Arrays.equals(left == null ? null : left, right == null ? null : right);
    }

    /**
     * Compares two long arrays for equality.
     * 
     * @param left first long array
     * @param right second long array
     * @return true if arrays are equal (both null or same content)
     */
    public static boolean arraysEqualLong(/*@Nullable*/ long [] left, /*@Nullable*/ long [] right) {
        // Arrays of different length are never equal, for example {1L} and {1L, 0L}.
        return Arrays.equals(left == null ? null : left, right == null ? null : right);
    }
}
