/*
 * Builds a dropdown-style text field row from an EditableFieldBase. textFieldDropdown flattens the
 * cell into plain values and turns three callbacks into RowItem events that carry the cell: text
 * edits become AfterTextChanged, trailing icon clicks become InputAction, and press releases on
 * the field become Click. renderTextFieldDropdown owns a MutableInteractionSource that it both
 * hands to IziTextField and watches in a LaunchedEffect. There, the interaction stream is filtered
 * down to press releases made while the field is enabled before the click callback runs.
 */
package ui.textfield

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.atoms.ThemeAccessor
import app.ui.mapping.ImageDataWrappers
import app.ui.row.RowItem
import app.uimodel.EditableFieldBase
import com.soldania.uikit.compose.cell.textfield.IziTextFieldType
import com.soldania.uikit.model.ImageDataWrapper
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import com.soldania.uikit.model.ThemeColor
import config.toKeyboardOptions
import config.toLineLimits

/**
 * Text and description are always passed as strings, while a null hint stays null so no support
 * text is given. The trailing text is always null.
 */
@Composable
fun textFieldDropdown(
    cell: EditableFieldBase,
    modifier: Modifier = Modifier,
    onEvent: (EditableFieldBase, RowItem.RowEvent) -> Unit,
) {
    with(cell) {
        renderTextFieldDropdown(
            text = text.toString(),
            headerCell = description.toString(),
            lineLimits = lineLimits.toLineLimits(),
            kbOptions = keyboardOptions.toKeyboardOptions(),
            visible = isVisible,
            enabled = isEnabled,
            startIcon = ImageDataWrappers.wrap(icon),
            endIcon = ImageDataWrappers.wrap(trailingIcon),
            allowFocus = isMultiline,
            themeColor = themeColor,
            isRequired = isRequired,
            hint2 = hint?.toString(),
            text2 = null,
            isEnabled2 = isEnabled,
            modifier = modifier,
            info = accessibilityInfo,
            onValueChange = { onEvent(cell, RowItem.RowEvent.AfterTextChanged(it)) },
            onClick = { onEvent(cell, RowItem.RowEvent.InputAction) },
            callback = { onEvent(cell, RowItem.RowEvent.Click) },
        )
    }
}

@Composable
private fun renderTextFieldDropdown(
    text: String,
    headerCell: String,
    lineLimits: TextFieldLineLimits,
    kbOptions: KeyboardOptions,
    visible: Boolean,
    enabled: Boolean,
    startIcon: ImageDataWrapper?,
    endIcon: ImageDataWrapper?,
    allowFocus: Boolean,
    themeColor: ThemeColor?,
    isRequired: Boolean,
    hint2: String?,
    text2: String?,
    isEnabled2: Boolean,
    onValueChange: (String) -> Unit,
    onClick: () -> Unit,
    callback: () -> Unit,
    modifier: Modifier = Modifier,
    style: MutableInteractionSource = remember { MutableInteractionSource() },
    info: RowBasicAccessibilityInfo? = null,
) {
    // Keyed on enabled because EventListener captures the flag when it is built: a change cancels
    // this collection and starts a new one with the current value. For example, after enabled
    // turns false, releases are dropped until it turns true again.
    LaunchedEffect(style, enabled) {
        EventListenerExtension(style.interactions, enabled)
            .collect(EventCallbackCollector(callback))
    }
    // The same interaction source goes to the field, so presses it reports feed the effect above.
    // The extra 8.dp vertical padding adds to the theme content padding rather than replacing it.
    IziTextField(
        text = text,
        onValueChange = onValueChange,
        onTrailingIconClick = onClick,
        label = headerCell,
        trailingText = text2,
        isEnabled = enabled,
        keyboardOptions = kbOptions,
        leading = startIcon,
        trailing = endIcon,
        isTrailingIconEnabled = isEnabled2,
        hideTrailingWhenEmpty = false,
        type = IziTextFieldType.DROPDOWN,
        errorText = null,
        showErrorWhenEmpty = isRequired,
        isMultiline = allowFocus,
        lineLimits = lineLimits,
        trailingColor = themeColor,
        isClearable = false,
        maxLength = null,
        supportText = hint2,
        autoFocus = false,
        shouldClear = false,
        interactionSource = style,
        modifier = modifier
            .fillMaxWidth()
            .padding(ThemeAccessor.cells.contentPadding)
            .padding(vertical = 8.dp),
        accessibilityInfo = info,
    )
}
