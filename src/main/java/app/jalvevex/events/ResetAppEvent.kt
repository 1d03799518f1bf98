package app.jalvevex.events

/**
 * Posted on the app-wide relay after the worker cancelled an application.
 */
object ResetAppEvent : CellLoaderBinding
