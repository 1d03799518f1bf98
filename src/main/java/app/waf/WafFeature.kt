/*
 * Boots the network's waf token handling. boot refreshes once at start and again on each
 * RefreshEvent from the app event stream. A refresh first initialises the token provider, then
 * blocks on fetchWafToken, and onErrorComplete makes a failed fetch end quietly. No scheduler is
 * set, so each refresh runs on the calling thread, and boot returns only after the first fetch
 * ends.
 */
package app.waf

import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.boot.Bootable
import app.jalvevex.events.EventRelay
import app.jalvevex.events.RefreshEvent
import app.network.NetworkManager
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable

class WafFeature(
    private val iziCoreNetwork: NetworkManager,
    private val appEventStream: EventRelay
) : Bootable() {

    override val name: String get() = "waf"

    val isEnabledFirst = true
    val isEnabledSecond = true
    val isEnabledThird = true

    override fun getDependencies(): Set<String> = setOf("firebase", "timber")

    private val disposables = CompositeDisposable()

    override fun boot() {
        refreshWaf()
        appEventStream.events
            .filter { it is RefreshEvent }
            .map { refreshWaf() }
            .subscribe()
            .addTo(disposables)
    }

    private fun refreshWaf() {
        Observable.fromCallable { initCoreNetwork() }
            .subscribeBy { configureNetwork() }
            .addTo(disposables)
    }

    private fun initCoreNetwork() {
        iziCoreNetwork.initWafTokenProvider()
    }

    private fun configureNetwork() {
        iziCoreNetwork.fetchWafToken().onErrorComplete().blockingAwait()
    }
}
