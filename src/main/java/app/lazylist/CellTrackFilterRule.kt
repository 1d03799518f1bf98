/*
 * Pairs an item predicate with a prefetch count, zero by default.
 */
package app.lazylist

data class CellTrackFilterRule(
    val appliesTo: (Any?) -> Boolean,
    val prefetchCount: Int = 0
)
