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
import timesheet.TimesheetDialog
import fragments.fragmentsOf

/**
 * Confirmation dialog shown after a password reset request is submitted.
 *
 * Shows an illustration, a title with the email address and a CTA.
 * - Item tap → tracked, then onResend()
 */
class ResetPasswordSentConfirmationDialog(
    private val pageBuilder: ResetPasswordSentPageBuilder,
    private val signInTracker: AuthTracker.AuthSignUpTracker,
    private val configFactory: ShowcasePageConfig.ShowcasePageConfigBuilder,
    private val email: String,
) : AppSuccessDialog() {

    /**
     * A getter, so the page is rebuilt on every read: illustration, then the title carrying the
     * email, then the CTA, in that order.
     */
    override val showcaseConfig: ShowcasePageConfig
        get() = configFactory.buildConfig(
            textAppearance = TextAppearance.SHOWCASE_TITLE,
            itemViewType = "",
            titleRes = TitleIds.resetPasswordSent,
            data = pageBuilder.build {
                addIllustration(AnimationResources.instance.validatedAnimation())
                addEmailTitle(email)
                addCta()
            },
        )

    override fun onItemTapped(item: RowItem) {
        // Tracked before the listener lookup, so the resend is recorded even when no listener is
        // found.
        signInTracker.trackResend()
        (listenerOf())?.onResend()
    }

    override fun showDialog(activity: AppCompatActivity, dialog: ShowcaseDialogFragment) {
        // The view is tracked only after super has shown the dialog.
        super.showDialog(activity, dialog)
        signInTracker.trackView()
    }

    // The activity itself, or else the first of its fragments, that implements the listener.
    private fun listenerOf(): ResetPasswordSentListener? {
        // With no activity there is no listener, and a tap only records the tracking event.
        val activity = activityOf() ?: return null
        return (activity as? ResetPasswordSentListener)
            ?: activity.supportFragmentManager.fragmentsOf().firstNotNullOfOrNull { it as? ResetPasswordSentListener }
    }

    /**
     * Implementers must also satisfy TimesheetDialog.TimesheetDialogListener.
     */
    interface ResetPasswordSentListener : TimesheetDialog.TimesheetDialogListener {
        fun onResend()
    }

    interface ResetPasswordSentFactory {
        fun create(email: String): ResetPasswordSentConfirmationDialog
    }
}
