package hilt.fragment

import android.app.Dialog
import android.content.DialogInterface
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet fragment that forwards cancel and dismiss events to optional listeners.
 */
abstract class SheetDialogBase : BottomSheetDialogFragment(), DialogInterface {

    /**
     * These are plain fields, so they are not restored if the system recreates the fragment.
     */
    private var cancelListener: DialogInterface.OnCancelListener? = null
    private var dismissListener: DialogInterface.OnDismissListener? = null


    /**
     * Request to cancel this dialog.
     */
    override fun cancel() {
        // With no dialog yet, or after it is gone, cancel does nothing.
        val dialog: Dialog? = dialog
        if (dialog != null) {
            dialog.cancel()
        }
    }

    /**
     * Called when the dialog is canceled.
     *
     * @param dialog The dialog that was canceled will be passed into the method.
     */
    override fun onCancel(dialog: DialogInterface) {
        val listener = cancelListener
        // The listener runs before super, so it is notified before the fragment's own cancel
        // handling.
        listener?.onCancel(dialog)
        super.onCancel(dialog)
    }

    /**
     * Called when the dialog is dismissed.
     *
     * @param dialog The dialog that was dismissed will be passed into the method.
     */
    override fun onDismiss(dialog: DialogInterface) {
        val listener = dismissListener
        // This is the same order as onCancel: the listener first, then the fragment's dismiss
        // handling.
        listener?.onDismiss(dialog)
        super.onDismiss(dialog)
    }

    fun setCancelListener(listener: DialogInterface.OnCancelListener?) {
        cancelListener = listener
    }

    fun setDismissListener(listener: DialogInterface.OnDismissListener?) {
        dismissListener = listener
    }
}
