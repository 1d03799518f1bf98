package app.feature.cookie.event

/** The cookie banner's primary CTA: accept every consent. */
object AcceptAllClicked

/** The cookie banner's secondary CTA: open the cookie preferences. */
object SettingsClicked

/** The cookie banner was dismissed. */
object DialogDismissed

/** Asks the cookie banner to close. */
object CloseDialog
