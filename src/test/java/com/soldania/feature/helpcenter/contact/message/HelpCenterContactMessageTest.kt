/*
 * Checks that text typed into the help center message screen is stored on the server as a MESSAGE
 * help request. The worker is added and signed in through the app's own login call, then
 * HelpCenterContactMessageFragment is added to HomeActivity. The first EditText is filled and the
 * button carrying the send label is clicked. views and allViews walk the view tree to find those
 * widgets. waitUntil idles the main looper and also settles the activity, so activity must be
 * assigned before the first waitUntil.
 */
package com.soldania.feature.helpcenter.contact.message

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.network2.UserApi
import com.soldania.R
import com.soldania.core.network.model.request.LoginRequest
import com.soldania.feature.home.HomeActivity
import dagger.hilt.EntryPoints
import org.junit.Assert.assertEquals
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
class HelpCenterContactMessageTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * lateinit because waitUntil reads it; calling waitUntil before the activity is built throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity: HomeActivity

    @Test
    fun theMessageTypedGoesToTheSupportDeskWhenSent() {
        server.addWorker("ines@example.com", "secret-pass", "Ines", "Morel", "+33612345674")
        val network = EntryPoints.get(app, NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("ines@example.com", "secret-pass")).blockingFirst()
        network.networkManager().updateUser(user)
        AppDriver.installProviders()
        activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Nothing in the app opens the help center's message screen: shown the way the app shows a fragment.
        activity.supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, HelpCenterContactMessageFragment())
            .commitNow()

        // The first EditText in the window is taken as the message field, and the hint check below
        // confirms it is that field.
        val field = waitUntil { views<EditText>(activity.window.decorView).firstOrNull() }
        assertEquals(app.getString(R.string.contact_message_field_title), field.hint.toString())
        field.setText("My payslip for March is missing.")
        val send = app.getString(R.string.contact_message_cta)
        // The button is found by its text rather than by an id, polling until one with the send
        // label is attached.
        waitUntil { views<Button>(activity.window.decorView).firstOrNull { it.text.toString() == send } }.performClick()

        // The server's stored requests for this email are read directly; firstOrNull keeps polling
        // until the send has been recorded.
        val stored = waitUntil { server.helpRequests("ines@example.com").firstOrNull() }
        assertEquals("MESSAGE", stored["kind"])
        assertEquals("My payslip for March is missing.", stored["message"])
    }

    private inline fun <reified T : View> views(root: View): List<T> = allViews(root).filterIsInstance<T>()

    /**
     * Returns root followed by each child's subtree in child order, so first picks the earliest
     * match in that order; a view that is not a ViewGroup contributes only itself.
     */
    private fun allViews(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { allViews(g.getChildAt(it)) } } ?: emptyList())

    private fun <T : Any> waitUntil(found: () -> T?): T {
        val deadline = System.currentTimeMillis() + 5_000
        while (found() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            // Besides idling the looper, settles the activity on each pass, which needs activity
            // to be set.
            AppDriver.settle(activity)
        }
        return found()!!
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
