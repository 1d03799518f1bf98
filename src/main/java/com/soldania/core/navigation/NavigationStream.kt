/*
 * Declares a source of navigation events, read through the events observable, plus helpers to post
 * them. Every posting helper ends in postEvent, the only member an implementation must supply
 * besides events.
 */
package com.soldania.core.navigation

import com.soldania.core.navigation.deeplink.DeepLink
import io.reactivex.rxjava3.core.Observable

interface NavigationStream {

    val events: Observable<NavigationEvent>

    /**
     * Builds the deep link first, then posts it wrapped as a deep-link event.
     */
    fun postDeepLinkRequest(deepLink: DeepLink.Builder) {
        postDeepLink(deepLink.build())
    }

    fun postDeepLink(deepLink: DeepLink) {
        postEvent(NavigationEvent.deepLink(deepLink))
    }

    /**
     * Wraps all the given events in a single destination-list event instead of posting each one
     * separately.
     */
    fun postEvents(vararg events: NavigationEvent) {
        postEvent(NavigationEvent.destinationList(*events))
    }

    fun postEvent(event: NavigationEvent)

    // The names that some screens post their events under.
    fun post(event: NavigationEvent) = postEvent(event)

    /**
     * Takes a builder, unlike the other post overload, and goes through postDeepLinkRequest.
     */
    fun post(deepLink: DeepLink.Builder) = postDeepLinkRequest(deepLink)

    fun send(event: NavigationEvent) = postEvent(event)

    fun emit(event: NavigationEvent) = postEvent(event)

    fun publish(event: NavigationEvent) = postEvent(event)

}
