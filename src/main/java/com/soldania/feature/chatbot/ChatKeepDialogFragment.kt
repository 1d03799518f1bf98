/*
 * Offers to end the chat, keep it, or cancel, and reports the choice to a KeepListener found in
 * the host activity or, failing that, its fragments. The positive button maps to onEndChat, the
 * negative to onKeepChat, and the neutral cancel button to nothing.
 */
package com.soldania.feature.chatbot

import androidx.appcompat.app.AppCompatActivity
import com.soldania.android.dialog.AppMaterialDialog
import com.soldania.android.dialog.BaseAppDialog
import com.afollestad.materialdialogs.MaterialDialog as DialogHost
import fragments.FragmentUtils
import strings.StringRes

class ChatKeepDialogFragment : AppMaterialDialog() {

    override fun DialogHost.configure(activity: AppCompatActivity) {
        title(StringRes.chatKeepMessage)
        positiveButton(StringRes.chatKeepEnd) {
            notifyEndChat()
        }
        negativeButton(StringRes.chatKeepContinue) {
            notifyKeepChat()
        }
        // Cancel has no callback, so choosing it reaches neither listener method.
        neutralButton(StringRes.cancel)
    }

    // The listener is the host activity itself or, failing that, one of its fragments.
    private fun notifyEndChat() {
        val listener = BaseAppDialog.activityOf(this)
        // A null activity or no KeepListener fragment leaves the click without effect; the first
        // matching fragment is the one told.
        val chatFragment = when {
            listener == null -> null
            listener is KeepListener -> listener
            else -> FragmentUtils.allFragments(listener.supportFragmentManager)
                .find { it is KeepListener } as KeepListener?
        }
        if (chatFragment != null) {
            chatFragment.onEndChat()
        }
    }

    private fun notifyKeepChat() {
        val listener = BaseAppDialog.activityOf(this)
        // This repeats the lookup above; keep both in step when changing it.
        val chatFragment = when {
            listener == null -> null
            listener is KeepListener -> listener
            else -> FragmentUtils.allFragments(listener.supportFragmentManager)
                .find { it is KeepListener } as KeepListener?
        }
        if (chatFragment != null) {
            chatFragment.onKeepChat()
        }
    }

    interface KeepListener {
        fun onKeepChat()
        fun onEndChat()
    }
}
