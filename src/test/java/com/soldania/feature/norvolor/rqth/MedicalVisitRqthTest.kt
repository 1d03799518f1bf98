/*
 * Checks that answering yes to the RQTH question saves the answer and opens the pending
 * convocation screen. After logging a new worker in against a local ApiServer, the test deep-links
 * to the RQTH screen for a fixed shift id and waits for its texts. It taps yes and then the CTA,
 * and expects the pending convocation texts and destination. It then reads the worker profile back
 * to check that rqth is true.
 */
package com.soldania.feature.norvolor.rqth

import android.net.Uri
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.api.WorkerApi
import app.network2.UserApi
import com.soldania.R
import com.soldania.core.network.model.request.LoginRequest
import com.soldania.feature.home.HomeActivity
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MedicalVisitRqthTest {
    @Test
    fun answeringTheRqthQuestionSavesItAndShowsThePendingConvocation() {
        server.addWorker("rqth@example.com", "secret-pass", "Hugo", "Petit", "+33612345672")
        val app = RuntimeEnvironment.getApplication()
        val network = EntryPoints.get(app, NetworkEntryPoint::class.java)
        // Kept so that the provider used to log in also reads the worker profile at the end.
        val services = network.apiServiceProvider()
        val user = services.getService(UserApi::class.java)
            .login(LoginRequest("rqth@example.com", "secret-pass")).blockingFirst()
        network.networkManager().updateUser(user)

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // The shift id in the link is a fixed literal; no shift is created on the server
        // beforehand.
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/norvolor/rqth/shift-1"))
        // Each text is awaited in turn, with its own 5 s budget.
        for (text in listOf(R.string.views_norvo_lor_rqth_title, R.string.views_norvo_lor_rqth_info,
                R.string.views_answer_yes, R.string.views_answer_no, R.string.views_norvo_lor_rqth_cta)) {
            awaitText(activity, app.getString(text))
        }

        // Without a document to capture, the saved answer leads to the pending convocation.
        AppDriver.tap(activity, app.getString(R.string.views_answer_yes))
        // The picked answer enables the CTA once the state settles.
        Thread.sleep(500)
        // Wall-time sleep for background threads, then a 500 ms clock step on the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        AppDriver.tap(activity, app.getString(R.string.views_norvo_lor_rqth_cta))
        for (text in listOf(R.string.norvolor_convocation_pending_title, R.string.norvolor_convocation_pending_info,
                R.string.norvolor_convocation_pending_cta)) {
            awaitText(activity, app.getString(text))
        }
        // The destination check ties the texts to the norvolor_convocation_pending node; the
        // profile read-back then confirms the answer reached the server.
        assertEquals(R.id.norvolor_convocation_pending, host.navController.currentDestination?.id)
        // The stand-in holds the status: the worker read back has it.
        assertEquals(true, services.getService(WorkerApi.WorkerProfileApi::class.java).getWorkerProfile().blockingFirst().worker.rqth)
    }

    /** Polls with a bounded clock step, so a running animation doesn't keep the looper busy. */
    private fun awaitText(activity: android.app.Activity, text: String): List<String> {
        // Matches by substring; each pass sleeps 50 ms and moves the looper clock 50 ms, for up to
        // 5 s of wall time, and the texts last read are returned.
        var texts = AppDriver.visibleTexts(activity)
        val deadline = System.currentTimeMillis() + 5_000
        while (texts.none { text in it } && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            texts = AppDriver.visibleTexts(activity)
        }
        assertTrue(texts.toString(), texts.any { text in it })
        return texts
    }

    companion object {
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Started once for the class; its URL is stored under
            // NetworkModule.SERVER_URL_PROPERTY before the test builds the activity.
            server = ApiServer.start(0)
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
