/*
 * Runs the application detail screen end to end against a local ApiServer. The test logs a worker
 * in and applies to a new offer, then deep-links to the detail route with that offer's id and
 * waits for the cancel button and the first timeline step. It opens help, pops back and waits for
 * the detail again. It then taps cancel, confirms the MaterialDialog, and polls the job
 * application list until no applied entries remain. await probes first and idles the main looper
 * only between tries.
 */
package com.soldania.feature.applications.detail

import android.net.Uri
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.api.MissionApi
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.network2.UserApi
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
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
import org.robolectric.shadows.ShadowDialog
import start.AppDriver
import stubs.server.ApiServer

@RunWith(RobolectricTestRunner::class)
class ApplicationDetailTest {
    @Test
    fun detailOpensAndCancelsTheApplication() {
        server.addWorker("cancel@example.com", "secret-pass", "Noa", "Petit", "+33612345674")
        val offerId = server.addJobOffer("Night baker", "Nantes", 47.2184, -1.5536, "TEMPORARY", "13,00", "€/h")
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("cancel@example.com", "secret-pass")).blockingFirst()
        network.networkManager().updateUser(user)
        // The same JobOfferApi is used for the apply call and for the final check of the server's
        // list.
        val jobOffers = network.apiServiceProvider().getService(MissionApi.JobOfferApi::class.java)
        // The worker applies through the app's own apply call.
        jobOffers.applyJobOffer(WorkerApplyJobOfferRequest(offerId, null)).blockingSubscribe()

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // The path ends with the id returned by addJobOffer, so the detail loads the application
        // just created.
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/myapplications/detail/$offerId"))
        // Waits for both texts together: the button and the timeline step come from the loaded
        // application.
        val texts = await { AppDriver.visibleTexts(activity).takeIf { "Cancel my application" in it && "Application sent" in it } }

        // The deep link must resolve to the detail destination itself.
        assertEquals(R.id.applications_detail, host.navController.currentDestination?.id)
        // The stand-in's page title (the offer), its first step on the timeline, and the cancel button.
        assertTrue(texts.toString(), "Night baker" in texts)
        assertTrue(texts.toString(), "Application sent" in texts)

        // The toolbar's help button opens help (the chat) over the page, which back shows again.
        AppDriver.tap(activity, activity.getString(R.string.views_help))
        // Polls until the chatbot is the current destination, so the help tap navigated rather
        // than closing the page.
        await { host.navController.currentDestination?.takeIf { it.id == R.id.chatbotFragment } }
        // Popping returns to the detail, and the next wait proves the page is shown again with its
        // cancel button.
        host.navController.popBackStack()
        await { AppDriver.visibleTexts(activity).takeIf { "Cancel my application" in it } }

        AppDriver.tap(activity, "Cancel my application")
        // The cancel tap asks for confirmation in a MaterialDialog; nothing is cancelled until its
        // positive button is clicked.
        val dialog = await { ShadowDialog.getLatestDialog() as? MaterialDialog }
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        // The confirmed cancel reaches the stand-in: the application is gone from the worker's list.
        await {
            // Flattens every applied section's content. takeIf returns the list only when it is
            // empty, so await keeps polling while any application is still listed.
            jobOffers.getJobApplication().blockingFirst().applied.sections.flatMap { it.sectionContent }.takeIf { it.isEmpty() }
        }
    }

    /**
     * Unlike the other waits, the first probe runs before any looper idling. After each miss the
     * deadline is checked, then the test sleeps 50 ms and drains the main looper. It fails with
     * "timed out" after about 5 s.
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
