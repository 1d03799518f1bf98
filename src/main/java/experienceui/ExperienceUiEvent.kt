package experienceui

import common.state.reporting.SubmitUiModel

/** What the experience form (AddExperienceFragment) asks of its view model. */
sealed class ExperienceUiEvent {
    /** The job title field: pick a job title. */
    object JobClick : ExperienceUiEvent()

    /** The keyboard's action on the company field: point at the first field still missing. */
    object SubmitEvent : ExperienceUiEvent()

    /** The start date field: pick the start month. */
    object StartDateClick : ExperienceUiEvent()

    /** The end date field: pick the end month. */
    object EndDateClick : ExperienceUiEvent()

    /** A start month picked. */
    data class StartMonthEvent(val year: Int, val month: Int) : ExperienceUiEvent()

    /** An end month picked. */
    data class EndMonthEvent(val year: Int, val month: Int) : ExperienceUiEvent()

    /** The main button: save the experience. */
    object PrimaryCtaEvent : ExperienceUiEvent()

    /** The second button. */
    object SecondaryCtaEvent : ExperienceUiEvent()

    /** The menu's delete item: ask to confirm. */
    object DeleteRequest : ExperienceUiEvent()

    /** The deletion confirmed. */
    object DeleteConfirmed : ExperienceUiEvent()
}

// The form's state flags (WorkerExperienceViewModel): a field still missing, the current job.
val SubmitUiModel.isJobMissing: Boolean
    get() = hasFlag(4096)

val SubmitUiModel.isCompanyMissing: Boolean
    get() = hasFlag(8192)

val SubmitUiModel.isStartDateMissing: Boolean
    get() = hasFlag(16384)

val SubmitUiModel.isEndDateMissing: Boolean
    get() = hasFlag(32768)

val SubmitUiModel.isCurrentJob: Boolean
    get() = hasFlag(65536)
