package app.settings.events

/**
 * What the settings home sends its view model: a row's click, a dialog's confirmation, or a copy
 * of a debug row's value.
 */
sealed interface UiEvent {
    data object PrivacyPolicy : UiEvent
    data class CopyText(val text: String) : UiEvent
    data class CopyValue(val text: String) : UiEvent
    data object LegalMentions : UiEvent
    data object Cgu : UiEvent
    data object CookiesPolicy : UiEvent
    data object Faq : UiEvent
    data object CountryLanguage : UiEvent
    data object AppVersion : UiEvent
    data object SignOutDialog : UiEvent
    data object NavigateToWelcome : UiEvent
    data object SoftDelete : UiEvent
    data object SoftDeleteDialog : UiEvent
}
