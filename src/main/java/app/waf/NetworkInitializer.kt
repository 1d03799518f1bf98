/*
 * Boot step named "network" that registers WorkerOutput with the class registry and then reacts to
 * every locale emission. On each emission it asks the network manager to apply the credentials
 * currently chosen by ServerCredentialsProvider, and posts ServerCredentialsUpdated only when the
 * manager returns true. It is marked critical and declares firebase, timber and waf as the boot
 * steps it depends on.
 */
package app.waf

import app.boot.Bootable
import app.jalvevex.events.EventRelay
import app.jalvevex.events.ServerCredentialsUpdated
import app.network.ClassNameRegistry
import app.network.NetworkManager
import com.soldania.feature.network.data.model.worker.WorkerOutput
import java.util.Locale
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy

class NetworkInitializer(
        private val iziCoreNetwork: NetworkManager,
        private val objectRepository: ClassNameRegistry,
        private val serverCredentialsProvider: ServerCredentialsProvider,
        private val appEventStream: EventRelay,
        private val localeObservable: Observable<Locale>
) : Bootable() {

    override val name: String
        get() = "network"
    override fun isCritical() = true
    val isRetryable = true
    val isLazyInit = true
    override fun getDependencies(): Set<String> = setOf("firebase", "timber", "waf")

    /**
     * Keeps the locale subscription made in boot.
     */
    private val disposables = CompositeDisposable()

    override fun boot() {
        // Registration runs before the locale subscription, so the class is already registered
        // when the first credentials update is applied.
        objectRepository.registerClass(WorkerOutput::class)

        // Subscribes with default error and completion handlers
        localeObservable.subscribeBy(onNext = { _: Locale ->
            if (iziCoreNetwork.updateServerCredentials(serverCredentialsProvider.credentials)) appEventStream.postEvent(ServerCredentialsUpdated)
        }).addTo(disposables)
    }

}
