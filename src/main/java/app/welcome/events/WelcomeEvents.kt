package app.welcome.events

/**
 * UI events of the welcome page, posted on WelcomeViewModel.uiEvents.
 */
object BackPressedEvent

/** The sign-up row was clicked. */
object SignUpEvent

/** The user signed in from the welcome page. */
object LoginSuccessEvent

/** The log-in row was clicked. */
object OpenLogin

/** The help icon was clicked. */
object ShowHelp

/** The language row was clicked. */
object OpenLocalePicker
