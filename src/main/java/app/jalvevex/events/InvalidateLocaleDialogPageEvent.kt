/*
 * Carries a review app id and endpoint as a view event.
 */
package app.jalvevex.events

data class InvalidateLocaleDialogPageEvent(val reviewAppId: String, val reviewAppEndpoint: String) : ViewEvent()
