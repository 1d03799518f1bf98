package ui.fontscale

import kotlin.math.abs

/**
 * Converts between sp and dp values by interpolating between the given sample points.
 */
class FontScaleConverter(
    private val fromSpValues: FloatArray,
    private val toDpValues: FloatArray
) : ScaleConverter {
    init {
        // Both arrays are read at the same index, so a length mismatch would overrun one of them,
        // and an empty table has no last sample to extrapolate from.
        require(!(fromSpValues.size != toDpValues.size || fromSpValues.isEmpty())) { "Array lengths must match and be nonzero" }
    }

    /**
     * Computes interpolated sp value for a given dp.
     *
     * @param dpValue Given dp to interpolate. Can be negative, zero, or positive.
     * @return The computed sp value.
     */
    override fun toSp(dpValue: Float): Float {
        // This searches the dp table and reads the sp table, the reverse of toDp, so binarySearch
        // needs toDpValues ascending too.
        return interpolateValue(dpValue, toDpValues, fromSpValues)
    }

    /**
     * Computes interpolated dp value for a given sp.
     *
     * @param spValue SP value to convert. Can be negative, zero, or positive.
     * @return The computed dp value.
     */
    override fun toDp(spValue: Float): Float {
        return interpolateValue(spValue, fromSpValues, toDpValues)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (other !is FontScaleConverter) return false
        return fromSpValues.contentEquals(other.fromSpValues) &&
                toDpValues.contentEquals(other.toDpValues)
    }

    /**
     * Hashes the array contents, not the array references, to stay consistent with the content
     * comparison in equals.
     */
    override fun hashCode(): Int {
        var result = fromSpValues.contentHashCode()
        result = 31 * result + toDpValues.contentHashCode()
        return result
    }

    override fun toString(): String {
        return ("FontScaleConverter{"
                + "fromSpValues=" + fromSpValues.contentToString()
                + ", toDpValues=" + toDpValues.contentToString()
                + '}')
    }

    companion object {

        /**
         * Takes an x value from a curve whose points are defined in xValues and linearly
         * interpolates yValues accordingly. [xValues] must be monotonically increasing.
         * Values beyond the last point are scaled by the ratio of the last sample.
         *
         * @param x X value for which to compute an interpolated y value.
         * @return interpolated y value
         */
        private fun interpolateValue(
            x: Float, xValues: FloatArray, yValues: FloatArray
        ): Float {
            // Find the correct curve using the absolute value.
            val index = xValues.binarySearch(abs(x))

            // For x = 0 the sign factor below is 0, so the result is 0 whatever the matched y.
            val y: Float = if (index >= 0) {
                // An exact match, return the mapped point.
                yValues[index]
            } else {
                // Search returns (-(insertion point) - 1).
                val insertionPoint = -(index + 1)
                // True only when abs(x) is above every sample. For example, xValues [1, 2] and x =
                // 3 give index -3 and insertion point 2.
                if (insertionPoint - 1 >= xValues.size - 1) {
                    // If x is larger than our last basepoint, scale it by the ratio of the
                    // last sample.
                    val basePoint = xValues[xValues.size - 1]
                    val baseSp = yValues[xValues.size - 1]

                    // Avoid dividing by zero.
                    if (basePoint == 0f) {
                        return 0f
                    }
                    // x keeps its sign here, so no signum is needed. For example, last sample 100
                    // -> 200 and x = -150 give -300.
                    return x * (baseSp / basePoint)
                }
                var xLow = 0f
                var xHi: Float
                var yLow: Float
                var yHi: Float
                // abs(x) is below the first sample, so interpolate from the origin (0, 0) to the
                // first sample, making the curve pass through zero.
                if (insertionPoint - 1 == -1) {
                    xHi = xValues[insertionPoint]
                    yHi = yValues[insertionPoint]
                    yLow = 0f
                } else {
                    xLow = xValues[insertionPoint - 1]
                    xHi = xValues[insertionPoint]
                    yLow = yValues[insertionPoint - 1]
                    yHi = yValues[insertionPoint]
                }

                // Linear interpolation between the neighbouring sample points.
                FontScaleMath.mapRange(yLow, yHi, xLow, xHi, abs(x))
            }

            // Restore the sign of the input.
            return Math.signum(x) * y
        }

    }
}
