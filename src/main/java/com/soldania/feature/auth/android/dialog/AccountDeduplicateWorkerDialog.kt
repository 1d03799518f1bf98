/*
 * Shows an error-styled dialog for an email or phone deduplication case: a title formatted with
 * the address, a message and a log-in/sign-up button pair. getShowcaseConfig derives all page text
 * from action. onDialogCreated adds a description and logs a page view. Taps and swipes look up an
 * AccountDeduplicateListener on the host activity or its fragments and call it. Every tracker call
 * maps action through mapTrackerAction, so NONE is reported as a null action.
 */
package com.soldania.feature.auth.android.dialog

import androidx.appcompat.app.AppCompatActivity
import auth.AuthIds
import auth.AuthStrings
import com.soldania.android.dialog.AppSuccessDialog
import com.soldania.android.dialog.BaseAppDialog
import com.soldania.core.data.model.worker.WorkerPreCreate.Action
import com.soldania.feature.analytics.feature.AuthTracker
import com.soldania.feature.showcase.config.ShowcasePageConfig
import fragments.allFragments
import row.CtaWithSecondaryCtaCell
import app.extensions.AnimationResources
import app.ui.row.RowItem
import app.showcase4.ShowcaseDialogFragment
import strings.StringRes
import style.ShowcaseStyle
import text.TextSource

/**
 * email fills the title only for DEDUPLICATE_EMAIL and phone only for DEDUPLICATE_PHONE; the other
 * one is not read. A null value goes through toString, which gives the text "null".
 */
class AccountDeduplicateWorkerDialog(
    private val pageBuilder: SecondaryCtaPageBuilder,
    private val authTracker: AuthTracker.SignUpTracker,
    private val configFactory: ShowcasePageConfig.ShowcasePageConfigBuilder,
    private val textSource: TextSource,
    private val email: String?,
    private val phone: String?,
    private val action: Action
) : AppSuccessDialog() {

    /**
     * Implemented by the host activity or one of its fragments; onSkip answers a tap, and
     * onConfirm and onDecline answer a swipe on the matching button.
     */
    interface AccountDeduplicateListener {
        fun onConfirm()
        fun onSkip()
        fun onDecline()
    }

    override fun getShowcaseConfig(): ShowcasePageConfig? {
        // For any action other than the two deduplicate cases the method returns null before
        // building anything, so NONE yields no page config.
        val errorTextPair = when (action) {
            Action.DEDUPLICATE_EMAIL -> (textSource.getFormattedString(StringRes.deduplicateEmailTitle, email.toString()) to textSource.getString(StringRes.deduplicateEmailMessage))
            Action.DEDUPLICATE_PHONE -> (textSource.getFormattedString(StringRes.deduplicatePhoneTitle, phone.toString()) to textSource.getString(StringRes.deduplicatePhoneMessage))
            else -> null
        } ?: return null
        val btnErrorTextPair = when (action) {
            Action.DEDUPLICATE_EMAIL -> (StringRes.deduplicateEmailLogIn to StringRes.deduplicateEmailSignUp)
            Action.DEDUPLICATE_PHONE -> (StringRes.deduplicatePhoneLogIn to StringRes.deduplicatePhoneSignUp)
            else -> null
        } ?: return null
        return with(configFactory) {
            build(
                style = ShowcaseStyle.DIALOG,
                title = "",
                page = pageBuilder.build {
                    indicatorCell(
                        AnimationResources.errorAnimation()
                    )
                    addTitle(
                        title = errorTextPair.first,
                        description = errorTextPair.second
                    )
                    // mainCta is true only for DEDUPLICATE_PHONE; the email variant passes false.
                    addCtaPair(
                        primaryName = btnErrorTextPair.first,
                        secondaryName = btnErrorTextPair.second,
                        mainCta = action == Action.DEDUPLICATE_PHONE
                    )
                }
            )
        }
    }

    /**
     * Any tapped item counts as skip, whatever its id, and the secondary-click event is logged
     * even when no listener is found.
     */
    override fun onItemTapped(item: RowItem) {
        authTracker.trackPasswordResultSecondaryCtaClick(mapTrackerAction(action))
        // The host activity is the listener, or else the first fragment that is one
        val hostActivity = BaseAppDialog.activityOf(this)
        val baseActivity = hostActivity as? AccountDeduplicateListener
            ?: (hostActivity?.supportFragmentManager?.allFragments()?.find { it is AccountDeduplicateListener } as? AccountDeduplicateListener)
        baseActivity?.onSkip()
    }

    override fun onItemSwiped(item: RowItem) {
        val hostActivity = BaseAppDialog.activityOf(this)
        val baseActivity = hostActivity as? AccountDeduplicateListener
            ?: (hostActivity?.supportFragmentManager?.allFragments()?.find { it is AccountDeduplicateListener } as? AccountDeduplicateListener)
        // The click is logged only once a listener is found. An item that is not a
        // CtaWithSecondaryCtaCell, or whose resId matches neither action id, is logged but calls
        // nothing.
        baseActivity?.run {
            authTracker.trackPasswordResultCtaClick(mapTrackerAction(action))
            when ((item as? CtaWithSecondaryCtaCell)?.resId) {
                AuthIds.confirmAction -> {
                    onConfirm()
                }

                AuthIds.declineAction -> {
                    onDecline()
                }
            }
        }
    }

    override fun onDialogCreated(activity: AppCompatActivity, dialog: ShowcaseDialogFragment) {
        super.onDialogCreated(activity, dialog)
        // Exhaustive over the three actions, so a new Action value will not compile until it is
        // handled here; "EMAIL" or "PHONE" is formatted into the description string.
        val errorInfo = when (action) {
            Action.DEDUPLICATE_EMAIL -> "EMAIL"
            Action.DEDUPLICATE_PHONE -> "PHONE"
            Action.NONE -> null
        }
        if (errorInfo != null) {
            // The description is set only when the fragment already holds its Dialog; if
            // dialog.dialog is null the step is skipped.
            dialog.dialog?.let {
                setDescription(it, activity.getString(AuthStrings.deduplicationDescription, errorInfo))
            }
        }
        // Logged after super and for every action, including NONE as a null tracker action.
        authTracker.trackPasswordResultPageView(mapTrackerAction(action))
    }

    private fun mapTrackerAction(action: Action): AuthTracker.DeduplicationSignUpAction? {
        return when (action) {
            Action.DEDUPLICATE_EMAIL -> AuthTracker.DeduplicationSignUpAction.EMAIL
            Action.DEDUPLICATE_PHONE -> AuthTracker.DeduplicationSignUpAction.PHONE
            Action.NONE -> null
        }
    }

    /**
     * email and phone default to null, so a caller passes only the one that matches action.
     */
    interface AccountDeduplicateFactory {
        fun create(action: Action, email: String? = null, phone: String? = null): AccountDeduplicateWorkerDialog
    }
}
