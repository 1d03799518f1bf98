package dialog.extensions

import android.widget.CheckBox
import com.afollestad.materialdialogs.MaterialDialog

/**
 * Returns the checkbox prompt of the dialog's buttons layout.
 *
 * @throws IllegalStateException if the dialog has no buttons layout
 */
public fun MaterialDialog.getCheckBoxPrompt(): CheckBox {
    // Throws instead of returning null when no buttons layout is attached.
    return this.view.buttonsLayout?.checkBoxPrompt
        ?: error("The dialog does not have an attached buttons layout.")
}
