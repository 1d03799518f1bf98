package events

/**
 * Clicks of a showcase page, posted on its view model's event relay: the primary and secondary
 * CTAs, and a row marked as an action.
 */
sealed class ShowcaseEvent {
    object NextEvent : ShowcaseEvent()

    object SecondaryEvent : ShowcaseEvent()

    object ItemClick : ShowcaseEvent()
}
