/*
 * Declares payload-free refresh and locale-change signals as singletons, each with an EventSink
 * extension that posts that same instance through onNext.
 */
package appevents

import app.jalvevex.events.EventSink

/** App-wide events posted after the worker's language changed. */
object LocaleChangedEvent

object ProfileRefreshEvent

object ConfigRefreshEvent

object FeedRefreshEvent

fun EventSink.sendLocaleChangedEvent() = onNext(LocaleChangedEvent)

fun EventSink.sendProfileRefreshEvent() = onNext(ProfileRefreshEvent)

fun EventSink.sendConfigRefreshEvent() = onNext(ConfigRefreshEvent)

fun EventSink.sendFeedRefreshEvent() = onNext(FeedRefreshEvent)
