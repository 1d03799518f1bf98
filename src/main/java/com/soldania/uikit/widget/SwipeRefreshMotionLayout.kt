/*
 * MotionLayout that keeps its direct children's view state in its own SavedState instead of the
 * shared container, and that filters nested pre-scroll coming from a LottieSwipeRefreshLayout. The
 * dispatch overrides freeze and thaw only this view. onSaveInstanceState then collects each
 * child's hierarchy state into a separate SparseArray that is parceled with the super state, and
 * onRestoreInstanceState hands that array back to the children. An upward pre-scroll from a
 * refresh layout whose first child is a RecyclerView that can still scroll up is left unconsumed,
 * so the list scrolls before the transition.
 */
package com.soldania.uikit.widget

import android.content.Context
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.soldania.uikit.widget.swiperefreshlayout.LottieSwipeRefreshLayout

internal class SwipeRefreshMotionLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : MotionLayout(context, attrs) {

    private fun restoreChildViewStates(
        parent: ViewGroup,
        childViewStates: SparseArray<Parcelable>
    ) {
        parent.children.forEach { child ->
            child.restoreHierarchyState(childViewStates)
        }
    }

    private fun saveChildViewStates(
        parent: ViewGroup
    ): SparseArray<Parcelable> {
        val childViewStates = SparseArray<Parcelable>()
        parent.children.forEach { child ->
            child.saveHierarchyState(childViewStates)
        }
        return childViewStates
    }

    /**
     * Only this view's own state is read from the container; the children are restored from
     * SavedState.childStates in onRestoreInstanceState.
     */
    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable?>) {
        dispatchThawSelfOnly(container)
    }

    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable?>) {
        dispatchFreezeSelfOnly(container)
    }

    override fun onNestedPreScroll(
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        // While interaction is disabled, nothing is consumed and the whole scroll stays with the
        // child.
        if (!isInteractionEnabled) return

        if (target !is LottieSwipeRefreshLayout) {
            super.onNestedPreScroll(target, dx, dy, consumed, type)
            return
        }

        when (val nestedScrollTarget = target.getChildAt(0)) {
            is RecyclerView -> {
                val canScrollUp = nestedScrollTarget.canScrollVertically(-1)
                // A negative dy is an upward scroll; returning without calling super leaves it
                // unconsumed, so the RecyclerView scrolls first.
                if (dy < 0 && canScrollUp) return
            }
        }

        super.onNestedPreScroll(target, dx, dy, consumed, type)
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            state.childStates?.let { restoreChildViewStates(this, it) }
        } else super.onRestoreInstanceState(state)
    }

    override fun onSaveInstanceState(): Parcelable = SavedState(
        superState = super.onSaveInstanceState()
    ).also { state ->
        state.childStates = saveChildViewStates(this)
    }

    class SavedState : BaseSavedState {
        var childStates: SparseArray<Parcelable>? = null

        constructor(superState: Parcelable?) : super(superState)

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            @Suppress("UNCHECKED_CAST")
            out.writeSparseArray(childStates as SparseArray<Any>)
        }

        constructor(source: Parcel) : super(source) {
            // API 33 and later use the typed read, and older versions use the deprecated untyped
            // overload with the same class loader.
            childStates = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> source.readSparseArray(
                    SavedState::class.java.classLoader, Parcelable::class.java
                )

                else -> @Suppress("DEPRECATION") source.readSparseArray(SavedState::class.java.classLoader)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(source: Parcel): SavedState = SavedState(source)
                override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
            }
        }
    }
}
