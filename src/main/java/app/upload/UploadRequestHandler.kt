package app.upload

import app.messages.MessageDisplay
import repository.ErrorReporter
import wr.k_2

class UploadRequestHandler(
    private val source: ErrorReporter,
) : MessageDisplay {

    /**
     * Forwards id and message unchanged to source.show and returns its result.
     */
    override fun invoke(param: MessageDisplay.Params): k_2<*> {
        return source.show(param.id, param.message)
    }
}
