/*
 * Pushes a drawable state array into a CustomStateLayout; other ViewGroups are left untouched.
 */
@file:JvmName("ViewGroupBindings")

package ui.binding2

import android.view.ViewGroup
import app.ui.state.CustomStateHost as CustomStateLayout

fun ViewGroup.setCustomState2(state: IntArray?) {
    if (this is CustomStateLayout) {
        // Null becomes an empty array, which clears any custom state.
        if (state != null) {
            customState = state
        } else {
            customState = IntArray(0)
        }
    }
}
