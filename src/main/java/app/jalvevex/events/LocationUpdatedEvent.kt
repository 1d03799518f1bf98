package app.jalvevex.events

/**
 * An app-wide event after which the job offer's relevancy screens load their page again.
 */
interface RefreshRequest

/**
 * Posted on the app-wide relay after the worker confirmed a job offer's location: the relevancy and
 * application screens load their page again.
 */
object LocationUpdatedEvent : RefreshRequest, CellLoaderBinding

fun EventSink.postLocationUpdated() = onNext(LocationUpdatedEvent)

/**
 * Posted on the app-wide relay after the worker confirmed a job offer's experiences: the relevancy and
 * application screens load their page again.
 */
object RelevancyChangedEvent : RefreshRequest, CellLoaderBinding

fun EventSink.notifyRelevancyChanged() = onNext(RelevancyChangedEvent)
