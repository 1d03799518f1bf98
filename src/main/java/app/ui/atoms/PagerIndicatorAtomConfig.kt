package app.ui.atoms

import L0.H_2
import L0.l0_2
import z1.k_2

data class PagerIndicatorAtomConfig(
    val size: k_2 = k_2.b.a(),
    val selectedColor: H_2 = H_2.b.e(),
    val unSelectedColor: H_2 = H_2.b.e(),
    val shape: l0_2? = null
) {
    // Values set in [other] win; unspecified ones keep this config's values.
    fun merge(other: PagerIndicatorAtomConfig?): PagerIndicatorAtomConfig {
        if (other == null) return this
        // A field equal to its constructor default counts as unset, so other cannot set a value
        // back to that default. For shape, null means unset.
        return copy(
            size = if (other.size == k_2.b.a()) size else other.size,
            selectedColor = if (other.selectedColor == H_2.b.e()) selectedColor else other.selectedColor,
            unSelectedColor = if (other.unSelectedColor == H_2.b.e()) unSelectedColor else other.unSelectedColor,
            shape = other.shape ?: shape
        )
    }

    /**
     * a + b lets b's set values override a's; a + null returns a.
     */
    operator fun plus(other: PagerIndicatorAtomConfig?): PagerIndicatorAtomConfig = merge(other)

    companion object {
        val default: PagerIndicatorAtomConfig = PagerIndicatorAtomConfig()
    }
}
