/*
 * Builds the cell list for the contact-success bottom sheet. build runs the caller's block on a
 * ContactSuccessPage section. buildContactSuccess adds one centered title-and-description cell to
 * that section.
 */
package com.soldania.feature.mission.home.android.dialog

import app.cell3.StemCellFactory
import com.soldania.uikit.model.cell.stem.TitleStemCell
import javax.inject.Inject
import app.ui.row.TitleCell
import obdera.TitleBigStemCell
import strings.StringRes

class ContactSuccessPageBuilder @Inject constructor(dependencies: StemCellFactory.Dependencies)
    : StemCellFactory(dependencies) {

    /**
     * The cast holds only when the receiver that buildCells supplies is a section made by
     * newSection below.
     */
    fun build(builder: ContactSuccessPage.() -> Unit) = buildCells { (this as ContactSuccessPage).builder() }

    override fun newSection(baseId: Int, sectionIndex: Int) =
        ContactSuccessPage(baseId, sectionIndex)

    inner class ContactSuccessPage(
        baseId: Int,
        sectionOffset: Int) :
        CellBuilder(baseId, true, sectionOffset) {

        // The cell is both added to the current section and returned, so callers can ignore the
        // return value.
        fun buildContactSuccess(): TitleCell =
            TitleBigStemCell(
                TitleStemCell(
                    textSource.getString(StringRes.contactSuccessTitle),
                    textSource.getString(StringRes.contactSuccessDescription),
                    isCentered = true,
                    accessibilityInfo = defaultInfo
                )
            ).also { cell ->
                addCell(cell)
            }
    }
}
