/*
 * Checks that ticking a contract type in the job offer filter and applying it reloads the feed
 * with that type. The test logs in against the local ApiServer and subscribes to the app event
 * stream for JobSearchEvent. It opens the feed by deep link, then navigates to the filter with
 * empty args and ticks "Intérim". It waits for the results button label to change and taps it.
 * Finally it asserts exactly one search carrying TEMPORARY and a feed showing only the matching
 * offer. await reads the visible texts each round and passes them to the probe.
 */
package com.soldania.feature.joboffer.filter

import android.app.Activity
import android.net.Uri
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.injection2.AppComponent
import app.injection2.NetworkEntryPoint
import app.jalvevex.events.JobSearchEvent
import app.injection2.NetworkModule
import app.joboffer.filter.JobOfferFilterFragmentArgs
import app.network2.UserApi
import com.soldania.R
import com.soldania.core.data.model.mission.job.JobOfferMissionType
import com.soldania.core.network.model.request.LoginRequest
import com.soldania.feature.home.HomeActivity
import dagger.hilt.EntryPoints
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.AppDriver
import stubs.server.ApiServer

/**
 * The tall 2000dp screen lets every filter option and the results button be laid out together.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class JobOfferFilterTest {
    @Test
    fun aTickedContractTypeAppliedReloadsTheFeedWithIt() {
        server.addWorker("filter@example.com", "secret-pass", "Noa", "Blanc", "+33612345679")
        val app = RuntimeEnvironment.getApplication()
        val network = EntryPoints.get(app, NetworkEntryPoint::class.java)
        network.networkManager().updateUser(
            network.apiServiceProvider().getService(UserApi::class.java)
                .login(LoginRequest("filter@example.com", "secret-pass")).blockingFirst()
        )
        // The subscription is made before the activity exists, so no search event sent while the
        // screens start is missed.
        val searches = mutableListOf<JobSearchEvent>()
        EntryPoints.get(app, AppComponent::class.java).appEventStream().events
            .subscribe { if (it is JobSearchEvent) searches += it }
        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/feed"))
        // The feed has to list at least these two offers before filtering, so a later absence
        // means something.
        await(activity) { texts -> true.takeIf { texts.containsAll(listOf("Serveur / Serveuse", "Vendeur / Vendeuse")) } }
        // The feed's filter chip opens the filter with the feed's filters (none chosen yet).
        host.navController.navigate(R.id.joboffer_filter, JobOfferFilterFragmentArgs(null).toBundle())
        // The results button is found by its prefix, but its full text is kept. The next wait can
        // then spot when the label changes.
        val all = await(activity) { texts -> texts.firstOrNull { it.startsWith("Show results") }
            ?.takeIf { texts.containsAll(listOf("CDI", "Intérim", "1 an", "Paris")) } }

        AppDriver.tap(activity, "Intérim")
        // A label different from the first one shows the filter has recomputed for the ticked
        // type.
        val temporary = await(activity) { texts -> texts.firstOrNull { it.startsWith("Show results") && it != all } }
        // The button is tapped by its current full text, since its label has changed.
        AppDriver.tap(activity, temporary)

        await(activity) { true.takeIf { searches.isNotEmpty() } }
        // single() also fails if more than one search was sent. "Intérim" has to map to TEMPORARY
        // alone.
        assertEquals(listOf(JobOfferMissionType.TEMPORARY), searches.single().query.missionTypes)
        // Back on the feed root, only the matching offer stays: "Serveur / Serveuse" is shown and
        // the other two titles are gone.
        await(activity) { texts -> true.takeIf { host.navController.currentDestination?.id == R.id.feed_root
            && "Serveur / Serveuse" in texts && "Vendeur / Vendeuse" !in texts && "Cuisinier / Cuisinière" !in texts } }
    }

    private fun <T : Any> await(activity: Activity, probe: (List<String>) -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            val texts = AppDriver.visibleTexts(activity)
            probe(texts)?.let { return it }
            // The timeout message carries the last texts read, to show what the screen held.
            check(System.currentTimeMillis() < deadline) { "timed out: $texts" }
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
