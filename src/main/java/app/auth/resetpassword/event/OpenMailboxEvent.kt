package app.auth.resetpassword.event

/**
 * A UI event asking ResetPasswordViewModel to open the mail app.
 */
interface OpenMailboxEvent
