package com.soldania.feature.mission.home.android.dialog

import app.cell3.ObdeRaFactory
import com.soldania.uikit.model.cell.stem.TitleObdeRa
import javax.inject.Inject
import app.ui.row.TitleCell
import obdera.TitleBigObdeRa
import strings.StringRes

class ContactSuccessPageBuilder @Inject constructor(dependencies: ObdeRaFactory.Dependencies)
    : ObdeRaFactory(dependencies) {

    fun build(builder: ContactSuccessPage.() -> Unit) = buildCells { (this as ContactSuccessPage).builder() }

    /**
     * The base class's sectionIndex becomes the page's sectionOffset.
     */
    override fun newSection(baseId: Int, sectionIndex: Int) =
        ContactSuccessPage(baseId, sectionIndex)

    inner class ContactSuccessPage(
        baseId: Int,
        sectionOffset: Int) :
        CellBuilder(baseId, true, sectionOffset) {

        // Adds the centred title and description cell to this page and returns that same cell.
        // Callers may ignore the result.
        fun buildContactSuccess(): TitleCell =
            TitleBigObdeRa(
                TitleObdeRa(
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
