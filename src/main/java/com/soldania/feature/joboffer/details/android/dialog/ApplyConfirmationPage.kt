/*
 * Builds the row list for the apply-confirmation page. `build` runs a caller's block against a
 * ConfirmationContent section, whose methods append a centered title cell and a two-button action
 * cell, both with text read from textSource.
 */
package com.soldania.feature.joboffer.details.android.dialog

import app.cell3.StemCellFactory
import com.soldania.uikit.model.cell.stem.CtaWithSecondaryCtaStemCell
import com.soldania.uikit.model.cell.stem.TitleStemCell
import javax.inject.Inject
import app.ui.row.TitleCell
import obdera.TitleBigStemCell
import app.layouts.StringIds
import app.ui.row.RowItem

class ApplyConfirmationPage @Inject constructor(
    dependencies: StemCellFactory.Dependencies,
) : StemCellFactory(dependencies) {

    override fun newSection(height: Int, width: Int) = ConfirmationContent(height, width)

    /**
     * The cast succeeds only when the receiver that buildCells passes is a ConfirmationContent,
     * the type that newSection returns; any other receiver throws ClassCastException.
     */
    fun build(builder: ConfirmationContent.() -> Unit): List<RowItem> = buildCells { (this as ConfirmationContent).builder() }

    inner class ConfirmationContent(height: Int, width: Int) : CellBuilder(height, true, width) {

        fun addActionCell() {
            addCell(
                CtaWithSecondaryCtaStemCell(
                    cta = textSource.getString(StringIds.ctaPrimary),
                    secondaryCta = textSource.getString(StringIds.ctaSecondary),
                ),
            )
        }

        /**
         * `also(::addCell)` appends the cell and then returns it, so the caller can still reach
         * the added title cell.
         */
        fun addTitleCell(): TitleCell {
            return TitleBigStemCell(
                TitleStemCell(
                    title = textSource.getString(StringIds.titleText),
                    description = textSource.getString(StringIds.descriptionText),
                    isCentered = true,
                    accessibilityInfo = rowInfo,
                ),
            ).also(::addCell)
        }
    }
}
