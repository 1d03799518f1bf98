/*
 * Checks that the CV review flow shows its empty state for a parsed resume with no experience. A
 * worker is created on the ApiServer and logged in, and then HomeActivity is started. Navigation
 * enters the review graph and then the review screen, both with the same arguments. The test polls
 * the main looper for up to 5 seconds until the empty-state title string is visible at least three
 * times and the help text is visible once.
 */
package com.soldania.feature.workercv.cv.review.parsedresume.empty

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.cv.review2.ResumeReviewParsedResumeEmptyFragmentArgs
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.network2.UserApi
import com.soldania.R
import com.soldania.core.data.model.cv.CvReviewSource
import com.soldania.core.data.model.cv.CvReviewStatus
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
import start.AppDriver
import stubs.server.ApiServer

@RunWith(RobolectricTestRunner::class)
class ResumeReviewParsedResumeEmptyTest {
    @Test
    fun aParsedResumeWithNoExperienceShowsTheEmptyStateAndItsCta() {
        server.addWorker("lea@example.com", "secret-pass", "Léa", "Martin", "+33612345674")
        val app = RuntimeEnvironment.getApplication()
        val network = EntryPoints.get(app, NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("lea@example.com", "secret-pass")).blockingFirst()
        // The worker is logged in and handed to the network manager before the activity is built,
        // so the session is in place when the screens start.
        network.networkManager().updateUser(user)

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // The CV review flow opens the empty state for a parsed resume with no experience
        // (CvReviewFlowCoordinator.onReviewStatusChanged, NEED_REVIEW_CV_NO_XP).
        val args = ResumeReviewParsedResumeEmptyFragmentArgs(CvReviewSource.PROFILE, CvReviewStatus.NEED_REVIEW_CV_NO_XP)
        // Both steps share one args object: the graph is entered first, and then the review screen
        // inside it gets the same source and status.
        host.navController.navigate(R.id.cv_review_graph, args.toBundle())
        host.navController.navigate(R.id.cv_review_fragment, args.toBundle())

        // The page's title and description, and its CTA footer.
        val text = app.getString(R.string.views_resume_review_empty_title)
        val help = app.getString(R.string.views_help)
        var texts = AppDriver.visibleTexts(activity)
        val deadline = System.currentTimeMillis() + 5_000
        // The title string is counted, not just found, because the same text is expected in three
        // places; fewer matches keep the loop running until the deadline.
        while (!(texts.count { it == text } >= 3 && help in texts) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            texts = AppDriver.visibleTexts(activity)
        }
        // A failure prints every visible text, so a missing or short-counted string can be seen.
        assertTrue(texts.toString(), texts.count { it == text } >= 3 && help in texts)
    }

    companion object {
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = ApiServer.start(0)
            // The URL is published once per class, before the test fetches its services.
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
