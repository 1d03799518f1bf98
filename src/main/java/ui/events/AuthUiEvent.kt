/*
 * Sealed set of authentication UI events. Only ConnectGoogleClick carries data: a context and
 * fromRouteDialog, which defaults to false; the rest are singleton objects.
 */
package ui.events

sealed interface AuthUiEvent {

    data class ConnectGoogleClick(val context: Any, val fromRouteDialog: Boolean = false): AuthUiEvent

    data object CtaClick : AuthUiEvent

    data object ContinueWithSignUpClick : AuthUiEvent

    data object ConnectEmailClick : AuthUiEvent

    data object UnlinkFacebookClick : AuthUiEvent

    data object HelpWithUnsupportedSocialClick : AuthUiEvent
}
