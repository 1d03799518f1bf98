/*
 * Builds the IBAN page cells on top of StemCellFactory: an error message, a loader, or two
 * labelled rows with icons. newSection makes the factory create IbanSectionBuilder sections. build
 * runs the caller's lambda with the buildCells receiver cast to IbanSectionBuilder, so the row
 * methods can be reached; a receiver of any other type throws ClassCastException.
 */
package app.document.ui

import rowcell.CellModel as StemCell
import com.soldania.core.data.model.ImageData
import app.ids.DocCaptureConstants
import app.cell3.StemCellFactory
import app.res.StringRes
import com.soldania.core.data.model.document.iban.WorkerIban
import com.soldania.uikit.model.cell.stem.row.RowBasicStemCell

class IbanPageBuilder(
    dependencies: StemCellFactory.Dependencies
) : StemCellFactory(dependencies) {

    override fun newSection(style: Int, dividerType: Int) = IbanSectionBuilder(style, dividerType)

    /** The page's cells, built in one IBAN section. */
    fun build(builder: IbanSectionBuilder.() -> Unit) = buildCells { builder(this as IbanSectionBuilder) }

    /**
     * Each row method both adds its cell to the section and returns it.
     */
    inner class IbanSectionBuilder(style: Int, dividerType: Int) :
        StemCellFactory.CellBuilder(style, true, dividerType) {

        /** The load failed: the error message state. */
        fun errorSection(message: CharSequence) {
            createMessageState(message)
        }

        /** Loading: a loader cell in place of the rows. */
        fun placeholderSection() {
            loaderCell()
        }

        fun addIbanRow(
            iban: WorkerIban
        ): StemCell {
            val icon = DocCaptureConstants.bicIcon
            // A blank BIC value, such as "" or "  ", shows the not-provided text instead.
            val value = iban.bic.takeUnless { it.isBlank() }
                ?: textSource.getString(StringRes.notProvided)
            val title = textSource.getString(StringRes.bicLabel)
            val rowBasic = RowBasicStemCell(value, title, pictoIcon = ImageData.fromResourceId(icon))
            addCell(rowBasic)
            return rowBasic
        }

        fun addIbanHolderRow(
            iban: WorkerIban
        ) : StemCell {
            val icon = DocCaptureConstants.ibanIcon
            // The IBAN value uses the same fallback, so a blank IBAN shows the not-provided text.
            val value = iban.iban.takeUnless { it.isBlank() }
                ?: textSource.getString(StringRes.notProvided)
            val title = textSource.getString(StringRes.ibanLabel)
            val rowBuilt = RowBasicStemCell(value, title, pictoIcon = ImageData.fromResourceId(icon))
            addCell(rowBuilt)
            return rowBuilt
        }
    }

    companion object {
        @JvmField
        val DEFAULT_SPACING = StemCellFactory.SPACING
    }
}
