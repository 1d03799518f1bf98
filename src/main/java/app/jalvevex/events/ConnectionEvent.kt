package app.jalvevex.events

/**
 * Posted on the app's relay when the worker's experiences change: the CV review's experiences
 * list loads them again.
 */
object ConnectionEvent
