/*
 * Checks that choosing "no experience" in the first-experience form of a parsed CV ends the
 * review: the flow closes back to the dashboard and a success sheet shows. A worker is created and
 * logged in, and cookie consent is recorded through AppDriver. HomeActivity is then navigated into
 * the review graph and on to the add-experience form. The button is found through its label and
 * the nearest clickable view on or above it. After the click, the test waits for the dialog
 * fragment by tag, reads its texts and checks the nav controller's current destination.
 */
package com.soldania.feature.workercv.cv.review.success

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import app.cv.review2.ResumeReviewParsedResumeEmptyFragmentArgs
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.jalvevex.args2.AddExperienceFragmentArgs
import app.network2.UserApi
import com.soldania.R
import com.soldania.core.data.model.cv.CvReviewSource
import com.soldania.core.data.model.cv.CvReviewStatus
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
import org.robolectric.annotation.Config
import start.AppDriver
import stubs.server.ApiServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class ResumeReviewSuccessTest {
    @Test
    fun aReviewEndedWithoutExperienceClosesTheFlowAndShowsTheSuccessSheet() {
        server.addWorker("cv-done@example.com", "secret-pass", "Léa", "Martin", "+33612345667")
        val app = RuntimeEnvironment.getApplication()
        val network = EntryPoints.get(app, NetworkEntryPoint::class.java)
        network.networkManager().updateUser(network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("cv-done@example.com", "secret-pass")).blockingFirst())
        // Recorded before the activity is built, together with the login.
        AppDriver.cookieConsentGiven()

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // A parsed CV without experience opens the form for a first one (CvReviewFlowCoordinator.openExperienceEditor).
        host.navController.navigate(R.id.cv_review_graph,
            ResumeReviewParsedResumeEmptyFragmentArgs(CvReviewSource.PROFILE, CvReviewStatus.NEED_REVIEW_CV_NO_XP).toBundle())
        // The arguments follow the order AddExperienceFragmentArgs takes them in; the null, the 0
        // and the empty array are passed as they stand.
        host.navController.navigate(R.id.add_experience_fragment, AddExperienceFragmentArgs(
            CvReviewSource.PROFILE, CvReviewStatus.NEED_REVIEW_CV_NO_XP, null, 0, emptyArray()).toBundle())
        val none = app.getString(R.string.cv_experience_cta_none)
        // Waits until the label is visible and has a clickable view on or above it.
        val button = await { clickable(activity.window.decorView, none, null) }

        // "No experience yet" marks the CV reviewed, closes the flow and shows the sheet (onReviewCompleted).
        button.performClick()
        // The sheet counts only once its Dialog exists, since the fragment can be found by tag
        // before its dialog has been created.
        val sheet = await {
            (activity.supportFragmentManager.findFragmentByTag("resume_review_success_dialog") as DialogFragment?)?.takeIf { it.dialog != null }
        }
        val texts = AppDriver.sheetTexts(sheet)
        assertTrue(texts.toString(), texts.containsAll(listOf(app.getString(R.string.cv_resume_review_success_title),
            app.getString(R.string.cv_resume_review_skipped_description))))
        // The review graph has left the stack, so the current destination is the dashboard root.
        assertEquals(R.id.dashboard_root, host.navController.currentDestination?.id)
    }

    /** The clickable view that shows [text], or the nearest clickable one around it. */
    private fun clickable(view: View, text: String, around: View?): View? {
        // A hidden view and its whole subtree are skipped.
        if (!view.isShown) return null
        // here carries the nearest clickable view seen so far: the view itself when it is
        // clickable, otherwise the one passed down from its parent.
        val here = if (view.isClickable) view else around
        // A match returns that nearest clickable view; if neither the text view nor any ancestor
        // is clickable, the result is null and the search goes on to later siblings.
        if (view is TextView && view.text?.toString() == text) return here
        // Children are searched in order, and the first non-null result wins.
        return (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { clickable(g.getChildAt(it), text, here) } }
    }

    /**
     * Polls read every 50 ms, idling the main looper in between, until it returns non-null or 8
     * seconds pass; a read still null at the deadline fails the test with a NullPointerException
     * from the !!.
     */
    private fun <T : Any> await(read: () -> T?): T {
        val deadline = System.currentTimeMillis() + 8_000
        var value = read()
        while (value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            value = read()
        }
        return value!!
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
