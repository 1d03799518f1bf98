/*
 * Forwards row events to whichever fragments of the activity are resumed and implement
 * RowItem.RowEventDispatcher. Once the activity is created it registers for fragment lifecycle
 * callbacks, adding fragments on resume and removing them on pause. Events go only to fragments in
 * the resumed state, and nothing is tracked unless this object observes the activity's lifecycle.
 */
package app.listener

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.ui.row.RowItem

/**
 * Tracks the activity's fragments that handle row events and forwards each event to them.
 */
class FragmentSwipeListener(private val activity: AppCompatActivity) :
    FragmentManager.FragmentLifecycleCallbacks(), DefaultLifecycleObserver,
    RowItem.RowEventDispatcher {
    /**
     * Holds only resumed dispatcher fragments, in the order they resumed, which is the order
     * dispatch calls them.
     */
    private val listeners = mutableListOf<RowItem.RowEventDispatcher>()

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Passing true also reports nested child fragments, so their row events are forwarded too.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(this, true)
    }

    override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
        (f as? RowItem.RowEventDispatcher)?.let { listeners.remove(it) }
    }

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        (f as? RowItem.RowEventDispatcher)?.let { listeners.add(it) }
    }

    override fun dispatch(item: RowItem, event: RowItem.RowEvent) {
        listeners.forEach { it.dispatch(item, event) }
    }
}
