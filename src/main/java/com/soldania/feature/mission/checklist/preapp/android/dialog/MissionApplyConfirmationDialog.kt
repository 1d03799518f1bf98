/*
 * Shows the success popup after a worker applies to a mission job offer. The showcase config's
 * content is a page built from an animated indicator, a title and an action cell. When the dialog
 * is shown, a tracker event is recorded with the origin section. Tapping an item records an event
 * and posts a job-application deep link for this offer to the navigation stream. Swiping an item
 * records another event and dismisses the popup. Instances come from Factory, whose callers supply
 * only the offer id and the optional section.
 */
package com.soldania.feature.mission.checklist.preapp.android.dialog

import androidx.appcompat.app.AppCompatActivity
import com.soldania.android.dialog.AppSuccessDialog
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import com.soldania.feature.analytics.feature.JobOfferTracker
import com.soldania.feature.showcase.config.ShowcasePageConfig
import com.soldania.feature.joboffer.details.android.dialog.ApplyConfirmationPage as MissionApplyConfirmationPageBuilder
import app.extensions.AnimationResources
import appearance.TextAppearance
import app.layouts.StringIds
import app.ui.row.RowItem as ListItem
import app.showcase4.ShowcaseDialogFragment as PopupDialog

class MissionApplyConfirmationDialog(
    private val jobOfferId: String,
    private val originSectionId: String?,
    private val jobOfferTracker: JobOfferTracker,
    private val deepLinkFactory: DeepLinkFactory,
    private val pageBuilder: MissionApplyConfirmationPageBuilder,
    private val navigationStream: NavigationStream,
    private val configFactory: ShowcasePageConfig.ShowcasePageConfigBuilder,
) : AppSuccessDialog() {

    /**
     * Only the per-offer values are passed here; the tracker, factories, builder and stream are
     * supplied outside the callers.
     */
    interface Factory {
        fun create(
            jobOfferId: String,
            originSectionId: String?
        ): MissionApplyConfirmationDialog
    }

    /**
     * The page content is rebuilt each time this is called, because the builder block runs inside
     * the call.
     */
    override fun getShowcaseConfig(): ShowcasePageConfig = configFactory.buildConfig(
        textAppearance = TextAppearance.SHOWCASE_TITLE,
        itemViewType = "",
        titleRes = StringIds.titleText,
        data = pageBuilder.build {
            // The indicator, title and action cells are requested in this order.
            indicatorCell(AnimationResources.validatedAnimation())
            addTitleCell()
            addActionCell()
        }
    )

    override fun onDialogShown(
        activity: AppCompatActivity,
        dialog: PopupDialog
    ) {
        // The base dialog's handling runs before the tracking event is recorded.
        super.onDialogShown(activity, dialog)
        jobOfferTracker.trackJobDetailShare(originSectionId)
    }

    override fun onItemTapped(item: ListItem) {
        jobOfferTracker.trackJobOfferClose()
        // originSectionId may be null and is passed through unchanged.
        val deepLink = deepLinkFactory.jobApplication(jobOfferId, originSectionId)
        // Unlike the swipe handler, this handler does not call dismiss().
        navigationStream.postDeepLinkRequest(deepLink)
    }

    override fun onItemSwiped(item: ListItem) {
        // Any swiped item triggers the same event and dismissal, whatever the item is.
        jobOfferTracker.trackRelevancySave()
        dismiss()
    }
}
