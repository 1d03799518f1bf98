/*
 * Saves a day's time entry through the repository, maps server error codes through ErrorMapper,
 * and publishes DetailSavedEvent when the stream finishes.
 */
package app.timeentry3

import app.repository.DocumentRepository
import app.jalvevex.events.EventRelay
import timeevents.DetailSavedEvent
import timeentry.detail2.DayDetailUseCase
import io.reactivex.rxjava3.core.Observable

internal class SaveTimeEntryUseCase(
    private val appEventStream: EventRelay,
    private val repository: DocumentRepository
) : DayDetailUseCase {

    override fun invoke(param: DayDetailUseCase.Params): Observable<out Any> =
        repository.declareTimeEntry(timeEntryId = param.timeEntryId, detail = param.day).cast(Any::class.java)
            .onErrorResumeNext(ErrorMapper)
            .doOnTerminate { notifyTerminated() }

    private fun notifyTerminated() = appEventStream.onNext(DetailSavedEvent)
}
