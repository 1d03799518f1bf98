/*
 * Moves and fades a MaterialButton so it tracks a row item near the end of a RecyclerView with a
 * LinearLayoutManager, and shows it back in its normal place when that item is not mostly visible.
 * Scroll events, layout changes, adapter changes and the item's own animations all go through
 * updateVisibility, which first measures the anchor into the shared State and then places the
 * button from that State. attach() must be called once to wire the listeners. State is saved to
 * and restored from the view tree's SavedStateRegistry so position and alpha survive recreation.
 */
package com.soldania.android.animation.button

import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import app.ui.adapter.BinderListAdapter
import row.ExpandableRowItem
import app.ui.viewholder.PlainViewHolder
import com.google.android.material.button.MaterialButton

/**
 * fullVisibleRatio is the share of the anchor's measured height that must be on screen to count as
 * fully visible; allowOverscroll lets the button move above the anchor's bottom padding.
 */
class ButtonRecyclerViewOrchestrator(
    private val button: MaterialButton,
    private val recyclerView: RecyclerView,
    private val buttonContainer: View = button,
    private val fullVisibleRatio: Float = 0.5f,
    private val allowOverscroll: Boolean = true,
) {

    companion object {

        /**
         * True when the adapter is a BinderListAdapter whose current list holds any
         * ExpandableRowItem; any other adapter or a null adapter gives false.
         */
        private fun hasAnchorItem(adapter: RecyclerView.Adapter<*>?): Boolean =
            (adapter as? BinderListAdapter)?.currentList?.any { it is ExpandableRowItem }
                ?: false


        /**
         * Holds measurement and view values shared between the measuring and placing steps; the
         * rects are vals and are filled in place rather than replaced.
         */
        private data class State(
            val anchorViewRect: Rect = Rect(),
            val recyclerViewRect: Rect = Rect(),
            var hasAnchor: Boolean = false,
            var isFullyVisible: Boolean = false,
            var buttonTranslationY: Float = 0f,
            var buttonAlpha: Float = 1f,

            ) : Parcelable {

            /**
             * Copies into the existing rects with set(), so views already holding these Rect
             * instances see the restored values.
             */
            fun copyFrom(state: State) {
                this.anchorViewRect.set(state.anchorViewRect)
                this.recyclerViewRect.set(state.recyclerViewRect)
                this.hasAnchor = state.hasAnchor
                this.isFullyVisible = state.isFullyVisible
                this.buttonTranslationY = state.buttonTranslationY
                this.buttonAlpha = state.buttonAlpha
            }

            override fun describeContents(): Int = 0

            /**
             * Booleans are written as ints; the field order here must match the read order in
             * createFromParcel.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeParcelable(anchorViewRect, flags)
                dest.writeParcelable(recyclerViewRect, flags)
                dest.writeInt(if (hasAnchor) 1 else 0)
                dest.writeInt(if (isFullyVisible) 1 else 0)
                dest.writeFloat(buttonTranslationY)
                dest.writeFloat(buttonAlpha)
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<State> {
                    override fun createFromParcel(parcel: Parcel): State {
                        // Both rects were written non-null, so the !! holds for parcels written by
                        // writeToParcel.
                        return State(
                            parcel.readParcelable<Rect>(State::class.java.classLoader)!!,
                            parcel.readParcelable<Rect>(State::class.java.classLoader)!!,
                            parcel.readInt() != 0,
                            parcel.readInt() != 0,
                            parcel.readFloat(),
                            parcel.readFloat(),
                        )
                    }

                    override fun newArray(size: Int): Array<State?> = arrayOfNulls(size)
                }
            }

        }
    }

    /**
     * Set to false when the fully visible branch calls hide, and back to true when the other
     * branch calls show, so each call runs only once per change of branch.
     */
    private var buttonHidden = true
    private var currentItemView: View? = null
    private val buttonAnimator: ButtonMarginAnimator = ButtonMarginAnimator(button)

    private var attached = false

    /**
     * Reused for every update and for saving, so no allocation happens per scroll frame.
     */
    private val state: State = State()

    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            updateVisibility()
        }
    }

    /**
     * Any adapter change, whatever range it touches, triggers a full recompute.
     */
    private inner class DataObserver : RecyclerView.AdapterDataObserver() {

        override fun onChanged() = updateVisibility()
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = onChanged()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = onChanged()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = onChanged()
        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = onChanged()
    }

    private val dataObserver: RecyclerView.AdapterDataObserver = DataObserver()

    private fun updateButtonVisibility(animate: Boolean): Unit {
        // Animation is used only when the container is already visible and this is not a restore
        // call.
        val withAnimation: Boolean = buttonContainer.visibility == View.VISIBLE && !animate
        // On restore, the saved translation and alpha are applied first so the button reappears
        // where it was.
        if (animate) {
            buttonContainer.translationY = state.buttonTranslationY
            buttonContainer.alpha = state.buttonAlpha
        }
        if (state.isFullyVisible) {
            if (buttonHidden) {
                buttonAnimator.hide(withAnimation)
                buttonHidden = false
            }

            // Worked example: anchor top after padding 900, list bottom 1000, container height 150
            // gives 900 - (1000 - 150) = 50, pushing the button down 50px; a top of 800 gives -50,
            // which with allowOverscroll false and bottom padding 16 is clamped to -16.
            currentItemView?.let { item ->
                with(state) {
                    // Mutates the shared rect; updateAnchorState clears it with setEmpty before
                    // the next measure, so the padding is not added twice.
                    anchorViewRect.top += item.paddingTop
                    buttonContainer.translationY = (
                        anchorViewRect.top - (recyclerViewRect.bottom - buttonContainer.measuredHeight)
                    ).coerceAtLeast(
                        if (allowOverscroll) Int.MIN_VALUE else -item.paddingBottom
                    ).toFloat()
                    // Mirrors the item's alpha so the button fades with the item's own animation.
                    buttonContainer.alpha = item.alpha
                }
            }

        } else {
            // Reset translation and alpha before show so the button returns from its anchored
            // offset to its normal place.
            if (!buttonHidden) {
                buttonContainer.alpha = 1f
                buttonContainer.translationY = 0f
                buttonAnimator.show(withAnimation)
                buttonHidden = true
            }
            with(state) {
                // Fades the button in after the item animator's remove time, over its add time, or
                // 120ms each when no animator is set; the update listener keeps buttonAlpha
                // current so a save mid-fade keeps the partial alpha.
                if (hasAnchor && !withAnimation) {
                    buttonContainer.alpha = 0f
                    buttonContainer.animate().alpha(1f)
                        .setDuration(recyclerView.itemAnimator?.addDuration ?: 120L)
                        .setStartDelay(recyclerView.itemAnimator?.removeDuration ?: 120L)
                        .setUpdateListener {
                            this.buttonAlpha = buttonContainer.alpha
                        }
                        .start()
                }
            }
        }
        // Record the final values so saveState captures exactly what is on screen.
        state.buttonTranslationY = buttonContainer.translationY
        state.buttonAlpha = buttonContainer.alpha
        // With no anchor in the list the button is removed from layout.
        buttonContainer.visibility = if (!state.hasAnchor) View.GONE else View.VISIBLE

    }

    private fun onLayoutChanged(): Unit {
        // The list's on-screen bounds change only with layout, so they are measured here rather
        // than on every scroll.
        recyclerView.getGlobalVisibleRect(state.recyclerViewRect)
        updateVisibility()
    }

    private fun findAnchorView(): View? {
        val manager: LinearLayoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return null

        // An anchor exists only when the first visible position is at or past the last adapter
        // position, and the row is bound by a PlainViewHolder; with 5 items the first visible
        // position must be 4.
        val firstVisible: Int = manager.findFirstVisibleItemPosition()
        val lastItem: Int = (recyclerView.adapter?.itemCount ?: 0) - 1
        val targetView: View? = manager.findViewByPosition(firstVisible)
            ?.takeIf { firstVisible >= lastItem && recyclerView.findContainingViewHolder(it) is PlainViewHolder }
        // Moves the animation update listener to the new anchor, so item animations keep driving
        // updateVisibility while the old view stops doing so.
        if (targetView != currentItemView) {
            currentItemView?.animate()?.setUpdateListener(null)
            targetView?.animate()?.setUpdateListener { updateVisibility() }
        }
        currentItemView = targetView

        return targetView
    }

    private fun updateVisibility(): Unit {
        // findAnchorView needs LinearLayoutManager positions, so other managers leave the button
        // untouched.
        if (recyclerView.layoutManager !is LinearLayoutManager) return

        updateAnchorState()
        updateButtonVisibility(false)
    }

    private fun restoreState(registry: SavedStateRegistry): Unit {
        // Returns null when nothing was saved under this key, and the registry hands a bundle out
        // only once.
        val value: Bundle? = registry.consumeRestoredStateForKey("ButtonRecyclerViewOrchestrator:SavedStateProvider")
        if (value == null) return
        // API 33 added the typed getParcelable; older versions use the untyped call and a safe
        // cast.
        val valueState = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) value.getParcelable("ButtonRecyclerViewOrchestrator:state", State::class.java) else (value.getParcelable<Parcelable>("ButtonRecyclerViewOrchestrator:state") as? State)
        if (valueState != null) {
            state.copyFrom(valueState)
            updateButtonVisibility(true)
        }
    }

    private fun saveState(): Bundle {
        return bundleOf("ButtonRecyclerViewOrchestrator:state" to state)
    }

    private fun updateAnchorState(): Unit {
        val anchorView: View? = findAnchorView()

        // Cleared first so a missing anchor leaves an empty rect with zero height.
        state.anchorViewRect.setEmpty()

        if (anchorView != null) {
            anchorView.getGlobalVisibleRect(state.anchorViewRect)
        }

        // An anchor starting at or below the list's bottom edge is treated as off screen.
        if (state.anchorViewRect.top >= state.recyclerViewRect.bottom) {
            state.anchorViewRect.setEmpty()
        }


        // The anchor counts as present if the tracked view is still in a parent, or the adapter
        // list contains an expandable row even when it is not on screen.
        state.hasAnchor = currentItemView?.parent != null
                || hasAnchorItem(recyclerView.adapter)

        // Example: measured height 200 and ratio 0.5 need at least 100px visible; a visible height
        // of 120 counts as fully visible.
        state.isFullyVisible = anchorView != null && state.anchorViewRect.height() >= anchorView.measuredHeight * fullVisibleRatio
    }

    fun attach(): Unit {
        // Guards against double registration of listeners and of the saved state provider, since
        // the registry rejects a second provider under the same key.
        if (attached) return
        attached = true

        // Bounds are read now only if layout has run; otherwise the first layout change fills
        // them.
        if (recyclerView.isLaidOut) recyclerView.getGlobalVisibleRect(state.recyclerViewRect)
        recyclerView.addOnScrollListener(scrollListener)

        recyclerView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            onLayoutChanged()
        }

        recyclerView.adapter?.registerAdapterDataObserver(dataObserver)

        // While the list is off window, observer registration is deferred to a ReattachListener
        // that registers it when the list attaches.
        if (!recyclerView.isAttachedToWindow) {
            recyclerView.adapter?.unregisterAdapterDataObserver(dataObserver)
            if (recyclerView.isAttachedToWindow) {
                reattach()
            } else {
                recyclerView.addOnAttachStateChangeListener(ReattachListener(recyclerView))
            }
        } else {
            recyclerView.addOnAttachStateChangeListener(DetachListener(recyclerView, recyclerView))
        }

        // Restore runs before registering the provider; runCatching keeps a restore failure from
        // stopping the provider registration.
        recyclerView.findViewTreeSavedStateRegistryOwner()
            ?.savedStateRegistry
            ?.let { registry ->
                runCatching { restoreState(registry) }

                registry.registerSavedStateProvider("ButtonRecyclerViewOrchestrator:SavedStateProvider") {
                    saveState()
                }
            }
    }

    /**
     * Registers the adapter observer and arms a DetachListener for the next detach.
     */
    private fun reattach(): Unit {
        recyclerView.adapter?.registerAdapterDataObserver(dataObserver)
        recyclerView.addOnAttachStateChangeListener(DetachListener(recyclerView, recyclerView))
    }

    /**
     * On each detach it unregisters the adapter observer and hands over to a ReattachListener, so
     * the observer is registered only while the list is on window.
     */
    private inner class DetachListener(
        private val anchor: View,
        private val recycler: RecyclerView,
    ) : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(view: View) {}
        /**
         * Removing itself first keeps exactly one attach-state listener of this class active per
         * cycle.
         */
        override fun onViewDetachedFromWindow(view: View) {
            anchor.removeOnAttachStateChangeListener(this)
            recycler.adapter?.unregisterAdapterDataObserver(dataObserver)
            if (view.isAttachedToWindow) {
                reattach()
            } else {
                view.addOnAttachStateChangeListener(ReattachListener(view))
            }
        }
    }

    /**
     * One-shot: removes itself before calling reattach().
     */
    private inner class ReattachListener(private val anchor: View) : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(view: View) {
            anchor.removeOnAttachStateChangeListener(this)
            reattach()
        }

        override fun onViewDetachedFromWindow(view: View) {}
    }
}
