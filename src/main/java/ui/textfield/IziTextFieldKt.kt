/*
 * Builds a themed text field, either from plain parameters or from an EditableFieldModel, and
 * hands the finished pieces to a private core. The public overload decides which trailing icon to
 * show, picks colors from the field type, builds the label, support, counter and error slots, and
 * adds a max-length limit to the input. The core keeps its own TextFieldState, seeded from the
 * given text. It clears that state on request and keeps a dropdown in step with the given text.
 * Typed changes reach onValueChange through TextValueSyncCollector, and FocusClearCollector
 * requests focus once the window is focused. Both collectors share MutableState values that the
 * core writes on every composition.
 */
package ui.textfield

import accessibility.iconAccessibility
import accessibility.textFieldBehavior
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.OutputTransformation
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.clearText
import androidx.compose.foundation.text.input.maxLength
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.foundation.text.input.then
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.uimodel.EditableFieldModel
import com.soldania.core.data.model.ImageData
import com.soldania.uikit.compose.cell.textfield.IziTextFieldType
import com.soldania.uikit.compose.cell.textfield.config.IziTextFieldDefaults
import com.soldania.uikit.compose.cell.textfield.config.labelTopPadding
import com.soldania.uikit.model.ImageDataWrapper
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import com.soldania.uikit.model.ThemeColor
import app.tag.AtomDefaults
import app.tag.IconAtom
import app.ui.atoms.ThemeAccessor
import app.ui.atoms.body
import app.ui.atoms.colors
import app.ui.mapping.ImageDataWrappers
import app.ui.row.RowItem.RowEvent
import app.ui.tokens.MediumIconSize
import colors.IziTextFieldColors
import colors.outlinedTextFieldColors
import colors.textFieldColors
import config.toKeyboardOptions
import config.toLineLimits
import icons.IziIcons
import kotlinx.coroutines.flow.collectLatest
import uikit.modifier.cellModifier

@Composable
fun IziTextField(
    text: String,
    onValueChange: (String) -> Unit,
    onTrailingIconClick: () -> Unit,
    label: String,
    trailingText: String?,
    lineLimits: TextFieldLineLimits,
    isMultiline: Boolean,
    isEnabled: Boolean,
    leading: ImageDataWrapper?,
    trailing: ImageDataWrapper?,
    isTrailingIconEnabled: Boolean,
    hideTrailingWhenEmpty: Boolean,
    trailingColor: ThemeColor?,
    isClearable: Boolean,
    maxLength: Int?,
    supportText: String?,
    errorText: String?,
    showErrorWhenEmpty: Boolean,
    type: IziTextFieldType,
    autoFocus: Boolean,
    shouldClear: Boolean,
    modifier: Modifier = Modifier,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    inputTransformation: InputTransformation? = null,
    outputTransformation: OutputTransformation? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    trailingIconId: Int? = null,
    accessibilityInfo: RowBasicAccessibilityInfo? = null,
) {
    // The clear icon takes the trailing place while there is text to clear.
    val (trailingImage, trailingImageId) =
        if (isClearable && text.isNotEmpty()) {
            // The clear icon replaces any given trailing icon while text is present. For example,
            // isClearable true with text "ab" shows CLEAR, and the clear icon's resource id goes
            // along with it.
            ImageDataWrappers.wrap(ImageData.fromResourceId(IziIcons.CLEAR)) to IziIcons.CLEAR
        } else if (trailing != null) {
            // With hideTrailingWhenEmpty set and text "", the given trailing icon is dropped along
            // with its id. Any non-empty text brings it back.
            if (hideTrailingWhenEmpty && text.isEmpty()) null to null else trailing to trailingIconId
        } else {
            null to null
        }
    val baseTextStyle = ThemeAccessor.typography.body
    val colors =
        if (type == IziTextFieldType.OUTLINED) {
            outlinedTextFieldColors()
        } else {
            textFieldColors()
        }
    // The theme body color wins when it is specified. Only an Unspecified body color falls back to
    // the palette's color for the current enabled and interaction state.
    val textColor = baseTextStyle.color.takeOrElse { colors.textColor(isEnabled, interactionSource).value }
    // Merging keeps every body typography setting and overrides only the color.
    val textStyle = baseTextStyle.merge(TextStyle(color = textColor))
    // The accessibility cell info, when present, is applied through cellModifier to the outer
    // modifier before the core adds its own.
    val fieldModifier = modifier.cellModifier(accessibilityInfo?.cell)
    val leadingIcon: (@Composable () -> Unit)? =
        if (leading != null) {
            @Composable {
                IconAtom(leading, Modifier.size(MediumIconSize))
            }
        } else {
            null
        }
    val trailingIcon: (@Composable () -> Unit)? =
        if (trailingImage != null) {
            @Composable {
                val iconStyle = AtomDefaults.actionAtomConfig
                val trailingIconSize = MediumIconSize
                // A given trailingColor is resolved through colors() and its primary is used.
                // Without one, Color.Unspecified is passed in the icon config.
                val resolvedColors = trailingColor?.let { colors(it) }
                IconAtom(
                    trailingImage,
                    iconStyle.copy(trailingIconSize, resolvedColors?.primary ?: Color.Unspecified),
                    iconResId = trailingImageId
                )
            }
        } else {
            null
        }
    // The input-action accessibility id is attached only when a trailing image is shown. It goes
    // to the button that wraps that image.
    val trailingAccessibilityId =
        accessibilityInfo?.inputAction?.takeIf { trailingImage != null }
    // Trailing text uses the same resolved style and color as the typed text.
    val trailingTextContent: (@Composable () -> Unit)? =
        if (!trailingText.isNullOrEmpty()) {
            @Composable {
                Text(text = trailingText, style = textStyle)
            }
        } else {
            null
        }
    val labelContent: (@Composable () -> Unit)? =
        if (label.isNotEmpty()) {
            @Composable {
                Box {
                    Text(text = label)
                }
            }
        } else {
            null
        }
    // The counter exists only when maxLength is set. For example, text "abc" with maxLength 10
    // shows "3/10". The slot is null only when both the support text and the counter are absent.
    val supporting = supportingContent(supportText, counterText(text.length, maxLength))
    // The error shows once text was typed, or right away when asked to.
    val errorContent: (@Composable () -> Unit)? =
        if (!errorText.isNullOrEmpty() && (text.isNotEmpty() || showErrorWhenEmpty)) {
            @Composable {
                Text(text = errorText)
            }
        } else {
            null
        }
    // The length limit runs first, and the caller's transformation then sees the already limited
    // input. With no maxLength, the caller's transformation, or null, is used as is.
    val transformation =
        if (maxLength != null) {
            InputTransformation.maxLength(maxLength).let { limit ->
                if (inputTransformation != null) limit.then(inputTransformation) else limit
            }
        } else {
            inputTransformation
        }
    IziTextFieldCore(
        text = text,
        onValueChange = onValueChange,
        onTrailingIconClick = onTrailingIconClick,
        isClearable = isClearable,
        isTrailingIconEnabled = isTrailingIconEnabled,
        lineLimits = lineLimits,
        isMultiline = isMultiline,
        autoFocus = autoFocus,
        shouldClear = shouldClear,
        modifier = fieldModifier,
        enabled = isEnabled,
        type = type,
        textStyle = textStyle,
        colors = colors,
        label = labelContent,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        trailingText = trailingTextContent,
        supportingText = supporting,
        errorText = errorContent,
        inputTransformation = transformation,
        outputTransformation = outputTransformation,
        keyboardOptions = keyboardOptions,
        trailingIconAccessibilityId = trailingAccessibilityId,
        interactionSource = interactionSource,
    )
}

/**
 * Adapts a model cell to the parameter overload. Text edits are reported as AfterTextChanged with
 * the new text, and trailing clicks as InputAction. The field always fills the width, with theme
 * content padding plus 8dp vertical padding.
 */
@Composable
fun IziTextField(
    cell: EditableFieldModel,
    modifier: Modifier = Modifier,
    onEvent: (EditableFieldModel, RowEvent) -> Unit
) {
    IziTextField(
        text = cell.text.toString(),
        label = cell.description.toString(),
        lineLimits = cell.lineLimits.toLineLimits(),
        isMultiline = cell.isVisible,
        type = if (cell.isEditable) IziTextFieldType.OUTLINED else IziTextFieldType.CLASSIC,
        isEnabled = cell.isEnabled,
        leading = ImageDataWrappers.wrap(cell.icon),
        trailing = ImageDataWrappers.wrap(cell.trailingIcon),
        isTrailingIconEnabled = cell.isAutoCorrectEnabled,
        hideTrailingWhenEmpty = cell.isMultiline,
        trailingColor = cell.themeColor,
        isClearable = cell.isRequired,
        maxLength = cell.maxLength,
        supportText = cell.text3?.toString(),
        errorText = cell.hint?.toString(),
        showErrorWhenEmpty = cell.isErrorForcedWhenEmpty,
        autoFocus = cell.isClearable,
        shouldClear = cell.isFocusable,
        modifier = modifier
            .fillMaxWidth()
            .padding(ThemeAccessor.cells.contentPadding)
            .padding(vertical = 8.dp),
        keyboardOptions = cell.keyboardOptions.toKeyboardOptions(),
        accessibilityInfo = cell.accessibilityInfo,
        trailingText = null,
        onValueChange = { onEvent(cell, RowEvent.AfterTextChanged(it)) },
        onTrailingIconClick = { onEvent(cell, RowEvent.InputAction) },
    )
}

/**
 * Hosts a BasicTextField whose state is owned here rather than by the caller. The caller's text
 * only seeds that state, drives clearing and drives dropdown sync. User edits flow back out
 * through the snapshot collector below.
 */
@Composable
private fun IziTextFieldCore(
    text: String,
    onValueChange: (String) -> Unit,
    onTrailingIconClick: () -> Unit,
    isClearable: Boolean,
    isTrailingIconEnabled: Boolean,
    lineLimits: TextFieldLineLimits,
    isMultiline: Boolean,
    autoFocus: Boolean,
    shouldClear: Boolean,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    type: IziTextFieldType? = IziTextFieldType.CLASSIC,
    textStyle: TextStyle = LocalTextStyle.current,
    colors: IziTextFieldColors =
        if (type == IziTextFieldType.OUTLINED) {
            outlinedTextFieldColors()
        } else {
            textFieldColors()
        },
    decoration: IziTextFieldDefaults.LabelPosition = IziTextFieldDefaults.LabelPosition.Attached(),
    topLabel: (@Composable () -> Unit)? = null,
    label: (@Composable () -> Unit)? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    trailingText: (@Composable () -> Unit)? = null,
    supportingText: (@Composable () -> Unit)? = null,
    errorText: (@Composable () -> Unit)? = null,
    inputTransformation: InputTransformation? = null,
    outputTransformation: OutputTransformation? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    trailingIconAccessibilityId: Int? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // The given text is only the initial value of the remembered state. On later compositions a
    // new text does not replace the content, except in the dropdown branch below.
    val state = rememberTextFieldState(text)
    // This runs during composition on every pass where shouldClear is true and text remains. The
    // resulting empty text then differs from syncedText, so the collector reports "" to
    // onValueChange.
    if (shouldClear && state.text.isNotEmpty()) {
        state.clearText()
    }
    // A dropdown always shows the given text with the cursor at its end. The edit runs only when the
    // text differs: an edit invalidates this composition, so an unconditional one recomposes forever.
    if (type == IziTextFieldType.DROPDOWN && state.text.toString() != text) {
        state.edit {
            replace(0, state.text.length, text)
            selection = TextRange(text.length)
        }
    }
    // Holds the caller's latest text so the collector can tell caller-driven values from typed
    // ones.
    val syncedText = remember { mutableStateOf(text) }
    // Written on every composition. For example, the caller passes "abc" and a dropdown edit sets
    // the state to "abc": the values match, so no callback fires. Typing "abcd" differs, so
    // onValueChange("abcd") fires and syncedText becomes "abcd".
    syncedText.value = text
    // Lets the long-lived effect call the newest callback without restarting when the lambda
    // changes.
    val latestOnValueChange = rememberUpdatedState(onValueChange)
    // Keyed on the remembered state, so collection runs for the field's lifetime. collectLatest
    // drops work on an older value when a newer text arrives.
    LaunchedEffect(state) {
        snapshotFlow { state.text.toString() }
            .collectLatest(TextValueSyncCollector({ latestOnValueChange.value(it) }, syncedText)::collect)
    }
    // Seeded once from autoFocus, so later autoFocus changes do not re-arm it. FocusClearCollector
    // sets it to false after the first request, so focus is requested at most once.
    val shouldRequestFocus = remember { mutableStateOf(autoFocus) }
    val focusRequester = remember { FocusRequester() }
    val windowInfo = LocalWindowInfo.current
    // Any error slot counts as an error. The public overload builds that slot only when errorText
    // is non-empty and there is text or showErrorWhenEmpty is set.
    val isError = errorText != null
    // Selection handles and highlight take the error palette while an error shows.
    CompositionLocalProvider(LocalTextSelectionColors provides colors.selectionColors(isError)) {
        // Extra top padding is added only when a top label is given.
        val fieldModifier = modifier.then(
            if (topLabel != null) Modifier.padding(top = labelTopPadding()) else Modifier
        )
        // Attaching the focus requester here is what lets FocusClearCollector's requestFocus
        // target this field.
        val decoratedModifier = fieldModifier
            .defaultMinSize(IziTextFieldDefaults.MinWidth, IziTextFieldDefaults.MinHeight)
            .focusRequester(focusRequester)
            .textFieldBehavior()
        // A dropdown is read-only, so its content comes only from the caller's text.
        val isDropdown = type == IziTextFieldType.DROPDOWN
        val cursorBrush = SolidColor(colors.cursorColor(isError).value)
        val trailingContent: (@Composable () -> Unit)? =
            if (trailingIcon != null) {
                @Composable {
                    // A clearable field clears its text before falling back to the trailing action.
                    val onClick = {
                        if (isClearable && state.text.isNotEmpty()) {
                            state.clearText()
                        } else {
                            onTrailingIconClick()
                        }
                    }
                    // When isTrailingIconEnabled is false, both the clear action and the trailing
                    // action are blocked. Clearing goes through the state, so the collector
                    // reports the empty text.
                    IconButton(
                        modifier = Modifier.iconAccessibility(trailingIconAccessibilityId),
                        onClick = { onClick() },
                        enabled = isTrailingIconEnabled,
                    ) {
                        trailingIcon()
                    }
                }
            } else if (trailingText != null) {
                @Composable {
                    trailingText()
                }
            } else {
                null
            }
        // An error replaces the whole supporting slot, including the counter.
        val supporting = errorText ?: supportingText
        // Typed input passes through inputTransformation into the state. The decorator draws the
        // label, icons, supporting text and colors around the inner field.
        BasicTextField(
            state = state,
            modifier = decoratedModifier,
            enabled = enabled,
            readOnly = isDropdown,
            inputTransformation = inputTransformation,
            textStyle = textStyle,
            keyboardOptions = keyboardOptions,
            lineLimits = lineLimits,
            interactionSource = interactionSource,
            cursorBrush = cursorBrush,
            outputTransformation = outputTransformation,
            decorator = IziTextFieldDefaults.decorator(
                state,
                enabled,
                isError,
                focused = false,
                placeholder = outputTransformation,
                interactionSource = interactionSource,
                labelPosition = decoration,
                type = type ?: IziTextFieldType.CLASSIC,
                singleLine = lineLimits is TextFieldLineLimits.SingleLine,
                label = label,
                leadingIcon = leadingIcon,
                trailingIcon = trailingContent,
                supportingText = supporting,
                colors = colors,
            ),
        )
    }
    // The collector captures enabled by value, so the effect restarts when enabled or the window
    // info changes. If a disabled field becomes enabled while a request is still pending, the new
    // collector sees the current focus value and can request focus then.
    LaunchedEffect(windowInfo, enabled) {
        snapshotFlow { windowInfo.isWindowFocused }
            .collect(FocusClearCollector(shouldRequestFocus, enabled, focusRequester))
    }
}

/**
 * The support text takes the remaining width through weight, and the counter sits at the end with
 * 8dp start padding. A null support text renders as empty text, so the counter stays
 * right-aligned.
 */
@Composable
private fun SupportingText(supportText: String?, infoContent: (@Composable (Modifier) -> Unit)?) {
    Row(modifier = Modifier.fillMaxWidth()) {
        Text(text = supportText ?: "", modifier = Modifier.weight(1f))
        infoContent?.invoke(Modifier.padding(start = 8.dp))
    }
}

/**
 * Returns a slot that receives its modifier from SupportingText. When maxLength is null there is
 * no slot, and the field shows no counter.
 */
@Composable
private fun counterText(length: Int, maxLength: Int?): (@Composable (Modifier) -> Unit)? =
    if (maxLength == null) {
        null
    } else {
        @Composable { modifier: Modifier ->
            Text(text = "$length/$maxLength", modifier = modifier)
        }
    }

/**
 * Wraps the support text and counter into one slot and returns null when neither exists, so the
 * decorator gets no supporting content.
 */
@Composable
private fun supportingContent(
    supportText: String?,
    counter: (@Composable (Modifier) -> Unit)?
): (@Composable () -> Unit)? =
    if (supportText == null && counter == null) {
        null
    } else {
        @Composable {
            SupportingText(supportText, counter)
        }
    }
