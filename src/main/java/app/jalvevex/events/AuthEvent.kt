/*
 * A view event with no data: one shared instance for every post.
 */
package app.jalvevex.events

object AuthEvent : ViewEvent()
