/*
 * Gives a fragment container-transform shared-element transitions, but only when TransitionUtils
 * allows it, drawn over the ViewIds.viewRecycler view with a fast-out-slow-in curve.
 */
package app.transition

import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.google.android.material.transition.MaterialContainerTransform
import androidx.fragment.app.Fragment
import app.ids2.ViewIds
import questionaction.TransitionUtils

class FragmentTransitions {
    fun applyTransitions(fragment: Fragment) {
        if (TransitionUtils.canTransition(fragment)) {
            // Enter uses createTransition(false) and return uses createTransition(true); otherwise
            // the fragment's transitions are left unchanged.
            fragment.sharedElementEnterTransition = createTransition(false)
            fragment.sharedElementReturnTransition = createTransition(true)
        }
    }

    fun createTransition(isReturn: Boolean): MaterialContainerTransform {
        val transition = MaterialContainerTransform()
        transition.setDrawingViewId(ViewIds.viewRecycler)
        transition.setInterpolator(FastOutSlowInInterpolator())
        transition.setFadeMode(1)
        transition.setDuration(
            if (isReturn) 250L else 300L
        )
        return transition
    }
}
