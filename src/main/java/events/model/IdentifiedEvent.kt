package events.model

import app.core.rx.UseCase

interface IdentifiedEvent : UseCase {
    /**
     * Payload carrying only the id of the event.
     */
    class IdPayload(val id: String)
}
