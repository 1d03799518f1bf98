/*
 * Drives the review of parsed experiences end to end under Robolectric. A worker is created on the
 * ApiServer, logged in, and given two experiences through ExperienceApi before HomeActivity
 * starts. The test enters the review graph and checks that both experiences are listed. It then
 * opens the review form, edits the first company and taps Next, and reads the experiences back
 * from the server to check that the edit was saved and the second experience kept. The helpers
 * find shown views by exact text and poll the main looper for expected texts, with an 8-second
 * limit.
 */
package com.soldania.feature.workercv.cv.review.experiences

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.api.ExperienceApi
import app.cv.review.ResumeReviewExperiencesFragmentArgs
import app.cv.review2.ResumeReviewParsedResumeEmptyFragmentArgs
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.network2.UserApi
import com.soldania.R
import com.soldania.core.data.model.cv.CvReviewSource
import com.soldania.core.data.model.cv.CvReviewStatus
import com.soldania.core.network.model.request.LoginRequest
import com.soldania.feature.home.HomeActivity
import com.soldania.feature.network.service.request.resume.experience.WorkerExperienceGetAllRequest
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
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * The tall screen gives the review screens room to lay out their content without scrolling, so the
 * text searches, which skip views that aren't shown, can reach it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class ResumeReviewExperiencesTest {
    @Test
    fun theParsedExperiencesShowAndTheirReviewIsSavedOneByOne() {
        server.addWorker("xp@example.com", "secret-pass", "Léa", "Martin", "+33612345673")
        val app = RuntimeEnvironment.getApplication()
        val network = EntryPoints.get(app, NetworkEntryPoint::class.java)
        // blockingFirst waits for the login response, so the user exists before it is handed to
        // the network manager and before any screen is built.
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("xp@example.com", "secret-pass")).blockingFirst()
        network.networkManager().updateUser(user)
        // The experiences that the CV's parse put on the worker's CV.
        val experienceApi = network.apiServiceProvider().getService(ExperienceApi::class.java)
        // Seeded through the API before the activity exists, so the review screen finds these two
        // on the server; the second is given no end month.
        experienceApi.setExperience(WorkerExperienceSetRequest(listOf(
            WorkerExperienceSetRequest.Experience(null, "j-serveur", "Le Bistrot", month(2019, 0), month(2021, 5), false),
            WorkerExperienceSetRequest.Experience(null, "j-cariste", "Entrepôt Nord", month(2022, 2), null, true),
        ), false)).blockingFirst()

        AppDriver.installProviders()
        // setup() takes the activity through create, start and resume, so its nav host is ready to
        // be looked up just after.
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // Inside the CV review flow, a parsed CV with experiences to review opens them
        // (CvReviewFlowCoordinator.onReviewStatusChanged).
        host.navController.navigate(R.id.cv_review_graph,
            ResumeReviewParsedResumeEmptyFragmentArgs(CvReviewSource.PROFILE, CvReviewStatus.NEED_REVIEW_CV_XP).toBundle())
        // The graph is entered first with its own arguments; this then pushes the experiences
        // screen inside it with the same status and source, in the order that screen's arguments
        // take them.
        host.navController.navigate(R.id.resume_review_experiences_fragment,
            ResumeReviewExperiencesFragmentArgs(CvReviewStatus.NEED_REVIEW_CV_XP, CvReviewSource.PROFILE).toBundle())
        // The seeded job title ids come back on screen as these labels, which are the texts the
        // test can match.
        awaitTexts(activity, "Serveur / Serveuse", "Le Bistrot", "Cariste", "Entrepôt Nord")

        // The review starts with the first experience in the form; its company corrected, "Next" saves it.
        viewWithText(activity.window.decorView, app.getString(R.string.cv_experiences_add))!!.performClick()
        awaitTexts(activity, app.getString(R.string.cv_experience_title_review), "Serveur / Serveuse", "Le Bistrot")
        // The first experience's company field is found by its current text; setText replaces that
        // text in place.
        editTextWithText(activity.window.decorView, "Le Bistrot")!!.setText("Le Bistrot Gourmand")
        // The typed company reaches the form on the main looper, as between a user's keystroke and tap.
        shadowOf(Looper.getMainLooper()).idle()
        awaitTexts(activity, app.getString(R.string.cv_experience_cta_next))
        // Next is clicked only after it is visible, so the click lands on a shown button.
        viewWithText(activity.window.decorView, app.getString(R.string.cv_experience_cta_next))!!.performClick()

        // Saved at the stand-in, the form goes on to the second experience.
        awaitTexts(activity, "Cariste", "Entrepôt Nord")
        // Read back from the server rather than the screen: the sections are flattened in order,
        // so the first company is the edited one and the second is unchanged.
        val saved = experienceApi.getAllExperiences(WorkerExperienceGetAllRequest()).blockingFirst()
            .sections.flatMap { it.sectionContent }.map { it.company }
        assertEquals(listOf("Le Bistrot Gourmand", "Entrepôt Nord"), saved)
    }

    /**
     * Builds the first day of a month at midnight UTC: clear() resets every field first, and
     * Calendar months start at 0, so month(2021, 5) is the sixth month of that year.
     */
    private fun month(year: Int, month: Int): Date =
        Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { clear(); set(year, month, 1) }.time

    /**
     * Depth-first search for the first shown TextView whose text equals text exactly; a hidden
     * view cuts off its whole subtree, and TextView subclasses such as Button and EditText also
     * match.
     */
    private fun viewWithText(view: View, text: String): View? = when {
        !view.isShown -> null
        view is TextView && view.text?.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { viewWithText(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * The same search, kept only when the match is an EditText, so a label with the same text
     * yields null.
     */
    private fun editTextWithText(view: View, text: String): EditText? = viewWithText(view, text) as? EditText

    /**
     * Polls every 50 ms, running queued main-looper work each time, until all shown texts are
     * visible or 8 seconds pass, then asserts and prints the visible texts on failure; if they are
     * already visible it returns without idling.
     */
    private fun awaitTexts(activity: HomeActivity, vararg shown: String) {
        var texts = AppDriver.visibleTexts(activity)
        val deadline = System.currentTimeMillis() + 8_000
        while (!texts.containsAll(shown.toList()) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            texts = AppDriver.visibleTexts(activity)
        }
        assertTrue(texts.toString(), texts.containsAll(shown.toList()))
    }

    companion object {
        /**
         * One server per test class, set in startServer before any test runs and shared by its
         * tests.
         */
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = ApiServer.start(0)
            // The server's URL goes into the system property named by
            // NetworkModule.SERVER_URL_PROPERTY, set before the test fetches any API service.
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
