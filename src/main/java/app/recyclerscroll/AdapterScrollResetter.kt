package app.recyclerscroll

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.soldania.uikit.layoutmanager.LinearLayoutManager

/**
 * Scrolls the [RecyclerView] back to the top when its adapter reports a change.
 */
class AdapterScrollResetter(
    private val recyclerView: RecyclerView,
) {
    private val observer = AdapterObserver()

    /**
     * Guards against registering the same observer twice, which the adapter rejects with an
     * IllegalStateException.
     */
    private var registered = false

    private var registeredAdapter: RecyclerView.Adapter<*>? = null

    inner class AdapterObserver : RecyclerView.AdapterDataObserver() {
        /**
         * Scrolls to the top whenever the adapter reports this change.
         */
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            val layoutManager = recyclerView.layoutManager
            // Only this LinearLayoutManager is handled; any other layout manager leaves the scroll
            // position unchanged.
            if (layoutManager is LinearLayoutManager) {
                layoutManager.scrollToPositionWithOffset(0, 0)
            }
        }
    }

    /**
     * Starts observing the adapter data. While the [RecyclerView] is detached the observer is removed from its
     * adapter, and it is registered again on the current adapter once the view is attached.
     */
    fun observe() {
        if (registered) return
        registered = true
        // With no adapter set, nothing is registered here.
        registeredAdapter = recyclerView.adapter
        registeredAdapter?.registerAdapterDataObserver(observer)
        // Registration is undone while detached, so changes made off screen cause no scroll.
        if (!recyclerView.isAttachedToWindow) {
            // View is not on screen, stop observing the adapter until it is attached again
            registered = false
            recyclerView.adapter?.unregisterAdapterDataObserver(observer)
            if (recyclerView.isAttachedToWindow) {
                // RecyclerView is now on screen (the view might have just been added to screen), start observing
                // again
                observe()
                return
            }
            // This listener calls observe again on the next attach.
            recyclerView.addOnAttachStateChangeListener(AttachRegistrationListener(recyclerView, this))
        } else {
            // While attached, this listener unregisters the observer on the next detach.
            recyclerView.addOnAttachStateChangeListener(DetachRegistrationListener(recyclerView, recyclerView, this))
        }
    }

    class DetachRegistrationListener(
        private val anchor: View,
        private val recyclerView: RecyclerView,
        private val scroller: AdapterScrollResetter,
    ) : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) = Unit
        override fun onViewDetachedFromWindow(v: View) {
            // Each listener removes itself after one transition, so repeated attach and detach
            // cycles never pile up listeners.
            anchor.removeOnAttachStateChangeListener(this)
            // View is not on screen, stop listening to changes on the adapter
            scroller.registered = false
            scroller.registeredAdapter?.unregisterAdapterDataObserver(scroller.observer)
            scroller.registeredAdapter = null
            // If the view is attached again by the time this runs, observe now instead of waiting
            // for an attach event.
            if (v.isAttachedToWindow) {
                scroller.observe()
            } else {
                v.addOnAttachStateChangeListener(AttachRegistrationListener(v, scroller))
            }
        }
    }

    class AttachRegistrationListener(
        private val anchor: View,
        private val scroller: AdapterScrollResetter,
    ) : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            anchor.removeOnAttachStateChangeListener(this)
            scroller.observe()
        }

        override fun onViewDetachedFromWindow(v: View) = Unit
    }
}
