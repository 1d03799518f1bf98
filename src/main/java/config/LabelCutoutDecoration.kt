package config

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

private val LabelPadding = 4.dp

/**
 * Вырезает из отрисовки содержимого область под floating label, с отступом [LabelPadding] по бокам.
 *
 * Поддержка RTL: смещение считается через [alignment] с учётом layoutDirection и ширины из [labelSize].
 */
internal fun Modifier.drawLabelCutout(
    labelSize: () -> Size,
    alignment: Alignment.Horizontal,
    paddingValues: PaddingValues
): Modifier = this.drawWithContent {
    // labelSize is called inside the draw block, so a state read in it invalidates drawing only,
    // not layout or composition.
    val labelValue = labelSize()
    val labelSizePx = labelValue.width

    // A zero or negative width, such as an unmeasured label, draws the content with no cutout.
    if (labelSizePx > 0f) {
        val labelPadPx = LabelPadding.toPx()

        val leftPx = paddingValues.calculateLeftPadding(layoutDirection).toPx()
        val rightPx = paddingValues.calculateRightPadding(layoutDirection).toPx()

        // реальная ширина поля под текст после учёта контейнерных отступов
        val labelAreaWidth = size.width - leftPx - rightPx

        // Сдвигаем подложку относительно выравнивания поля
        val dxPx = alignment.align(
            size = labelSizePx.roundToInt(),
            space = labelAreaWidth.roundToInt(),
            layoutDirection = layoutDirection
        )

        // At density 1 with width 200, paddings 16 and 16, label 60 and Start in LTR: dx 0, center
        // 46, cut from 12 to 80.
        val centerX = leftPx + dxPx + labelSizePx / 2

        val startX = (centerX - labelSizePx / 2 - labelPadPx).coerceAtLeast(0f)
        val endX = (centerX + labelSizePx / 2 + labelPadPx).coerceAtMost(size.width)

        val half = labelValue.height / 2
        // The rectangle spans from -half to half, centred on the top edge. Difference draws
        // everything outside it.
        clipRect(left = startX, top = -half, right = endX, bottom = half, clipOp = ClipOp.Difference) {
            this@drawWithContent.drawContent()
        }
    } else {
        drawContent()
    }
}
