package dispatch

import app.jalvevex.events.EventRelay

/**
 * The stream of a screen's user actions: its fragment dispatches each action, its view model reads
 * them from [events].
 */
class ActionDispatcher : EventRelay()
