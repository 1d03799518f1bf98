/*
 * Covers two NavigationEvent rules on a plain Application. reduce links a list of Back events into
 * one chain of fallbacks, and RetryingNavigator stops delivering an event once it has been
 * consumed.
 */
package com.soldania.core.navigation

import android.os.Looper
import app.navigation3.RetryingNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
// A plain Application: these rules need none of the app's start-up.
@Config(application = android.app.Application::class)
class NavigationEventTest {

    @Test
    fun reduceChainsEachBackToTheNextAsFallback() {
        val last = NavigationEvent.Back(resId = 3, fallback = NavigationEvent.Close())
        // Gives Back(1) with fallback Back(2), whose fallback is last; last keeps its own Close
        // fallback.
        val chain = NavigationEvent.reduce(NavigationEvent.Back(resId = 1), NavigationEvent.Back(resId = 2), last)

        val first = chain as NavigationEvent.Back
        val second = first.fallback as NavigationEvent.Back
        assertEquals(1, first.resId)
        assertEquals(2, second.resId)
        // assertSame proves the final event is linked as the same instance, not as a copy.
        assertSame(last, second.fallback)
    }

    @Test
    fun navigatorDeliversAnEventOnceConsumedNoMore() {
        val navigator = RetryingNavigator()
        val seen = navigator.events.test()
        val event = NavigationEvent.up()

        navigator.postEvent(event)
        // Idling runs whatever the post queued on the main looper before the event is consumed.
        shadowOf(Looper.getMainLooper()).idle()
        event.consume()
        navigator.postEvent(event)
        shadowOf(Looper.getMainLooper()).idle()

        // Only the first post arrives; the repost after consume() is dropped.
        seen.assertValues(event)
    }
}
