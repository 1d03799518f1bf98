/*
 * Shows a sign-in error dialog with a zoom animation, the builder's default title and CTA pair,
 * and routes the user's answer to a CredentialsIncorrectListener on the host activity or among its
 * fragments. A tap logs a CTA click and asks to retry. A swipe logs a secondary CTA click and asks
 * to dismiss. Creation logs a page view after the base setup.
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
import javax.inject.Inject

/**
 * Constructed through injection, so unlike the other dialogs in this package it takes no per-call
 * data.
 */
class CredentialsIncorrectDialog @Inject constructor(
    private val pageBuilder: CtaPairPageBuilder,
    private val configFactory: ShowcasePageConfig.ShowcasePageConfigBuilder,
    private val signInTracker: AuthTracker.SignInTracker
) : AppSuccessDialog() {

    interface CredentialsIncorrectListener {
        fun onRetry()
        fun onDismiss()
    }

    override fun getShowcaseConfig(): ShowcasePageConfig? {
        return with(configFactory) {
            build(
                style = ShowcaseStyle.DIALOG,
                title = "",
                contentDescription = AuthStrings.credentialsIncorrectDescription,
                page = pageBuilder.build {
                    indicatorCell(
                        AnimationResources.zoomAnimation()
                    )
                    addTitle()
                    addCtaPair()
                }
            )
        }
    }

    /**
     * The item is ignored: any tap means retry, and the click is logged even when no listener is
     * found.
     */
    override fun onItemTapped(item: RowItem) {
        signInTracker.trackPasswordErrorCtaClick()
        // The host activity is the listener, or else the first fragment that is one
        val hostActivity = BaseAppDialog.activityOf(this)
        val baseActivity = hostActivity as? CredentialsIncorrectListener
            ?: (hostActivity?.supportFragmentManager?.allFragments()?.find { it is CredentialsIncorrectListener } as? CredentialsIncorrectListener)
        baseActivity?.onRetry()
    }

    /**
     * Logged before the lookup, so a swipe with no listener still counts as a secondary click.
     */
    override fun onItemSwiped(item: RowItem) {
        signInTracker.trackPasswordErrorSecondaryCtaClick()
        val hostActivity = BaseAppDialog.activityOf(this)
        val baseActivity = hostActivity as? CredentialsIncorrectListener
            ?: (hostActivity?.supportFragmentManager?.allFragments()?.find { it is CredentialsIncorrectListener } as? CredentialsIncorrectListener)
        baseActivity?.onDismiss()
    }

    override fun onDialogCreated(activity: AppCompatActivity, dialog: ShowcaseDialogFragment) {
        super.onDialogCreated(activity, dialog)
        signInTracker.trackPasswordErrorPageView()
    }
}
