/*
 * Posts the in-app rating dialog to the navigation stream in reaction to analytics events once
 * booted. boot subscribes on the computation scheduler and keeps only AnalyticsEvent instances,
 * and only while the EnabledFeatures flag isInAppRating is set. It also lets at most one event
 * through per 60-second window. The subscription lives in a CompositeDisposable owned by this
 * instance. The getDependencies result names "network".
 */
package feature.rating

import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.boot.Bootable
import app.jalvevex.events.AnalyticsEvent
import app.jalvevex.events.EventRelay
import app.jalvevex.events.ViewEvent
import com.soldania.core.data.model.system.EnabledFeatures
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.rating.InAppRatingDialog
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Provider

/**
 * Handles the show of the In-App Rating Dialog.
 */
internal class InAppRatingTrigger(
    private val appEventStream: EventRelay,
    private val navigationStream: NavigationStream,
    private val enabledFeatures: Provider<EnabledFeatures>,
) : Bootable() {

    private var showOnStart: Boolean = false
    private var showOnResume: Boolean = false
    private var showOnStop: Boolean = false
    private var showOnPause: Boolean = false
    private val requiredNetworks = setOf("network")
    private val disposables = CompositeDisposable()

    override fun boot() {
        appEventStream.events
            .observeOn(Schedulers.computation())
            .filter { it is AnalyticsEvent }
            .map { it as AnalyticsEvent }
            .filter { enabledFeatures.get().isInAppRating }
            .throttleFirst(60, TimeUnit.SECONDS)
            .subscribeBy {
                // Each emission builds a fresh dialog instance.
                navigationStream.postEvent(NavigationEvent.showDialog(InAppRatingDialog()))
            }
            .addTo(disposables)
    }
    
    override fun getDependencies(): Set<String> = requiredNetworks

    override val name: String = "inAppRating"

    fun shouldShowOnStart() = showOnStart

    fun shouldShowOnResume() = showOnResume

    fun shouldShowOnPause() = showOnPause

    fun shouldShowOnStop() = showOnStop
}
