package events

import app.jalvevex.events.EventRelay

/**
 * Posted on the app's relay when the experiences breadcrumbs (the profile tutorial's marks on the
 * experiences row) are shown or cleared.
 */
data class ExperiencesBreadCrumbsEvent(val isDisplayed: Boolean)

fun EventRelay.emitExperiencesBreadCrumbs(isDisplayed: Boolean) = onNext(ExperiencesBreadCrumbsEvent(isDisplayed))
