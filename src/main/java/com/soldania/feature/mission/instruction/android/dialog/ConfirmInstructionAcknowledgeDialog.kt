/*
 * Shows a confirmation dialog that asks for a mission instruction to be acknowledged for a given
 * worker, and reports tracker events along the way. The worker and instruction come in through the
 * assisted factory, while the tracker and text source are injected. configure builds the title,
 * the formatted message and the two buttons. Confirming looks up an AcknowledgeListener on the
 * host activity or its fragments and notifies it, and every close of the dialog records a dismiss
 * event.
 */
package com.soldania.feature.mission.instruction.android.dialog

import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import android.content.DialogInterface
import androidx.appcompat.app.AppCompatActivity
import com.soldania.android.dialog.AppMaterialAlertDialog
import com.soldania.android.dialog.BaseAppDialog
import com.soldania.core.data.model.mission.MissionInstruction
import com.soldania.core.data.model.worker.Worker
import com.soldania.feature.analytics.feature.MissionTracker
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import fragments.FragmentUtils
import strings.StringRes
import text.TextSource

class ConfirmInstructionAcknowledgeDialog @AssistedInject constructor(
    @Assisted private val worker: Worker,
    @Assisted private val instruction: MissionInstruction,
    private val missionTracker: MissionTracker,
    private val textSource: TextSource
) : AppMaterialAlertDialog() {
  /**
   * Callers must create the dialog through this factory, because worker and instruction are
   * runtime values that Dagger cannot supply itself.
   */
  @AssistedFactory
  interface Factory {
    fun create(worker: Worker, instruction: MissionInstruction): ConfirmInstructionAcknowledgeDialog
  }

  interface AcknowledgeListener {
    fun onAcknowledged()
  }

  /**
   * The tracker event is recorded only after the base show call has returned.
   */
  override fun show(activity: AppCompatActivity) {
    super.show(activity)
    missionTracker.trackMissionDone()
  }

  override fun AlertDialogBuilder.configure(activity: AppCompatActivity) {
    setTitle(StringRes.instructionAcknowledgeTitle)
    // If formatting throws for any reason, the message falls back to an empty string so that the
    // dialog still opens.
    val message = try {
      textSource.getFormattedString(
        StringRes.instructionAcknowledgeMessage,
        worker.fullName,
        instruction.title
      )
    } catch (e: Exception) {
      ""
    }
    setMessage(message)
    // Inside this builder extension, `this` is the builder, so the outer dialog is captured here
    // for the static handlers.
    val dialog = this@ConfirmInstructionAcknowledgeDialog
    setPositiveButton(StringRes.confirm) { di, i -> onConfirmClicked(dialog, di, i) }
    // Android calls the dismiss listener whenever the dialog closes, so a button press also
    // records a dismiss event.
    setOnDismissListener { di -> onDismissed(dialog, di) }
    setNegativeButton(StringRes.cancel) { di, i -> onCancelClicked(dialog, di, i) }
  }

  companion object {
    private fun onCancelClicked(dialog: ConfirmInstructionAcknowledgeDialog, di: DialogInterface, i: Int) {
      dialog.cancel()
    }

    private fun onConfirmClicked(
      dialog: ConfirmInstructionAcknowledgeDialog,
      di: DialogInterface,
      i: Int
    ) {
      dialog.missionTracker.trackMissionView()
      // When no activity is found, no listener is notified and only the tracker event remains.
      val activity = BaseAppDialog.activityOf(dialog)
      // The activity itself, or else the first of its fragments, that listens for the acknowledgement
      val listener: AcknowledgeListener? = if (activity == null) {
        null
      } else if (activity is AcknowledgeListener) {
        activity
      } else {
        // Only the first matching fragment, in the order allFragments returns them, is notified.
        FragmentUtils.allFragments(activity.supportFragmentManager)
          .firstOrNull { it is AcknowledgeListener } as AcknowledgeListener?
      }
      listener?.onAcknowledged()
    }

    private fun onDismissed(dialog: ConfirmInstructionAcknowledgeDialog, di: DialogInterface) {
      dialog.missionTracker.trackMissionDismiss()
    }
  }
}
