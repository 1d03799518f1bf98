/*
 * Static helpers for integer flags: a plain equality check, an identity pass-through, and twelve
 * accessors that each forward to FlagValues.
 */
package app.flags

abstract class Flags {
    companion object {
        @JvmStatic
        fun isEqual(flag: Int, expected: Int): Boolean = flag == expected

        @JvmStatic
        fun identity(flag: Int): Int = flag

        fun flagOne(): Int = FlagValues.flagOne()
        fun flagTwo(): Int = FlagValues.flagTwo()
        fun flagThree(): Int = FlagValues.flagThree()
        fun flagFour(): Int = FlagValues.flagFour()
        fun flagFive(): Int = FlagValues.flagFive()
        fun flagSix(): Int = FlagValues.flagSix()
        fun flagSeven(): Int = FlagValues.flagSeven()
        fun flagEight(): Int = FlagValues.flagEight()
        fun flagNine(): Int = FlagValues.flagNine()
        fun flagTen(): Int = FlagValues.flagTen()
        fun flagEleven(): Int = FlagValues.flagEleven()
        fun flagTwelve(): Int = FlagValues.flagTwelve()
    }
}
