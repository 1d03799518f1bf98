/*
 * Holds a text field's colours and picks one for each state while the field composes. The private
 * helper builds an instance from the theme, and the filled and outlined variants call it with
 * different container colours. The colour getters wrap their pick in rememberUpdatedState, so the
 * State they return follows the latest flags.
 */
package colors

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import app.ui.atoms.ThemeAccessor

/**
 * The colours of a text field by state: enabled or disabled, focused, in error.
 */
@Immutable
class IziTextFieldColors(
    private val textColor: Color,
    private val disabledTextColor: Color,
    private val cursorColor: Color,
    private val errorCursorColor: Color,
    private val selectionColors: TextSelectionColors,
    private val errorSelectionColors: TextSelectionColors,
    private val focusedIndicatorColor: Color,
    private val unfocusedIndicatorColor: Color,
    private val disabledIndicatorColor: Color,
    private val errorIndicatorColor: Color,
    private val containerColor: Color,
    private val disabledContainerColor: Color,
) {
    /**
     * rememberUpdatedState keeps one State per call site and sets its value to the new pick on
     * every recomposition.
     */
    @Composable
    fun textColor(enabled: Boolean, interactionSource: InteractionSource): State<Color> =
        rememberUpdatedState(if (enabled) textColor else disabledTextColor)

    @Composable
    fun cursorColor(isError: Boolean): State<Color> =
        rememberUpdatedState(if (isError) errorCursorColor else cursorColor)

    /**
     * This returns a plain value rather than a State, so callers read the pick of the current
     * composition directly.
     */
    @Composable
    fun selectionColors(isError: Boolean): TextSelectionColors =
        if (isError) errorSelectionColors else selectionColors

    @Composable
    fun containerColor(enabled: Boolean): State<Color> =
        rememberUpdatedState(if (enabled) containerColor else disabledContainerColor)

    /**
     * Disabled wins over error, error over focus; [focused] or the interaction source's focus
     * each count as focused.
     */
    @Composable
    fun indicatorColor(
        enabled: Boolean,
        isError: Boolean,
        focused: Boolean,
        interactionSource: InteractionSource,
    ): State<Color> {
        // This subscribes to the source's focus interactions. Reading isFocused through the
        // delegate makes this composable recompose when focus is gained or lost.
        val isFocused by interactionSource.collectIsFocusedAsState()
        // For example, enabled true, isError false, focused false and isFocused true give
        // focusedIndicatorColor. Setting isError to true gives errorIndicatorColor instead.
        val target = when {
            !enabled -> disabledIndicatorColor
            isError -> errorIndicatorColor
            focused || isFocused -> focusedIndicatorColor
            else -> unfocusedIndicatorColor
        }
        return rememberUpdatedState(target)
    }
}

/**
 * Each call builds a new instance, and only the container differs between the two public variants.
 * The disabled container and disabled indicator are the normal colours at half alpha.
 */
@Composable
private fun themeTextFieldColors(container: Color): IziTextFieldColors {
    val colors = ThemeAccessor.colors
    // The accent is used for the cursor, the selection handle, the selection background at 40%
    // alpha and the focused indicator.
    val accent = colors.neutral.accent
    // The error colour fills the same roles when isError is true.
    val error = colors.red
    return IziTextFieldColors(
        textColor = colors.neutral.strong,
        disabledTextColor = colors.textColorTertiary,
        cursorColor = accent,
        errorCursorColor = error,
        selectionColors = TextSelectionColors(handleColor = accent, backgroundColor = accent.copy(alpha = 0.4f)),
        errorSelectionColors = TextSelectionColors(handleColor = error, backgroundColor = error.copy(alpha = 0.4f)),
        focusedIndicatorColor = accent,
        unfocusedIndicatorColor = colors.grey.muted,
        disabledIndicatorColor = colors.grey.muted.copy(alpha = 0.5f),
        errorIndicatorColor = error,
        containerColor = container,
        disabledContainerColor = container.copy(alpha = 0.5f),
    )
}

/** Colours of the classic (filled) text field: a light grey container. */
@Composable
fun textFieldColors(): IziTextFieldColors = themeTextFieldColors(ThemeAccessor.colors.grey.light)

/** Colours of the outlined text field: the page background inside the outline. */
@Composable
fun outlinedTextFieldColors(): IziTextFieldColors = themeTextFieldColors(ThemeAccessor.colors.neutral.background)
