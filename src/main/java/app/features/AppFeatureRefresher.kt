/*
 * Fetches the app features once at boot, then fetches them again whenever a RefreshTriggerEvent
 * arrives on the event relay. boot() first subscribes to the use case directly and logs any
 * failure. It then filters the relay's events and switchMaps each trigger into a fresh use-case
 * call. Both subscriptions go into one CompositeDisposable.
 */
package app.features

import app.boot.Bootable
import com.soldania.core.data.model.system.AppFeatures
import app.jalvevex.events.EventRelay
import events.RefreshTriggerEvent
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import scope.FeatureScope
import timber.log.Timber

class AppFeatureRefresher(
    private val appEventStream: EventRelay,
    private val refreshAppFeatureUseCase: @JvmSuppressWildcards FeatureScope<Unit, AppFeatures>,
) : Bootable() {

    var loaded = false
        private set

    var running = false
        private set

    val enabled = true

    private val trackedFeatureNames: Set<String> = setOf(
        "timber",
        "rx",
        "network",
    )

    override val name: String
        get() = "appFeatures"

    private val subscriptions = CompositeDisposable()

    /**
     * The boot dependencies are the three tracked names, so the boot system can order this
     * component after them.
     */
    override fun getDependencies(): Set<String> = trackedFeatureNames

    override fun boot() {
        refreshAppFeatureUseCase(Unit)
            .doOnSubscribe {
                Timber.d("Fetching AppFeature")
            }
            .subscribeBy(onError = { Timber.e(it, "Failed to fetch AppFeature") })
            .addTo(subscriptions)

        // Fetch the features again each time a refresh trigger event is emitted
        appEventStream.events
            .filter { it is RefreshTriggerEvent }
            .switchMap {
                // switchMap drops an in-flight fetch when a newer trigger arrives, and
                // onErrorComplete turns a failed fetch into completion so one error cannot end the
                // event subscription.
                refreshAppFeatureUseCase(Unit)
                    .doOnError { Timber.e(it, "Failed to refresh AppFeature") }
                    .onErrorComplete()
            }
            .subscribeBy()
            .addTo(subscriptions)
    }
}
