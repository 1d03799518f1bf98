/*
 * Generates ints by shifting an xorshift state through five words and adding a counter that grows
 * by a fixed step on each call.
 */
package app.random

import java.io.Serializable

class XorWowRandom(
    private var x: Int,
    private var y: Int,
    private var z: Int,
    private var w: Int,
    private var v: Int,
    private var addend: Int
) : RandomBase(), Serializable {
    init {
        require(x or y or z or w or v != 0) { "Initial state must have at least one non-zero element." }
        // Sixty-four discarded outputs mix the seeded state before first use.
        repeat(64) { nextRawInt() }
    }

    /**
     * seed1 and its complement cannot both be zero, so the check always passes here.
     */
    public constructor(seed1: Int, seed2: Int) : this(seed1, seed2, 0, 0, seed1.inv(), (seed1 shl 10) xor (seed2 ushr 4))

    override fun nextBits(bitCount: Int): Int = nextRawInt().takeUpperBits(bitCount)

    // Shifts the xorshift state and adds a fixed increment to the counter.
    override fun nextRawInt(): Int {
        var t = x
        t = t xor (t ushr 2)
        x = y; y = z; z = w
        val v0 = v
        w = v0
        t = (t xor (t shl 1)) xor v0 xor (v0 shl 4)
        v = t
        addend += 362437
        return t + addend
    }

    private companion object
}
