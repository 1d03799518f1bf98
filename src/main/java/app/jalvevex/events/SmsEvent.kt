package app.jalvevex.events

/**
 * Posted on the app's relay with the text the SMS retriever extracted (the verification code).
 */
data class SmsEvent(val message: String)
