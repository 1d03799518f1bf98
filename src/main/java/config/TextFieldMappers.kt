/*
 * Converts the UI kit's text-field keyboard and line-limit options into Compose foundation types.
 * The public toKeyboardOptions builds a KeyboardOptions by running three private when mappers,
 * each sending every case to the Compose constant of the same name, and toLineLimits maps the
 * line-limit option on its own.
 */
package config

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import com.soldania.uikit.model.cell.textfield.IziImeAction
import com.soldania.uikit.model.cell.textfield.IziKeyboardCapitalization
import com.soldania.uikit.model.cell.textfield.IziKeyboardType
import com.soldania.uikit.model.cell.textfield.TextFieldKeyboardOptions
import com.soldania.uikit.model.cell.textfield.TextFieldLineLimitsOption

/**
 * Only capitalization, keyboard type and IME action are carried over, so every other
 * KeyboardOptions parameter keeps its default.
 */
fun TextFieldKeyboardOptions.toKeyboardOptions(): KeyboardOptions = KeyboardOptions(
    capitalization = capitalization.toCapitalization(),
    keyboardType = keyboardType.toKeyboardType(),
    imeAction = imeAction.toImeAction()
)

/**
 * This when is an expression and must be exhaustive, so a new capitalization case will not compile
 * until it is mapped here.
 */
private fun IziKeyboardCapitalization.toCapitalization(): KeyboardCapitalization = when (this) {
    IziKeyboardCapitalization.Unspecified -> KeyboardCapitalization.Unspecified
    IziKeyboardCapitalization.None -> KeyboardCapitalization.None
    IziKeyboardCapitalization.Characters -> KeyboardCapitalization.Characters
    IziKeyboardCapitalization.Words -> KeyboardCapitalization.Words
    IziKeyboardCapitalization.Sentences -> KeyboardCapitalization.Sentences
}

/**
 * Mapping is by name, for example Decimal becomes KeyboardType.Decimal.
 */
private fun IziKeyboardType.toKeyboardType(): KeyboardType = when (this) {
    IziKeyboardType.Unspecified -> KeyboardType.Unspecified
    IziKeyboardType.Text -> KeyboardType.Text
    IziKeyboardType.Ascii -> KeyboardType.Ascii
    IziKeyboardType.Number -> KeyboardType.Number
    IziKeyboardType.Phone -> KeyboardType.Phone
    IziKeyboardType.Uri -> KeyboardType.Uri
    IziKeyboardType.Email -> KeyboardType.Email
    IziKeyboardType.Password -> KeyboardType.Password
    IziKeyboardType.NumberPassword -> KeyboardType.NumberPassword
    IziKeyboardType.Decimal -> KeyboardType.Decimal
}

/**
 * Unspecified, Default and None stay three distinct values and are never merged.
 */
private fun IziImeAction.toImeAction(): ImeAction = when (this) {
    IziImeAction.Unspecified -> ImeAction.Unspecified
    IziImeAction.Default -> ImeAction.Default
    IziImeAction.None -> ImeAction.None
    IziImeAction.Go -> ImeAction.Go
    IziImeAction.Search -> ImeAction.Search
    IziImeAction.Send -> ImeAction.Send
    IziImeAction.Previous -> ImeAction.Previous
    IziImeAction.Next -> ImeAction.Next
    IziImeAction.Done -> ImeAction.Done
}

/**
 * MultiLine passes its min and max line heights in that order, and the Compose constructor rejects
 * a min below 1 or a max below min.
 */
fun TextFieldLineLimitsOption.toLineLimits(): TextFieldLineLimits = when (this) {
    is TextFieldLineLimitsOption.MultiLine -> TextFieldLineLimits.MultiLine(
        minHeightInLines,
        maxHeightInLines
    )
    // With no is, SingleLine is matched by equality against that single value.
    TextFieldLineLimitsOption.SingleLine -> TextFieldLineLimits.SingleLine
}
