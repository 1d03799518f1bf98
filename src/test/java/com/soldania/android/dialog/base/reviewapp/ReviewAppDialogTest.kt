/*
 * Checks that ReviewAppDialog lists only the review apps of the country it is opened with and
 * reports the picked one on the activity's event stream. The server gets one French and one
 * Italian review app. After a login, HomeActivity starts and a TestObserver subscribes to
 * InvalidateLocaleDialogPageEvent before the dialog graph is navigated to with FR and France. The
 * test waits for the sheet to show France and Review Paris, checks that Review Roma is absent,
 * taps Review Paris, and expects exactly one event carrying that app's id and endpoint.
 */
package com.soldania.android.dialog.base.reviewapp

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.jalvevex.events.InvalidateLocaleDialogPageEvent
import app.network2.UserApi
import app.review.ui.ReviewAppDialogArgs
import com.soldania.R
import com.soldania.core.network.model.request.LoginRequest
import com.soldania.feature.home.HomeActivity
import dagger.hilt.EntryPoints
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class ReviewAppDialogTest {

    /** The picker lists the selected country's review apps; a pick hands its id and endpoint to the app's event stream. */
    @Test
    fun thePickerListsTheCountrysReviewAppsAndSendsThePickedOne() {
        server.addWorker("qa@example.com", "secret-pass", "Quentin", "Aube", "+33612345694")
        // Both apps share the server's url as their endpoint; only the country code tells them
        // apart for the filter.
        server.addReviewApp("ra-fr", "Review Paris", server.url(), "FR")
        server.addReviewApp("ra-it", "Review Roma", server.url(), "IT")
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        network.networkManager().updateUser(network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("qa@example.com", "secret-pass")).blockingFirst())
        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Subscribing before navigating makes sure the event raised by the pick is not missed.
        val picks = activity.appEventStream.events.ofType(InvalidateLocaleDialogPageEvent::class.java).test()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // As the country and language sheet opens it (NavigationEvent.navGraph).
        host.navController.navigate(R.id.reviewAppGraph, ReviewAppDialogArgs("FR", "France").toBundle())

        val sheet = await {
            host.childFragmentManager.fragments.filterIsInstance<ReviewAppDialog>().firstOrNull()
                ?.dialog?.window?.decorView?.takeIf { listOf("France", "Review Paris").all { t -> t in AppDriver.visibleTexts(it) } }
        }
        // The Italian app would appear here if the list were not limited to FR.
        assertFalse("Review Roma" in AppDriver.visibleTexts(sheet))
        AppDriver.tap(sheet, "Review Paris")
        await { picks.values().firstOrNull() }
        // Exactly one event, so a single tap must not emit twice.
        assertEquals(listOf(InvalidateLocaleDialogPageEvent("ra-fr", server.url())), picks.values())
    }

    /**
     * Drains the main looper, then probes; returns the first non-null result, or fails with "not
     * shown in time" after about 15 s.
     */
    private fun <T> await(probe: () -> T?): T {
        val deadline = System.currentTimeMillis() + 15_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            probe()?.let { return it }
            check(System.currentTimeMillis() < deadline) { "not shown in time" }
            Thread.sleep(50)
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
