/*
 * Returns the larger of two values, and a when they are equal.
 */
package comparisons

fun <T : Comparable<T>> max(a: T, b: T): T {
    if (a >= b) return a
    else return b
}
