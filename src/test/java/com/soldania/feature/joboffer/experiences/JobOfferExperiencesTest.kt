/*
 * Covers the page that asks a worker to confirm their experiences for one offer. The test logs a
 * worker in through the app's network graph, saves one experience for them on the local ApiServer,
 * and opens the page by deep link. It checks that the experience and the confirm prompt appear and
 * taps confirm. It then queries the server through MissionApi.JobOfferApi until the offer's
 * relevancy experience reports DONE. await probes first and idles the main looper after each 50 ms
 * sleep, giving up after five seconds.
 */
package com.soldania.feature.joboffer.experiences

import android.net.Uri
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.api.ExperienceApi
import app.api.MissionApi
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.network2.UserApi
import com.soldania.R
import com.soldania.core.network.model.request.LoginRequest
import com.soldania.feature.home.HomeActivity
import com.soldania.feature.network.service.request.mission.job.WorkerApplicationRelevancyExperienceGetRequest
import com.soldania.feature.network.service.request.resume.experience.WorkerExperienceSetRequest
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
import java.util.Calendar
import java.util.TimeZone

/**
 * There is no screen qualifier here, so the default Robolectric display is used.
 */
@RunWith(RobolectricTestRunner::class)
class JobOfferExperiencesTest {
    @Test
    fun theWorkersExperiencesShowAndConfirmingThemReachesTheServer() {
        server.addWorker("xp-offer@example.com", "secret-pass", "Hugo", "Petit", "+33612345679")
        val offerId = server.addJobOffer("Waiter", "Lyon", 45.764, 4.8357, "TEMPORARY", "12,50", "€/h")
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("xp-offer@example.com", "secret-pass")).blockingFirst()
        network.networkManager().updateUser(user)
        // clear() zeroes every field, so set(2020, 0, 1) gives midnight UTC on 1 January 2020;
        // month 0 is January.
        val start = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { clear(); set(2020, 0, 1) }.time
        // blockingFirst makes sure the experience is stored before the page loads. The page then
        // lists it as the job's title and the company, "Serveur / Serveuse - Le Bistrot".
        network.apiServiceProvider().getService(ExperienceApi::class.java).setExperience(WorkerExperienceSetRequest(listOf(
            WorkerExperienceSetRequest.Experience(null, "j-serveur", "Le Bistrot", start, null, true),
        ), false)).blockingFirst()

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/joboffer/experiences/$offerId"))
        // Experiences not yet confirmed for this offer: the page lists them and asks to confirm.
        await { AppDriver.visibleTexts(activity).takeIf { "Serveur / Serveuse - Le Bistrot" in it } }
        await { AppDriver.visibleTexts(activity).takeIf { "Confirm your relevant experiences" in it } }
        await { AppDriver.visibleTexts(activity).takeIf { "Confirm my experiences" in it } }
        // This confirms the deep link landed on the experiences page and did not redirect
        // elsewhere.
        assertEquals(R.id.joboffer_experiences, host.navController.currentDestination?.id)

        AppDriver.tap(activity, "Confirm my experiences")
        // The confirmation reaches the stand-in: the offer's experiences now count as confirmed.
        val jobOffers = network.apiServiceProvider().getService(MissionApi.JobOfferApi::class.java)
        await {
            // Each probe makes a blocking request, so the server is asked again every 50 ms until
            // the status reads "DONE".
            jobOffers.getRelevancyExperience(WorkerApplicationRelevancyExperienceGetRequest(offerId)).blockingFirst()
                .takeIf { it.status == "DONE" }
        }
    }

    /**
     * The first probe runs before any idling. Later probes see UI work run only after each sleep.
     */
    private fun <T : Any> await(probe: () -> T?): T {
        val deadline = System.currentTimeMillis() + 5_000
        while (true) {
            probe()?.let { return it }
            check(System.currentTimeMillis() < deadline) { "timed out" }
            Thread.sleep(50)
            // Idling after the sleep runs queued main-thread work, such as the tap's request and
            // its callback, before the next probe.
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    companion object {
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = ApiServer.start(0)
            // The server's url is set before the network graph is first built, so app calls reach
            // this server.
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
