package app.viewlisteners

/**
 * Holds the listeners attached to a single view.
 */
internal class ListenerHolder {
  private val listeners: ArrayList<ViewListener> = arrayListOf()

  /**
   * Duplicates are kept, so a listener added twice is notified twice.
   */
  fun add(listener: ViewListener) {
    listeners.add(listener)
  }

  /**
   * Notifies the listeners, the most recently added first.
   */
  fun notifyListeners() {
    (listeners.lastIndex downTo 0).forEach { listeners[it].onNotify() }
  }

  /**
   * Only the first matching occurrence is removed.
   */
  fun remove(listener: ViewListener) {
    listeners.remove(listener)
  }

}
