package app.core.event

import app.jalvevex.events.EventRelay

/** App event: the job feed was opened from the onboarding's end. */
object OnboardingJobFeedShown

/** App event: the feed's search was saved as a job alert. */
object JobAlertSavedEvent

fun EventRelay.sendJobAlertSaved() = onNext(JobAlertSavedEvent)
