package app.timeentry3

import data.DocumentRepository
import app.jalvevex.events.EventRelay
import events.sendEvent
import timeentry.detail2.DayDetailUseCase
import io.reactivex.rxjava3.core.Observable

internal class SaveTimeEntryUseCase(
    private val appEventStream: EventRelay,
    private val repository: DocumentRepository
) : DayDetailUseCase {

    /**
     * Saves using only the entry id and day from the params; ErrorMapper turns save error codes
     * into time entry exceptions.
     */
    override fun execute(param: DayDetailUseCase.Params): Observable<out Any> =
        repository.saveTimeEntry(timeEntryId = param.timeEntryId, day = param.day)
            .onErrorResumeNext(ErrorMapper)
            .doOnTerminate { notifyTerminated() }

    private fun notifyTerminated() = appEventStream.sendEvent()
}
