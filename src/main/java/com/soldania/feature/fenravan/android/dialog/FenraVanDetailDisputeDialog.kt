package com.soldania.feature.fenravan.android.dialog

import androidx.core.content.ContextCompat
import app.res.drawables.DrawableResources
import com.soldania.android.dialog.AppSuccessDialog
import com.soldania.feature.analytics.feature.ContactTracker
import com.soldania.feature.fenravan.R
import com.soldania.feature.showcase.config.ShowcasePageConfig
import com.soldania.uikit.R as UikitR
import com.soldania.uikit.theme.R as ThemeR
import showcase.ShowcasePageBuilder

class FenraVanDetailDisputeDialog(
    private val pageBuilder: ShowcasePageBuilder,
    private val configFactory: ShowcasePageConfig.ShowcasePageConfigBuilder,
    private val tracker: ContactTracker,
    private val disputeId: String,
    private val comeFromHistory: Boolean,
) : AppSuccessDialog() {

    /**
     * Built anew on each read, so the tint reflects whether an activity is attached at that
     * moment.
     */
    override val showcaseConfig: ShowcasePageConfig
        get() {
            // Opened from the history, tracking uses ANSWER_DISPUTED_TIMESHEET_RUBRICS; otherwise
            // it uses DISPUTE_TIMESHEET_RUBRICS.
            val emailContactType =
                if (comeFromHistory) ContactTracker.EmailContactType.ANSWER_DISPUTED_TIMESHEET_RUBRICS
                else ContactTracker.EmailContactType.DISPUTE_TIMESHEET_RUBRICS
            // The page title stays empty; the visible heading comes from the title cell below.
            return configFactory.create(
                layoutRes = UikitR.layout.showcase_page_new,
                title = "",
                theme = R.style.AppTheme3_NavigationContainer_Primary,
                content = pageBuilder.build {
                    // The tint is only resolved while the dialog is attached to an activity.
                    headerPicto(
                        null,
                        DrawableResources.successIllustration,
                        hostActivity?.let { ContextCompat.getColor(it, ThemeR.color.navigationContainerBarOutlineColor) },
                    )
                    add(
                        titleCellFromResources(
                            titleResId = avatar.R.string.se_1878_disputed_content_title,
                            subtitleResId = avatar.R.string.se_1878_disputed_content_description,
                            multiline = true,
                        ),
                    )
                },
                tracking = ShowcasePageConfig.Tracking(
                    tracker.createEmailContactTracker(
                        disputeId,
                        emailContactType,
                    ),
                ),
            )
        }

    /**
     * Only the dispute id and the origin vary per call; the implementation supplies the other
     * constructor dependencies.
     */
    fun interface DisputeDialogFactory {
        fun create(disputeId: String, comeFromHistory: Boolean): FenraVanDetailDisputeDialog
    }
}
