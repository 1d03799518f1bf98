package event

import java.util.Locale

/**
 * Posted on the app event stream when the user picks another locale.
 */
data class LocaleChangeEvent(val locale: Locale)
