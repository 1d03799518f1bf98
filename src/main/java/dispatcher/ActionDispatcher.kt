package dispatcher

import app.jalvevex.events.EventRelay

/** A screen's action stream: what the fragment dispatches, its view model reads from [events]. */
class ActionDispatcher : EventRelay() {
    fun dispatch(action: Any) = onNext(action)
}
