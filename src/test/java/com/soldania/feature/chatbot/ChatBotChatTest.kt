/*
 * Runs the chatbot screen end to end under Robolectric: a worker is registered on the ApiServer
 * and a chatbot tree is posted to it, then the worker logs in through the app's own Hilt network
 * components and HomeActivity opens the chatbot deep link. The test reads the screen as plain
 * strings through AppDriver.visibleTexts and acts on Compose by invoking semantics actions on
 * nodes found by walking the window's view tree. Each wait alternates real sleeps with draining
 * the main looper, because the reply comes from background network work and only shows once queued
 * main-thread work has run. The companion must start the server and publish its URL before any
 * test launches the app.
 */
package com.soldania.feature.chatbot

import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.text.AnnotatedString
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
 * The qualifiers fix a 411dp by 2000dp screen for the class, so the greeting, the category and the
 * input field can be shown together for visibleTexts to find.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class ChatBotChatTest {
    @Test
    fun aNewChatOffersTheCategoriesAndStreamsTheAnswerToAMessage() {
        // The email and password here must match the LoginRequest below, or blockingFirst on the
        // login throws and the test fails before the UI starts.
        server.addWorker("chat@example.com", "secret-pass", "Nora", "Blanc", "+33612345679")
        // The agency's back office sets up the chatbot (the app never calls this function).
        OkHttpClient().newCall(Request.Builder().url(server.url() + "functions/AgencyChatbotTreeSet")
            .post("""{"categories":[{"title":"My pay","sections":[{"title":"Payslip","taxonomy":"finance",
                "question":"When is my payslip available?","answer":"Your payslip is available on the 5th.",
                "sections":["FINANCE_PAYSLIPS"]}]}],"fallback":"Our support team will answer you."}"""
                .toRequestBody("application/json".toMediaType()))
            .build()).execute().close()
        // EntryPoints.get reaches the objects held by the application's Hilt component, so the
        // logged-in user is set where the activity built later also looks.
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        // blockingFirst waits for the first emission, so the user is stored before the activity
        // exists; a failed login throws here.
        network.networkManager().updateUser(network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("chat@example.com", "secret-pass")).blockingFirst())

        AppDriver.installProviders()
        // setup() takes the activity through create, start, resume and visible, so the nav host is
        // ready when the next line looks it up.
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The cast throws ClassCastException if fragment_container holds anything but a
        // NavHostFragment.
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // No chat session is stored: the help link's redirect opens a new chat.
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/chatbot"))
        // The greeting is read from resources, so the check follows whatever string the current
        // configuration resolves.
        val first = activity.getString(R.string.chatbot_history_first_message)
        // The wait also requires exactly one editable field, so the single() lookups below do not
        // throw while the screen is still composing.
        var texts = waitFor(activity) { first in it && "My pay" in it && textFields(activity).size == 1 }
        assertEquals(R.id.chatbotFragment, host.navController.currentDestination?.id)
        assertTrue(texts.toString(), first in texts && "My pay" in texts)

        val field = textFields(activity).single()
        // SetText types the question without a keyboard; the !! throws if the node exposes the
        // action with no lambda.
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("When is my payslip available?"))
        // A full second of looper pumping lets the new text recompose before the send control is
        // looked up.
        idle(1_000)
        // The field is searched again because recomposition can replace its semantics nodes; the
        // send control is its only clickable descendant that is not itself editable.
        val send = clickables(textFields(activity).single()).single()
        send.config[SemanticsActions.OnClick].action!!.invoke()

        // The message shows in the conversation, then the stand-in's streamed answer with its link.
        val answer = "Your payslip is available on the 5th."
        // The posted section lists FINANCE_PAYSLIPS, and the answer is expected to carry this
        // resource's label as its link.
        val link = activity.getString(R.string.views_chat_action_finance_payslips)
        // The reply is streamed, so the wait lasts until the question, the full answer and the
        // link are all shown.
        texts = waitFor(activity) { "When is my payslip available?" in it && answer in it && link in it }
        assertTrue(texts.toString(), "When is my payslip available?" in texts && answer in texts && link in texts)
    }

    /**
     * The do-while always sleeps and pumps at least once; idle(1_000) runs about twenty rounds of
     * 50 ms each.
     */
    private fun idle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        do {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        } while (System.currentTimeMillis() < end)
    }

    /**
     * The condition is checked before any pumping, so a screen that is already ready costs no
     * wait; on timeout the last snapshot is still returned so the assertion message shows what was
     * on screen.
     */
    private fun waitFor(activity: Activity, done: (List<String>) -> Boolean): List<String> {
        var texts = emptyList<String>()
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            texts = AppDriver.visibleTexts(activity)
            if (done(texts)) break
            idle(50)
        }
        return texts
    }

    /** The editable fields shown, in page order. */
    private fun textFields(activity: Activity): List<SemanticsNode> {
        // Depth-first over the view tree, each Compose host (RootForTest) is collected in the
        // order its view is met.
        fun roots(view: View): List<RootForTest> = listOfNotNull(view as? RootForTest) +
            ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())
        // Each node is listed before its children, which yields page order; the unmerged tree
        // keeps inner editable nodes separate from their parents.
        fun fields(node: SemanticsNode): List<SemanticsNode> =
            listOfNotNull(node.takeIf { it.config.contains(SemanticsActions.SetText) }) + node.children.flatMap { fields(it) }
        return roots(activity.window.decorView).flatMap { fields(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    /** The clickable nodes inside a field (its trailing icon). */
    private fun clickables(node: SemanticsNode): List<SemanticsNode> =
        node.children.flatMap { child ->
            listOfNotNull(child.takeIf { it.config.contains(SemanticsActions.OnClick) && !it.config.contains(SemanticsActions.SetText) }) +
                clickables(child)
        }

    /**
     * The server is shared by every test in the class and is set once by the BeforeClass method
     * before any test reads it.
     */
    companion object {
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = ApiServer.start(0)
            // The system property carries the server URL to NetworkModule, so it has to be set
            // before the app's network objects are created.
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
