package app.jalvevex.events

/**
 * Posted on the app-wide relay after the worker applied to a job offer: the offer's detail and the
 * screens that show applications load their page again.
 */
object JobAppliedEvent : CellLoaderBinding
