/*
 * Runs the source fetch and, once it terminates by success or error, sends a completed event and
 * then a refreshed event on the shared relay.
 */
package session.events

import app.domain.ContractDataSource
import app.core.value.UnitObject
import app.jalvevex.events.EventRelay
import app.jalvevex.events.sendCompletedEvent
import app.jalvevex.events.sendRefreshedEvent
import app.usermodal2.EventHandler

class AppEventCompletion(private val source: ContractDataSource, private val eventStream: EventRelay) :
    EventHandler {

    override fun execute(param: UnitObject) = source.fetch()
        .doOnTerminate {
            sendCompletedEvent(eventStream)
        }
        .doOnTerminate {
            sendRefreshedEvent(eventStream)
        }
}
