/*
 * Forwards a message display request's id and message to the reporter's show call, returning its
 * stream as is.
 */
package app.upload

import app.messages.MessageDisplay
import repository.ErrorReporter
import io.reactivex.rxjava3.core.Observable

class UploadRequestHandler(
    private val source: ErrorReporter,
) : MessageDisplay {

    override fun invoke(param: MessageDisplay.Params): Observable<*> {
        return source.show(param.id, param.message)
    }
}
