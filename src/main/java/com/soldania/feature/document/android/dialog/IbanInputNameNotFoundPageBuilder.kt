/*
 * Builds the page for the name-not-found dialog. build runs the caller's block on a TitlePage, and
 * its buildCell adds a big title cell with the name-not-found title and message.
 */
package com.soldania.feature.document.android.dialog

import app.cell3.StemCellFactory
import com.soldania.uikit.model.cell.stem.TitleStemCell
import app.ui.row.TitleCell
import obdera.TitleBigStemCell
import strings.StringRes

class IbanInputNameNotFoundPageBuilder(
    dependencies: StemCellFactory.Dependencies,
) : StemCellFactory(dependencies) {

    /**
     * build casts its receiver to TitlePage, so sections made here must stay TitlePage instances.
     */
    override fun newSection(style: Int, spacing: Int): TitlePage {
        return TitlePage(style, spacing)
    }

    /** The dialog's cells, built in one page. */
    fun build(builder: TitlePage.() -> Unit) = buildCells { builder(this as TitlePage) }

    inner class TitlePage(style: Int, spacing: Int) : CellBuilder(style, true, spacing) {
        fun buildCell(): TitleCell {
            val titleCell = TitleStemCell(
                title = textSource.getString(StringRes.nameNotFoundTitle),
                description = textSource.getString(StringRes.nameNotFoundMessage),
                isClickable = true,
            )
            // Added to the page and also returned to the caller.
            return TitleBigStemCell(titleCell).also { addCell(it) }
        }
    }
}
