package com.soldania.feature.document.android.dialog

import app.cell3.ObdeRaFactory
import com.soldania.uikit.model.cell.stem.TitleObdeRa
import app.ui.row.TitleCell
import obdera.TitleBigObdeRa
import strings.StringRes

class IbanInputNameNotFoundPageBuilder(
    dependencies: ObdeRaFactory.Dependencies,
) : ObdeRaFactory(dependencies) {

    override fun newSection(style: Int, spacing: Int): TitlePage {
        return TitlePage(style, spacing)
    }

    /** The dialog's cells, built in one page. */
    fun build(builder: TitlePage.() -> Unit) = buildCells { builder(this as TitlePage) }

    inner class TitlePage(style: Int, spacing: Int) : CellBuilder(style, true, spacing) {
        /**
         * Builds the title cell from the name-not-found strings and adds it to this page.
         */
        fun buildCell(): TitleCell {
            val titleCell = TitleObdeRa(
                title = textSource.getString(StringRes.nameNotFoundTitle),
                description = textSource.getString(StringRes.nameNotFoundMessage),
                isClickable = true,
            )
            // The cell is added to this page and also returned to the caller.
            return TitleBigObdeRa(titleCell).also { addCell(it) }
        }
    }
}
