package app.ui.atoms

import L0.H_2
import z1.h_2

data class RatingStarAtomConfig(
    val activeColor: H_2 = H_2.b.e(),
    val strokeColor: H_2 = H_2.b.e(),
    val strokeWidth: h_2 = h_2.b.c()
) {
    // Values set in [other] win; unspecified ones keep this config's values.
    fun merge(other: RatingStarAtomConfig?): RatingStarAtomConfig {
        if (other == null) return this
        // Colors equal to the constructor default count as unset. strokeWidth falls back only when
        // other's width is NaN.
        return copy(
            activeColor = if (other.activeColor == H_2.b.e()) activeColor else other.activeColor,
            strokeColor = if (other.strokeColor == H_2.b.e()) strokeColor else other.strokeColor,
            strokeWidth = if (other.strokeWidth.value.isNaN()) strokeWidth else other.strokeWidth
        )
    }

    /**
     * a + b lets b's set values override a's; a + null returns a.
     */
    operator fun plus(other: RatingStarAtomConfig?): RatingStarAtomConfig = merge(other)

    companion object {
        val default: RatingStarAtomConfig = RatingStarAtomConfig()
    }
}
