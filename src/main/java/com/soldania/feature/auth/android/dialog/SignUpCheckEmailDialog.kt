package com.soldania.feature.auth.android.dialog

import app.extensions.AnimationResources
import appearance.TextAppearance
import ids.TitleIds
import app.ui.row.RowItem
import com.soldania.android.dialog.AppSuccessDialog
import com.soldania.feature.showcase.config.ShowcasePageConfig
import fragments.allFragments

/**
 * Dialog shown after a successful signup request.
 *
 * Displays an illustration, a title with the email address and a pair of CTAs.
 * - onItemTapped → onContinue()
 * - onItemSwiped → onBackToSignIn()
 */
class SignUpCheckEmailDialog(
    private val pageBuilder: SignUpCheckEmailPageBuilder,
    private val configFactory: ShowcasePageConfig.ShowcasePageConfigBuilder,
    private val email: String,
) : AppSuccessDialog() {

    /**
     * A getter, so the page is rebuilt on every read: illustration, then the email title, then the
     * CTA pair.
     */
    override fun getShowcaseConfig(): ShowcasePageConfig =
        configFactory.buildConfig(
            textAppearance = TextAppearance.SHOWCASE_TITLE,
            itemViewType = "",
            titleRes = TitleIds.signUpCheckEmail,
            data = pageBuilder.build {
                indicatorCell(AnimationResources.zoomAnimation())
                addEmailTitle(email)
                addCtaPair()
            },
        )

    /**
     * Any tapped item means continue; the item itself is not inspected.
     */
    override fun onItemTapped(item: RowItem) {
        listenerOf()?.onContinue()
    }

    /**
     * A swipe on any item goes back to sign-in. Neither path records tracking.
     */
    override fun onItemSwiped(item: RowItem) {
        listenerOf()?.onBackToSignIn()
    }

    // The activity itself, or else the first of its fragments, that implements the listener.
    private fun listenerOf(): SignUpCheckEmailListener? {
        // With no activity, both callbacks are dropped silently.
        val activity = activityOf(this) ?: return null
        return (activity as? SignUpCheckEmailListener)
            ?: activity.supportFragmentManager.allFragments().firstNotNullOfOrNull { it as? SignUpCheckEmailListener }
    }

    interface SignUpCheckEmailListener {
        fun onContinue()
        fun onBackToSignIn()
    }

    interface SignUpCheckEmailFactory {
        fun create(email: String): SignUpCheckEmailDialog
    }
}
