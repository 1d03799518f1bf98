package app.jalvevex.events

/**
 * Posted on the app-wide relay once the identity check flow is over: the job offers browsed before
 * signing up store the consent and open the sign-in/sign-up choice.
 */
object IziCheckFlowCompletedEvent
