package com.soldania.feature.document.android.dialog

import app.cell3.ObdeRaFactory
import com.soldania.uikit.model.cell.stem.TitleObdeRa
import app.ui.row.TitleCell
import obdera.TitleBigObdeRa
import strings.StringRes

class IbanInputNameNotFoundPageBuilder(
    dependencies: ObdeRaFactory.Dependencies,
) : ObdeRaFactory(dependencies) {

    override fun createSection(style: Int, spacing: Int): TitlePage {
        return TitlePage(style, spacing)
    }

    inner class TitlePage(style: Int, spacing: Int) : CellBuilder(style, true, spacing) {
        /**
         * Builds the title cell from the name-not-found strings and adds it to this page.
         */
        fun buildCell(): TitleCell {
            val titleCell = TitleObdeRa(
                title = getTextSource().getString(StringRes.nameNotFoundTitle),
                text = getTextSource().getString(StringRes.nameNotFoundMessage),
                clickable = true,
                info = getDefaultInfo(),
            )
            // The cell is added to this page and also returned to the caller.
            return TitleBigObdeRa(titleCell).also { addCell(it) }
        }
    }
}
