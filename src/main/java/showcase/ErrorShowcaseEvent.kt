package showcase

/**
 * What an error showcase page (the document collection's capture error) tells its view model:
 * retry the load after it failed, the page's CTA tapped.
 */
sealed interface ErrorShowcaseEvent {
    data object Retry : ErrorShowcaseEvent
    data object CtaClick : ErrorShowcaseEvent
}
