package app.ui.customstate

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.ui.state.CustomStateHost
import com.google.android.material.card.MaterialCardView

/**
 * CardView that applies a custom state.
 */
class CustomStateCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.materialCardViewStyle,
) : MaterialCardView(context, attrs, defStyleAttr), CustomStateHost {

    /**
     * Setting this refreshes the card's state, which children duplicating parent state also take.
     */
    override var customState: IntArray? = IntArray(0)
        set(value) {
            field = value
            refreshDrawableState()
        }

    // Children follow the card's drawable state. Set as each child is added (the constructor runs
    // before any child exists), before addView checks the flag, so the card's state changes reach it.
    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        child.isDuplicateParentStateEnabled = true
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val state = customState
        // Null too if the superclass constructor asks for state before this property is
        // initialised.
        if (state == null || state.isEmpty()) {
            return super.onCreateDrawableState(extraSpace)
        }

        // Super must leave state.size spare slots for mergeDrawableStates: extraSpace 1 with three
        // states asks for 4.
        return mergeDrawableStates(
            super.onCreateDrawableState(extraSpace + state.size),
            state,
        )
    }
}
