package eventstream

import app.jalvevex.events.EventSink
import app.jalvevex.events.MessageEvent

/** A dispute of a salary estimate was sent: its detail confirms it and reloads when shown again. */
fun EventSink.sendDisputeSentEvent() = onNext(MessageEvent)

/** An answer to a disputed estimate was sent, the same message for the detail. */
fun EventSink.sendDisputeAnsweredEvent() = onNext(MessageEvent)
