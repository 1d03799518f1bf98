package app.jalvevex.events

/**
 * Posted on the app's event stream when the worker has sent a message about a salary estimate (a
 * dispute or an answer to one); the estimate's detail confirms it and reloads when shown again.
 */
object MessageEvent
