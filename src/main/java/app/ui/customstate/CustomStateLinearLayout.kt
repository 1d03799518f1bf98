/*
 * Extends a LinearLayout with extra drawable states taken from customState; assigning the property
 * refreshes the drawable state, and onCreateDrawableState appends the stored values to the states
 * the view already has.
 */
package app.ui.customstate

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.ui.state.CustomStateHost

/**
 * LinearLayout that applies a custom state.
 */
class CustomStateLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), CustomStateHost {

    override var customState: IntArray? = IntArray(0)
        set(value) {
            field = value
            // Without this call the new states would not show until something else refreshed the
            // drawable state.
            refreshDrawableState()
        }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val state = customState
        if (state == null || state.isEmpty()) {
            return super.onCreateDrawableState(extraSpace)
        }

        return mergeDrawableStates(
            super.onCreateDrawableState(extraSpace + state.size),
            state,
        )
    }
}
