package com.soldania.feature.document.android.dialog

import app.cell3.ObdeRaFactory
import com.soldania.uikit.model.cell.stem.TitleObdeRa
import app.ui.row.TitleCell
import obdera.TitleBigObdeRa
import strings.StringRes

class IbanInputIbanNotExtractedPageBuilder(
    dependencies: ObdeRaFactory.Dependencies,
) : ObdeRaFactory(dependencies) {

    override fun createSection(style: Int, spacing: Int): TitlePage {
        return TitlePage(style, spacing)
    }

    /**
     * As an inner class, this uses the enclosing factory's text source and default info.
     */
    inner class TitlePage(style: Int, spacing: Int) : CellBuilder(style, true, spacing) {
        fun buildCell(): TitleCell {
            val titleCell = TitleObdeRa(
                title = getTextSource().getString(StringRes.ibanNotExtractedTitle),
                text = getTextSource().getString(StringRes.ibanNotExtractedMessage),
                clickable = true,
                info = getDefaultInfo(),
            )
            // The cell is added to this page and also returned to the caller.
            return TitleBigObdeRa(titleCell).also { addCell(it) }
        }
    }
}
