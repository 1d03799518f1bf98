package events

// Posted on a screen's event relay when its flow is to be finished (the showcase page's document
// pick dialog).
object FinishEvent
