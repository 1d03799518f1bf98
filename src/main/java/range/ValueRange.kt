package range

import java.io.Serializable

/**
 * The closed range of values a slider covers. It is Serializable, so a cell can write it to a
 * Parcel with writeValue.
 */
data class ValueRange(
    override val start: Float,
    override val endInclusive: Float,
) : ClosedFloatingPointRange<Float>, Serializable {
    override fun lessThanOrEquals(a: Float, b: Float): Boolean = a <= b
}

object ValueRanges {
    fun of(start: Float, endInclusive: Float): ValueRange = ValueRange(start, endInclusive)
}
