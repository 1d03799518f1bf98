/*
 * Builds form pages as lists of cells on top of StemCellFactory. build runs a receiver block on a
 * FormSection, and each add method creates one cell with a localized label, a style id and
 * accessibility data. The method appends that cell to the section and returns it typed as a cell
 * interface, so the caller keeps a handle to it. Cells appear in the order the add methods are
 * called.
 */
package app.pages

import app.cell3.StemCellFactory
import app.profile.CellStyles
import com.soldania.R
import app.ui.row.CtaCell
import app.ui.row.TitleCell
import com.soldania.R as UikitR
import app.uimodel.EditableFieldModel
import com.soldania.uikit.model.CtaType
import com.soldania.uikit.model.cell.stem.CtaStemCell
import com.soldania.uikit.model.cell.stem.StickyCtaStemCell
import com.soldania.uikit.model.cell.stem.TitleStemCell
import com.soldania.uikit.model.cell.stem.textfield.TextFieldStemCell
import com.soldania.uikit.model.cell.textfield.IziImeAction
import com.soldania.uikit.model.cell.textfield.IziKeyboardType
import com.soldania.uikit.model.cell.textfield.TextFieldKeyboardOptions

class FormPageBuilder(
    dependencies: StemCellFactory.Dependencies,
) : StemCellFactory(dependencies) {

    /**
     * Overriding this hook makes the factory create FormSection instances, which the cast in build
     * relies on.
     */
    override fun newSection(
        style: Int,
        marginHorizontal: Int,
    ) = FormSection(style, marginHorizontal)

    /**
     * The receiver that buildCells supplies is cast to FormSection so the add methods below can be
     * called inside the block. A receiver of any other type throws ClassCastException.
     */
    fun build(builder: FormSection.() -> Unit) = buildCells { (this as FormSection).builder() }

    /**
     * Declared inner so that labels can read the enclosing builder's textSource through
     * this@FormPageBuilder.
     */
    inner class FormSection(
        style: Int,
        marginHorizontal: Int,
    ) : CellBuilder(style, true, marginHorizontal) {
        /**
         * Uses the default accessibility info unchanged, while the text fields below replace its
         * cell entry with their own description resource and an empty argument list.
         */
        fun addTitle(): TitleCell = TitleStemCell(
            title = this@FormPageBuilder.textSource.getString(R.string.pp_category_title5),
            accessibilityInfo = defaultInfo
        ).also {
            addCell(it)
        }

        /**
         * The Next ime action moves focus onward from the keyboard. The label and the description
         * come from the last-name strings.
         */
        fun addTextField(text: String): EditableFieldModel = TextFieldStemCell(
            label = this@FormPageBuilder.textSource.getString(R.string.cr_lastName_title),
            keyboardOptions = TextFieldKeyboardOptions(imeAction = IziImeAction.Next),
            resId = CellStyles.textStyle,
            text = text,
            accessibilityInfo = defaultInfo.copy(
                cell = R.string.cr_lastName_description to emptyList<String>(),
            )
        ).also {
            addCell(it)
        }

        /**
         * Built the same way as addTextField, but with the second-name strings and style.
         */
        fun addSecondTextField(text: String): EditableFieldModel = TextFieldStemCell(
            label = this@FormPageBuilder.textSource.getString(R.string.second_lastName_title),
            keyboardOptions = TextFieldKeyboardOptions(imeAction = IziImeAction.Next),
            resId = CellStyles.secondTextStyle,
            text = text,
            accessibilityInfo = defaultInfo.copy(
                cell = R.string.second_lastName_description to emptyList<String>(),
            )
        ).also {
            addCell(it)
        }

        /**
         * Uses the phone keyboard and sets no ime action. The accessibility description comes from
         * the resource class imported as UikitR.
         */
        fun addPhoneField(text: String): EditableFieldModel = TextFieldStemCell(
            label = this@FormPageBuilder.textSource.getString(R.string.cr_phone_title),
            keyboardOptions = TextFieldKeyboardOptions(keyboardType = IziKeyboardType.Phone),
            resId = CellStyles.phoneStyle,
            text = text,
            accessibilityInfo = defaultInfo.copy(
                cell = UikitR.string.phone_description to emptyList<String>(),
            )
        ).also {
            addCell(it)
        }

        /**
         * Save button with secondary styling. isEnabled is passed through unchanged.
         */
        fun addCtaCell(isEnabled: Boolean): CtaCell = CtaStemCell(
            cta = this@FormPageBuilder.textSource.getString(R.string.da_saveButton),
            isEnabled = isEnabled,
            ctaType = CtaType.SECONDARY,
            resId = CellStyles.ctaStyle,
            accessibilityInfo = defaultInfo
        ).also {
            addCell(it)
        }

        // The cell has no visibility of its own: a button built hidden is built disabled, so it
        // can't be pressed.
        fun addStickyCta(isEnabled: Boolean, isVisible: Boolean): StickyCtaStemCell = StickyCtaStemCell(
            cta = this@FormPageBuilder.textSource.getString(R.string.face_authentication_disclaimer_positiveButton),
            isEnabled = isEnabled && isVisible,
            resId = CellStyles.stickyStyle,
            accessibilityInfo = defaultInfo,
        ).also {
            addCell(it)
        }
    }
}
