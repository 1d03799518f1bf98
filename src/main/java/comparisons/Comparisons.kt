package comparisons

/**
 * Returns a comparator using the provided [selectors] to compare elements.
 *
 * The functions are called lazily to return sort keys for each value to be
 * compared. The sort keys are then compared to produce the ultimate result, with this
 * comparator returning zero, a negative or a positive value if all keys are equal,
 * or the first key on which they differ is less or greater, respectively.
 */
public fun <T> compareBy(vararg selectors: (T) -> Comparable<*>?): Comparator<T> {
    // An empty selector list is rejected, since every pair would otherwise compare equal.
    require(selectors.size > 0) { "Failed requirement." }
    return Comparator { a: T, b: T -> compareBySelectors(a, b, selectors) }
}

/**
 * Returns `0` if a and b are equal, `-1` if a is null, `1` if b is null,
 * otherwise invokes compareTo() on non-null [Comparable] a.
 */
public fun compareNullable(a: Comparable<*>?, b: Comparable<*>?): Int = when {
    // The identity check comes first, so two nulls compare equal.
    a === b -> 0
    // Null sorts before any value: compareNullable(null, 1) is -1.
    a == null -> -1
    b == null -> 1
    else -> (a as Comparable<Any>).compareTo(b)  // Intentionally unchecked
}


/**
 * Compares two values using a chain of selectors until it finds a non-zero comparison result. The function is called lazily on [a] and [b] values.
 */
public fun <T> compareValuesBy(a: T, b: T, vararg selectors: (T) -> Comparable<*>?): Int {
    require(selectors.size > 0)
    return compareBySelectors(a, b, selectors)
}

private fun <T> compareBySelectors(a: T, b: T, selectors: Array<out (T) -> Comparable<*>?>): Int {
    // Selectors run in order; a later one runs only when all earlier keys tie.
    for (fn in selectors) {
        val v = compareNullable(fn(a), fn(b))
        if (v != 0) return v
    }
    return 0
}

/**
 * Returns a comparator that compares [Comparable] objects in natural order.
 */
public fun <T : Comparable<T>> naturalOrder(): Comparator<T> = NaturalOrderComparator as Comparator<T>
