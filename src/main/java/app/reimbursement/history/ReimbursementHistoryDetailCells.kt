/*
 * Builds the cells of a reimbursement history detail page: a status cell with an icon and a themed
 * state, a button cell per receipt, and a big title cell. Callers use build, whose block runs with
 * a ReimbursementCellFactory as receiver and calls its create methods. Each create method
 * constructs its cell, appends it with addCell and returns it, so cells are added in call order.
 * build casts the block's receiver to ReimbursementCellFactory, the type newSection returns, so
 * the two must stay in step.
 */
package app.reimbursement.history

import rowcell.CellModel
import app.cell3.StemCellFactory
import app.reimbursement.cell.SeeReceiptButtonCell
import app.res.drawables.DrawableResources
import app.res.ids.ThemeResourceIds
import app.res.strings.StringRes
import app.ui.row.TitleCell
import com.soldania.core.data.model.ImageData
import com.soldania.core.data.model.document.Document
import com.soldania.core.data.model.finance.reimbursement.ReimbursementStatus
import com.soldania.core.data.model.finance.reimbursement.history.ReimbursementDetail
import com.soldania.feature.reimbursement.model.ReimbursementPageCell
import com.soldania.uikit.model.cell.stem.TitleStemCell
import com.soldania.uikit.model.cell.stem.row.RowBasicStemCell
import obdera.TitleBigStemCell

class ReimbursementHistoryDetailCells(dependencies: StemCellFactory.Dependencies) :
    StemCellFactory(dependencies) {

    /**
     * Each section is made as this file's factory, with the given base id passed on as its section
     * id.
     */
    override fun newSection(baseId: Int, sectionIndex: Int) =
        ReimbursementCellFactory(baseId, sectionIndex)

    /** Builds a page's rows in one [ReimbursementCellFactory]. */
    fun build(builder: ReimbursementCellFactory.() -> Unit) = buildCells { (this as ReimbursementCellFactory).builder() }

    /**
     * Section and index go straight to CellBuilder, with true as its second argument.
     */
    inner class ReimbursementCellFactory(
        sectionId: Int,
        sectionIndex: Int
    ) : CellBuilder(sectionId, true, sectionIndex) {

        /**
         * The status chooses both the icon and one theme state; its enum name also serves as the
         * payload id and is paired with rowInfo.blocInfoComposed for accessibility.
         */
        fun createStatusCell(status: ReimbursementStatus) =
            ReimbursementPageCell.PictoIconCell(
                pictoIcon = ImageData.fromResourceId(
                    when (status) {
                        // The when is exhaustive over ReimbursementStatus, so a new status will
                        // not compile until a drawable is chosen here.
                        ReimbursementStatus.IN_PROGRESS -> DrawableResources.rhoDrawableId
                        ReimbursementStatus.ACCEPTED -> DrawableResources.sigmaDrawableId
                        ReimbursementStatus.REJECTED -> DrawableResources.nuDrawableId
                    }
                ),
                payloadIdStatus = status.name,
                customState = listOf(
                    when (status) {
                        // Also exhaustive; customState is a one-element list holding this status's
                        // theme id.
                        ReimbursementStatus.IN_PROGRESS -> ThemeResourceIds.firstResId
                        ReimbursementStatus.ACCEPTED -> ThemeResourceIds.secondResId
                        ReimbursementStatus.REJECTED -> ThemeResourceIds.thirdResId
                    }
                ),
                accessibilityInfo = rowInfo.copy(
                    statusComposed = rowInfo.blocInfoComposed to status.name
                )
            ).also { addCell(it) }

        // receiptIndex picks the label (one receipt, or several), while the argument is
        // totalNumberOfReceipts plus one; for example, 2 receipts pass 3. The Document itself is the payload.
        fun createDocumentCell(
            receipt: Document,
            receiptIndex: Int,
            totalNumberOfReceipts: Int
        ): CellModel =
            SeeReceiptButtonCell(
                RowBasicStemCell(
                    label = textSource.getFormattedPluralString(
                        singularResId = 0,
                        pluralOneResId = StringRes.nd,
                        pluralOtherResId = StringRes.od,
                        quantifier = receiptIndex,
                        params = *arrayOf(totalNumberOfReceipts + 1)
                    ),
                    pictoIcon = placeholderImage,
                    payload = receipt,
                    accessibilityInfo = rowInfo
                )
            ).also { addCell(it) }

        /**
         * The detail's title and subtitle become the big title cell's title and description,
         * sharing the row's accessibility info.
         */
        fun createTitleCell(reimbursementHistoryDetailPage: ReimbursementDetail): TitleCell =
            TitleBigStemCell(
                TitleStemCell(
                    title = reimbursementHistoryDetailPage.title,
                    description = reimbursementHistoryDetailPage.subtitle,
                    accessibilityInfo = rowInfo
                )
            ).also { addCell(it) }
    }
}
