package config

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

/**
 * These helpers only read state.value. Because they run during composition, the read makes the
 * caller recompose on focus changes.
 */
private fun isIndicatorFocused(state: State<Boolean>): Boolean = state.value

private fun isLabelFocused(state: State<Boolean>): Boolean = state.value

private fun isSupportingFocused(state: State<Boolean>): Boolean = state.value

private fun isTextFocused(state: State<Boolean>): Boolean = state.value

private fun isTrailingFocused(state: State<Boolean>): Boolean = state.value

private fun isLeadingFocused(state: State<Boolean>): Boolean = state.value

/**
 * Each accessor picks one stored color from the enabled, error and focus flags, and returns it
 * wrapped in a State.
 */
internal class TextFieldDefaultColors(
    private val textColor: Color,
    private val disabledTextColor: Color,
    private val focusedTextColor: Color,
    private val containerColor: Color,
    private val disabledContainerColor: Color,
    private val cursorColor: Color,
    private val errorCursorColor: Color,
    private val textSelectionColors: Color,
    private val focusedIndicatorColor: Color,
    private val unfocusedIndicatorColor: Color,
    private val disabledIndicatorColor: Color,
    private val errorIndicatorColor: Color,
    private val focusedLeadingContentColor: Color,
    private val unfocusedLeadingContentColor: Color,
    private val disabledLeadingContentColor: Color,
    private val focusedTrailingContentColor: Color,
    private val unfocusedTrailingContentColor: Color,
    private val disabledTrailingContentColor: Color,
    private val focusedLabelColor: Color,
    private val unfocusedLabelColor: Color,
    private val disabledLabelColor: Color,
    private val disabledSupportingTextColor: Color,
    private val focusedSupportingTextColor: Color,
    private val unfocusedSupportingTextColor: Color,
    private val errorSupportingTextColor: Color,
    private val placeholderColor: Color,
    private val disabledPlaceholderColor: Color,
) {
    /**
     * Represents the color used for the indicator of the text field depending on the
     * [enabled], [isError], [isReadOnly] and [interactionSource] parameters.
     *
     * @param enabled whether the text field is enabled
     * @param isError whether the text field's current value is in error
     * @param interactionSource the [InteractionSource] for this text field
     */
    @Composable
    fun indicatorColor(
        enabled: Boolean,
        isReadOnly: Boolean,
        isError: Boolean,
        interactionSource: InteractionSource,
    ): State<Color> {
        // Starts as false and turns true only after interactionSource emits a focus interaction.
        val isFocused = interactionSource.collectIsFocusedAsState()

        // Precedence is disabled, then error, then focus. An error shows even while focused, and a
        // focused read-only field keeps the unfocused color.
        val targetValue = when {
            !enabled -> disabledIndicatorColor
            isError -> errorIndicatorColor
            isIndicatorFocused(isFocused) && !isReadOnly -> focusedIndicatorColor
            else -> unfocusedIndicatorColor
        }
        // The branches are separate composition groups, so toggling enabled drops the animation
        // state. The color then changes at once on entering or leaving the disabled state.
        return if (enabled) {
            animateColorAsState(
                targetValue = targetValue,
                animationSpec = tween(150),
                label = "Indicator Color",
            )
        } else {
            // rememberUpdatedState keeps returning the same State object while its value follows
            // targetValue, with no tween.
            rememberUpdatedState(targetValue)
        }
    }

    /**
     * Represents the color used for the leading icon of this text field, depending on [enabled] and
     * [interactionSource].
     *
     * @param enabled whether the text field is enabled
     * @param interactionSource the [InteractionSource] for this text field
     */
    @Composable
    fun leadingIconColor(
        enabled: Boolean,
        interactionSource: InteractionSource,
    ): State<Color> {
        // Disabled wins over focus, so a disabled field that still holds focus gets
        // disabledLeadingContentColor.
        val isFocused = interactionSource.collectIsFocusedAsState()
        return rememberUpdatedState(
            when {
                !enabled -> disabledLeadingContentColor
                isLeadingFocused(isFocused) -> focusedLeadingContentColor
                else -> unfocusedLeadingContentColor
            },
        )
    }

    /**
     * Represents the color used for the trailing icon of this text field, depending on [enabled] and
     * [interactionSource].
     *
     * @param enabled whether the text field is enabled
     * @param interactionSource the [InteractionSource] for this text field
     */
    @Composable
    fun trailingIconColor(
        enabled: Boolean,
        interactionSource: InteractionSource,
    ): State<Color> {
        // Disabled wins over focus, as for the leading icon.
        val isFocused = interactionSource.collectIsFocusedAsState()
        return rememberUpdatedState(
            when {
                !enabled -> disabledTrailingContentColor
                isTrailingFocused(isFocused) -> focusedTrailingContentColor
                else -> unfocusedTrailingContentColor
            },
        )
    }

    /**
     * Represents the container color for this text field, depending on [enabled].
     *
     * @param enabled whether the text field is enabled
     */
    @Composable
    fun containerColor(enabled: Boolean): State<Color> {
        // The enabled target is the constant containerColor. The tween runs only when an instance
        // with a different containerColor reaches this same call.
        return if (enabled) {
            animateColorAsState(
                targetValue = containerColor,
                animationSpec = tween(150),
                label = "Container Color",
            )
        } else {
            rememberUpdatedState(disabledContainerColor)
        }
    }

    /**
     * Represents the color used for the label of this text field, depending on [enabled] and
     * [interactionSource].
     *
     * @param enabled whether the text field is enabled
     * @param interactionSource the [InteractionSource] for this text field
     */
    @Composable
    fun labelColor(
        enabled: Boolean,
        interactionSource: InteractionSource,
    ): State<Color> {
        // Only enabled and focus decide the label color, and disabled wins over focus.
        val isFocused = interactionSource.collectIsFocusedAsState()
        return rememberUpdatedState(
            when {
                !enabled -> disabledLabelColor
                isLabelFocused(isFocused) -> focusedLabelColor
                else -> unfocusedLabelColor
            },
        )
    }

    /**
     * Represents the color used for the placeholder inside the text field, depending on [enabled].
     *
     * @param enabled whether the text field is enabled
     */
    @Composable
    fun placeholderColor(enabled: Boolean): State<Color> {
        // The placeholder depends only on enabled and never on focus.
        return rememberUpdatedState(if (enabled) placeholderColor else disabledPlaceholderColor)
    }

    /**
     * Represents the color used for the supporting text of this text field, depending on [enabled] and
     * [isError] and [interactionSource].
     *
     * @param enabled whether the text field is enabled
     * @param isError whether the text field's current value is in error
     * @param interactionSource the [InteractionSource] for this text field
     */
    @Composable
    fun supportingTextColor(
        enabled: Boolean,
        isError: Boolean,
        interactionSource: InteractionSource,
    ): State<Color> {
        val isFocused = interactionSource.collectIsFocusedAsState()
        // Error wins over focus. There is no read-only check here, so a focused read-only field
        // gets focusedSupportingTextColor.
        val targetValue = when {
            !enabled -> disabledSupportingTextColor
            isError -> errorSupportingTextColor
            isSupportingFocused(isFocused) -> focusedSupportingTextColor
            else -> unfocusedSupportingTextColor
        }
        return rememberUpdatedState(targetValue)
    }

    /**
     * Represents the color used for the input text of this text field, depending on [enabled] and
     * [interactionSource].
     *
     * @param enabled whether the text field is enabled
     * @param interactionSource the [InteractionSource] for this text field
     */
    @Composable
    fun textColor(
        enabled: Boolean,
        interactionSource: InteractionSource,
    ): State<Color> {
        val isFocused = interactionSource.collectIsFocusedAsState()
        return rememberUpdatedState(
            when {
                !enabled -> disabledTextColor
                isTextFocused(isFocused) -> focusedTextColor
                else -> textColor
            },
        )
    }

    /**
     * Represents the color used for the cursor of this text field depending on [isError].
     *
     * @param isError whether the text field's current value is in error
     */
    @Composable
    fun cursorColor(isError: Boolean): State<Color> {
        // Only isError decides the cursor color; enabled is not consulted.
        return rememberUpdatedState(if (isError) errorCursorColor else cursorColor)
    }

    /**
     * Represents the colors used for text selection when editing text field
     *
     * @return [TextSelectionColors] for managing selection colors
     */
    @Composable
    fun selectionColors(isError: Boolean): TextSelectionColors {
        // In error the handle takes errorCursorColor. copy replaces the alpha rather than scaling
        // it, so a handle with alpha 0.5 gives a background of 0.4.
        val handleColor = if (isError) errorCursorColor else textSelectionColors
        return TextSelectionColors(
            handleColor = handleColor,
            backgroundColor = handleColor.copy(alpha = 0.4f),
        )
    }

    /**
     * equals and hashCode use the same set of fields, so equal instances always produce equal hash
     * codes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextFieldDefaultColors) return false
        if (textColor != other.textColor) return false
        if (disabledTextColor != other.disabledTextColor) return false
        if (focusedTextColor != other.focusedTextColor) return false
        if (cursorColor != other.cursorColor) return false
        if (errorCursorColor != other.errorCursorColor) return false
        if (textSelectionColors != other.textSelectionColors) return false
        if (focusedIndicatorColor != other.focusedIndicatorColor) return false
        if (unfocusedIndicatorColor != other.unfocusedIndicatorColor) return false
        if (disabledIndicatorColor != other.disabledIndicatorColor) return false
        if (errorIndicatorColor != other.errorIndicatorColor) return false
        if (focusedLeadingContentColor != other.focusedLeadingContentColor) return false
        if (unfocusedLeadingContentColor != other.unfocusedLeadingContentColor) return false
        if (disabledLeadingContentColor != other.disabledLeadingContentColor) return false
        if (focusedTrailingContentColor != other.focusedTrailingContentColor) return false
        if (unfocusedTrailingContentColor != other.unfocusedTrailingContentColor) return false
        if (disabledTrailingContentColor != other.disabledTrailingContentColor) return false
        if (containerColor != other.containerColor) return false
        if (focusedLabelColor != other.focusedLabelColor) return false
        if (unfocusedLabelColor != other.unfocusedLabelColor) return false
        if (disabledLabelColor != other.disabledLabelColor) return false
        if (disabledContainerColor != other.disabledContainerColor) return false
        if (disabledSupportingTextColor != other.disabledSupportingTextColor) return false
        if (focusedSupportingTextColor != other.focusedSupportingTextColor) return false
        if (unfocusedSupportingTextColor != other.unfocusedSupportingTextColor) return false
        if (errorSupportingTextColor != other.errorSupportingTextColor) return false
        if (placeholderColor != other.placeholderColor) return false
        if (disabledPlaceholderColor != other.disabledPlaceholderColor) return false
        return true
    }

    /**
     * Uses the usual 31-multiplier combination in the same field order as equals. Int overflow
     * wraps silently, as usual for hash codes.
     */
    override fun hashCode(): Int {
        var result = textColor.hashCode()
        result = 31 * result + disabledTextColor.hashCode()
        result = 31 * result + focusedTextColor.hashCode()
        result = 31 * result + cursorColor.hashCode()
        result = 31 * result + errorCursorColor.hashCode()
        result = 31 * result + textSelectionColors.hashCode()
        result = 31 * result + focusedIndicatorColor.hashCode()
        result = 31 * result + unfocusedIndicatorColor.hashCode()
        result = 31 * result + disabledIndicatorColor.hashCode()
        result = 31 * result + errorIndicatorColor.hashCode()
        result = 31 * result + focusedLeadingContentColor.hashCode()
        result = 31 * result + unfocusedLeadingContentColor.hashCode()
        result = 31 * result + disabledLeadingContentColor.hashCode()
        result = 31 * result + focusedTrailingContentColor.hashCode()
        result = 31 * result + unfocusedTrailingContentColor.hashCode()
        result = 31 * result + disabledTrailingContentColor.hashCode()
        result = 31 * result + containerColor.hashCode()
        result = 31 * result + focusedLabelColor.hashCode()
        result = 31 * result + unfocusedLabelColor.hashCode()
        result = 31 * result + disabledLabelColor.hashCode()
        result = 31 * result + disabledContainerColor.hashCode()
        result = 31 * result + disabledSupportingTextColor.hashCode()
        result = 31 * result + focusedSupportingTextColor.hashCode()
        result = 31 * result + unfocusedSupportingTextColor.hashCode()
        result = 31 * result + errorSupportingTextColor.hashCode()
        result = 31 * result + placeholderColor.hashCode()
        result = 31 * result + disabledPlaceholderColor.hashCode()
        return result
    }

    /**
     * Lists all 27 constructor colors.
     */
    override fun toString(): String =
        "IziTextFieldDefaultColors(textColor=$textColor, disabledTextColor=$disabledTextColor," +
                " focusedTextColor=$focusedTextColor, containerColor=$containerColor," +
                " disabledContainerColor=$disabledContainerColor, cursorColor=$cursorColor," +
                " errorCursorColor=$errorCursorColor, textSelectionColors=$textSelectionColors," +
                " focusedIndicatorColor=$focusedIndicatorColor," +
                " unfocusedIndicatorColor=$unfocusedIndicatorColor," +
                " disabledIndicatorColor=$disabledIndicatorColor," +
                " errorIndicatorColor=$errorIndicatorColor," +
                " focusedLeadingContentColor=$focusedLeadingContentColor," +
                " unfocusedLeadingContentColor=$unfocusedLeadingContentColor," +
                " disabledLeadingContentColor=$disabledLeadingContentColor," +
                " focusedTrailingContentColor=$focusedTrailingContentColor," +
                " unfocusedTrailingContentColor=$unfocusedTrailingContentColor," +
                " disabledTrailingContentColor=$disabledTrailingContentColor," +
                " focusedLabelColor=$focusedLabelColor," +
                " unfocusedLabelColor=$unfocusedLabelColor," +
                " disabledLabelColor=$disabledLabelColor," +
                " disabledSupportingTextColor=$disabledSupportingTextColor," +
                " focusedSupportingTextColor=$focusedSupportingTextColor," +
                " unfocusedSupportingTextColor=$unfocusedSupportingTextColor," +
                " errorSupportingTextColor=$errorSupportingTextColor," +
                " placeholderColor=$placeholderColor," +
                " disabledPlaceholderColor=$disabledPlaceholderColor)"
}
