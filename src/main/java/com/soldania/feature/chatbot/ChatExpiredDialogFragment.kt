/*
 * Tells the user the chat has expired and, on confirm, finds an ExpiredListener in the host
 * activity or its fragments and calls onExpired on it.
 */
package com.soldania.feature.chatbot

import androidx.appcompat.app.AppCompatActivity
import com.soldania.android.dialog.AppMaterialDialog
import com.soldania.android.dialog.BaseAppDialog
import com.afollestad.materialdialogs.MaterialDialog as DialogHost
import fragments.FragmentUtils
import strings.StringRes

class ChatExpiredDialogFragment : AppMaterialDialog() {

    override fun DialogHost.configure(activity: AppCompatActivity) {
        // Back press and outside taps cannot close the dialog, leaving the confirm button as the
        // exit it offers.
        cancelable(false)
        cancelOnTouchOutside(false)
        title(StringRes.chatExpiredMessage)
        positiveButton(StringRes.chatExpiredConfirm) {
            notifyExpired()
        }
    }

    // The listener is the host activity itself or, failing that, one of its fragments.
    private fun notifyExpired() {
        val listener = BaseAppDialog.activityOf(this)
        // With no activity or no matching fragment the confirm notifies nobody; otherwise the
        // first match from allFragments is used.
        val chatFragment = when {
            listener == null -> null
            listener is ExpiredListener -> listener
            else -> FragmentUtils.allFragments(listener.supportFragmentManager)
                .find { it is ExpiredListener } as ExpiredListener?
        }
        if (chatFragment != null) {
            chatFragment.onExpired()
        }
    }

    interface ExpiredListener {
        fun onExpired()
    }
}
