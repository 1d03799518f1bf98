/*
 * Defines the closed set of events a profile screen can emit: retrying a load, the main call to
 * action, and opening then choosing a birthday, gender or nationality.
 */
package profile.events

import com.soldania.core.data.model.worker.WorkerCountry

internal sealed interface ProfileEvent {
    data object RetryLoadClick : ProfileEvent

    data object CtaClick : ProfileEvent

    data object BirthdayInputClick : ProfileEvent

    data class BirthdayClick(
        val year: Int,
        val month: Int,
        val day: Int,
    ) : ProfileEvent

    data object GenderInputClick : ProfileEvent

    data class GenderClick(val gender: Int) : ProfileEvent

    data object NationalityInputClick : ProfileEvent

    data class NationalityClick(val country: WorkerCountry) : ProfileEvent
}
