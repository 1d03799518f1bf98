package ui.cell.row

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.composer.CellComposer
import app.ui.row.RowItem.RowEvent
import app.ui.row.RowItem.RowEventDispatcher
import app.ui.row.SliderItem
import kotlin.math.roundToInt

/**
 * Draws a slider row (the job offer filter's radius): its value with its label, and the slider over
 * its range in steps of its step; each pick goes to the row dispatcher.
 */
class SliderCellComposer(
    private val eventListener: RowEventDispatcher
) : CellComposer<SliderItem> {
    @Composable
    override fun Compose(item: SliderItem, modifier: Modifier) {
        Column(modifier) {
            Text("${item.minLabel ?: ""} ${item.value} ${item.label}".trim())
            Slider(
                value = item.value.toFloat(),
                onValueChange = { eventListener.dispatch(item, RowEvent.Pick(it.roundToInt())) },
                valueRange = item.valueRange,
                steps = ((item.valueRange.endInclusive - item.valueRange.start) / item.step).toInt() - 1,
            )
        }
    }
}
