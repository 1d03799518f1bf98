/*
 * Shows a bottom-sheet menu with one item per contact reason and, when an item is clicked, maps
 * the clicked id back to its reason and hands it to a ReasonSelectListener found on the host
 * activity or one of its fragments. Item ids come from each reason's id hash, so menu building and
 * click handling must derive ids the same way.
 */
package com.soldania.feature.mission.contact.android.dialog

import androidx.appcompat.app.AppCompatActivity
import com.soldania.android.dialog.AppBottomSheetMenuDialog
import com.soldania.android.dialog.BaseAppDialog
import com.soldania.android.menu.AppMenu
import com.soldania.android.menu.AppMenuItem
import com.soldania.core.data.model.contact.WorkerContactReason
import fragments.allFragments

internal class PickContactReasonDialog(
    private val reasons: List<WorkerContactReason>
) : AppBottomSheetMenuDialog() {

    companion object {

        private fun buildMenu(dialog: PickContactReasonDialog, menu: AppMenu.Builder) {
            for (reason in dialog.reasons) menu.addItem {
                buildItem(reason, this)
            }
        }

        private fun buildItem(reason: WorkerContactReason, item: AppMenuItem.Builder) {
            // Ids are the hashCode of reason.id, and onItemClick looks reasons up by the same
            // value; if two reasons hash alike, the one earlier in the list wins.
            item.setItemId(reason.id.hashCode())
            item.setTitle(reason.text)
        }
    }

    interface ReasonDialogFactory {

        fun create(reasons: List<WorkerContactReason>): PickContactReasonDialog

    }

    interface ReasonSelectListener {

        fun onReasonSelected(reason: WorkerContactReason)

    }

    override fun createMenu(activity: AppCompatActivity): AppMenu {
        return AppMenu.create(activity) {
            buildMenu(this@PickContactReasonDialog, this)
        }
    }

    override fun onItemClick(itemId: Int) {
        // Look for the listener in the host activity first, then in its fragments
        val activity = BaseAppDialog.activityOf(this) ?: return
        val listener = when (activity) {
            is ReasonSelectListener -> activity
            else -> activity.supportFragmentManager
                .allFragments()
                .firstOrNull { it is ReasonSelectListener } as? ReasonSelectListener
        } ?: return
        // A click id that matches no reason is dropped without notifying the listener.
        val selectedReason = reasons.firstOrNull { it.id.hashCode() == itemId } ?: return
        listener.onReasonSelected(selectedReason)
    }

}
