/*
 * Gives the shared BaseTextView extra drawable states: a new customState array triggers
 * refreshDrawableState, and onCreateDrawableState merges that array into the text view's usual
 * states.
 */
package app.ui.customstate

import android.content.Context
import android.util.AttributeSet
import app.ui.state.CustomStateHost
import app.ui.text.BaseTextView

/**
 * TextView that applies a custom state.
 */
class CustomStateTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
    defStyleRes: Int = 0,
) : BaseTextView(context, attrs, defStyleAttr, defStyleRes), CustomStateHost {

    /**
     * Starts empty, so the view reports only its normal states until a caller assigns an array;
     * assigning null or an empty array restores them.
     */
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

        return mergeDrawableStates(
            super.onCreateDrawableState(extraSpace + state.size),
            state,
        )
    }
}
