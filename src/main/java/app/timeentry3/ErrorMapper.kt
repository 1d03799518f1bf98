/*
 * Turns a failure from a save stream into an Observable that fails with a more specific exception
 * when the error is a ServerException with one of four codes. It serves as an onErrorResumeNext
 * handler.
 */
package app.timeentry3

import com.soldania.core.network.model.exception.ServerException
import com.soldania.feature.timeentry.day.interactor.TimeEntryInputOverlapException
import com.soldania.feature.timeentry.day.interactor.TimeEntrySaveBreakException
import com.soldania.feature.timeentry.day.interactor.TimeEntrySaveException
import com.soldania.feature.timeentry.day.interactor.TimeEntrySaveMinutesException
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

// Maps server error codes of a time entry save to their specific exceptions.
internal object ErrorMapper : Function<Throwable, ObservableSource<out Any>> {
    override fun apply(t: Throwable): ObservableSource<out Any> {
        // Non-server errors, and server errors with any other code, are re-emitted as the same
        // Throwable instance. Each mapped exception keeps only the server message.
        val error = if (t is ServerException) {
            when (t.code) {
                2430 -> TimeEntrySaveException(t.message)
                2431 -> TimeEntrySaveBreakException(t.message)
                2432 -> TimeEntrySaveMinutesException(t.message)
                2433 -> TimeEntryInputOverlapException(t.message)
                else -> t
            }
        } else t
        return Observable.error(error)
    }
}
