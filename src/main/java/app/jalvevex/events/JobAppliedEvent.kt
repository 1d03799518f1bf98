package app.jalvevex.events

/** App event: the worker applied to a job offer. */
object JobAppliedEvent
