/*
 * Builds uniform Int and Long draws over half-open ranges from two primitives that subclasses
 * supply: a raw 32-bit int, and a draw of a given number of top bits. Power-of-two sizes take bits
 * directly, and other sizes use modulo with rejection. Sizes that overflow retry full-width draws
 * until one lands inside. The companion forwards each call to one generator created when it
 * initializes.
 */
package app.random

import app.random.platform.RandomFactory
import java.io.Serializable

abstract class RandomBase {
    public abstract fun nextBits(bitCount: Int): Int
    public abstract fun nextRawInt(): Int

    public open fun nextIntBound(bound: Int): Int = nextIntRange(0, bound)

    public open fun nextIntRange(from: Int, until: Int): Int {
        boundsCheck(from, until)

        val rangeSize = until - from

        // A true size of 2^31 wraps to Int.MIN_VALUE, which is still a power of two; other
        // negative sizes mean overflow.
        return if (rangeSize > 0 || rangeSize == Int.MIN_VALUE) {
            if (rangeSize and -rangeSize == rangeSize) { // Power of two
                // Size 8 gives floorLog2 3, so nextBits(3) yields 0..7.
                val bits = nextBits(rangeSize.floorLog2())
                from + bits
            } else { // Modulo
                var bits: Int
                var value: Int
                do {
                    // For size 10, draws 2147483640..2147483647 push the check past Int.MAX_VALUE
                    // and are redrawn.
                    bits = nextRawInt().ushr(1)
                    value = bits % rangeSize
                } while (bits - value + (rangeSize - 1) < 0)
                // Values from the last incomplete chunk are rejected so every result is equally likely.
                from + value
            }
        } else {
            // Range length is too big for Int.
            var number: Int
            // The range holds over half of all ints, so each draw succeeds more than half the
            // time.
            do {
                number = nextRawInt()
            } while (number !in from until until)
            number
        }
    }

     public open fun nextLong(): Long = (nextRawInt().toLong() shl 32) + nextRawInt()

    public open fun nextLongRange(from: Long, until: Long): Long {
        boundsCheck(from, until)

        val rangeSize = until - from

        return if (rangeSize > 0) {
            if (rangeSize and -rangeSize == rangeSize) { // Power of two
                // Size 2^40 gives lowBits 0 and highBits 256, so 8 random high bits join an
                // unsigned low word.
                val lowBits = rangeSize.toInt()
                val highBits = (rangeSize ushr 32).toInt()
                val bits = when {
                    lowBits != 0 -> nextBits(lowBits.floorLog2()).toLong() and 0xffffffffL
                    highBits == 1 -> nextRawInt().toLong() and 0xffffffffL
                    else -> (nextBits(highBits.floorLog2()).toLong() shl 32) + (nextRawInt().toLong() and 0xffffffffL)
                }
                from + bits
            } else { // Modulo
                var bits: Long
                var value: Long
                do {
                    bits = nextLong().ushr(1)
                    value = bits % rangeSize
                } while (bits - value + (rangeSize - 1) < 0)
                from + value
            }
        } else {
            // The size overflowed Long, so full 64-bit draws repeat until one falls in range.
            var number: Long
            do {
                number = nextLong()
            } while (number !in from until until)
            number
        }
    }

    public companion object DefaultRandom : RandomBase(), Serializable {
        /**
         * All overrides read this one instance, so every caller shares its state.
         */
        private val defaultRandom: RandomBase = RandomFactory.createRandom()

        public override fun nextBits(bitCount: Int): Int {
            val rnd = defaultRandom

            return rnd.nextBits(bitCount)
        }

        public override fun nextRawInt(): Int  {
            val rnd = defaultRandom

            return rnd.nextRawInt()
        }

        public override fun nextIntBound(bound: Int): Int  {
            val rnd = defaultRandom

            return rnd.nextIntBound(bound)
        }

        public override fun nextIntRange(from: Int, until: Int): Int  {
            val rnd = defaultRandom

            return rnd.nextIntRange(from, until)
        }

        public override fun nextLong(): Long  {
            val rnd = defaultRandom

            return rnd.nextLong()
        }

        public override fun nextLongRange(from: Long, until: Long): Long  {
            val rnd = defaultRandom

            return rnd.nextLongRange(from, until)
        }
    }
}
