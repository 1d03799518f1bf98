package app.jalvevex.events

/** Posted on the app's relay when a CV review that the relevancy screen started ends. */
object RelevancyEvent

/** A CV review flow ended: the [ReviewEvent] that a review modal waits for. */
fun sendCvReviewEvent(eventSink: EventSink) = eventSink.onNext(ReviewEvent)

fun sendRelevancyEvent(eventSink: EventSink) = eventSink.onNext(RelevancyEvent)
