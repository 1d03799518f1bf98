/*
 * Shows a bottom-sheet menu with an instruction item and a correction item, and forwards the
 * tapped item to a Listener. showDialog reports the view to the tracker and attaches an
 * accessibility description to the sheet's dialog. onItemClick resolves the listener from the
 * hosting activity or one of its fragments, then calls the matching callback.
 */
package com.soldania.feature.mission.secutraining.list.android.dialog

import strings.StringRes
import tracking.SecurityTrainingTracker
import androidx.appcompat.app.AppCompatActivity
import com.soldania.android.dialog.AppBottomSheetMenuDialog
import com.soldania.android.dialog.BaseAppDialog
import com.soldania.android.menu.AppMenu
import hilt.fragment.MenuSheet
import app.instruction.nav.AccessibilityIds
import app.instruction.nav.MissionDimens
import fragments.allFragments

class PickInstructionOrCorrectionDialog(private val securityTrainingTracker: SecurityTrainingTracker) :
    AppBottomSheetMenuDialog() {

    interface Listener {
        fun onInstructionSelected()
        fun onCorrectionSelected()
    }

    override fun createMenu(activity: AppCompatActivity): AppMenu {
        return AppMenu.create(activity) {
            addItem {
                // onItemClick matches against these ids to choose the callback, so they must stay
                // distinct.
                setItemId(MissionDimens.instruction)
                setTitleRes(StringRes.pickInstruction)
            }
            addItem {
                setItemId(MissionDimens.correction)
                setTitleRes(StringRes.pickCorrection)
            }
        }
    }

    override fun showDialog(
        activity: AppCompatActivity,
        dialog: MenuSheet
    ) {
        super.showDialog(activity, dialog)
        // The view is tracked after the base class shows the sheet, once per showDialog call.
        securityTrainingTracker.trackSelectDialogView()
        val shownDialog = dialog.dialog
        // When the sheet has no underlying dialog, the accessibility description is skipped.
        if (shownDialog != null) {
            setDescriptionRes(shownDialog, AccessibilityIds.pickInstructionOrCorrection)
        }
    }

    override fun onItemClick(itemId: Int) {
        val activity = BaseAppDialog.activityOf(this)
        // Falls back to the first fragment of the activity that implements Listener
        val listener = activity as? Listener ?: activity?.let { act ->
            act.supportFragmentManager.allFragments().firstOrNull { it is Listener } as? Listener
        }
        // Unknown ids are ignored, and when no listener is found a click does nothing.
        when (itemId) {
            MissionDimens.instruction -> {
                listener?.onInstructionSelected()
            }

            MissionDimens.correction -> {
                listener?.onCorrectionSelected()
            }
        }
    }

}
