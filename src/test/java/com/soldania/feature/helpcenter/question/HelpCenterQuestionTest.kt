/*
 * Tests the help center question screen: its answers are listed, a URL answer opens through an
 * ACTION_VIEW intent, and a question with no answers shows a placeholder row that navigates to the
 * contact home. signInAndShow writes the question straight to the server with the given id and
 * answers JSON, signs a worker in, and adds HelpCenterQuestionFragment with that id. It returns
 * both the activity and the fragment. tapRow clicks a RecyclerView row by its text, and waitFor
 * polls the activity's visible texts for up to five seconds.
 */
package com.soldania.feature.helpcenter.question

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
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
import start.AppDriver
import stubs.server.ApiServer
import viewmodel.HelpCenterQuestionViewModel

@RunWith(RobolectricTestRunner::class)
class HelpCenterQuestionTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theQuestionListsItsAnswersAndATappedAnswerOpensItsLink() {
        // Each answer targets a URL; the second one is tapped below and its value is expected in
        // the started intent.
        val (activity, question) = signInAndShow("hc.question@example.com", "PAY-Q", """[
            {"title":"Pay calendar","target":{"type":"URL","value":"https://help.example.com/pay"}},
            {"title":"Bank details","target":{"type":"URL","value":"https://help.example.com/iban"}}]""")
        val expected = listOf("When am I paid?", "Pay calendar", "Bank details")
        // waitFor returns nothing, so the assert below reads the texts again to report them.
        waitFor(activity, expected)
        assertTrue(AppDriver.visibleTexts(activity).toString(), AppDriver.visibleTexts(activity).containsAll(expected))

        tapRow(question, "Bank details")
        // nextStartedActivity returns and removes the next intent started from the activity, or
        // null if there is none, hence the safe calls.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened?.action)
        assertEquals("https://help.example.com/iban", opened?.dataString)
    }

    @Test
    fun aQuestionWithoutAnswersShowsThePlaceholderWhichOpensTheContactHome() {
        // An empty answers array makes the screen show its placeholder row instead of answers.
        val (activity, question) = signInAndShow("hc.question.empty@example.com", "EMPTY-Q", "[]")
        val placeholder = app.getString(R.string.help_center_question_placeholder)
        waitFor(activity, listOf(placeholder))

        tapRow(question, placeholder)
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        // Polls the nav controller directly; after five seconds the assert below reports the
        // destination actually reached.
        val deadline = System.currentTimeMillis() + 5_000
        while (host.navController.currentDestination?.id != R.id.contact_home && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(R.id.contact_home, host.navController.currentDestination?.id)
    }

    /** Signs a worker in, the agency's question [id] set with [answers], and shows that question. */
    private fun signInAndShow(email: String, id: String, answers: String): Pair<HomeActivity, HelpCenterQuestionFragment> {
        // Each test passes its own email because both tests add a worker to the same server.
        server.addWorker(email, "secret-pass", "Lea", "Roux", "+33612345620")
        // The agency's back office writes the question (the app never calls this function).
        OkHttpClient().newCall(Request.Builder().url(server.url() + "functions/AgencyHelpCenterQuestionSet")
            .post("""{"id":"$id","title":"When am I paid?","answers":$answers}"""
                .toRequestBody("application/json".toMediaType()))
            .build()).execute().close()
        val network = EntryPoints.get(app, NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest(email, "secret-pass")).blockingFirst()
        network.networkManager().updateUser(user)
        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Nothing in the app opens the help center's screens: shown the way the app shows a fragment.
        val question = HelpCenterQuestionFragment()
        // The id is stored under the key constant defined by HelpCenterQuestionViewModel, matching
        // the id of the question written above.
        question.arguments = bundleOf(HelpCenterQuestionViewModel.ID to id)
        // commitNow adds the fragment synchronously, so requireView works as soon as this returns.
        activity.supportFragmentManager.beginTransaction().add(R.id.fragment_container, question).commitNow()
        return activity to question
    }

    /**
     * Returns nothing; callers assert on the screen afterwards.
     */
    private fun waitFor(activity: HomeActivity, expected: List<String>) {
        val deadline = System.currentTimeMillis() + 5_000
        while (!AppDriver.visibleTexts(activity).containsAll(expected) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun tapRow(question: HelpCenterQuestionFragment, text: String) {
        // Only rows currently attached to the RecyclerView are searched, and a row matches only if
        // it is itself a TextView; when none matches, first throws NoSuchElementException.
        val list = question.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        (0 until list.childCount).map { list.getChildAt(it)!! }
            .first { row -> (row as? TextView)?.text?.toString() == text }
            .performClick()
        // Runs the work posted by the click so the intent or the navigation is recorded before the
        // caller checks it.
        shadowOf(Looper.getMainLooper()).idle()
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
