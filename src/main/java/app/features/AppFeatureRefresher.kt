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
import usecase.invoke

class AppFeatureRefresher(
    private val appEventStream: EventRelay,
    private val refreshAppFeatureUseCase: @JvmSuppressWildcards FeatureScope<Unit, AppFeatures>,
) : Bootable() {

    override var loaded = false
        private set

    override var running = false
        private set

    override val enabled = true

    override val trackedFeatureNames: Set<String> = setOf(
        "timber",
        "rx",
        "network",
    )

    override val name: String
        get() = "appFeatures"

    /**
     * Holds both subscriptions opened in start().
     */
    private val subscriptions = CompositeDisposable()

    /**
     * Runs one fetch at start, then one per RefreshTriggerEvent. switchMap drops a fetch still in
     * flight when a newer trigger arrives, so only the latest response is saved.
     */
    override fun start() {
        refreshAppFeatureUseCase()
            .doOnSubscribe {
                Timber.d("Fetching AppFeature")
            }
            .subscribeBy()
            .addTo(subscriptions)

        // Fetch the features again each time a refresh trigger event is emitted
        appEventStream.events
            .filter { it is RefreshTriggerEvent }
            .switchMap { refreshAppFeatureUseCase() }
            .subscribeBy()
            .addTo(subscriptions)
    }
}
