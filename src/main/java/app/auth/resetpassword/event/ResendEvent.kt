package app.auth.resetpassword.event

/**
 * A UI event asking ResetPasswordViewModel to send the password-reset e-mail (again).
 */
interface ResendEvent
