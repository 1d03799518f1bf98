/*
 * Builds the look of the text field around an inner text field. The decorator factory picks a
 * shape, colours, padding and container from the field type and from whether a label exists. It
 * then passes them, with the displayed text, to iziDecorationBox, which lays out the container,
 * icons, label, prefix, suffix and supporting text. Container fills the shape and draws a bottom
 * indicator line, while OutlinedContainer draws a border around the shape. Both take their stroke
 * from animateBorderStrokeAsState, which merges the focus from the interaction source with the
 * focused flag. The label's move between inside the field and above the text follows a transition
 * on the input phase.
 */
package com.soldania.uikit.compose.cell.textfield.config

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.ZeroCornerSize
import androidx.compose.foundation.text.input.OutputTransformation
import androidx.compose.foundation.text.input.TextFieldBuffer
import androidx.compose.foundation.text.input.TextFieldDecorator
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import colors.IziTextFieldColors
import colors.outlinedTextFieldColors
import colors.textFieldColors
import com.soldania.uikit.compose.cell.textfield.IziTextFieldType
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.text.lerp
import app.ui.atoms.ThemeAccessor
import app.ui.atoms.body
import app.ui.atoms.caption
import app.ui.tokens.SpacingTokens

object IziTextFieldDefaults {

    val MinHeight = 56.dp
    val MinWidth = 280.dp

    /**
     * Rounds all four corners by 8dp. It is the default shape for OUTLINED fields, both in
     * decorator and in OutlinedContainer.
     */
    private val outlinedShape: Shape
        @Composable get() = RoundedCornerShape(8.dp)

    /**
     * Takes the theme's small shape and squares the two bottom corners, so the indicator line that
     * drawIndicatorLine draws along the full bottom width meets a straight edge.
     */
    val classicShape: Shape
        @Composable get() = MaterialTheme.shapes.small.copy(
            bottomEnd = ZeroCornerSize,
            bottomStart = ZeroCornerSize,
        )

    /**
     * Defaults are evaluated in order, so later ones see earlier ones: an OUTLINED type gets the
     * 8dp shape, outlined colours, outlinedContentPadding and an OutlinedContainer with a 2dp or
     * 1dp border. CLASSIC and DROPDOWN get classicShape, textFieldColors and an indicator-line
     * Container. showPlaceholder defaults to true only for DROPDOWN.
     */
    @Composable
    fun decorator(
        state: TextFieldState,
        enabled: Boolean,
        isError: Boolean,
        focused: Boolean,
        placeholder: OutputTransformation?,
        interactionSource: InteractionSource,
        labelPosition: LabelPosition,
        type: IziTextFieldType,
        showLabel: Boolean = false,
        showPlaceholder: Boolean = type == IziTextFieldType.DROPDOWN,
        singleLine: Boolean = false,
        label: (@Composable () -> Unit)? = null,
        leadingIcon: (@Composable () -> Unit)? = null,
        trailingIcon: (@Composable () -> Unit)? = null,
        prefix: (@Composable () -> Unit)? = null,
        suffix: (@Composable () -> Unit)? = null,
        supportingText: (@Composable () -> Unit)? = null,
        shape: Shape = if (type == IziTextFieldType.OUTLINED) outlinedShape else classicShape,
        colors: IziTextFieldColors = if (type == IziTextFieldType.OUTLINED) outlinedTextFieldColors() else textFieldColors(),
        contentPadding: PaddingValues = when (type) {
            // The padding depends on whether a label lambda is passed, not on showLabel. With a
            // label, top and bottom use LabelVerticalPadding; without one, every side uses
            // StartPadding.
            IziTextFieldType.CLASSIC, IziTextFieldType.DROPDOWN ->
                if (label != null) paddingValues() else paddingValuesDirect()
            IziTextFieldType.OUTLINED -> outlinedContentPadding()
        },
        container: @Composable () -> Unit = {
            when (type) {
                // The default container reads the shape and colors parameters, so overriding
                // either one also changes what the default container draws.
                IziTextFieldType.CLASSIC, IziTextFieldType.DROPDOWN -> Container(
                    enabled,
                    isError,
                    focused,
                    interactionSource,
                    Modifier,
                    colors,
                    shape,
                    FocusedIndicatorThickness,
                    UnfocusedIndicatorThickness,
                )
                IziTextFieldType.OUTLINED -> OutlinedContainer(
                    enabled,
                    isError,
                    focused,
                    interactionSource,
                    Modifier,
                    colors,
                    shape,
                    OutlinedFocusedBorderThickness,
                    OutlinedUnfocusedBorderThickness,
                )
            }
        },
    ): TextFieldDecorator = object : TextFieldDecorator {

        @Composable
        override fun Decoration(innerTextField: @Composable () -> Unit) {
            // The displayed text goes through the output transformation when one is set.
            val text = if (placeholder == null) state.text
            else {
                // The edit block only captures the buffer. The placeholder transformation then
                // runs on that buffer, and its result replaces state.text as the text the
                // decoration box checks for emptiness. If the transformation inserts characters
                // into an empty field, the phase becomes UnfocusedNotEmpty.
                lateinit var buffer: TextFieldBuffer
                state.edit { buffer = this }
                with(placeholder) { buffer.transformOutput() }
                buffer.asCharSequence()
            }

            // Every argument passes through unchanged; iziDecorationBox decides the label's phase
            // from the text computed above.
            iziDecorationBox(
                state = text,
                label = label?.let {
                    { it() }
                },

                type = type,
                enabled = enabled,
                isError = isError,
                focused = focused,
                interactionSource = interactionSource,


                showPlaceholder = showPlaceholder,

                singleLine = singleLine,

                labelPosition = labelPosition,

                contentPadding = contentPadding,

                colors = colors,

                showLabel = showLabel,

                leadingIcon = leadingIcon,

                trailingIcon = trailingIcon,

                prefix = prefix,

                suffix = suffix,

                supportingText = supportingText,

                container = container,

                innerTextField = innerTextField,
            )
        }
    }


    /**
     * Both the indicator line and the outlined border are 1dp at rest and 2dp when focused.
     */
    private val UnfocusedIndicatorThickness = 1.dp

    private val FocusedIndicatorThickness = 2.dp

    private val OutlinedUnfocusedBorderThickness = 1.dp

    private val OutlinedFocusedBorderThickness = 2.dp

    /**
     * Paints the container colour inside the shape, then the bottom indicator line, whose width
     * and colour animate with focus and error.
     */
    @Composable
    internal fun Container(
        enabled: Boolean,
        isError: Boolean,
        focused: Boolean,
        interactionSource: InteractionSource,
        modifier: Modifier = Modifier,
        colors: IziTextFieldColors = textFieldColors(),
        shape: Shape = IziTextFieldDefaults.classicShape,
        focusedBorderThickness: Dp = IziTextFieldDefaults.FocusedIndicatorThickness,
        unfocusedBorderThickness: Dp = IziTextFieldDefaults.UnfocusedIndicatorThickness,
    ) {
        // Passing containerColor::value defers reading the colour State to the draw phase, so a
        // colour change redraws the background without recomposing the Box.
        val containerColor = colors.containerColor(enabled)
        Box(
            modifier
                .textFieldBackground(containerColor::value, shape)
                .indicatorLine(
                    enabled,
                    isError,
                    focused,
                    interactionSource,
                    colors,
                    focusedBorderThickness,
                    unfocusedBorderThickness
                )
        )
    }

    /**
     * The colors default is textFieldColors, but decorator passes outlinedTextFieldColors for
     * OUTLINED fields. The border comes before the background in the modifier chain, so it is
     * drawn on top of the fill.
     */
    @Composable
    internal fun OutlinedContainer(
        enabled: Boolean,
        isError: Boolean,
        focused: Boolean,
        interactionSource: InteractionSource,
        modifier: Modifier = Modifier,
        colors: IziTextFieldColors = textFieldColors(),
        shape: Shape = IziTextFieldDefaults.outlinedShape,
        focusedBorderThickness: Dp = OutlinedFocusedBorderThickness,
        unfocusedBorderThickness: Dp = OutlinedUnfocusedBorderThickness,
    ) {
        val borderStroke = animateBorderStrokeAsState(
            enabled,
            isError,
            focused,
            interactionSource,
            colors,
            focusedBorderThickness,
            unfocusedBorderThickness,
        )
        val containerColor = colors.containerColor(enabled)
        Box(
            modifier
                .border(borderStroke.value, shape)
                .textFieldBackground(containerColor::value, shape)
        )
    }

    /**
     * The private constructor lets only classes nested in LabelPosition extend it.
     */
    abstract class LabelPosition private constructor() {
        /**
         * With alwaysMinimize set, iziDecorationBox keeps the label above the text even while the
         * field is empty and unfocused.
         */
        class Attached(
            val alwaysMinimize: Boolean = false,
            minimizedAlignment: Alignment.Horizontal = Alignment.Start,
            expandedAlignment: Alignment.Horizontal = Alignment.Start
        ) : LabelPosition() {

            /**
             * Horizontal alignment of the label while it is expanded.
             */
            val expandedAlignment = expandedAlignment

            /**
             * Horizontal alignment of the label while it is minimized.
             */
            val minimizedAlignment = minimizedAlignment

            /**
             * Compares by value, so two separately built Attached instances with the same three
             * properties are equal.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Attached) return false
                if (alwaysMinimize != other.alwaysMinimize) return false
                if (minimizedAlignment != other.minimizedAlignment) return false
                if (expandedAlignment != other.expandedAlignment) return false
                return true
            }

            /**
             * Combines the same three properties that equals compares, using a multiplier of 31,
             * so equal instances hash alike.
             */
            override fun hashCode(): Int {
                var result = alwaysMinimize.hashCode()
                result = 31 * result + minimizedAlignment.hashCode()
                result = 31 * result + expandedAlignment.hashCode()
                return result
            }

            override fun toString(): String =
                "Attached(alwaysMinimize=$alwaysMinimize, minimizedAlignment=$minimizedAlignment, expandedAlignment=$expandedAlignment)"
        }
    }

    /**
     * Gives 16 less at the bottom than at the top by default: start and end use StartPadding, top
     * uses SmallPadding, and bottom is 0.
     */
    fun contentPadding(
        start: Dp = StartPadding,
        top: Dp = SmallPadding,
        end: Dp = StartPadding,
        bottom: Dp = 0.dp,
    ): PaddingValues = PaddingValues(
        start = start,
        top = top,
        end = end,
        bottom = bottom,
    )

    // Padding of a classic field that shows a label.
    private fun paddingValues(
        start: Dp = StartPadding,
        end: Dp = StartPadding,
        top: Dp = LabelVerticalPadding,
        bottom: Dp = LabelVerticalPadding
    ): PaddingValues = PaddingValues(
        start = start,
        top = top,
        end = end,
        bottom = bottom,
    )

    // Padding of a classic field without a label.
    private fun paddingValuesDirect(
        start: Dp = StartPadding,
        top: Dp = StartPadding,
        end: Dp = StartPadding,
        bottom: Dp = StartPadding
    ): PaddingValues = PaddingValues(
        start = start,
        top = top,
        end = end,
        bottom = bottom,
    )

    /**
     * Uses StartPadding on every side, the same values as paddingValuesDirect, but it is reached
     * only for OUTLINED fields.
     */
    private fun outlinedContentPadding(
        start: Dp = StartPadding,
        top: Dp = StartPadding,
        end: Dp = StartPadding,
        bottom: Dp = StartPadding
    ): PaddingValues = PaddingValues(
        start = start,
        top = top,
        end = end,
        bottom = bottom,
    )

    interface DecorationScope

    /**
     * composed gives each element that uses this modifier its own remembered animation state. The
     * inspector info is only for tooling.
     */
    fun Modifier.indicatorLine(
        enabled: Boolean,
        isError: Boolean,
        focused: Boolean,
        interactionSource: InteractionSource,
        colors: IziTextFieldColors,
        focusedBorderThickness: Dp,
        unfocusedBorderThickness: Dp,
    ): Modifier = composed(
        inspectorInfo = debugInspectorInfo {
            name = "indicatorLine"
            properties["enabled"] = enabled
            properties["focused"] = focused
            properties["interactionSource"] = interactionSource
            properties["colors"] = colors
            properties["focusedBorderThickness"] = focusedBorderThickness
            properties["unfocusedBorderThickness"] = unfocusedBorderThickness
        }
    ) {
        val borderStroke = animateBorderStrokeAsState(
            enabled,
            isError,
            focused,
            interactionSource,
            colors,
            focusedBorderThickness,
            unfocusedBorderThickness,
        )
        // The stroke's width and brush are read here, and drawIndicatorLine captures them for
        // drawing.
        Modifier.drawIndicatorLine(borderStroke.value)
    }

    /**
     * Used by both container kinds, so the outline and the indicator line follow the same
     * thickness and colour rules.
     */
    @Composable
    private fun animateBorderStrokeAsState(
        enabled: Boolean,
        isError: Boolean,
        focused: Boolean,
        interactionSource: InteractionSource,
        colors: IziTextFieldColors,
        focusedBorderThickness: Dp,
        unfocusedBorderThickness: Dp,
    ): State<BorderStroke> {
        // Focus can come from the interaction source or from the focused parameter; either one
        // counts.
        val isFocused by interactionSource.collectIsFocusedAsState()
        val indicatorColor = colors.indicatorColor(enabled, isError, focused, interactionSource)
        // This reads as (neither focus source) or error. For example, focused=true with no error
        // gives the focused thickness, while focused=true with isError=true gives the unfocused
        // one.
        val targetThickness =
            if (!isFocused && !focused || isError) unfocusedBorderThickness else focusedBorderThickness
        // The thickness animates only while enabled and not in the second state.
        val animatedThickness = if (enabled && !isError) {
            // While enabled and without error, the width animates over 150ms towards the target,
            // for example from 1dp to 2dp when focus arrives.
            animateDpAsState(targetThickness, tween(durationMillis = 150), label = "borderThickness")
        } else {
            // When disabled or in error, the width snaps to the unfocused thickness without
            // animating.
            rememberUpdatedState(unfocusedBorderThickness)
        }
        // A new BorderStroke is built on each recomposition from the current width and indicator
        // colour.
        return rememberUpdatedState(
            BorderStroke(animatedThickness.value, SolidColor(indicatorColor.value))
        )
    }

    // Draws the indicator line along the bottom edge, above the content.
    private fun Modifier.drawIndicatorLine(indicatorBorder: BorderStroke): Modifier {
        val strokeWidthDp = indicatorBorder.width
        return drawWithContent {
            drawContent()
            // A Hairline width draws no line, and the content still draws.
            if (strokeWidthDp == Dp.Hairline) return@drawWithContent
            // Converts dp to pixels, for example 2dp at density 2.75 gives 5.5px.
            val strokeWidth = strokeWidthDp.value * density
            // Centres the stroke half its width above the bottom, so the whole line stays inside
            // the bounds. For example, a height of 100px and a 5.5px stroke give y = 97.25.
            val y = size.height - strokeWidth / 2
            drawLine(indicatorBorder.brush, Offset(0f, y), Offset(size.width, y), strokeWidth)
        }
    }
}

// The decoration box, container background and paddings that IziTextFieldDefaults calls.
/**
 * Lays out the decoration of a text field around [innerTextField]: the [container] behind it, the
 * leading and trailing icons at its ends, the label (inside the field while it is unfocused and
 * empty, above the text otherwise, moving with [TextFieldTransitionSpec]), [prefix] and [suffix]
 * beside the text, and [supportingText] under the field. [type] and [showPlaceholder] are taken
 * for the decorator's call; the container already draws by type.
 */
@Composable
internal fun iziDecorationBox(
    state: CharSequence,
    label: (@Composable () -> Unit)?,
    type: IziTextFieldType,
    enabled: Boolean,
    isError: Boolean,
    focused: Boolean,
    interactionSource: InteractionSource,
    showPlaceholder: Boolean,
    singleLine: Boolean,
    labelPosition: IziTextFieldDefaults.LabelPosition,
    contentPadding: PaddingValues,
    colors: IziTextFieldColors,
    showLabel: Boolean,
    leadingIcon: (@Composable () -> Unit)?,
    trailingIcon: (@Composable () -> Unit)?,
    prefix: (@Composable () -> Unit)?,
    suffix: (@Composable () -> Unit)?,
    supportingText: (@Composable () -> Unit)?,
    container: @Composable () -> Unit,
    innerTextField: @Composable () -> Unit,
) {
    // Combined with the focused flag below, so either focus source puts the field in the Focused
    // phase.
    val isFocused by interactionSource.collectIsFocusedAsState()
    // Focus wins over content. An unfocused field is UnfocusedEmpty only when the text passed in
    // has length zero.
    val phase = when {
        focused || isFocused -> InputPhase.Focused
        state.isEmpty() -> InputPhase.UnfocusedEmpty
        else -> InputPhase.UnfocusedNotEmpty
    }
    // showLabel and an Attached position with alwaysMinimize keep the label above the text.
    val alwaysMinimize = showLabel || (labelPosition as? IziTextFieldDefaults.LabelPosition.Attached)?.alwaysMinimize == true
    val transition = updateTransition(phase, label = "TextFieldInputState")
    // 0 is the label inside the empty field, 1 the label minimized above the text.
    val labelProgress by transition.animateFloat(transitionSpec = TextFieldTransitionSpec, label = "LabelProgress") {
        // For example, moving from UnfocusedEmpty to Focused animates the progress from 0 to 1
        // using TextFieldTransitionSpec.
        if (it == InputPhase.UnfocusedEmpty && !alwaysMinimize) 0f else 1f
    }
    val textColor = colors.textColor(enabled, interactionSource).value
    // Focus and error take the indicator's colour; otherwise the label is a faded text colour.
    val accentColor = colors.indicatorColor(enabled, isError, focused, interactionSource).value
    // Keeps 60% of the text colour's alpha for the resting label and supporting text.
    val mutedColor = textColor.copy(alpha = 0.6f)
    val labelColor = if (phase == InputPhase.Focused || isError) accentColor else mutedColor
    val bodyStyle = ThemeAccessor.typography.body
    val captionStyle = ThemeAccessor.typography.caption
    // Interpolates the typography between body at 0 and caption at 1. At a progress of 0.5, the
    // label is halfway between the two styles.
    val labelStyle = lerp(bodyStyle, captionStyle, labelProgress).copy(color = labelColor)

    Column {
        Box {
            // matchParentSize sizes the container to the Row without affecting the Row's
            // measurement. propagateMinConstraints passes that size down as the container's
            // minimum.
            Box(Modifier.matchParentSize(), propagateMinConstraints = true) { container() }
            Row(verticalAlignment = if (singleLine) Alignment.CenterVertically else Alignment.Top) {
                if (leadingIcon != null) {
                    // The leading icon sits 12dp from the start edge and is centred vertically
                    // whatever singleLine is.
                    Box(Modifier.padding(start = 12.dp).align(Alignment.CenterVertically)) { leadingIcon() }
                }
                Column(Modifier.weight(1f).padding(contentPadding)) {
                    // The label moves to this upper slot as soon as the progress leaves 0. From
                    // the first animation frame on, it therefore sits above the text and shrinks
                    // towards caption size.
                    if (label != null && labelProgress > 0f) {
                        ProvideTextStyle(labelStyle) { label() }
                    }
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The prefix and suffix show only when the progress is above 0. Even with
                        // no label, an empty unfocused field hides them unless the label is forced
                        // to stay minimized.
                        if (prefix != null && labelProgress > 0f) prefix()
                        Box(Modifier.weight(1f)) {
                            // At a progress of exactly 0, the label shares a Box with the inner
                            // text field and is drawn first, so the text field sits on top of it.
                            if (label != null && labelProgress == 0f) {
                                ProvideTextStyle(labelStyle) { label() }
                            }
                            innerTextField()
                        }
                        if (suffix != null && labelProgress > 0f) suffix()
                    }
                }
                if (trailingIcon != null) {
                    // The trailing icon gets 4dp of end padding, less than the leading icon's
                    // 12dp.
                    Box(Modifier.padding(end = 4.dp).align(Alignment.CenterVertically)) { trailingIcon() }
                }
            }
        }
        if (supportingText != null) {
            // The supporting text turns the accent colour only on error. Focus alone leaves it
            // muted, unlike the label.
            val supportingColor = if (isError) accentColor else mutedColor
            Box(Modifier.padding(start = 16.dp, top = 4.dp, end = 16.dp)) {
                ProvideTextStyle(captionStyle.copy(color = supportingColor)) { supportingText() }
            }
        }
    }
}

/** Fills the field's [shape] with the colour [color] gives at draw time. */
internal fun Modifier.textFieldBackground(color: () -> Color, shape: Shape): Modifier =
    drawWithCache {
        val outline = shape.createOutline(size, layoutDirection, this)
        onDrawBehind { drawOutline(outline, color = color()) }
    }

// Paddings of the field's content (IziTextFieldDefaults' content paddings).
internal val StartPadding: Dp = SpacingTokens.medium
/**
 * The default top padding of contentPadding.
 */
internal val SmallPadding: Dp = SpacingTokens.small
/**
 * The top and bottom padding of a classic field with a label.
 */
internal val LabelVerticalPadding: Dp = SpacingTokens.small

/** Room above the field for a label drawn over it: one caption line. */
fun labelTopPadding(): Dp = 20.dp
