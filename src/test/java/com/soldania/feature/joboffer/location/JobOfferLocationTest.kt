/*
 * Covers the page that asks a worker to confirm their location for an offer. A worker is
 * registered and logged in against the local ApiServer, and an offer in Nantes is added. The page
 * is opened by deep link, and the test checks that the city, the far-from-home notice and the
 * confirm button appear, then taps confirm. It then polls the server through
 * MissionApi.JobOfferApi until the offer's relevancy location reads INSIDE. await probes first,
 * idling after each 50 ms sleep, for up to five seconds.
 */
package com.soldania.feature.joboffer.location

import android.net.Uri
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.api.MissionApi
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.network2.UserApi
import com.soldania.R
import com.soldania.core.network.model.request.LoginRequest
import com.soldania.feature.home.HomeActivity
import com.soldania.feature.network.service.request.mission.job.WorkerApplicationRelevancyLocationGetRequest
import dagger.hilt.EntryPoints
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.AppDriver
import stubs.server.ApiServer

/**
 * No qualifier is set, so the default screen size applies.
 */
@RunWith(RobolectricTestRunner::class)
class JobOfferLocationTest {
    @Test
    fun locationPageShowsTheOfferCityAndConfirmsIt() {
        server.addWorker("far@example.com", "secret-pass", "Lina", "Moreau", "+33612345675")
        // The city "Nantes" given here is the text the page must show.
        val offerId = server.addJobOffer("Night baker", "Nantes", 47.2184, -1.5536, "TEMPORARY", "13,00", "€/h")
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("far@example.com", "secret-pass")).blockingFirst()
        network.networkManager().updateUser(user)

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // The offer id in the path selects which offer's location the page checks.
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/joboffer/location/$offerId"))
        // A worker with no home address is outside the offer's area: the page says so, with the offer's city.
        await { AppDriver.visibleTexts(activity).takeIf { "Nantes" in it } }
        await { AppDriver.visibleTexts(activity).takeIf { "This job is far from your home" in it } }
        await { AppDriver.visibleTexts(activity).takeIf { "Confirm my location" in it } }
        // This rules out a redirect: the deep link must stay on the location page.
        assertEquals(R.id.joboffer_location, host.navController.currentDestination?.id)

        AppDriver.tap(activity, "Confirm my location")
        // The confirmation reaches the stand-in: the offer's location now counts as inside.
        val jobOffers = network.apiServiceProvider().getService(MissionApi.JobOfferApi::class.java)
        await {
            // Each probe makes one blocking request; the loop ends once the status is "INSIDE".
            jobOffers.getRelevancyLocation(WorkerApplicationRelevancyLocationGetRequest(offerId)).blockingFirst()
                .takeIf { it.status == "INSIDE" }
        }
    }

    /**
     * A failed probe is retried after a 50 ms sleep and a main-looper idle. After five seconds,
     * check throws.
     */
    private fun <T : Any> await(probe: () -> T?): T {
        val deadline = System.currentTimeMillis() + 5_000
        while (true) {
            probe()?.let { return it }
            check(System.currentTimeMillis() < deadline) { "timed out" }
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    companion object {
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = ApiServer.start(0)
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
