package localeevents

import java.util.Locale

/**
 * The country and language dialog's events, which CountryLanguageLocaleDialog posts on its view
 * model's event stream.
 */

/** A country or language was picked; a review app's server URL comes with it, else null. */
data class LocaleSelectedEvent(val locale: Locale, val serverUrl: String? = null)

/** The dialog's button: apply the page's locale. */
object CountryConfirmedEvent

/** A review app must be picked for the page's locale. */
object LanguageConfirmedEvent

/** A confirm dialog was answered: apply the locale, signing out first when [needToLogout]. */
data class LocaleCloseEvent(val needToLogout: Boolean)
