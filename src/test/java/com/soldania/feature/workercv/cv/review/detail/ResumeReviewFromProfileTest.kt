/*
 * Walks from the profile tab to the CV review page, into an experience and back, then through the
 * CV preview to the success sheet. A worker with one experience is logged in, and cookie consent
 * is recorded before the home activity is built. Each step waits through the await helper, which
 * polls a reader on the main looper until it gives a non-null value. Buttons are found by their
 * label through clickable, which climbs to the nearest clickable view. The test ends by checking
 * the success sheet's title, that the activity stays open, and that the host is back on the
 * profile root.
 */
package com.soldania.feature.workercv.cv.review.detail

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import app.api.ExperienceApi
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.network2.UserApi
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.soldania.R
import com.soldania.core.network.model.request.LoginRequest
import com.soldania.feature.home.HomeActivity
import com.soldania.feature.network.service.request.resume.experience.WorkerExperienceSetRequest
import dagger.hilt.EntryPoints
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
class ResumeReviewFromProfileTest {
    @Test
    fun theCvHomeOfTheProfileTabOpensAnExperienceAndItsValidatedPreviewShowsTheSuccessSheet() {
        server.addWorker("cv-profile@example.com", "secret-pass", "Léa", "Martin", "+33612345668")
        val app = RuntimeEnvironment.getApplication()
        val network = EntryPoints.get(app, NetworkEntryPoint::class.java)
        network.networkManager().updateUser(network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("cv-profile@example.com", "secret-pass")).blockingFirst())
        network.apiServiceProvider().getService(ExperienceApi::class.java).setExperience(
            WorkerExperienceSetRequest(listOf(WorkerExperienceSetRequest.Experience(null, "j-cariste", "Entrepôt Durand", null, null, true)), false)
        ).blockingFirst()
        // Called before the activity is built, so the consent is in place when the first screens
        // show.
        AppDriver.cookieConsentGiven()

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // The profile tab's experiences row opens the CV home (ReviewFlowNavigator.startReviewFlow).
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.profile
        // takeIf turns a condition into a value await can wait on: the text while it is visible,
        // null otherwise.
        await { "Experiences".takeIf { it in AppDriver.visibleTexts(activity) } }
        AppDriver.tap(activity, "Experiences")
        await { "Cariste".takeIf { it in AppDriver.visibleTexts(activity) } }

        // Its experience opens the experience form (CvReviewFlow.openExperienceEditor); back returns to the CV home.
        AppDriver.tap(activity, "Cariste")
        await { host.navController.currentDestination?.id?.takeIf { it == R.id.add_experience_fragment } }
        activity.onBackPressedDispatcher.onBackPressed()
        // Back must return to the review page, not leave it.
        await { host.navController.currentDestination?.id?.takeIf { it == R.id.resume_review_detail_fragment } }

        // Its CV image opens the preview; with the CV confirmed and the job-reference consent (which the page
        // asks for) given, validating closes the CV review and shows the success sheet.
        val image = app.getString(R.string.views_missing_document_text)
        await { image.takeIf { it in AppDriver.visibleTexts(activity) } }
        AppDriver.tap(activity, image)
        for (label in listOf(R.string.cv_resume_preview_confirm, R.string.signup_password_job_reference)) {
            // Each label is awaited before its click, in order: the CV confirmation, then the
            // job-reference consent.
            await { clickable(activity.window.decorView, app.getString(label)) }.performClick()
        }
        // Validation is clicked only once its button is enabled, after both choices above.
        await { clickable(activity.window.decorView, app.getString(R.string.views_jalve_vex_button))?.takeIf { it.isEnabled } }.performClick()
        // The sheet is waited for by its tag and until its dialog exists, since the fragment can
        // be found before its dialog is created.
        val sheet = await {
            (activity.supportFragmentManager.findFragmentByTag("resume_review_success_dialog") as DialogFragment?)?.takeIf { it.dialog != null }
        }
        assertTrue(AppDriver.sheetTexts(sheet).contains(app.getString(R.string.cv_resume_review_success_title)))
        assertFalse(activity.isFinishing)
        // Still on the profile root: the review flow closed without finishing the activity.
        assertEquals(R.id.profile_root, host.navController.currentDestination?.id)
    }

    /** The clickable view that shows [text], or the nearest clickable one around it. */
    private fun clickable(view: View, text: String, around: View? = null): View? {
        // A view that is not shown hides its whole subtree, so matches inside it are ignored.
        if (!view.isShown) return null
        // The nearest clickable view so far is carried down; for example, a clickable row holding
        // a plain TextView with the label returns the row.
        val here = if (view.isClickable) view else around
        if (view is TextView && view.text?.toString() == text) return here
        // Children are searched in order and the first non-null match wins; the result is null
        // when no shown TextView matches or nothing on its path is clickable.
        return (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { clickable(g.getChildAt(it), text, here) } }
    }

    private fun <T : Any> await(read: () -> T?): T {
        val deadline = System.currentTimeMillis() + 8_000
        var value = read()
        // Polls every 50 ms, idling the main looper between reads, for up to eight seconds.
        while (value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            value = read()
        }
        // On timeout the value is still null and the !! throws, failing the test at this step.
        return value!!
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
