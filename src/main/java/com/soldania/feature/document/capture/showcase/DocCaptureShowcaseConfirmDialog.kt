/*
 * Shows a bottom-sheet list of the given rows and, when a CTA row is clicked, tells a confirm
 * listener and closes. createDialog wires this object in as the sheet's cancel, dismiss and row
 * listener. showDialog shows the sheet and sets its accessibility description. onClick looks the
 * listener up on the current activity or among its fragments.
 */
package com.soldania.feature.document.capture.showcase

import androidx.appcompat.app.AppCompatActivity
import app.bottomsheet.BottomSheetListFragment
import fragments.FragmentUtils.allFragments as fragments
import app.ids2.StringIds
import app.ui.row.CtaCell
import app.ui.row.RowItem
import com.soldania.android.dialog.BaseAppDialog

/** Notifies the [ConfirmListener] and closes the dialog after confirm. */
class DocCaptureShowcaseConfirmDialog(private val content: List<RowItem>) :
    BaseAppDialog<BottomSheetListFragment>(), RowItem.RowEventDispatcher {

    override fun createDialog(activity: AppCompatActivity): BottomSheetListFragment =
        BottomSheetListFragment.create(content).apply {
            setCancelListener(this@DocCaptureShowcaseConfirmDialog)
            setDismissListener(this@DocCaptureShowcaseConfirmDialog)
            // Row clicks reach onClick below through this dispatcher; clicks on rows that are not
            // CtaCell are ignored there.
            itemListener = this@DocCaptureShowcaseConfirmDialog
        }

    override fun showDialog(activity: AppCompatActivity, dialog: BottomSheetListFragment) {
        dialog.show(activity.supportFragmentManager, TAG)
        activity.supportFragmentManager.executePendingTransactions()
        // view exists once the pending transaction has run; if null, no description is set.
        dialog.view?.contentDescription = activity.getString(StringIds.stringTitle)
    }

    override fun onClick(item: RowItem) {
        if (item is CtaCell) {
            // The activity wins when it implements ConfirmListener; otherwise the first fragment
            // found that does. With no activity or no match, nothing is notified, but the sheet
            // still closes.
            val listener: ConfirmListener? =
                BaseAppDialog.activityOf(this)?.let { activity ->
                    when {
                        activity is ConfirmListener -> activity
                        else -> fragments(activity.supportFragmentManager).firstOrNull { it is ConfirmListener } as ConfirmListener?
                    }
                }
            listener?.onConfirmed()
            dismiss()
        }
    }

    interface ConfirmListener {
        fun onConfirmed()
    }

    companion object {
        private const val TAG = "doc_capture_showcase_confirm_dialog"
    }
}
