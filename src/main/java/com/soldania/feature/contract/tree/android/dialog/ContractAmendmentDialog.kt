/*
 * Shows a bottom-sheet list of the given rows and treats a click on any row as confirming the
 * amendment, passing the contract cell and signature link to a listener found on the host.
 * createDialog builds the sheet and registers this object as its cancel, dismiss and item
 * listener, and showDialog adds it to the activity's fragment manager under a fixed tag. On a
 * click, onClick first tries the activity as the listener, then its fragments, and dismisses the
 * sheet whether or not a listener was found.
 */
package com.soldania.feature.contract.tree.android.dialog

import androidx.appcompat.app.AppCompatActivity
import app.bottomsheet.BottomSheetListFragment
import com.soldania.android.dialog.BaseAppDialog
import com.soldania.core.data.model.contract.ContractCell
import fragments.FragmentUtils.allFragments
import app.ui.row.RowItem
import app.ui.row.RowItem.RowEventDispatcher

class ContractAmendmentDialog(
    private val contractCell: ContractCell,
    private val signatureLink: String,
    private val content: List<RowItem>,
) : BaseAppDialog<BottomSheetListFragment>(), RowEventDispatcher {

    /**
     * Implemented by an activity or one of its fragments; it is looked up at click time, not held
     * by the dialog.
     */
    interface ContractAmendmentListener {
        fun onConfirm(contractCell: ContractCell, signatureLink: String)
    }

    override fun onClick(item: RowItem) {
        // The clicked item is ignored, so every row in the sheet confirms with the same cell and
        // link.
        val activity = activityOf(this)
        // The hosting activity, or else the first of its fragments, receives the confirmation
        val listener: ContractAmendmentListener? = activity as? ContractAmendmentListener
            ?: (activity?.let { host ->
                allFragments(host.supportFragmentManager)
            }?.firstOrNull { it is ContractAmendmentListener }) as? ContractAmendmentListener

        listener?.onConfirm(contractCell, signatureLink)

        dismiss()
    }

    override fun createDialog(activity: AppCompatActivity): BottomSheetListFragment {
        return BottomSheetListFragment.create(content = content).apply {
            setCancelListener(this@ContractAmendmentDialog)
            setDismissListener(this@ContractAmendmentDialog)
            itemListener = this@ContractAmendmentDialog
        }
    }

    override fun showDialog(activity: AppCompatActivity, dialog: BottomSheetListFragment) {
        dialog.show(activity.supportFragmentManager, "ContractAmendmentDialog")
    }

    companion object
}
