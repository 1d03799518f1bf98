/*
 * A data-less view event: one shared instance, matched by identity.
 */
package app.jalvevex.events

object PolicyEvent : ViewEvent()
