package app.pritavo

import app.jalvevex.events.EventRelay

/**
 * Holds the [EventRelay] created by the given factory.
 */
class UiEventStreamHolder(uiEventStreamFactory: EventRelay.Factory) {

    /**
     * Created once per holder, so every reader of this holder shares one relay.
     */
    val stream: EventRelay = uiEventStreamFactory.create()

}
