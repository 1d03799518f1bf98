/*
 * Shows a confirm-or-cancel alert with a fixed message. Confirming notifies a SameDateListener:
 * the host activity if it implements one, otherwise the first fragment in its fragment tree that
 * does. Cancelling only cancels the dialog.
 */
package com.soldania.feature.workercv.certificate.dateinput.android.dialog

import android.content.DialogInterface
import androidx.appcompat.app.AppCompatActivity
import com.soldania.android.dialog.AppMaterialAlertDialog
import com.soldania.android.dialog.BaseAppDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import fragments.FragmentUtils
import res.StringRes

class AllSameDateDialog : AppMaterialAlertDialog() {
    override fun AlertDialogBuilder.configure(activity: AppCompatActivity) {
        setMessage(StringRes.allSameDateMessage)
        setPositiveButton(StringRes.confirmLabel) { dialog, which -> onPositiveClick(dialog, which) }
        setNegativeButton(StringRes.cancelLabel) { dialog, which -> onNegativeClick(dialog, which) }
    }

    private fun onPositiveClick(dialog: DialogInterface, which: Int) {
        val activity = BaseAppDialog.activityOf(this)

        // The host activity is notified if it listens, otherwise the first listening fragment
        val sameDateListener = if (activity == null || activity is SameDateListener) {
            // A null activity casts to null here, so confirming with no attached activity notifies
            // nobody.
            activity as SameDateListener?
        } else {
            // If no fragment implements the listener either, firstOrNull yields null and
            // confirming has no effect.
            FragmentUtils.allFragments(activity.supportFragmentManager)
                    .firstOrNull { it is SameDateListener } as SameDateListener?
        }

        sameDateListener?.onSameDateConfirmed()
    }

    private fun onNegativeClick(dialog: DialogInterface, which: Int) {
        cancel()
    }

    /**
     * Callback that the hosting activity or fragment implements to react to the confirm button.
     */
    fun interface SameDateListener {
        fun onSameDateConfirmed()
    }
}
