package app.ui.atoms

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

data class SegmentedControlAtomConfig(
    val containerBackground: Color = Color.Unspecified,
    val selectedBackground: Color = Color.Unspecified,
    val selectedTextColor: Color = Color.Unspecified,
    val unselectedTextColor: Color = Color.Unspecified,
    val height: Dp = Dp.Unspecified,
    val shape: Shape? = null,
    val segmentStyle: TextAtomConfig = TextAtomConfig.default
) {
    // Values set in [other] win; unspecified ones keep this config's values.
    fun merge(other: SegmentedControlAtomConfig?): SegmentedControlAtomConfig {
        if (other == null) return this
        // Colors equal to the constructor default, a NaN height and a null shape count as unset.
        // segmentStyle merges the same way: other's text settings are applied over this config's.
        // If other's segmentStyle equals TextAtomConfig.default, this segmentStyle is kept whole.
        return copy(
            containerBackground = if (other.containerBackground == Color.Unspecified) containerBackground else other.containerBackground,
            selectedBackground = if (other.selectedBackground == Color.Unspecified) selectedBackground else other.selectedBackground,
            selectedTextColor = if (other.selectedTextColor == Color.Unspecified) selectedTextColor else other.selectedTextColor,
            unselectedTextColor = if (other.unselectedTextColor == Color.Unspecified) unselectedTextColor else other.unselectedTextColor,
            height = if (other.height.value.isNaN()) height else other.height,
            shape = other.shape ?: shape,
            segmentStyle = segmentStyle + other.segmentStyle
        )
    }

    operator fun plus(other: SegmentedControlAtomConfig?): SegmentedControlAtomConfig = merge(other)

    companion object {
        val default: SegmentedControlAtomConfig = SegmentedControlAtomConfig()
    }
}
