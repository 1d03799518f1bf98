package com.soldania.feature.mission.home.android.dialog

import app.cell3.ObdeRaFactory
import com.soldania.uikit.model.cell.stem.TitleObdeRa
import javax.inject.Inject
import app.ui.row.TitleCell
import obdera.TitleBigObdeRa
import strings.StringRes

class RetryPageBuilder @Inject constructor(dependencies: ObdeRaFactory.Dependencies)
    : ObdeRaFactory(dependencies) {

    fun build(builder: RetryPage.() -> Unit) = buildCells { (this as RetryPage).builder() }

    /**
     * The base class's sectionIndex becomes the page's sectionOffset.
     */
    override fun newSection(baseId: Int, sectionIndex: Int) =
        RetryPage(baseId, sectionIndex)

    inner class RetryPage(
        baseId: Int,
        sectionOffset: Int) :
        CellBuilder(baseId, true, sectionOffset) {

        // Adds the centred retry title and description cell to this page and returns that same
        // cell.
        fun buildRetry(): TitleCell =
            TitleBigObdeRa(
                TitleObdeRa(
                    textSource.getString(StringRes.retryTitle),
                    textSource.getString(StringRes.retryDescription),
                    isCentered = true,
                    accessibilityInfo = defaultInfo
                )
            ).also { cell ->
                addCell(cell)
            }
    }
}
