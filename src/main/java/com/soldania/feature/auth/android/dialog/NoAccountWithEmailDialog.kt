/*
 * Shows a sign-in error dialog with a zoom animation, a title built from the given email and a
 * single CTA. It logs a view when created and a CTA click on tap. It defines no swipe handler and
 * no listener interface of its own.
 */
package com.soldania.feature.auth.android.dialog

import androidx.appcompat.app.AppCompatActivity
import auth.AuthStrings
import com.soldania.android.dialog.AppSuccessDialog
import com.soldania.android.dialog.BaseAppDialog
import com.soldania.feature.analytics.feature.AuthTracker
import com.soldania.feature.showcase.config.ShowcasePageConfig
import fragments.allFragments
import app.extensions.AnimationResources
import app.ui.row.RowItem
import app.showcase4.ShowcaseDialogFragment
import style.ShowcaseStyle

/**
 * email is non-null and passed unchanged to addEmailTitle.
 */
class NoAccountWithEmailDialog(
    private val pageBuilder: EmailCtaPageBuilder,
    private val signInTracker: AuthTracker.SignInTracker,
    private val configFactory: ShowcasePageConfig.ShowcasePageConfigBuilder,
    private val email: String
) : AppSuccessDialog() {

    override fun getShowcaseConfig(): ShowcasePageConfig? {
        return with(configFactory) {
            build(
                style = ShowcaseStyle.DIALOG,
                title = "",
                contentDescription = AuthStrings.noAccountDescription,
                page = pageBuilder.build {
                    indicatorCell(
                        AnimationResources.zoomAnimation()
                    )
                    addEmailTitle(email)
                    addCta()
                }
            )
        }
    }

    /**
     * The tapped item is not inspected; every tap logs the same click.
     */
    override fun onItemTapped(item: RowItem) {
        signInTracker.trackPasswordForgottenErrorCtaClick()
        val hostActivity = BaseAppDialog.activityOf(this)
        if (hostActivity != null) {
            // The fragments are walked but none of them is used
            for (fragment in hostActivity.supportFragmentManager.allFragments()) {
            }
        }
    }

    /**
     * super runs first, then the view is logged once per dialog creation.
     */
    override fun onDialogCreated(activity: AppCompatActivity, dialog: ShowcaseDialogFragment) {
        super.onDialogCreated(activity, dialog)
        signInTracker.trackPasswordForgottenErrorView()
    }

    /**
     * A fun interface, so a lambda from an email to a dialog can supply it.
     */
    fun interface NoAccountWithEmailFactory {
        fun create(email: String): NoAccountWithEmailDialog
    }
}
