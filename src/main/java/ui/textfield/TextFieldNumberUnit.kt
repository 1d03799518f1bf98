/*
 * Shows a number entry field next to a unit picker. Typed text is held to digits plus at most one
 * locale decimal separator, and the displayed integer digits are grouped in threes.
 * TextFieldNumberUnit lays out the row and the unit dropdown, and it reports text changes and unit
 * picks through onEvent. NumberUnitTextField wires the field: applyDecimalLimit and then
 * rejectDuplicateSeparator each undo the whole edit when the text fails, and normalizeSeparators
 * formats only what is shown. The key listener and normalizeSeparators share lastKeyEvent and
 * eventHandled, so the backspace case relies on the key being recorded before the edit it causes
 * is displayed.
 */
package ui.textfield

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.OutputTransformation
import androidx.compose.foundation.text.input.TextFieldBuffer
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.delete
import androidx.compose.foundation.text.input.insert
import androidx.compose.foundation.text.input.then
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.soldania.core.data.model.ImageData
import com.soldania.uikit.compose.cell.textfield.IziTextFieldType
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import app.res.drawables.DrawableResources
import app.tag.CtaOutlinedAtom
import com.soldania.uikit.model.CtaType
import app.tag.LabelAtom
import app.text.orEmptyText
import app.ui.atoms.ThemeAccessor
import app.ui.mapping.ImageDataWrappers
import app.ui.row.RowItem.RowEvent
import app.uimodel.SelectableListModel
import app.uimodel.TextContentModel
import java.text.DecimalFormatSymbols
import java.util.Locale
import me.saket.cascade.CascadeDropdownMenu

/**
 * Runs as the output transformation, so it changes only the displayed text, not the stored value.
 * It first inserts grouping separators to match the formatted text. Then, for a backspace not yet
 * handled, it removes an inserted separator sitting right before the cursor.
 */
@OptIn(ExperimentalFoundationApi::class)
private fun normalizeSeparators(
    decimalSep: Char,
    groupSep: Char,
    lastKeyEvent: MutableState<KeyEvent?>,
    eventHandled: MutableState<Boolean>,
    info: TextFieldBuffer
) {
    val original = info.asCharSequence()
    val cleaned = stripExtraSeparators(original, decimalSep, groupSep)

    if (original != cleaned) {
        // The diff is applied only when the formatted text differs, so unchanged text triggers no
        // buffer edits.
        applyTextDiff(info, cleaned, groupSep)
    }
    // On backspace, drop a grouping separator that the formatting inserted right before the cursor
    if (lastKeyEvent.value?.key == Key.Backspace && !eventHandled.value) {
        // The key is cleared so the same backspace is not handled again on a later pass.
        lastKeyEvent.value = null

        // These are the changes made to the buffer within this transformation, such as the
        // separators just inserted.
        val compVisitor = info.changes

        for (i in 0 until compVisitor.changeCount) {
            val comp = compVisitor.getRange(i)
            val preeditSpan = compVisitor.getOriginalRange(i)

            // Only pure insertions qualify: the new range must hold text and the original range
            // must be empty.
            if (comp.collapsed) continue
            if (!preeditSpan.collapsed) continue

            val cursorPos = info.selection.start
            val preeditMin = comp.end
            // The insertion must end exactly at the cursor, which means the separator sits
            // directly before it.
            if (cursorPos != preeditMin) continue

            val start = comp.start
            val ch = cleaned.getOrNull(start) ?: continue
            if (ch == groupSep) {
                val end = start + comp.length
                // Both bounds are clamped to the current buffer length, because earlier edits can
                // make the buffer shorter than the cleaned text's indexes.
                val safeStart = start.coerceAtMost(info.length)
                val safeEnd = end.coerceAtMost(info.length)
                info.delete(safeStart, safeEnd)
                // Marking the event handled stops a second range from being removed for the same
                // key.
                eventHandled.value = true
            }
        }
    } else {
        // This runs both when the key was not a backspace and when the deletion already happened,
        // so the next backspace is handled afresh.
        eventHandled.value = false
    }
}

/**
 * A limit of 0 makes isValidNumber reject any decimal separator, and a positive limit caps the
 * digits after it. An invalid result reverts the entire edit, not just the added characters.
 */
private fun applyDecimalLimit(
    decimalLimit: Int,
    decimalSeparator: Char,
    newValueReadonly: TextFieldBuffer
) {
    val maxDecimalAllowed = decimalLimit > 0
    if (!isValidNumber(newValueReadonly.asCharSequence(), maxDecimalAllowed, decimalLimit, decimalSeparator)) {
        newValueReadonly.revertAllChanges()
    }
}

/**
 * This catches text that isValidNumber lets through. With a limit of 2, "1.." has decimal part "."
 * of length 1, made only of digits and separators, so only this count rejects it.
 */
private fun rejectDuplicateSeparator(
    decimalSeparator: Char,
    newValueReadonly: TextFieldBuffer
) {
    val decimalSeparators = newValueReadonly.asCharSequence().filter { it == decimalSeparator }
    if (decimalSeparators.count() > 1) {
        newValueReadonly.revertAllChanges()
    }
}


@Composable
fun TextFieldNumberUnit(
    cell: SelectableListModel,
    modifier: Modifier = Modifier,
    onEvent: (SelectableListModel, RowEvent) -> Unit
) {
    @Suppress("UNCHECKED_CAST")
    val units = cell.units as List<TextContentModel>
    var expanded by remember { mutableStateOf(false) }

    // The remember has no keys, so the unit is chosen once per composition. It is the unit whose
    // title matches selectedValue, falling back to the first unit. Later changes to selectedValue
    // do not update it; only a menu pick does.
    val unitText = remember {
        var text: CharSequence = units.firstOrNull {
            it.title == cell.selectedValue
        }?.text.orEmptyText()
        if (text.isEmpty()) {
            text = units.firstOrNull()?.text.orEmptyText()
        }
        mutableStateOf(text)
    }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .padding(ThemeAccessor.cells.contentPadding)
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        NumberUnitTextField(
            label = cell.text.toString(),
            onValueChange = { text: String ->
                onEvent(
                    cell,
                    RowEvent.AfterTextChanged(text)
                )
            },
            value = cell.description.toString(),
            placeholder = cell.selectedLabel?.toString(),
            enabled = cell.isEnabled,
            singleLine = cell.isSelectable(),
            modifier = Modifier.weight(1f),
            info = cell.accessibilityInfo
        )
        // With no units, or a blank unit text, neither the unit button nor its menu is shown.
        if (unitText.value.isNotEmpty()) {
            Box {
                CtaOutlinedAtom(
                    text = unitText.value.toString(),
                    icon = ImageDataWrappers.wrap(ImageData.fromResourceId(DrawableResources.arrow_expand_more)),
                    iconAfterText = true,
                    type = CtaType.OUTLINE_GREY,
                    ctaId = cell.accessibilityInfo?.cta,
                    shape = RoundedCornerShape(8.dp),
                    onClick = {
                        expanded = true
                    }
                )
                // Only the surface color is overridden, so the cascade menu draws its background
                // in the app theme's surface color.
                MaterialTheme(
                    colorScheme = MaterialTheme.colorScheme.copy(
                        surface = ThemeAccessor.colors.material.surface
                    )
                ) {
                    CascadeDropdownMenu(
                        expanded = expanded,
                        onDismissRequest = { expanded = false }
                    ) {
                        units.forEach {
                            // A pick shows the unit's text on the button but reports its title,
                            // the same field used to match selectedValue.
                            DropdownMenuItem(
                                onClick = {
                                    unitText.value = it.text
                                    onEvent(
                                        cell,
                                        RowEvent.DropdownSelected(
                                            it.title
                                                .toString()
                                        ),
                                    )

                                    expanded = false
                                }
                            ) {
                                LabelAtom(text = it.description)
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun NumberUnitTextField(
    label: String,
    onValueChange: (String) -> Unit,
    value: String,
    placeholder: String?,
    enabled: Boolean,
    singleLine: Boolean,
    modifier: Modifier = Modifier,
    info: RowBasicAccessibilityInfo? = null,
) {
    // A single-line field gets a decimal keyboard and a limit of 2 decimals. Otherwise the
    // keyboard is numeric and the limit is 0, which forbids the separator.
    val keyboardOptions = KeyboardOptions.Default.copy(
        keyboardType = if (singleLine) KeyboardType.Decimal else KeyboardType.Number
    )
    val decimalLimit = if (singleLine) 2 else 0
    val lastKeyEvent = remember { mutableStateOf<KeyEvent?>(null) }
    val eventHandled = remember { mutableStateOf(false) }
    // The separators come from the default locale and are read on every recomposition. In a locale
    // that uses ',' for decimals and '.' for grouping, every check swaps accordingly.
    val symbols = DecimalFormatSymbols.getInstance(Locale.getDefault())
    val groupSep = symbols.groupingSeparator
    val decimalSep = symbols.decimalSeparator
    IziTextField(
        label,
        onValueChange,
        {},
        value,
        placeholder,
        TextFieldLineLimits.SingleLine,
        false,
        enabled,
        null,
        null,
        false,
        false,
        null,
        false,
        null,
        null,
        null,
        false,
        IziTextFieldType.CLASSIC,
        false,
        false,
        modifier.onPreviewKeyEvent {
            // Every key is recorded before the field handles it. Returning false leaves the event
            // unconsumed, so typing still works.
            lastKeyEvent.value = it
            false
        },
        keyboardOptions,
        InputTransformation
            .then { applyDecimalLimit(decimalLimit, decimalSep, this) }
            .then { rejectDuplicateSeparator(decimalSep, this) },
        OutputTransformation { normalizeSeparators(decimalSep, groupSep, lastKeyEvent, eventHandled, this) },
        accessibilityInfo = info
    )
}

/**
 * Blank text counts as valid, so clearing the field is always allowed. The decimal part is
 * everything after the first separator. With maxDecimals 2, "12.345" has decimal part "345" of
 * length 3, so it fails, while "12.34" passes.
 */
private fun isValidNumber(
    value: CharSequence,
    maxDecimalAllowed: Boolean,
    maxDecimals: Int,
    decimalSeparator: Char,
): Boolean {
    if (value.isBlank()) return true

    val decimalPart = value.toString().substringAfter(decimalSeparator, "")

    if (maxDecimalAllowed && decimalPart.length > maxDecimals) return false

    return value.all { char ->
        char.isDigit() || (char == decimalSeparator && maxDecimalAllowed)
    }
}

/**
 * Appends no characters. It only inserts grouping separators and deletes buffer characters until
 * the buffer matches the cleaned text. For buffer "1234" and cleaned "1,234", '1' matches, a
 * separator is inserted after it, and the remaining digits match.
 */
private fun applyTextDiff(
    info: TextFieldBuffer,
    cleaned: CharSequence,
    groupSep: Char
) {
    val oldText = info.asCharSequence()
    val newLen = cleaned.length
    val oldLen = oldText.length
    var j = 0
    var i = 0

    // Walk the formatted text (j) and the buffer (i) together, inserting missing
    // grouping separators into the buffer and deleting characters that don't match
    while (j < newLen || i < oldLen) {

        if (j < newLen && cleaned[j] == groupSep) {
            if (i >= oldLen || oldText[i] != groupSep) {
                info.insert(i, groupSep.toString())
                i++
            }
            j++
            continue
        }

        if (cleaned.getOrNull(j) != oldText.getOrNull(i)) {
            info.delete(i, i + 1)
            // Only i's character is removed and j stays put, so the same formatted character is
            // compared with the next buffer character.
            continue
        }
        j++
        i++
    }
}

/**
 * Splits on the decimal separator and groups the integer part by threes. For "1234567.5", the
 * integer part "1234567" reversed is "7654321", chunked into "765", "432", "1", joined as
 * "765,432,1", then reversed to "1,234,567", giving "1,234,567.5".
 */
private fun stripExtraSeparators(
    input: CharSequence,
    decimalSeparator: Char,
    groupingSeparator: Char
): CharSequence {
    if (input.isEmpty()) return ""

    // An input starting with the separator, such as ".5", has an empty integer part, which stays
    // empty after grouping.
    val parts = input.split(decimalSeparator)
    val integerPart = parts[0]
    // Group the integer digits by three, counting from the right
    val groupedInteger = integerPart.reversed().chunked(3).joinToString(groupingSeparator.toString()).reversed()

    return if (parts.size > 1) {
        buildString {
            append(groupedInteger)
            append(decimalSeparator)
            // Only the text between the first and second separators is kept. The input
            // transformations allow at most one separator.
            append(parts[1]) // Append the decimal part
        }
    } else {
        groupedInteger
    }
}
