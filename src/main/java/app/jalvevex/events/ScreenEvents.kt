package app.jalvevex.events

import com.soldania.core.data.model.cv.experience.JobTitle

// The events that the send helpers of SubjectEvents post on a relay. Those without data are
// objects, so a filter can compare them by identity.

object ResumeEvent : ViewEvent()

data class JobSelectedEvent(val jobTitle: JobTitle) : ViewEvent()

object ResultEvent : ViewEvent()

object TutorialTitleConfig : ViewEvent()

object BackPressedEvent : ViewEvent()

object CloseEvent : ViewEvent()

object RetryEvent : ViewEvent()

object RefreshEvent : ViewEvent()

object ContinueEvent : ViewEvent()

object SkipEvent : ViewEvent()

object ConfirmEvent : ViewEvent()

object CancelEvent : ViewEvent()

object DismissEvent : ViewEvent()

object SubmitEvent : ViewEvent()

data class BooleanFlagEvent(val flag: Boolean) : ViewEvent()

object EditEvent : ViewEvent()

object DeleteEvent : ViewEvent()

object ShareEvent : ViewEvent()

data class ToggleEvent(val flag: Boolean) : ViewEvent()

object HelpEvent : ViewEvent()

object OpenSettingsEvent : ViewEvent()

object NextPageEvent : ViewEvent()

object PreviousPageEvent : ViewEvent()

object SaveEvent : ViewEvent()

object LoadEvent : ViewEvent()

object ClearEvent : ViewEvent()
