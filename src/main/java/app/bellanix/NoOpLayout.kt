package app.bellanix

import android.content.Context
import android.view.ViewGroup

// Parent that never lays out children; it only supplies the themed context.
class NoOpLayout(context: Context) : ViewGroup(context) {
    /**
     * Left empty because children are only inflated against this parent, never placed by it.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    }
}
