/*
 * Tests two entries of the security training list against an ApiServer started once for the class.
 * A blocked quiz opens its blocked page. An instruction still to read opens its disclaimer, whose
 * button then opens the instruction preview with the link in a web view. Both trainings are
 * assigned through the agency function before the activity starts, and the list is opened by deep
 * link. Between the two checks the test pops the back stack to return to the list. await pumps the
 * main looper until each expected screen shows.
 */
package com.soldania.feature.mission.secutraining.showcase

import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.navigation.fragment.NavHostFragment
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.network2.UserApi
import com.soldania.R
import com.soldania.core.network.model.request.LoginRequest
import com.soldania.feature.home.HomeActivity
import dagger.hilt.EntryPoints
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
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

/**
 * No PDF shadow is registered here; neither training opens a PDF.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class SecurityTrainingShowcasesTest {
    @Test
    fun aBlockedTrainingShowsItsPageAndAnInstructionToReadOpensItsLinkPageThroughItsDisclaimer() {
        // The worker has to exist before the login below.
        server.addWorker("showcase@example.com", "secret-pass", "Nina", "Roux", "+33612345669")
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        // The login is stored before the activity starts, so the list shows this worker's
        // assignments.
        network.networkManager().updateUser(network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("showcase@example.com", "secret-pass")).blockingFirst())
        // The agency assigned a quiz that is now blocked, and an instruction (a web page) still to read.
        agency("""{"email":"showcase@example.com","title":"Height work","quiz":{"typeformId":"tf-height","status":"BLOCKED",
            "quizUrl":"${server.url()}quiz","result":{"__type":"File","name":"c.pdf","url":"${server.url()}c.pdf"}}}""")
        // An assignment with an instruction and no quiz, so the list treats it as a reading task
        // rather than a quiz.
        agency("""{"email":"showcase@example.com","title":"Forklift rules",
            "instruction":{"title":"Forklift rules","type":"LINK","link":"https://rules.example/forklift"}}""")
        // Set before the activity is built, ahead of the link page loading in the preview's web
        // view.
        AppDriver.cookieConsentGiven()

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // The deep link opens the training list through the navigation graph.
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/alridor"))
        // Both titles must show before either is tapped.
        await { AppDriver.visibleTexts(activity).containsAll(listOf("Height work", "Forklift rules")) }

        // The blocked quiz opens its page (SecurityTrainingRouter: showcase/alridor/blocked).
        AppDriver.tap(activity, "Height work")
        // The blocked page must show both its title and its explanation.
        await { AppDriver.visibleTexts(activity).containsAll(listOf("This quiz is blocked", "You can no longer take this training's quiz.")) }
        // Also checks the navigation destination, not just the texts.
        assertEquals(R.id.alri_dor_blocked, host.navController.currentDestination?.id)

        // The instruction to read opens its disclaimer (instruction/disclaimer), whose CTA opens the link page.
        host.navController.popBackStack()
        // After popping back, the test waits for the list to show the instruction again before
        // tapping it.
        await { "Forklift rules" in AppDriver.visibleTexts(activity) }
        AppDriver.tap(activity, "Forklift rules")
        await { AppDriver.visibleTexts(activity).containsAll(listOf("Your security training", "Read the instruction")) }
        // Tapping the instruction lands on its disclaimer rather than straight on the preview.
        assertEquals(R.id.instruction_disclaimer, host.navController.currentDestination?.id)
        // showcase_first_button is the disclaimer's call to action; the !! fails the test if it is
        // missing.
        activity.findViewById<View>(R.id.showcase_first_button)!!.performClick()
        // Searches every web view under the decor view, since the preview's web view may be nested
        // anywhere in the layout.
        await { webViews(activity.window.decorView).any { shadowOf(it).lastLoadedUrl == "https://rules.example/forklift" } }
        // The link page is shown by the instruction preview destination.
        assertEquals(R.id.instruction_preview, host.navController.currentDestination?.id)
        // The assertion message is the full list of visible texts, so a failure shows what was on
        // screen.
        assertTrue(AppDriver.visibleTexts(activity).toString(), "Forklift rules" in AppDriver.visibleTexts(activity))
    }

    /**
     * Posts one assignment as the agency would and fails the test unless the response code is 2xx.
     */
    private fun agency(body: String) = OkHttpClient().newCall(Request.Builder().url(server.url() + "functions/AgencyAlriDorAssign")
        .post(body.toRequestBody("application/json".toMediaType())).build()).execute().use { assertTrue(it.isSuccessful) }

    /**
     * Pre-order search that returns every WebView, nested ones included; listOfNotNull leaves out
     * the root when it is not a WebView.
     */
    private fun webViews(view: View): List<WebView> = listOfNotNull(view as? WebView) +
        ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { webViews(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Polls done every 50 ms for up to 10 seconds, idling the main looper each time; the final
     * assertTrue calls done once more.
     */
    private fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(done())
    }

    companion object {
        /**
         * Set in startServer before the test runs.
         */
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // The server's URL is published under SERVER_URL_PROPERTY before the activity is
            // built.
            server = ApiServer.start(0)
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
