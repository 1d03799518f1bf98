package events

/** Posted on the app's event stream when the worker's contact details or emergency contact change. */
data object ContactUpdateEvent
