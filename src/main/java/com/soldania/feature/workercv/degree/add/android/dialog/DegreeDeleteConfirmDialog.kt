/*
 * Shows a confirmation dialog with a title, a message, a confirm button and a cancel button. A
 * confirm press goes to whichever DeleteConfirmListener is found: the host activity if it
 * implements the interface, otherwise the first matching fragment from FragmentUtils.allFragments.
 * Cancel only cancels the dialog.
 */
package com.soldania.feature.workercv.degree.add.android.dialog

import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import android.content.DialogInterface
import androidx.appcompat.app.AppCompatActivity
import com.soldania.android.dialog.AppMaterialAlertDialog
import com.soldania.android.dialog.BaseAppDialog
import fragments.FragmentUtils
import resources.StringRes

internal class DegreeDeleteConfirmDialog : AppMaterialAlertDialog() {

    override fun AlertDialogBuilder.configure(activity: AppCompatActivity) {
        setTitle(StringRes.degreeDeleteTitle)
        setMessage(StringRes.degreeDeleteMessage)
        setPositiveButton(StringRes.confirmDelete, ::onDeleteClicked)
        setNegativeButton(StringRes.cancel, ::onCancelClicked)
    }

    /**
     * Nothing is returned to the caller. With no host activity, or no implementing activity or
     * fragment, the press is dropped without notice.
     */
    private fun onDeleteClicked(di: DialogInterface, i: Int) {
        // The listener is either the activity itself or one of its fragments
        val activity = BaseAppDialog.activityOf(this)
        // The when yields Any?, so the cast is needed. Every branch gives either null or a
        // DeleteConfirmListener, so the cast cannot fail.
        val listener = when {
            activity == null -> null
            activity is DeleteConfirmListener -> activity
            else -> FragmentUtils.allFragments(activity.supportFragmentManager)
                .firstOrNull { fragment -> fragment is DeleteConfirmListener }
        } as DeleteConfirmListener?
        listener?.onDeleteConfirmed()
    }

    private fun onCancelClicked(di: DialogInterface, i: Int) = cancel()

    fun interface DeleteConfirmListener {
        fun onDeleteConfirmed()
    }
}
