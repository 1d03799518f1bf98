/*
 * Builds a success dialog page for one email address, records analytics and forwards taps to a
 * listener. getShowcaseConfig assembles the page cells in this order: an animated indicator, the
 * email title and the CTA. The view event is tracked after the base dialog has been shown. Any tap
 * is tracked before the listener is looked up, so tracking happens even when no listener is found.
 */
package com.soldania.feature.auth.android.dialog

import app.extensions.AnimationResources
import appearance.TextAppearance
import ids.TitleIds
import app.showcase4.ShowcaseDialogFragment
import app.ui.row.RowItem
import androidx.appcompat.app.AppCompatActivity
import com.soldania.android.dialog.AppSuccessDialog
import com.soldania.feature.analytics.feature.AuthTracker
import com.soldania.feature.showcase.config.ShowcasePageConfig
import dialog.TimesheetDialog
import fragments.allFragments

/**
 * Confirmation dialog shown after a password reset request is submitted.
 *
 * Shows an illustration, a title with the email address and a CTA.
 * - Item tap → tracked, then onResend()
 */
class ResetPasswordSentConfirmationDialog(
    private val pageBuilder: ResetPasswordSentPageBuilder,
    private val signInTracker: AuthTracker.SignInTracker,
    private val configFactory: ShowcasePageConfig.ShowcasePageConfigBuilder,
    private val email: String,
) : AppSuccessDialog() {

    override fun getShowcaseConfig(): ShowcasePageConfig =
        configFactory.buildConfig(
            textAppearance = TextAppearance.SHOWCASE_TITLE,
            itemViewType = "",
            titleRes = TitleIds.resetPasswordSent,
            data = pageBuilder.build {
                indicatorCell(AnimationResources.validatedAnimation())
                addEmailTitle(email)
                addCta()
            },
        )

    /**
     * Every tapped item takes the same path. The item itself is never inspected, so whichever row
     * is passed in leads to onResend.
     */
    override fun onItemTapped(item: RowItem) {
        signInTracker.trackPasswordForgottenResultCtaClick()
        (listenerOf())?.onResend()
    }

    override fun showDialog(activity: AppCompatActivity, dialog: ShowcaseDialogFragment) {
        super.showDialog(activity, dialog)
        signInTracker.trackPasswordForgottenResultView()
    }

    // The activity itself, or else the first of its fragments, that implements the listener.
    private fun listenerOf(): ResetPasswordSentListener? {
        // Returns null when activityOf yields no activity, so in that case the tap is only
        // tracked.
        val activity = activityOf(this) ?: return null
        return (activity as? ResetPasswordSentListener)
            ?: activity.supportFragmentManager.allFragments().firstNotNullOfOrNull { it as? ResetPasswordSentListener }
    }

    interface ResetPasswordSentListener : TimesheetDialog.TimesheetDialogListener {
        fun onResend()
    }

    interface ResetPasswordSentFactory {
        fun create(email: String): ResetPasswordSentConfirmationDialog
    }
}
