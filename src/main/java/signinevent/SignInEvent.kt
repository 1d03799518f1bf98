package signinevent

/**
 * Events of the sign-in password screen.
 */
sealed interface SignInEvent {
    data object CtaClick : SignInEvent

    data object ForgotPasswordClick : SignInEvent
}
