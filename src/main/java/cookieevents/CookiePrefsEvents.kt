package cookieevents

/** The cookie settings page's back: it leaves the page (CookiePreferencesFragment posts it as BackClick). */
object SettingsRequest

/** The page's primary CTA: accept every consent (posted as ContainerClick). */
object PolicyEvent

/** The page's secondary CTA: save the consents as switched (posted as SecondaryContainerClick). */
object ToggleEvent
