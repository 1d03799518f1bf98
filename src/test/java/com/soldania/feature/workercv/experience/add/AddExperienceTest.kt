/*
 * Tests adding a first experience from a parsed CV with no experience. After a worker is created
 * and logged in, HomeActivity is navigated into the review graph and then into the add-experience
 * form. The job title is picked through the job-title search, the company is typed, the start
 * month is handed straight to the form as its date picker would hand it, and the switch is
 * toggled. Once the save button is enabled it is clicked, and the test polls ExperienceApi until
 * the server holds the experience. It checks the experience's fields as one string and waits for
 * the form to show its title for adding another.
 */
package com.soldania.feature.workercv.experience.add

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.api.ExperienceApi
import app.cv.review2.ResumeReviewParsedResumeEmptyFragmentArgs
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.jalvevex.args2.AddExperienceFragmentArgs
import app.network2.UserApi
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputLayout
import com.soldania.R
import com.soldania.core.data.model.cv.CvReviewSource
import com.soldania.core.data.model.cv.CvReviewStatus
import com.soldania.core.network.model.request.LoginRequest
import com.soldania.feature.home.HomeActivity
import com.soldania.feature.network.service.request.resume.experience.WorkerExperienceGetAllRequest
import com.soldania.feature.workercv.experience.add.android.dialog.PickExperienceDateDialog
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
import java.util.TimeZone

/**
 * The tall screen lets the form and the search list show their content without scrolling.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class AddExperienceTest {
    @Test
    fun anExperienceWithItsJobTitleAndStartMonthIsSavedAtTheStandIn() {
        server.addWorker("add-xp@example.com", "secret-pass", "Léa", "Martin", "+33612345672")
        val app = RuntimeEnvironment.getApplication()
        val network = EntryPoints.get(app, NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("add-xp@example.com", "secret-pass")).blockingFirst()
        network.networkManager().updateUser(user)

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // A parsed CV without experience: its empty state's button opens the form for a first one
        // (CvReviewFlowCoordinator.openExperienceEditor).
        host.navController.navigate(R.id.cv_review_graph,
            ResumeReviewParsedResumeEmptyFragmentArgs(CvReviewSource.PROFILE, CvReviewStatus.NEED_REVIEW_CV_NO_XP).toBundle())
        // The arguments follow the order AddExperienceFragmentArgs takes them in; the null, the 0
        // and the empty array are passed as they stand.
        host.navController.navigate(R.id.add_experience_fragment, AddExperienceFragmentArgs(
            CvReviewSource.PROFILE, CvReviewStatus.NEED_REVIEW_CV_NO_XP, null, 0, emptyArray()).toBundle())
        // The title for a first experience confirms that the form opened.
        awaitTexts(activity, app.getString(R.string.cv_experience_title_first))

        // The job title field opens the job-title search; the title picked comes back to the form.
        field(activity, R.string.cv_experience_job_hint).performClick()
        // With no texts to wait for, this sleeps once and runs the main looper once, which lets
        // the search screen open.
        awaitTexts(activity)
        // The first EditText in the view tree is taken as the search field; a partial word is
        // typed, and the test then waits for "Cariste" to be listed.
        searchField(activity.window.decorView)!!.setText("cari")
        awaitTexts(activity, "Cariste")
        AppDriver.tap(activity, "Cariste")
        // Seeing both the form's title and the picked job title shows that the search closed and
        // its result reached the form.
        awaitTexts(activity, app.getString(R.string.cv_experience_title_first), "Cariste")

        // Typed straight into the company field's EditText, which is found by its hint.
        field(activity, R.string.cv_experience_company_hint).setText("Entrepôt Nord")
        // The start month, as its picker hands it to the form; a current job needs no end date.
        val form = host.childFragmentManager.primaryNavigationFragment as PickExperienceDateDialog.DateSelectListener
        // Month index 2 in Calendar's zero-based form, which the month helper later reads back as
        // 2022-2.
        form.onDateSelected(2022, 2, true)
        // The first SwitchMaterial in the view tree is clicked; it turns currentJob to true in the
        // saved experience.
        switch(activity.window.decorView)!!.performClick()
        val save = app.getString(R.string.cv_experience_cta_save)
        awaitTexts(activity, "Entrepôt Nord", save)
        // The save button is awaited until it is enabled, so the click is not lost on a disabled
        // view.
        awaitEnabled(activity, save)
        viewWithText(activity.window.decorView, save)!!.performClick()

        // Saved at the stand-in, the form opens again for another experience.
        var saved = emptyList<String>()
        val deadline = System.currentTimeMillis() + 8_000
        // Polled until the server returns at least one experience; each pass fetches the
        // experiences again and reduces each one to its job title id, company, currentJob flag and
        // year-month.
        while (saved.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            saved = network.apiServiceProvider().getService(ExperienceApi::class.java)
                .getAllExperiences(WorkerExperienceGetAllRequest()).blockingFirst()
                .sections.flatMap { it.sectionContent }
                .map { "${it.jobTitle.objectId} ${it.company} ${it.currentJob} ${month(it.startDate)}" }
        }
        // Exactly one experience is expected: the picked title's id, the typed company, currentJob
        // true and the start month at index 2.
        assertEquals(listOf("j-cariste Entrepôt Nord true 2022-2"), saved)
        // The form's add title then shows that the form reopened for another experience.
        awaitTexts(activity, app.getString(R.string.cv_experience_title_add))
    }

    /**
     * Reads the date in UTC as the year and the zero-based month, so a date from
     * onDateSelected(2022, 2, true) gives "2022-2"; a null date fails with a NullPointerException.
     */
    private fun month(date: java.util.Date?): String =
        Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { time = date!! }.let { "${it.get(Calendar.YEAR)}-${it.get(Calendar.MONTH)}" }

    /**
     * Finds the TextInputLayout whose hint matches the resource, depth-first, and returns its
     * EditText; a missing field fails with a NullPointerException.
     */
    private fun field(activity: HomeActivity, hint: Int): EditText {
        fun find(view: View): TextInputLayout? = when {
            view is TextInputLayout && view.hint?.toString() == activity.getString(hint) -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        return find(activity.window.decorView)!!.editText!!
    }

    /**
     * Depth-first, returns the first EditText found, whether it is shown or not.
     */
    private fun searchField(view: View): EditText? = view as? EditText
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { searchField(g.getChildAt(it)) } }

    /**
     * Depth-first, returns the first SwitchMaterial found, whether it is shown or not.
     */
    private fun switch(view: View): SwitchMaterial? = view as? SwitchMaterial
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { switch(g.getChildAt(it)) } }

    /**
     * Finds the first shown TextView with exactly this text; a hidden view cuts off its whole
     * subtree.
     */
    private fun viewWithText(view: View, text: String): View? = when {
        !view.isShown -> null
        view is TextView && view.text?.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { viewWithText(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * Polls for up to 8 seconds until a shown view with this text exists and is enabled; a missing
     * view counts as not enabled.
     */
    private fun awaitEnabled(activity: HomeActivity, text: String) {
        val deadline = System.currentTimeMillis() + 8_000
        while (viewWithText(activity.window.decorView, text)?.isEnabled != true && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(viewWithText(activity.window.decorView, text)?.isEnabled == true)
    }

    /**
     * Unlike a while loop, the do-while always sleeps and idles at least once, even when the texts
     * already show.
     */
    private fun awaitTexts(activity: HomeActivity, vararg shown: String) {
        var texts = AppDriver.visibleTexts(activity)
        val deadline = System.currentTimeMillis() + 8_000
        do {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            texts = AppDriver.visibleTexts(activity)
        } while (!texts.containsAll(shown.toList()) && System.currentTimeMillis() < deadline)
        assertTrue(texts.toString(), texts.containsAll(shown.toList()))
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
