package app.jalvevex.events

/**
 * Posted on the app's relay when the network layer switched to other server credentials.
 */
object ServerCredentialsUpdated
