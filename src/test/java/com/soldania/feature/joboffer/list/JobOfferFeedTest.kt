/*
 * Checks the job offer feed opened by deep link. It lists offers from the local ApiServer, and
 * tapping one both emits a deep link to that offer's detail and lands on the detail destination.
 * The test logs in through the app's network graph and launches HomeActivity. It records
 * DeepLinkDestination urls from the feed fragment's navigation stream, taps "Cariste", then polls
 * until a detail link and the detail destination both appear. awaitTexts fails through an
 * assertion listing the last texts.
 */
package com.soldania.feature.joboffer.list

import android.net.Uri
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.network2.UserApi
import com.soldania.R
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.network.model.request.LoginRequest
import com.soldania.feature.home.HomeActivity
import dagger.hilt.EntryPoints
import org.junit.Assert.assertTrue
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
 * The tall screen lets all three offers be laid out without scrolling.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class JobOfferFeedTest {
    @Test
    fun theFeedLinkShowsTheOffersAndATappedOfferOpensItsDetail() {
        server.addWorker("feed@example.com", "secret-pass", "Nora", "Blanc", "+33612345670")
        val app = RuntimeEnvironment.getApplication()
        val network = EntryPoints.get(app, NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("feed@example.com", "secret-pass")).blockingFirst()
        network.networkManager().updateUser(user)

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/feed"))
        // All three titles must show before tapping, so the tap target exists.
        awaitTexts(activity, listOf("Serveur / Serveuse", "Cariste", "Cuisinier / Cuisinière"))
        assertTrue(host.navController.currentDestination?.id == R.id.feed_root)

        // single() fails unless exactly one feed fragment sits in the nav host.
        val feed = host.childFragmentManager.fragments.filterIsInstance<JobOfferListFragment>().single()
        val links = mutableListOf<String>()
        // Only deep link events are kept; their urls are collected for the regex check below.
        feed.navigationStream.events.filter { it is NavigationEvent.DeepLinkDestination }
            .subscribe { links += (it as NavigationEvent.DeepLinkDestination).deepLink.url }
        AppDriver.tap(activity, "Cariste")
        // The url must end in /joboffer/ plus one segment with no further slash.
        // ".../joboffer/abc" matches, while ".../joboffer/location/abc" does not.
        val detail = Regex(".*/joboffer/[^/]+$")
        val deadline = System.currentTimeMillis() + 5_000
        // The loop needs both the link and the destination before it stops. It never fails by
        // itself; the two asserts below report what was missing after five seconds.
        while ((links.none { detail.matches(it) } || host.navController.currentDestination?.id != R.id.joboffer_details)
            && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The message lists every recorded url, so a wrong link shows in the failure.
        assertTrue(links.toString(), links.any { detail.matches(it) })
        assertTrue(host.navController.currentDestination?.id == R.id.joboffer_details)
    }

    /**
     * The texts are re-read after each sleep and idle. The loop ends on a full match or after ten
     * seconds, and the assert then reports the last texts.
     */
    private fun awaitTexts(activity: android.app.Activity, expected: List<String>) {
        var texts = AppDriver.visibleTexts(activity)
        val deadline = System.currentTimeMillis() + 10_000
        while (!texts.containsAll(expected) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            texts = AppDriver.visibleTexts(activity)
        }
        assertTrue(texts.toString(), texts.containsAll(expected))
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
