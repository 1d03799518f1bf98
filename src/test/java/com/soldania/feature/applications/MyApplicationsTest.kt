/*
 * Checks the My applications screen against a local ApiServer. The test registers a worker and a
 * job offer, logs in, and applies through MissionApi.JobOfferApi before HomeActivity starts, so
 * the list loads with the application already in it. It deep-links to the route, polls the visible
 * texts for up to 5 s, then checks the destination, the Applied tab and the offer's card. Finally
 * it taps the toolbar help and polls until the nav controller reaches the chatbot destination.
 */
package com.soldania.feature.applications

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
import com.soldania.feature.network.service.request.mission.job.WorkerApplyJobOfferRequest
import dagger.hilt.EntryPoints
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.AppDriver
import stubs.server.ApiServer

@RunWith(RobolectricTestRunner::class)
class MyApplicationsTest {
    @Test
    fun myApplicationsRouteShowsTheOfferAppliedTo() {
        server.addWorker("apply@example.com", "secret-pass", "Lena", "Roux", "+33612345673")
        // addJobOffer returns the offer id that the apply request below needs.
        val offerId = server.addJobOffer("Night baker", "Nantes", 47.2184, -1.5536, "TEMPORARY", "13,00", "€/h")
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("apply@example.com", "secret-pass")).blockingFirst()
        network.networkManager().updateUser(user)
        // The worker applies through the app's own apply call.
        network.apiServiceProvider().getService(MissionApi.JobOfferApi::class.java)
            .applyJobOffer(WorkerApplyJobOfferRequest(offerId, null)).blockingSubscribe()

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/myapplications"))
        var texts = AppDriver.visibleTexts(activity)
        val deadline = System.currentTimeMillis() + 5_000
        // Polls until the offer title shows or 5 s pass. A timeout does not throw here; the
        // assertions below then fail and print the last texts.
        while ("Night baker" !in texts && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            texts = AppDriver.visibleTexts(activity)
        }

        // The deep link must land on the My applications destination, not on a redirect.
        assertEquals(R.id.applications_myapplications, host.navController.currentDestination?.id)
        // The tabs, and the applied offer's card on the first tab that has content (Applied).
        assertTrue(texts.toString(), "Applied" in texts)
        assertTrue(texts.toString(), "Night baker" in texts)
        assertTrue(texts.toString(), "Nantes" in texts)
        // The toolbar's help button opens help (the chat) rather than closing the page.
        AppDriver.tap(activity, activity.getString(R.string.views_help))
        val helpDeadline = System.currentTimeMillis() + 5_000
        // Same pattern: loop until the chatbot destination is current or 5 s pass, and leave the
        // failure to the assertion that follows.
        while (host.navController.currentDestination?.id != R.id.chatbotFragment && System.currentTimeMillis() < helpDeadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(R.id.chatbotFragment, host.navController.currentDestination?.id)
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
