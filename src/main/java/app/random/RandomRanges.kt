/*
 * Seeding, empty-range checks and bit helpers used by the generators.
 */
package app.random

/**
 * The low 32 seed bits become seed1, and the high 32 bits become seed2.
 */
fun fromSeed(seed: Long): RandomBase = XorWowRandom(seed.toInt(), (seed shr Int.SIZE_BITS).toInt())

fun boundsMessage(from: Any, until: Any): String = "Random range is empty: [$from, $until)."

@PublishedApi
internal fun boundsCheck(from: Int, until: Int) {
    require(until > from) { boundsMessage(from, until) }
}

@PublishedApi
internal fun boundsCheck(from: Long, until: Long) {
    require(until > from) { boundsMessage(from, until) }
}

// Keeps the highest bitCount bits; yields 0 when bitCount is 0.
fun Int.takeUpperBits(bitCount: Int): Int =
    (this ushr (32 - bitCount)) and (-bitCount shr 31)

/**
 * For 8 this gives 3; for 0 it gives -1.
 */
fun Int.floorLog2(): Int = 31 - Integer.numberOfLeadingZeros(this)
