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
import converters.FieldConverters

@Composable
fun textFieldDropdown(
    cell: EditableFieldBase,
    modifier: Modifier = Modifier,
    onEvent: (EditableFieldBase, RowItem.RowEvent) -> Unit,
) {
    with(cell) {
        // Text edits become TextChangedEvent, the search action becomes InputActionEvent, and
        // filtered style events become ClickEvent.
        renderTextFieldDropdown(
            text = text.toString(),
            headerCell = header.toString(),
            lineLimits = FieldConverters.toLineLimits(lineLimits),
            kbOptions = FieldConverters.toKeyboardOptions(keyboardOptions),
            visible = isVisible,
            enabled = isEnabled,
            startIcon = ImageDataWrappers.wrap(icon),
            endIcon = ImageDataWrappers.wrap(trailingIcon),
            allowFocus = isMultiline,
            themeColor = getThemeColor(),
            isRequired = isRequired,
            hint2 = text2?.toString(),
            text2 = hint?.toString(),
            isEnabled2 = isEnabled2,
            modifier = modifier,
            info = accessibilityInfo,
            onValueChange = { onEvent(cell, RowItem.RowEvent.TextChangedEvent(it)) },
            onClick = { onEvent(cell, RowItem.RowEvent.InputActionEvent) },
            callback = { onEvent(cell, RowItem.RowEvent.ClickEvent) },
        )
    }
}

/**
 * style is remembered so recompositions reuse one instance; a fresh one each time would change the
 * effect key below and restart event collection.
 */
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
    // Keyed on enabled because EventListener reads the flag only when built; a change restarts
    // collection with the new value.
    LaunchedEffect(style, enabled) {
        EventListenerExtension(style.interactions, enabled)
            .collect(EventCallbackCollector(callback))
    }
    // The dropdown never shows error or loading state. The caller's modifier comes first, then
    // theme padding and 8dp vertical padding, which add together.
    izTextField(
        text = text,
        onValueChange = onValueChange,
        onSearchClick = onClick,
        title = headerCell,
        subtitle = null,
        isEnabled = enabled,
        isClickable = enabled,
        keyboardOptions = kbOptions,
        prefixIcon = startIcon,
        suffixIcon = endIcon,
        isVisible = visible,
        type = IziTextFieldType.DROPDOWN,
        isError = false,
        isLoading = false,
        allowFocus = allowFocus,
        lineLimits = lineLimits,
        themeColor = themeColor,
        isRequired = isRequired,
        textCell = text2,
        hint = hint2,
        style = style,
        textCell2 = null,
        isEnabled2 = isEnabled2,
        modifier = modifier
            .fillMaxWidth()
            .padding(ThemeAccessor.cells.contentPadding())
            .padding(vertical = 8.dp),
        info = info,
    )
}
