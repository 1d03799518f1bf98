/*
 * Stops the spinner date picker's day, month and year columns from giving focus to their child
 * views.
 */
package app.extensions

import android.app.Dialog
import android.view.ViewGroup
import androidx.annotation.IdRes
import com.tsongkha.spinnerdatepicker.DatePickerDialog
import com.tsongkha.spinnerdatepicker.R

/**
 * Does nothing if the dialog has no view with that id.
 */
private fun Dialog.blockDescendantFocus(@IdRes viewId: Int) {
    findViewById<ViewGroup>(viewId)?.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
}

// Keeps the picker's spinners from taking focus
fun DatePickerDialog.disableSpinnerFocus() {
    blockDescendantFocus(R.id.day)
    blockDescendantFocus(R.id.month)
    blockDescendantFocus(R.id.year)
}
