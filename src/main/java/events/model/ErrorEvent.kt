package events.model

import app.core.rx.UseCase

interface ErrorEvent : UseCase {
    /**
     * Payload of an error event: its id, message and related files, with any element type.
     */
    class ErrorPayload(val id: String, val message: String, val files: List<*>)
}
