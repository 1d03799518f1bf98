/*
 * Sealed root of the view events, so subclasses stay in this package and module.
 */
package app.jalvevex.events

sealed class ViewEvent
