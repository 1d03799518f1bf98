/*
 * Checks that the CV image on the CV home opens the preview of the parsed experiences. A worker is
 * created on the ApiServer, logged in and given one experience with no dates. HomeActivity then
 * opens the CV home through a deep link. The test waits for the missing-document text and taps it
 * through AppDriver. It then waits for the experience's job title, company and confirm button, and
 * checks that the nav host's current fragment is ResumeReviewFragment. waitFor polls the main
 * looper every 50 ms for up to 5 seconds.
 */
package com.soldania.feature.workercv.cv.review.preview

import android.app.Activity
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
 * The tall screen lets the CV home and the preview show their content without scrolling.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class ResumeReviewTest {
    @Test
    fun theCvImageOfTheCvHomeOpensThePreviewOfTheParsedExperiences() {
        server.addWorker("lea@example.com", "secret-pass", "Léa", "Martin", "+33612345674")
        val app = RuntimeEnvironment.getApplication()
        val network = EntryPoints.get(app, NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("lea@example.com", "secret-pass")).blockingFirst()
        network.networkManager().updateUser(user)
        // Seeded before the activity is built, with both dates null, so the preview has exactly
        // one experience to show.
        network.apiServiceProvider().getService(ExperienceApi::class.java).setExperience(
            WorkerExperienceSetRequest(listOf(WorkerExperienceSetRequest.Experience(null, "j-cariste", "Entrepôt Durand", null, null, true)), false)
        ).blockingFirst()

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // Navigates by deep-link URI rather than by destination id, through the same
        // NavController.
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/jalvevex/review"))

        // The CV home's CV image (no CV document yet) opens the preview (CvReviewFlow.openCvPreview).
        val image = app.getString(R.string.views_missing_document_text)
        waitFor(activity, listOf(image))
        // Tapped by its text, once waitFor has shown that it is visible.
        AppDriver.tap(activity, image)

        // The preview's parsed experience and its footer.
        waitFor(activity, listOf("Cariste", "Entrepôt Durand", app.getString(R.string.cv_resume_preview_confirm)))
        // The child manager's primaryNavigationFragment is the fragment on top of the nav back
        // stack, so this checks that the preview replaced the CV home.
        assertTrue(host.childFragmentManager.primaryNavigationFragment is ResumeReviewFragment)
    }

    /**
     * Polls visible texts every 50 ms, idling the main looper, until all expected texts are
     * present or 5 seconds pass, then asserts with the texts seen.
     */
    private fun waitFor(activity: Activity, expected: List<String>) {
        var texts = AppDriver.visibleTexts(activity)
        val deadline = System.currentTimeMillis() + 5_000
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
            // The URL is published in a system property before the test fetches its services.
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
