/*
 * Builds the cells of the IBAN entry form: a title, the info, BIC and name text fields, an info
 * bloc and a sticky submit button. The factory overrides newSection so that buildCells creates
 * IbanSection builders, and build depends on that when it casts its receiver. Each create method
 * except createInfoBloc builds one cell, passes it to addCell and returns it, so the order of
 * calls sets the order of cells. The injected locale only decides whether the name field gets its
 * end icon.
 */
package app.ui.iban

import app.cell3.StemCellFactory
import app.ids.DocCaptureConstants
import app.res.drawables.DrawableResources
import app.res.strings.StringRes
import app.ui.row.DsBlocCell
import app.ui.row.TitleCell
import app.uimodel.EditableFieldModel
import com.soldania.core.data.model.ImageData
import com.soldania.core.data.model.ds.DSBlocInfo
import com.soldania.uikit.model.cell.stem.StickyCtaStemCell
import com.soldania.uikit.model.cell.stem.TitleStemCell
import com.soldania.uikit.model.cell.stem.textfield.TextFieldStemCell
import com.soldania.uikit.model.cell.textfield.IziImeAction
import com.soldania.uikit.model.cell.textfield.IziKeyboardCapitalization
import com.soldania.uikit.model.cell.textfield.TextFieldKeyboardOptions
import java.util.Locale
import obdera.TitleBigStemCell

internal class IbanFormStemFactory(
    private val locale: Locale,
    dependencies: StemCellFactory.Dependencies,
) : StemCellFactory(dependencies) {

    /**
     * Every section made through buildCells is an IbanSection, and this is what keeps the cast in
     * build from failing.
     */
    override fun newSection(typeCodeInt: Int, sectionIndex: Int): IbanSection {
        return IbanSection(typeCodeInt, sectionIndex)
    }

    /** The page's cells, built in one IBAN section. */
    fun build(builder: IbanSection.() -> Unit) = buildCells { builder(this as IbanSection) }

    /**
     * It is an inner class, so its cell builders can read the factory's locale.
     */
    inner class IbanSection(typeCodeInt: Int, sectionIndex: Int) :
        CellBuilder(typeCodeInt, true, sectionIndex) {

        /**
         * True picks the primary title string and false the secondary one.
         */
        fun createTitle(title: Boolean): TitleCell {
            return TitleBigStemCell(
                TitleStemCell(
                    textSource.getString(if (title) StringRes.ibanFormTitlePrimary else StringRes.ibanFormTitleSecondary),
                    accessibilityInfo = defaultInfo,
                )
            ).also(::addCell)
        }

        /**
         * Fills the info field with the given value. It uses upper-case capitalisation, a Done IME
         * action and helper text, and gives accessibility a string with no format arguments.
         */
        fun createInfoTextField(
            nameValue: String,
        ): EditableFieldModel {
            return TextFieldStemCell(
                text = nameValue,
                label = textSource.getString(StringRes.ibanInfoFieldLabel),
                keyboardOptions = TextFieldKeyboardOptions(
                    IziKeyboardCapitalization.Characters,
                    imeAction = IziImeAction.Done,
                ),
                helperText = textSource.getString(StringRes.ibanInfoFieldSupportingText),
                resId = DocCaptureConstants.ibanInfoField,
                accessibilityInfo = defaultInfo.copy(
                    cell = StringRes.ibanInfoFieldAccessibility to emptyList<String>(),
                ),
            ).also(::addCell)
        }

        /**
         * Like the info field, but with no helper text and no accessibility info set here.
         */
        fun createBicTextField(bicValue: String): EditableFieldModel {
            return TextFieldStemCell(
                text = bicValue,
                label = textSource.getString(StringRes.ibanBicFieldLabel),
                keyboardOptions = TextFieldKeyboardOptions(
                    IziKeyboardCapitalization.Characters,
                    imeAction = IziImeAction.Done,
                ),
                resId = DocCaptureConstants.ibanBicField,
            ).also(::addCell)
        }

        /**
         * Uses the Next IME action, so the keyboard moves on to the next field.
         */
        fun createNameTextField(
            nameValue: String,
            nameEditable: Boolean?,
        ): EditableFieldModel {
            return TextFieldStemCell(
                text = nameValue,
                label = textSource.getString(StringRes.ibanNameFieldLabel),
                keyboardOptions = TextFieldKeyboardOptions(
                    IziKeyboardCapitalization.Characters,
                    imeAction = IziImeAction.Next,
                ),
                // The end icon is only shown for the Italian locale
                trailingIcon = ImageData.fromResourceId(DrawableResources.ibanNameFieldEndIcon).takeIf {
                    // Only the country code is compared, so any language with the Italian country
                    // qualifies. Other locales get a null icon from takeIf.
                    locale.country == Locale.ITALY.country
                },
                errorText = run {
                    // The string is loaded on every call, even when it is not used.
                    val notEditableText = textSource.getString(StringRes.ibanNameFieldNotEditableText)
                    // Only an explicit false shows the not-editable text. A null or true value
                    // gives no error text.
                    if (nameEditable == false) {
                        notEditableText
                    } else {
                        null
                    }
                },
                resId = DocCaptureConstants.ibanNameField,
                accessibilityInfo = defaultInfo.copy(
                    cell = StringRes.ibanNameFieldAccessibility to emptyList<String>(),
                ),
            ).also(::addCell)
        }

        /**
         * Both the progress state and the enabled state come straight from the caller.
         */
        fun createStickyCta(inProgress: Boolean, enabled: Boolean): StickyCtaStemCell {
            return StickyCtaStemCell(
                cta = textSource.getString(StringRes.ibanSubmitCta),
                isInProgress = inProgress,
                isEnabled = enabled,
                resId = DocCaptureConstants.ibanStickyCta,
                accessibilityInfo = defaultInfo,
            ).also(::addCell)
        }

        /**
         * Builds a DSBlocInfo with a fixed identifier, the info text and the info icon, then hands
         * it to blocInfoCell and returns what that call gives.
         */
        fun createInfoBloc(): DsBlocCell {
            return DSBlocInfo(
                "IBAN_INPUT_BLOC_INFO",
                "",
                textSource.getString(StringRes.ibanInputBlocInfoText),
                "INFO",
                DrawableResources.infoBlocIcon,
                null,
            ).let { blocInfoCell(it) }
        }
    }
}
