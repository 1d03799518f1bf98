/*
 * Builds the cell list for the face-match retry bottom sheet. build hands the caller a RetryPage
 * section. buildRetry adds a centered cell with the retry title and description strings.
 */
package com.soldania.feature.mission.home.android.dialog

import app.cell3.StemCellFactory
import com.soldania.uikit.model.cell.stem.TitleStemCell
import javax.inject.Inject
import app.ui.row.TitleCell
import obdera.TitleBigStemCell
import strings.StringRes

class RetryPageBuilder @Inject constructor(dependencies: StemCellFactory.Dependencies)
    : StemCellFactory(dependencies) {

    /**
     * The cast relies on the receiver from buildCells being a RetryPage, the type that newSection
     * creates.
     */
    fun build(builder: RetryPage.() -> Unit) = buildCells { (this as RetryPage).builder() }

    override fun newSection(baseId: Int, sectionIndex: Int) =
        RetryPage(baseId, sectionIndex)

    inner class RetryPage(
        baseId: Int,
        sectionOffset: Int) :
        CellBuilder(baseId, true, sectionOffset) {

        // addCell is a side effect, so calling buildRetry twice adds two identical cells.
        fun buildRetry(): TitleCell =
            TitleBigStemCell(
                TitleStemCell(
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
