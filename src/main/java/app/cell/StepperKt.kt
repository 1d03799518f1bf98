/*
 * Draws a step progress bar with a "current/total" caption under it. Stepper turns the two counts
 * into the caption text and a fill fraction, and CellStepper reads those counts from a Cell.
 * StepperContent places the bar and the caption with a custom measure policy, using fixed dp gaps
 * converted to pixels.
 */
package app.cell

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.tag.TextAtom
import app.ui.atoms.TextAtomConfig
import app.ui.atoms.ThemeAccessor
import app.ui.atoms.caption
import app.ui.row.Cell

@Composable
fun Stepper(
    current: Int,
    total: Int,
    modifier: Modifier = Modifier,
) {

    // For current 3 and total 4, the caption reads "3/4" and the bar is filled to 0.75. Float
    // division keeps the fraction from truncating to 0.
    StepperContent(
        text = "$current/$total",
        progress = current.toFloat() / total.toFloat(),
        modifier = modifier
    )


}

@Composable
fun CellStepper(
    cell: Cell,
    modifier: Modifier = Modifier,
) {

    Stepper(
        cell.getCurrentStep(),
        cell.getMaxStep(),
        modifier
    )


}

@Composable
private fun StepperContent(
    text: String,
    progress:Float,
    modifier: Modifier = Modifier,
) {
    val density = LocalDensity.current
    val yGap = with(density) { 2.dp.roundToPx() }
    val textHeight = with(density) { 16.dp.roundToPx() }
    val topMargin = with(density) { 12.dp.roundToPx() }

    // Keyed on the pixel values, so the policy is rebuilt whenever a density change alters them.
    val stateMeasurePolicy = remember(yGap,textHeight,topMargin) {
        // Expects exactly the two children emitted below, the bar first and the caption second;
        // require throws on any other count.
        MeasurePolicy { measurables, constraints ->
            require(measurables.size == 2)
            // Zeroing the minimums lets each child take its own preferred size, up to the parent's
            // maximum.
            val placeables =
                measurables.map { it.measure(constraints.copy(minWidth = 0, minHeight = 0)) }

            val textPlaceable = placeables.first()
            val stateTextPlaceable = placeables.last()

            // At density 1, with an 8 px bar and a 16 px caption, this is 2*(8+16+2) = 52.
            val layoutHeight = 2 * (textPlaceable.height + stateTextPlaceable.height + yGap)

            // The width follows the first child, the progress bar, not the caption.
            val layoutWidth = textPlaceable.width.coerceAtMost(
                constraints.maxWidth
            )

            // Only the reported height is capped; the placement below still uses the uncapped
            // layoutHeight.
            val totalHeight = layoutHeight.coerceAtMost(constraints.maxHeight)
            layout(
                layoutWidth,
                totalHeight
            ){
                // The second child is placed below the first one
                textPlaceable.placeRelative(
                    0 - textHeight / 2,
                    layoutHeight / 2 - textPlaceable.height / 2
                )

                // With the numbers above and a 300 px bar, the bar spans y 22 to 30, and the
                // caption lands at x 150-8-6 = 136 and y 30+4 = 34.
                stateTextPlaceable.placeRelative(
                    x = textPlaceable.width / 2 - textHeight / 2 - topMargin / 2,
                    y = (layoutHeight + textPlaceable.height) / 2 + 2 * yGap
                )
            }
        }
    }

    // Filling the width here gives the bar's own fillMaxWidth the full row width to span.
    Layout(
        content = {
            LinearProgressIndicator(
                progress = progress,
                modifier = Modifier
                    .height(8.dp)
                    .fillMaxWidth()
                    .padding(end = 12.dp),
                color = ThemeAccessor.colors.material.primary,
                backgroundColor = ThemeAccessor.colors.grey.light,
                strokeCap = StrokeCap.Round
            )

            TextAtom(
                text = text,
                style = TextAtomConfig(
                    style = caption().copy(
                        color = ThemeAccessor.colors.neutral.strong
                    )
                )
            )
        },
        modifier = modifier.fillMaxWidth(),
        measurePolicy = stateMeasurePolicy
    )


}
