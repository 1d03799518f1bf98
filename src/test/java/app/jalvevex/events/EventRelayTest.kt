/*
 * Checks relays made by EventRelay.Factory: events sent before subscribing are not replayed, later
 * events arrive in the order sent, and two relays from one factory share no events.
 */
package app.jalvevex.events

import org.junit.Assert.assertEquals
import org.junit.Test

class EventRelayTest {

    @Test
    fun postedEventsReachCurrentSubscribersOnlyInOrder() {
        val relay = EventRelay.Factory().create()
        relay.sendBooleanFlag(true)

        val seen = relay.events.test()
        // Called with no argument, the flag event carries false, as the assertion shows.
        relay.sendBooleanFlag()
        relay.sendRefresh()

        seen.assertValues(BooleanFlagEvent(false), RefreshEvent)
    }

    @Test
    fun eachFactoryRelayIsItsOwnBus() {
        val factory = EventRelay.Factory()
        val first = factory.create()
        val second = factory.create()
        val seen = second.events.test()

        first.sendToggle(true)

        // The subscriber on the second relay saw nothing from the first.
        assertEquals(0, seen.values().size)
    }
}
