/*
 * Checks that the CV review page, opened by its deep link, shows the CV section and the worker's
 * experience from the server, and that its help button opens the chat. A worker is logged in and
 * given one experience through the experience API. The home activity's host then navigates to the
 * review link. The test polls for the expected texts, taps help, and polls until the chatbot
 * destination is current.
 */
package com.soldania.feature.workercv.cv.review.detail

import android.net.Uri
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.api.ExperienceApi
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.network2.UserApi
import com.soldania.R
import com.soldania.core.network.model.request.LoginRequest
import com.soldania.feature.home.HomeActivity
import com.soldania.feature.network.service.request.resume.experience.WorkerExperienceSetRequest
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
import org.robolectric.annotation.Config
import start.AppDriver
import stubs.server.ApiServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class ResumeReviewDetailTest {
    @Test
    fun theCvHomeShowsTheWorkersExperiencesFromTheServer() {
        server.addWorker("lea@example.com", "secret-pass", "Léa", "Martin", "+33612345674")
        val app = RuntimeEnvironment.getApplication()
        val network = EntryPoints.get(app, NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("lea@example.com", "secret-pass")).blockingFirst()
        // Logging in and storing the user happen before any activity is built, so the screens
        // start signed in.
        network.networkManager().updateUser(user)
        // The experience is set by the job id "j-cariste" and an employer name; the page is
        // expected to show the job as "Cariste".
        network.apiServiceProvider().getService(ExperienceApi::class.java).setExperience(
            WorkerExperienceSetRequest(listOf(WorkerExperienceSetRequest.Experience(null, "j-cariste", "Entrepôt Durand", null, null, true)), false)
        ).blockingFirst()

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // The link that DeepLinkFactory.buildResumeReviewDetail builds (the chat's "my CV", the review flow).
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/jalvevex/review"))

        // The CV section (no CV document yet) and the worker's experience.
        val expected = listOf(
            app.getString(R.string.views_review_status_title), app.getString(R.string.views_missing_document_text),
            "Cariste", "Entrepôt Durand",
        )
        var texts = AppDriver.visibleTexts(activity)
        val deadline = System.currentTimeMillis() + 5_000
        // All four texts are awaited together; the missing-document text marks the CV section
        // while the worker has no CV document.
        while (!texts.containsAll(expected) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            texts = AppDriver.visibleTexts(activity)
        }
        assertTrue(texts.toString(), texts.containsAll(expected))
        // The toolbar's help button opens help (the chat) rather than closing the page.
        AppDriver.tap(activity, activity.getString(R.string.views_help))
        // A separate deadline, so the help check gets its own five seconds.
        val helpDeadline = System.currentTimeMillis() + 5_000
        while (host.navController.currentDestination?.id != R.id.chatbotFragment && System.currentTimeMillis() < helpDeadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Reaching the chatbot destination rules out the button merely closing the page.
        assertEquals(R.id.chatbotFragment, host.navController.currentDestination?.id)
    }

    companion object {
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Runs once before the class's tests so the server url property is set before any
            // network use.
            server = ApiServer.start(0)
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
