/*
 * Builds click listeners that post a navigation event to a stream when a view is clicked. The
 * default listener posts a back event.
 */
package com.soldania.core.navigation

import android.view.View

object NavigationClickListenerFactory {

    private fun createDefaultEvent(): NavigationEvent {
        return NavigationEvent.back()
    }

    private fun dispatchClick(stream: NavigationStream, eventProvider: () -> NavigationEvent, view: View) {
        stream.postEvent(eventProvider())
    }

    fun createDefaultListener(stream: NavigationStream): View.OnClickListener {
        return createListener(stream) { createDefaultEvent() }
    }

    /**
     * The provider is called on each click, so the event is obtained at click time rather than
     * when the listener is built.
     */
    fun createListener(stream: NavigationStream, eventProvider: () -> NavigationEvent): View.OnClickListener {
        return View.OnClickListener { view -> dispatchClick(stream, eventProvider, view) }
    }

}
