package app.ui.atoms

import L0.H_2
import L0.l0_2
import z1.h_2

data class SegmentedControlAtomConfig(
    val containerBackground: H_2 = H_2.b.e(),
    val selectedBackground: H_2 = H_2.b.e(),
    val selectedTextColor: H_2 = H_2.b.e(),
    val unselectedTextColor: H_2 = H_2.b.e(),
    val height: h_2 = h_2.b.c(),
    val shape: l0_2? = null,
    val segmentStyle: TextAtomConfig = TextAtomConfig.default
) {
    // Values set in [other] win; unspecified ones keep this config's values.
    fun merge(other: SegmentedControlAtomConfig?): SegmentedControlAtomConfig {
        if (other == null) return this
        // Colors equal to the constructor default, a NaN height and a null shape count as unset.
        // segmentStyle merges the other way round: this config's text settings are applied over
        // other's. If this segmentStyle equals TextAtomConfig.default, other's segmentStyle is
        // kept whole.
        return copy(
            containerBackground = if (other.containerBackground == H_2.b.e()) containerBackground else other.containerBackground,
            selectedBackground = if (other.selectedBackground == H_2.b.e()) selectedBackground else other.selectedBackground,
            selectedTextColor = if (other.selectedTextColor == H_2.b.e()) selectedTextColor else other.selectedTextColor,
            unselectedTextColor = if (other.unselectedTextColor == H_2.b.e()) unselectedTextColor else other.unselectedTextColor,
            height = if (other.height.value.isNaN()) height else other.height,
            shape = other.shape ?: shape,
            segmentStyle = other.segmentStyle + segmentStyle
        )
    }

    operator fun plus(other: SegmentedControlAtomConfig?): SegmentedControlAtomConfig = merge(other)

    companion object {
        val default: SegmentedControlAtomConfig = SegmentedControlAtomConfig()
    }
}
