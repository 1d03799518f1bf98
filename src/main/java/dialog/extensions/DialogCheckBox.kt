package dialog.extensions

import android.widget.CheckBox
import i3.b_2

/**
 * Returns the checkbox prompt of the dialog's buttons layout.
 *
 * @throws IllegalStateException if the dialog has no buttons layout
 */
public fun b_2.getCheckBoxPrompt(): CheckBox {
    // Throws instead of returning null when no buttons layout is attached.
    return this.e().buttonsLayout?.checkBoxPrompt
        ?: error("The dialog does not have an attached buttons layout.")
}
