/*
 * Checks the job-title search reached from the CV review flow by reading the titles it lists off
 * the screen. A signed-in HomeActivity enters the review graph and then opens the search with a
 * starting query. The text of the first EditText in the window is then replaced with a new query.
 * After each step awaitTexts waits until the expected titles are listed and the unexpected ones
 * are gone, so stale results fail just as missing ones do.
 */
package com.soldania.feature.workercv.quatavio

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.os.bundleOf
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
class JobTitleTest {
    @Test
    fun theJobTitlesMatchingTheQueryAndThenTheTypedTextAreListed() {
        server.addWorker("lea@example.com", "secret-pass", "Léa", "Martin", "+33612345674")
        val app = RuntimeEnvironment.getApplication()
        val network = EntryPoints.get(app, NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("lea@example.com", "secret-pass")).blockingFirst()
        network.networkManager().updateUser(user)

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // Inside the CV review flow, the experience form opens the search with the job title typed so
        // far (CvReviewFlowCoordinator.openJobSearch).
        host.navController.navigate(R.id.cv_review_graph,
            ResumeReviewParsedResumeEmptyFragmentArgs(CvReviewSource.PROFILE, CvReviewStatus.NEED_REVIEW_CV_NO_XP).toBundle())
        // The search starts from "serv", so Serveur / Serveuse must be listed and Cariste must
        // not.
        host.navController.navigate(R.id.job_search_fragment, bundleOf("jobQuery" to "serv"))
        awaitTexts(activity, listOf("Serveur / Serveuse"), listOf("Cariste"))

        // Typing another query lists its matches in place of the first ones.
        searchField(activity.window.decorView)!!.setText("cari")
        // The list must swap over to the new query's results. Cariste appears, and the earlier
        // match has to disappear.
        awaitTexts(activity, listOf("Cariste"), listOf("Serveur / Serveuse"))
    }

    /**
     * Returns the view itself if it is an EditText. Otherwise it searches the children depth-first
     * in index order and returns the first EditText found, or null if there is none.
     */
    private fun searchField(view: View): EditText? = view as? EditText
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { searchField(g.getChildAt(it)) } }

    /**
     * Checks once before any sleep, then every 50 ms for up to 8 s, idling the main looper before
     * each read. The assertion message is the last list of texts seen.
     */
    private fun awaitTexts(activity: HomeActivity, shown: List<String>, hidden: List<String>) {
        fun done(texts: List<String>) = shown.all { it in texts } && hidden.none { it in texts }
        var texts = AppDriver.visibleTexts(activity)
        val deadline = System.currentTimeMillis() + 8_000
        while (!done(texts) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            texts = AppDriver.visibleTexts(activity)
        }
        assertTrue(texts.toString(), done(texts))
    }

    companion object {
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Port 0 picks a free port, and the system property points NetworkModule at it before
            // any test signs in.
            server = ApiServer.start(0)
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
