package app.jalvevex.events

/**
 * Posted on the app's relay when a screen is ready to show a review or tutorial modal; the modal
 * use case waits for it before giving the modal's link.
 */
object ReviewEvent
