/*
 * Renders a labelled, stepped Material3 Slider with its own thumb and track drawing. The value
 * lives in local float state seeded from the caller's Int, is snapped to a step on every move, and
 * goes back to the caller as an Int only when a gesture finishes. The text below shows the number
 * with the label, or a custom text at either end of the range. SliderThumb and the Slider share
 * one interaction source, and the thumb watches it through InteractionListCollector to raise its
 * shadow. SliderTrack turns SliderState into 0..1 fractions to draw the line and ticks.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package app.slider

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.hoverable
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderState
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.lerp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.ui.row.RowItem.RowEvent
import app.ui.row.SliderItem
import app.tag.TitleAtom
import app.text.orEmptyText
import app.ui.atoms.TextAtomConfig
import app.ui.modifier.testId
import app.ui.testing.SliderTestIds
import app.ui.atoms.ThemeAccessor
import app.ui.atoms.body
import app.ui.tokens.SpacingTokens
import kotlin.math.roundToInt

/**
 * Used through TrackInset as both the track Canvas height and the track stroke width.
 */
private val TrackPadding = 4.dp
private val TrackInset = TrackPadding
/**
 * Used as the thumb's shadow elevation, not as a width: this value at rest, ThumbWidthPressed
 * while any press or drag is ongoing.
 */
private val ThumbWidthIdle = 1.dp
private val ThumbWidthPressed = 6.dp
private val ThumbSize = 20.dp

/**
 * Adapts a SliderItem: minLabel becomes the start-of-range text, maxLabel the end-of-range text,
 * and each finished change is sent as RowEvent.Pick together with the cell.
 */
@Composable
fun SliderCell(
    cell: SliderItem,
    modifier: Modifier = Modifier,
    onEvent: (SliderItem, RowEvent) -> Unit,
) = SliderCell(
    value = cell.value,
    step = cell.step,
    valueRange = cell.valueRange,
    label = cell.label,
    sublabel = cell.minLabel,
    hint = cell.maxLabel,
    modifier = modifier,
    onSliderChanged = { value: Int ->
        onEvent(cell, RowEvent.Pick(value))
    },
)

@Composable
fun SliderCell(
    value: Int,
    step: Int,
    valueRange: ClosedFloatingPointRange<Float>,
    label: CharSequence,
    sublabel: CharSequence?,
    hint: CharSequence?,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    sliderColors: SliderColors = SliderDefaults.colors(
        thumbColor = ThemeAccessor.colors.blue,
        activeTrackColor = ThemeAccessor.colors.blue,
        activeTickColor = Color.Transparent,
        inactiveTrackColor = ThemeAccessor.colors.blue.copy(alpha = 0.24f),
        inactiveTickColor = Color.Transparent,
    ),
    onSliderChanged: (Int) -> Unit,
) {
    // For example, value 37 with range 0..100 and step 10 gives index round(3.7) = 4, so 40f.
    val initialValue = snapToStep(value.toFloat(), valueRange, step)
    // Keyed on the snapped seed, so a caller value that snaps to a new point resets the local
    // state, while one snapping to the same point keeps the user's current position.
    val sliderValue = remember(initialValue) { mutableFloatStateOf(initialValue) }
    val prefix = currentValue(sliderValue).toInt()
    // Built from the label parameter before the local val below shadows it; value 40 with label
    // "km" gives "40 km".
    val labeld = "$prefix $label"

    // At either end of the range a non-blank custom label replaces the numeric one
    val label = when (currentValue(sliderValue)) {
        // Exact float equality works because snapToStep coerces into the range, so values past an
        // end land exactly on start or endInclusive.
        valueRange.start -> {
            val text = sublabel.orEmptyText()
            // A blank custom text falls back to the numeric label.
            if (text.isBlank()) {
                labeld
            } else {
                text
            }
        }

        valueRange.endInclusive -> {
            val text = hint.orEmptyText()
            if (text.isBlank()) {
                labeld
            } else {
                text
            }
        }

        else -> {
            labeld
        }
    }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(SpacingTokens.medium),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // steps is the count of interior stops: range 0..100 with step 10 gives 100 / 10 - 1 = 9,
        // so 11 positions; a step that does not divide the width is truncated by toInt.
        Slider(
            value = currentValue(sliderValue),
            onValueChange = { value ->
                updateValue(valueRange, step, sliderValue, value)
            },
            modifier = Modifier.testId(SliderTestIds.SLIDER),
            onValueChangeFinished = {
                onSliderChanged(currentValue(sliderValue).toInt())
            },
            colors = sliderColors,
            interactionSource = interactionSource,
            steps = ((valueRange.endInclusive - valueRange.start) / step).toInt() - 1,
            thumb = {
                SliderThumb(sliderColors, interactionSource)
            },
            track = { sliderState ->
                SliderTrack(sliderState, sliderColors)
            },
            valueRange = valueRange,
        )
        TitleAtom(
            label,
            Modifier.testId(SliderTestIds.LABEL).fillMaxWidth(),
            TextAlign.Center,
            TextAtomConfig(ThemeAccessor.typography.body, 1),
        )
    }
}

// Rounds to the nearest multiple of step counted from the range start, kept inside the range
private fun snapToStep(value: Float, valueRange: ClosedFloatingPointRange<Float>, step: Int): Float {
    // step must be non-zero: with 0 the division yields NaN or infinity, and roundToInt throws on
    // NaN. Halves round up, so 35 in 0..100 with step 10 becomes index 4.
    val stepIndex = ((value - valueRange.start) / step).roundToInt()
    val snappedValue = valueRange.start + stepIndex * step
    return snappedValue.coerceIn(valueRange)
}

/**
 * Runs on every reported drag position; the write to the state recomposes SliderCell, so the label
 * follows the thumb before the change is reported.
 */
private fun updateValue(
    valueRange: ClosedFloatingPointRange<Float>,
    step: Int,
    valueState: MutableFloatState,
    value: Float
) {
    valueState.floatValue = snapToStep(value, valueRange, step)
}

/**
 * Reading floatValue during composition subscribes the caller to later writes.
 */
private fun currentValue(valueState: MutableFloatState): Float = valueState.floatValue

/**
 * Clamps first, then maps to 0..1; range 0..100 with value 40 gives 0.4.
 */
fun SliderState.currentFraction(): Float {
    val clamped = value.coerceIn(valueRange.start, valueRange.endInclusive)
    return inverseLerp(valueRange.start, valueRange.endInclusive, clamped)
}

fun SliderState.tickFractions(): FloatArray = getTickFractions(steps)

/**
 * With no steps there are no ticks; otherwise steps + 2 evenly spaced fractions including both
 * ends, e.g. steps 9 gives 0, 0.1, …, 1.
 */
private fun getTickFractions(steps: Int): FloatArray = if (steps == 0) {
    floatArrayOf()
} else {
    val size = steps + 2
    val tickFractions = FloatArray(size)
    for (i in 0 until size) {
        tickFractions[i] = i / (steps + 1).toFloat()
    }
    tickFractions
}

private fun inverseLerp(
    a: Float,
    b: Float,
    x: Float
): Float {
    val width = b - a
    // A zero-width range yields 0 instead of dividing by zero.
    val fraction = if (width == 0f) 0f else (x - a) / width
    return fraction.coerceIn(0f, 1f)
}

@Composable
fun SliderThumb(
    sliderColors: SliderColors,
    interactionSource: MutableInteractionSource,
    modifier: Modifier = Modifier,
    size: Dp = ThumbSize,
) {
    // Remembered without a key, so the list survives recomposition and is only changed by the
    // collector.
    val interactions = remember {
        mutableStateListOf<Interaction>()
    }
    // Collection runs in the effect's coroutine and restarts when interactionSource changes.
    LaunchedEffect(interactionSource) {
        interactionSource.interactions.collect(InteractionListCollector(interactions))
    }
    val elevation = if (interactions.isNotEmpty()) {
        ThumbWidthPressed
    } else {
        ThumbWidthIdle
    }
    // The ripple is unbounded with a 24.dp radius around the thumb; the shadow is drawn before the
    // circular fill, and clip = false keeps the shadow visible outside the circle.
    Spacer(
        modifier
            .size(size)
            .indication(
                interactionSource,
                ripple(bounded = false, radius = 24.dp, color = sliderColors.thumbColor)
            )
            .hoverable(interactionSource)
            .shadow(elevation, CircleShape, clip = false)
            .background(sliderColors.thumbColor, CircleShape)
    )
}

@Composable
fun SliderTrack(
    sliderState: SliderState,
    sliderColors: SliderColors,
    modifier: Modifier = Modifier,
) {
    val activeTrackColor = sliderColors.activeTrackColor
    val inactiveTrackColor = sliderColors.inactiveTrackColor
    val activeTickColor = sliderColors.activeTickColor
    val inactiveTickColor = sliderColors.inactiveTickColor

    // The Canvas is as tall as the stroke, so the track's center.y is half of TrackInset.
    Canvas(
        modifier
            .fillMaxWidth()
            .height(TrackInset)
    ) {
        // The active part always starts at fraction 0, so it spans from the range start to the
        // thumb.
        drawTrack(
            sliderState.tickFractions(),
            0f,
            sliderState.currentFraction(),
            inactiveTrackColor,
            activeTrackColor,
            inactiveTickColor,
            activeTickColor
        )
    }
}

// Draws the full track, the active part between the two fractions, and the tick marks
private fun DrawScope.drawTrack(
    tickFractions: FloatArray,
    activeRangeStart: Float,
    activeRangeEnd: Float,
    inactiveTrackColor: Color,
    activeTrackColor: Color,
    inactiveTickColor: Color,
    activeTickColor: Color,
) {
    // In right-to-left layout the start is the right edge, so the active part grows leftward.
    val isRtl = layoutDirection == LayoutDirection.Rtl
    val sliderLeft = Offset(0f, center.y)
    val sliderRight = Offset(size.width, center.y)
    val sliderStart = if (isRtl) sliderRight else sliderLeft
    val sliderEnd = if (isRtl) sliderLeft else sliderRight
    val tickSize = SliderDefaults.TickSize.toPx()
    val trackStrokeWidth = TrackInset.toPx()
    drawLine(inactiveTrackColor, sliderStart, sliderEnd, trackStrokeWidth, StrokeCap.Round)
    // Each endpoint is start plus the fraction of the start-to-end span; with a 200px width and
    // fraction 0.4 it sits 80px from the start side.
    val activeEnd = Offset(sliderStart.x + (sliderEnd.x - sliderStart.x) * activeRangeEnd, center.y)
    val activeStart = Offset(sliderStart.x + (sliderEnd.x - sliderStart.x) * activeRangeStart, center.y)
    drawLine(activeTrackColor, activeStart, activeEnd, trackStrokeWidth, StrokeCap.Round)
    for (tick in tickFractions) {
        // A tick counts as active when it lies within the active span, both ends included;
        // SliderCell's default tick colors are transparent, so its ticks do not show.
        val outsideActiveRange = tick > activeRangeEnd || tick < activeRangeStart
        drawCircle(
            color = if (outsideActiveRange) inactiveTickColor else activeTickColor,
            radius = tickSize / 2f,
            center = Offset(lerp(sliderStart, sliderEnd, tick).x, center.y)
        )
    }
}
