/*
 * Holds a single event relay, created by the injected factory at construction.
 */
package app.uievent

import app.jalvevex.events.EventRelay
import javax.inject.Inject

class UiEventStreamHolder @Inject constructor(uiEventStreamFactory: EventRelay.Factory) {

    val eventStream = uiEventStreamFactory.create()
}
