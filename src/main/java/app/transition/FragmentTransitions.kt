package app.transition

import G2.b_2
import N6.i_2
import androidx.fragment.app.Fragment
import app.ids2.ViewIds
import questionaction.TransitionUtils

class FragmentTransitions {
    fun applyTransitions(fragment: Fragment) {
        // When this is false, both transitions are left as they were.
        if (TransitionUtils.canTransition(fragment)) {
            fragment.sharedElementEnterTransition = createTransition(false)
            fragment.sharedElementReturnTransition = createTransition(true)
        }
    }

    fun createTransition(isReturn: Boolean): i_2 {
        val transition = i_2()
        transition.D0(ViewIds.viewRecycler)
        transition.m0(b_2())
        transition.E0(1)
        transition.k0(
            if (isReturn) 250L else 300L
        )
        return transition
    }
}
