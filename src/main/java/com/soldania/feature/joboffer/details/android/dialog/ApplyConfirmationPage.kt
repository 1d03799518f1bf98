package com.soldania.feature.joboffer.details.android.dialog

import app.cell3.ObdeRaFactory
import com.soldania.uikit.model.cell.stem.CtaWithSecondaryCtaObdeRa
import com.soldania.uikit.model.cell.stem.TitleObdeRa
import javax.inject.Inject
import app.ui.row.TitleCell
import obdera.TitleBigObdeRa
import app.layouts.StringIds

class ApplyConfirmationPage @Inject constructor(
    dependencies: ObdeRaFactory.Dependencies,
) : ObdeRaFactory(dependencies) {

    /**
     * Returning ConfirmationContent here is what lets the dialog's buildContent block call
     * addTitleCell and addActionCell.
     */
    override fun newBuilder(height: Int, width: Int) = ConfirmationContent(height, width)

    inner class ConfirmationContent(height: Int, width: Int) : CellBuilder(height, true, width) {

        // One cell holds both the primary and the secondary button label.
        fun addActionCell() {
            addCell(
                CtaWithSecondaryCtaObdeRa(
                    ctaText = textSource.getString(StringIds.ctaPrimary),
                    cta2Text = textSource.getString(StringIds.ctaSecondary),
                ),
            )
        }

        // The cell is added and also returned, so a caller can keep a reference. The dialog
        // ignores the return value.
        fun addTitleCell(): TitleCell {
            return TitleBigObdeRa(
                TitleObdeRa(
                    title = textSource.getString(StringIds.titleText),
                    desc = textSource.getString(StringIds.descriptionText),
                    dismissable = true,
                    info = defaultCellInfo(),
                ),
            ).also(::addCell)
        }
    }
}
