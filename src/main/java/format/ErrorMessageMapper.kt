package format

/**
 * Turns an error into the message shown to the user.
 */
typealias ErrorMessageMapper = LoggedMapper<Throwable, String>
