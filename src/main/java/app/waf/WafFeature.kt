package app.waf

import Or.a
import Or.i
import app.boot.Bootable
import app.jalvevex.events.EventRelay
import app.jalvevex.events.RefreshEvent
import app.network.NetworkManager
import wr.k_2

/**
 * Setup runs at boot and again on every RefreshEvent, so the WAF token does not wait for a first
 * event.
 */
class WafFeature(
    private val iziCoreNetwork: NetworkManager,
    private val appEventStream: EventRelay
) : Bootable() {

    override val name: String get() = "waf"

    override val isEnabledFirst = true
    override val isEnabledSecond = true
    override val isEnabledThird = true

    override val dependencies: Set<String> get() = setOf("firebase", "timber")

    private val disposables = xr.a_2()

    override fun boot() {
        refreshWaf()
        appEventStream.events
            .U { it is RefreshEvent }
            .h0 { refreshWaf() }
            .N0()
            .a(disposables)
    }

    private fun refreshWaf() {
        // The token provider is initialised first, and fetchWafToken is attached after it; both
        // subscriptions are added to disposables.
        k_2.a0 { initCoreNetwork() }
            .i { configureNetwork() }
            .a(disposables)
    }

    private fun initCoreNetwork() {
        iziCoreNetwork.initWafTokenProvider()
    }

    private fun configureNetwork() {
        iziCoreNetwork.fetchWafToken().o().e()
    }
}
