/*
 * Shows a success dialog after a job-offer application. getShowcaseConfig fills the showcase with
 * an animated indicator, followed by the title and action cells from ApplyConfirmationPage.
 * Tapping any row records a close event and posts a deep link built from the offer and origin
 * section ids. Swiping records a relevancy save and dismisses the dialog. Factory creates
 * instances for an offer id and a nullable origin section.
 */
package com.soldania.feature.joboffer.details.android.dialog

import androidx.appcompat.app.AppCompatActivity
import com.soldania.android.dialog.AppSuccessDialog
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import com.soldania.feature.analytics.feature.JobOfferTracker
import com.soldania.feature.showcase.config.ShowcasePageConfig
import app.extensions.AnimationResources
import appearance.TextAppearance
import app.layouts.StringIds
import app.ui.row.RowItem
import app.showcase4.ShowcaseDialogFragment

class JobOfferApplyConfirmationDialog(
    private val jobOfferId: String,
    private val originSectionId: String?,
    private val jobOfferTracker: JobOfferTracker,
    private val deepLinkFactory: DeepLinkFactory,
    private val pageBuilder: ApplyConfirmationPage,
    private val navigationStream: NavigationStream,
    private val configFactory: ShowcasePageConfig.ShowcasePageConfigBuilder,
) : AppSuccessDialog() {

    override fun getShowcaseConfig(): ShowcasePageConfig =
        configFactory.buildConfig(
            textAppearance = TextAppearance.SHOWCASE_TITLE,
            itemViewType = "",
            titleRes = StringIds.titleText,
            data = pageBuilder.build {
                // Cells are appended in call order, so the indicator sits above the title and the
                // buttons come last.
                indicatorCell(AnimationResources.validatedAnimation())
                addTitleCell()
                addActionCell()
            },
        )

    override fun onItemTapped(item: RowItem) {
        jobOfferTracker.trackJobOfferClose()
        val targetScreen = deepLinkFactory.buildNamedPairLink(jobOfferId, originSectionId)
        navigationStream.postDeepLinkRequest(targetScreen)
    }

    override fun onItemSwiped(item: RowItem) {
        jobOfferTracker.trackRelevancySave()
        dismiss()
    }

    override fun showDialog(
        activity: AppCompatActivity,
        dialog: ShowcaseDialogFragment,
    ) {
        // The share event is tracked only after super.showDialog returns, so it is not recorded if
        // that call throws.
        super.showDialog(activity, dialog)
        jobOfferTracker.trackJobDetailShare(originSectionId)
    }

    interface Factory {
        fun create(jobOfferId: String, originSectionId: String?): JobOfferApplyConfirmationDialog
    }
}
