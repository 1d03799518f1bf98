package preferences

/**
 * The work preferences hub's events: a badge reload, the screen shown or hidden, and a tap on one
 * of its four rows (mission preferences, travel, schedule flexibility, availability).
 */
sealed class HomeEvent {
    object ClickEvent : HomeEvent()
    data class SelectionEvent(val selected: Boolean) : HomeEvent()
    object SectionEvent : HomeEvent()
    object TravelEvent : HomeEvent()
    object ScheduleEvent : HomeEvent()
    object AvailabilityEvent : HomeEvent()
}
