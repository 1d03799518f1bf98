package app.viewlisteners

import android.view.View
import android.view.ViewGroup
import app.viewtree.ancestors
import app.viewtree.children
import app.viewtree.viewFlow

private val TAG_LISTENER_KEY = ViewTagKeys.listenerKey
private val TAG_VISIBLE_KEY = ViewTagKeys.visibleKey

/**
 * Adds [listener] to the listeners kept in this view's tag.
 */
fun View.addListener(listener: ViewListener) {
  getListenerHolder().add(listener)
}

/**
 * Notifies the listeners kept on the views of this view's tree.
 */
fun View.clearListeners() {
  // Listeners stay registered after being notified; nothing here empties any holder.
  viewFlow().forEach {
    it.getListenerHolder().notifyListeners()
  }
}

/**
 * Notifies the listeners kept on the children of this group.
 */
fun ViewGroup.clearChildListeners() {
  children().forEach {
    it.getListenerHolder().notifyListeners()
  }
}

private fun View.getListenerHolder(): ListenerHolder {
  // The holder is created and stored on first access, so even removeListener or clearListeners
  // leaves a holder tag on a view that had none.
  return getTag(TAG_LISTENER_KEY) as ListenerHolder? ?: ListenerHolder().apply {
    setTag(TAG_LISTENER_KEY, this)
  }
}

/**
 * Whether this view is tagged as visible.
 */
fun View.isVisibleTagged(): Boolean {
  // A missing or non-Boolean tag counts as not visible.
  return getTag(TAG_VISIBLE_KEY) as? Boolean ?: false
}

/**
 * Has a visibleTagged View among its ancestors
 */
fun View.hasVisibleParent(): Boolean {
  // Ancestors that are not Views are skipped.
  return ancestors().any { it is View && it.isVisibleTagged() }
}

/**
 * Removes [listener] from the listeners kept in this view's tag.
 */
fun View.removeListener(listener: ViewListener) {
  getListenerHolder().remove(listener)
}

fun View.setVisibleTagged(visible: Boolean) {
  setTag(TAG_VISIBLE_KEY, visible)
}
