package app.extensions

import android.app.Dialog
import android.view.ViewGroup
import androidx.annotation.IdRes
import com.tsongkha.spinnerdatepicker.a_2
import com.tsongkha.spinnerdatepicker.e_2

/**
 * Does nothing if the dialog lacks this view; otherwise none of its children can take focus.
 */
private fun Dialog.blockDescendantFocus(@IdRes viewId: Int) {
    findViewById<ViewGroup>(viewId)?.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
}

// Keeps the picker's spinners from taking focus
fun a_2.disableSpinnerFocus() {
    blockDescendantFocus(e_2.a)
    blockDescendantFocus(e_2.b)
    blockDescendantFocus(e_2.d)
}
