package app.waf

import app.boot.Bootable
import app.jalvevex.events.EventRelay
import app.jalvevex.events.ServerCredentialsUpdated
import app.network.ClassNameRegistry
import app.network.NetworkManager
import com.soldania.feature.network.data.model.worker.WorkerOutput
import java.util.Locale

class NetworkInitializer(
        private val iziCoreNetwork: NetworkManager,
        private val objectRepository: ClassNameRegistry,
        private val serverCredentialsProvider: ServerCredentialsProvider,
        private val appEventStream: EventRelay,
        private val localeObservable: wr.k_2<Locale>
) : Bootable() {

    override val name: String
        get() = "network"
    override val isCritical = true
    override val isRetryable = true
    override val isLazyInit = true
    /**
     * Starts only after the bootables named firebase, timber and waf.
     */
    override val dependencies: Set<String>
        get() = setOf("firebase", "timber", "waf")

    private val disposables = xr.a_2()

    /**
     * Credentials are resolved again on every locale emission. ServerCredentialsUpdated is posted
     * only when updateServerCredentials returns true.
     */
    override fun start() {
        objectRepository.registerClass(WorkerOutput::class)

        // Subscribes with default error and completion handlers
        Or.a_2.a(Or.e_2.i(localeObservable, null, null, { _: Locale ->
            if (iziCoreNetwork.updateServerCredentials(serverCredentialsProvider.credentials)) appEventStream.postEvent(ServerCredentialsUpdated)
        }, 3, null), disposables)
    }

}
