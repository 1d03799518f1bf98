/*
 * Lets a FrameLayout report extra drawable states: the customState setter asks for a refresh,
 * which rebuilds the state through onCreateDrawableState with the custom values appended.
 */
package app.ui.customstate

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.ui.state.CustomStateHost

/**
 * FrameLayout that applies a custom state.
 */
class CustomStateFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), CustomStateHost {

    override var customState: IntArray? = IntArray(0)
        set(value) {
            field = value
            refreshDrawableState()
        }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val state = customState
        if (state == null || state.isEmpty()) {
            return super.onCreateDrawableState(extraSpace)
        }

        // Reserving state.size extra slots leaves zeros at the end for mergeDrawableStates to
        // fill; with two custom states and extraSpace 0, super is asked for 2 spare slots.
        return mergeDrawableStates(
            super.onCreateDrawableState(extraSpace + state.size),
            state,
        )
    }
}
