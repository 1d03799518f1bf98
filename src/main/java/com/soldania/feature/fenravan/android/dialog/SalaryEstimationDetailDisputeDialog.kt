/*
 * Builds the page content for a success dialog about a salary estimation dispute and attaches an
 * email contact tracker keyed by the dispute id. The page shows an illustration followed by one
 * title-and-description cell. The tracker's contact type depends on whether the dialog was opened
 * from the dispute history. Callers get instances through DisputeDialogFactory, which supplies the
 * two runtime values while the builders and tracker are supplied separately.
 */
package com.soldania.feature.fenravan.android.dialog

import com.soldania.core.data.model.ImageData
import com.soldania.android.dialog.AppSuccessDialog
import com.soldania.feature.analytics.feature.ContactTracker
import com.soldania.R
import com.soldania.feature.showcase.config.ShowcasePageConfig
import showcase.di.DocCaptureCellFactory as ShowcasePageBuilder

class SalaryEstimationDetailDisputeDialog(
    private val pageBuilder: ShowcasePageBuilder,
    private val configFactory: ShowcasePageConfig.ShowcasePageConfigBuilder,
    private val tracker: ContactTracker,
    private val disputeId: String,
    private val comeFromHistory: Boolean,
) : AppSuccessDialog() {

    override fun getShowcaseConfig(): ShowcasePageConfig {
            // Choosing the contact type: comeFromHistory = true gives
            // ANSWER_DISPUTED_TIMESHEET_RUBRICS and false gives DISPUTE_TIMESHEET_RUBRICS, so the
            // same dispute id is tracked under a different contact type depending on the entry
            // point.
            val emailContactType =
                if (comeFromHistory) ContactTracker.EmailContactType.ANSWER_DISPUTED_TIMESHEET_RUBRICS
                else ContactTracker.EmailContactType.DISPUTE_TIMESHEET_RUBRICS
            return configFactory.build(
                content = pageBuilder.buildCells {
                    // The cell-builder receiver is cast to CellBuilder so its page helpers can be
                    // called; if buildCells passes any other receiver type, the cast throws
                    // ClassCastException.
                    with(this as ShowcasePageBuilder.CellBuilder) {
                    createPageIllustration(
                        ImageData.fromResourceId(R.drawable.ic_contract_document),
                    )
                    // Cells appear in the order they are added, so the illustration comes before
                    // the title cell.
                    addCell(
                        titleCellFromResources(
                            titleTxt = R.string.se_1878_disputed_content_title,
                            desc = R.string.se_1878_disputed_content_description,
                            showLensIcon = false,
                        ),
                    )
                    }
                },
                trackers = ShowcasePageConfig.Tracking(
                    tracker.createEmailContactTracker(
                        disputeId,
                        emailContactType,
                    ),
                ),
            )
        }

    /**
     * Lets callers create the dialog from just the dispute id and the history flag.
     */
    fun interface DisputeDialogFactory {
        fun create(disputeId: String, comeFromHistory: Boolean): SalaryEstimationDetailDisputeDialog
    }
}
