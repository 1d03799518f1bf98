package com.soldania.feature.document.android.dialog

import app.cell3.ObdeRaFactory
import com.soldania.uikit.model.cell.stem.TitleObdeRa
import app.ui.row.TitleCell
import obdera.TitleBigObdeRa
import strings.StringRes

class IbanInputIbanNotExtractedPageBuilder(
    dependencies: ObdeRaFactory.Dependencies,
) : ObdeRaFactory(dependencies) {

    override fun newSection(style: Int, spacing: Int): TitlePage {
        return TitlePage(style, spacing)
    }

    /** The dialog's cells, built in one page. */
    fun build(builder: TitlePage.() -> Unit) = buildCells { builder(this as TitlePage) }

    /**
     * As an inner class, this uses the enclosing factory's text source and default info.
     */
    inner class TitlePage(style: Int, spacing: Int) : CellBuilder(style, true, spacing) {
        fun buildCell(): TitleCell {
            val titleCell = TitleObdeRa(
                title = textSource.getString(StringRes.ibanNotExtractedTitle),
                description = textSource.getString(StringRes.ibanNotExtractedMessage),
                isClickable = true,
            )
            // The cell is added to this page and also returned to the caller.
            return TitleBigObdeRa(titleCell).also { addCell(it) }
        }
    }
}
