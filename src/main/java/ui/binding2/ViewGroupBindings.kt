package ui.binding2

import android.view.ViewGroup
import app.view.CustomStateLayout

fun ViewGroup.setCustomState2(state: IntArray?) {
    // Other view groups are ignored; a null state clears it to an empty array.
    if (this is CustomStateLayout) {
        if (state != null) {
            setCustomState(state)
        } else {
            setCustomState(IntArray(0))
        }
    }
}
