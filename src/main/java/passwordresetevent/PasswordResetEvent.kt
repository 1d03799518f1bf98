package passwordresetevent

/** The events of the password-reset form. */
sealed interface PasswordResetEvent {

    /** The form's CTA: set the new password. */
    data object ResetClick : PasswordResetEvent
}
