package events

// Posted on a screen's event relay when its "back" choice is picked (the showcase page's document
// pick dialog).
object BackEvent
