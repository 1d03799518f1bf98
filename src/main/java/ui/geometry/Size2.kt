/*
 * Packs a two-dimensional size into one Long, with width's Float bits in the upper 32 bits and
 * height's in the lower; each property and builder unpacks or repacks those bits.
 */
package ui.geometry

import kotlin.math.min

@JvmInline
value class Size2 internal constructor(val packedValue: Long) {
    companion object {
        val Zero = Size2(0L)
        val Unspecified = Size2(0x7FC000007FC00000L)
    }

    val width: Float
        get() = Float.fromBits((packedValue shr 32).toInt())

    val height: Float
        get() = Float.fromBits((packedValue and 0xffffffffL).toInt())

    // Compares the absolute values of both dimensions
    val minDimension: Float
        get() = min(
            Float.fromBits(((packedValue shr 32) and 0x7fffffffL).toInt()),
            Float.fromBits((packedValue and 0x7fffffffL).toInt())
        )

    // Negative dimensions are masked out before the two packed halves are ANDed together
    fun isEmpty(): Boolean {

        val unitA = packedValue
        val unitB = 0x80000000_80000000UL.toLong()

        // Each half's sign bit is turned into a mask. A negative width clears the width half and a
        // negative height zeroes both, so width -1 with height 2 leaves only height bits and the
        // check passes.
        val mentissa = unitA and unitB
        val mentissaShifted = mentissa ushr 31
        val toFullbits = (mentissaShifted * -1L).inv()
        val toUnits = packedValue and toFullbits

        val width = toUnits
        val height = toUnits ushr 32

        // True when the two halves share no set bit, or for Unspecified.
        return (
                ((width and 0xFFFFFFFFL and height) == 0L) or
                        (packedValue == Unspecified.packedValue)
                )
    }

    fun copy(
        width: Float = this.width,
        height: Float = this.height,
    ): Size2 {
        val unitA = width.toRawBits().toLong() shl 32
        // Masking stops the sign-extended height from overwriting the width half.
        val unitB = height.toRawBits().toLong() and 0xFFFFFFFFL
        return Size2(unitA or unitB)
    }

    /**
     * Example: (2, 3) times 1.5 gives (3, 4.5).
     */
    fun timesScalar(operand: Float): Size2 {
        val width = this.width * operand
        val height = this.height * operand
        val unitA = width.toRawBits().toLong() shl 32
        val unitB = height.toRawBits().toLong() and 0xFFFFFFFFL
        return Size2(unitA or unitB)
    }

    override fun toString(): String = if (packedValue != Unspecified.packedValue) {
        "Size(${formatDecimals(width, 1)}, " +
                "${formatDecimals(height, 1)})"
    } else {
        "Size.Unspecified"
    }
}
