package events

import app.jalvevex.events.EventRelay

/** Posted on the app's event stream once a quiz answer is saved: the worker's trainings changed. */
object ComposeContentScope

/** Asks the app-wide data to be fetched again ([RefreshTriggerEvent]) on [appEventStream]. */
fun sendEvent(appEventStream: EventRelay) = appEventStream.onNext(RefreshTriggerEvent)
