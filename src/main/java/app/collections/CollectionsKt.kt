/*
 * Reverses a mutable list in place by delegating to Collections.reverse.
 */
package app.collections

import java.util.Collections

fun <T> MutableList<T>.reverseInPlace(): Unit = Collections.reverse(this)
