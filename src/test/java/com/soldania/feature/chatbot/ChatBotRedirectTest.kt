/*
 * Checks what the chatbot deep link does when the stored chat session was last updated thirty
 * minutes earlier. Each test registers and logs in its own worker through the app's Hilt network
 * components, writes that time into the app's preferences, and only then builds HomeActivity and
 * navigates to the chatbot link, so the stored value is in place when navigation runs. The first
 * test expects the redirect destination with a dialog whose text views show the idle message and
 * the continue label. The second clicks continue and polls until the chatbot fragment is current
 * and its arguments ask for the history.
 */
package com.soldania.feature.chatbot

import android.content.Context
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.network2.UserApi
import com.soldania.R
import com.soldania.core.network.model.request.LoginRequest
import com.soldania.feature.home.HomeActivity
import com.soldania.preference.CommonAppPreferences
import dagger.hilt.EntryPoints
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import start.AppDriver
import stubs.server.ApiServer

/**
 * Both tests share the class's server, so each registers a worker with a distinct email.
 */
@RunWith(RobolectricTestRunner::class)
class ChatBotRedirectTest {
    @Test
    fun aSessionIdleForHalfAnHourAsksWhetherToKeepIt() {
        server.addWorker("cleo@example.com", "secret-pass", "Cleo", "Martin", "+33612345671")
        val app = RuntimeEnvironment.getApplication()
        val network = EntryPoints.get(app, NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("cleo@example.com", "secret-pass")).blockingFirst()
        // The session is set before any preference or UI work, so the activity starts as a
        // logged-in worker.
        network.networkManager().updateUser(user)
        // The app's preferences file (AppModule): the chat was last answered 30 minutes ago, past the
        // 20-minute window in which it reopens, within the 2 hours after which it ends.
        CommonAppPreferences(app.getSharedPreferences("13374242aca20d0a6b87bd93e725ff7f", Context.MODE_PRIVATE))
            .chatSessionUpdateDate = System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(30)

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/chatbot"))
        // One drain of the main looper is enough here because the redirect and its dialog depend
        // on no network reply.
        shadowOf(Looper.getMainLooper()).idle()

        // Landing on chatbot_redirect rather than the chatbot fragment shows that the stored time
        // sent the link to the idle check.
        assertEquals(R.id.chatbot_redirect, host.navController.currentDestination?.id)
        // getLatestDialog gives the most recent dialog shown, or null if none, which the null
        // check in the assertion covers.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog != null && dialog.isShowing)
        val texts = mutableListOf<String>()
        // The dialog's views live in its own window, so its decor view is walked directly; only
        // shown, non-blank TextViews are collected, in depth-first order.
        fun walk(view: View) {
            if (view is TextView && view.isShown && view.text.isNotBlank()) texts += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(dialog.window!!.decorView)
        // Both strings come from resources, so the checks hold for any configured translation.
        assertTrue(texts.toString(), app.getString(R.string.views_chat_idle_message) in texts)
        assertTrue(texts.toString(), app.getString(R.string.views_chat_idle_continue) in texts)
    }

    @Test
    fun continuingAnIdleSessionReopensTheChatWithItsHistory() {
        server.addWorker("noe@example.com", "secret-pass", "Noe", "Martin", "+33612345672")
        val app = RuntimeEnvironment.getApplication()
        val network = EntryPoints.get(app, NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("noe@example.com", "secret-pass")).blockingFirst()
        network.networkManager().updateUser(user)
        CommonAppPreferences(app.getSharedPreferences("13374242aca20d0a6b87bd93e725ff7f", Context.MODE_PRIVATE))
            .chatSessionUpdateDate = System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(30)

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/chatbot"))
        shadowOf(Looper.getMainLooper()).idle()

        // The worker answers the idle dialog with "continue".
        val continueText = app.getString(R.string.views_chat_idle_continue)
        // The first shown TextView whose text equals the continue label exactly is returned; the
        // !! on the call below fails the test with an NPE if none matches.
        fun find(view: View): View? = when {
            view is TextView && view.isShown && view.text.toString() == continueText -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        find(ShadowDialog.getLatestDialog().window!!.decorView)!!.performClick()

        // The click can lead to work posted on the looper, so the destination is polled for up to
        // five seconds with a sleep and a drain each round.
        val deadline = System.currentTimeMillis() + 5_000
        while (host.navController.currentDestination?.id != R.id.chatbotFragment && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(R.id.chatbotFragment, host.navController.currentDestination?.id)
        // getBoolean yields false when the key is missing, and missing arguments make the whole
        // chain null, so only an explicit true passes.
        assertEquals(true, host.navController.currentBackStackEntry?.arguments?.getBoolean("useHistory"))
    }

    /**
     * The class's tests share this server, which is created once before them.
     */
    companion object {
        private lateinit var server: ApiServer

        // The server URL is read when the app's network layer is built, before the test runs.
        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = ApiServer.start(0)
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
