/*
 * Adds caller-chosen drawable states to a ConstraintLayout: setting customState triggers a
 * refresh, and onCreateDrawableState merges those states after the layout's own, so selectors in
 * its background can match them.
 */
package app.ui.customstate

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.state.CustomStateHost

/**
 * ConstraintLayout that applies a custom state.
 */
class CustomStateConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), CustomStateHost {

    override var customState: IntArray? = IntArray(0)
        set(value) {
            field = value
            refreshDrawableState()
        }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val state = customState
        // Null and empty arrays both fall back to the plain state, with no extra slots reserved.
        if (state == null || state.isEmpty()) {
            return super.onCreateDrawableState(extraSpace)
        }

        return mergeDrawableStates(
            super.onCreateDrawableState(extraSpace + state.size),
            state,
        )
    }
}
