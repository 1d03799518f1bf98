/*
 * Measures every child with the incoming constraints unchanged, sizes the layout to the widest and
 * the tallest child, and places all children at the top-left corner so they overlap, with later
 * children drawn over earlier ones.
 */
package app.ui.compose

import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

internal object BoxMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        var contentWidth = 0
        var contentHeight = 0
        val placeables = ArrayList<Placeable>(measurables.size)

        for (measurable in measurables) {
            val placeable = measurable.measure(constraints)
            contentWidth = maxOf(contentWidth, placeable.width)
            contentHeight = maxOf(contentHeight, placeable.height)
            placeables.add(placeable)
        }

        // With no children the loop leaves the size at 0 by 0, so the layout takes the minimum
        // constraints instead; for example, minWidth 48 and minHeight 0 give a 48 by 0 layout.
        if (measurables.isEmpty()) {
            contentWidth = constraints.minWidth
            contentHeight = constraints.minHeight
        }

        return layout(contentWidth, contentHeight) {
            placeChildren(placeables)
        }
    }

    private fun Placeable.PlacementScope.placeChildren(placeables: List<Placeable>) {
        for (i in placeables.indices) {
            val placeable = placeables[i]
            placeable.place(0, 0)
        }
    }
}
