/*
 * Lists the given absence reasons in a bottom-sheet menu and reports the tapped one to the host
 * activity or to the first of its fragments that implements ReasonSelectionListener. Each menu
 * item id is the hashCode of the reason's id, and a click maps back to a reason by comparing
 * hashes.
 */
package com.soldania.feature.ralrefen.android.dialog

import androidx.appcompat.app.AppCompatActivity
import fragments.allFragments
import com.soldania.android.dialog.AppBottomSheetMenuDialog
import com.soldania.android.menu.AppMenu
import com.soldania.core.data.model.contact.WorkerContactReason
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class AbsencePickReasonDialog @AssistedInject constructor(
    @Assisted private val reasons: List<WorkerContactReason>
) : AppBottomSheetMenuDialog() {

    @AssistedFactory
    interface Factory {
        fun create(reasons: List<WorkerContactReason>): AbsencePickReasonDialog
    }

    override fun createMenu(activity: AppCompatActivity): AppMenu = AppMenu.create(activity) {
        for (reason in reasons) addItem {
            // Ids are hashed into Int item ids, so two reasons whose ids share a hash get the same
            // item id, and a click on either resolves to the first one in the list.
            setItemId(reason.id.hashCode())
            setTitle(reason.text)
        }
    }

    override fun onItemClick(itemId: Int) {
        // The listener is either the host activity itself or one of its fragments
        val hostActivity = activity
        val listener: ReasonSelectionListener? = when (hostActivity) {
            null -> null
            is ReasonSelectionListener -> hostActivity
            else -> hostActivity.supportFragmentManager.allFragments()
                .firstOrNull { it is ReasonSelectionListener } as ReasonSelectionListener?
        }
        if (listener != null) {
            // A click whose id matches no reason does nothing, and the lookup only happens when a
            // listener was found.
            val reason = reasons.firstOrNull { it.id.hashCode() == itemId } ?: return
            listener.onReasonSelected(reason)
        }
    }

    interface ReasonSelectionListener {
        fun onReasonSelected(reason: WorkerContactReason)
    }
}
