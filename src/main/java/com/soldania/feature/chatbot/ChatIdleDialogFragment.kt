/*
 * Asks an idle chat user whether to end or continue, and forwards the answer to an IdleListener.
 * The positive button calls onEndChat and the negative one onContinueChat. Each handler looks the
 * listener up afresh, first the host activity and then its fragments.
 */
package com.soldania.feature.chatbot

import androidx.appcompat.app.AppCompatActivity
import com.soldania.android.dialog.AppMaterialDialog
import com.soldania.android.dialog.BaseAppDialog
import com.afollestad.materialdialogs.MaterialDialog as DialogHost
import fragments.FragmentUtils
import strings.StringRes

class ChatIdleDialogFragment : AppMaterialDialog() {

    override fun DialogHost.configure(activity: AppCompatActivity) {
        // No cancel behaviour is set here; closing the dialog without a button calls neither
        // listener method.
        title(StringRes.chatIdleMessage)
        positiveButton(StringRes.chatIdleEnd) {
            notifyEndChat()
        }
        negativeButton(StringRes.chatIdleContinue) {
            notifyContinueChat()
        }
    }

    // The listener is the host activity itself or, failing that, one of its fragments.
    private fun notifyEndChat() {
        val listener = BaseAppDialog.activityOf(this)
        // A missing activity or no IdleListener among the fragments means the tap notifies nobody;
        // among several fragments the first one found is used.
        val chatFragment = when {
            listener == null -> null
            listener is IdleListener -> listener
            else -> FragmentUtils.allFragments(listener.supportFragmentManager)
                .find { it is IdleListener } as IdleListener?
        }
        if (chatFragment != null) {
            chatFragment.onEndChat()
        }
    }

    private fun notifyContinueChat() {
        val listener = BaseAppDialog.activityOf(this)
        // Same lookup as notifyEndChat, so a change to how the listener is found has to be made in
        // both.
        val chatFragment = when {
            listener == null -> null
            listener is IdleListener -> listener
            else -> FragmentUtils.allFragments(listener.supportFragmentManager)
                .find { it is IdleListener } as IdleListener?
        }
        if (chatFragment != null) {
            chatFragment.onContinueChat()
        }
    }

    interface IdleListener {
        fun onEndChat()
        fun onContinueChat()
    }
}
