/*
 * Tests that a call-back request for an offered slot, on a number other than the worker's, is
 * saved against the content page the phone screen was opened for. The first slot label is fetched
 * through the help center API, then HelpCenterContactPhoneFragment is shown with an id argument.
 * The test checks that the call to action starts disabled, ticks the slot, opens the extra-number
 * field, types a number and expects the button to enable. It then reads the pending request back
 * for the same page id. waitUntil polls for up to ten seconds and waitFor for up to five.
 */
package com.soldania.feature.helpcenter.contact.phone

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import app.api.ChatApi
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.network2.UserApi
import com.soldania.R
import com.soldania.core.network.model.request.LoginRequest
import com.soldania.feature.home.HomeActivity
import com.soldania.feature.network.service.request.chat.WorkerCallRequestSlotGetRequest
import com.soldania.feature.network.service.request.helpcenter.call.WorkerHelpCenterCallRequestPendingGetRequest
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
class HelpCenterContactPhoneTest {
    @Test
    fun aCallBackAskedOnAnotherNumberForAnOfferedSlotIsStoredForItsPage() {
        server.addWorker("hc-callback@example.com", "secret-pass", "Paul", "Girard", "+33612345699")
        val app = RuntimeEnvironment.getApplication()
        val network = EntryPoints.get(app, NetworkEntryPoint::class.java)
        network.networkManager().updateUser(network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("hc-callback@example.com", "secret-pass")).blockingFirst())
        val help = network.apiServiceProvider().getService(ChatApi.WorkerHelpCenterApi::class.java)
        // The label comes from the same server the screen will call, so the test does not
        // hard-code it; first() throws if no slots are offered.
        val slot = help.getWorkerHelpCallSlots(WorkerCallRequestSlotGetRequest()).blockingFirst().list.first().label

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Nothing in the app opens the help center's screens: shown for a content page, the way the app shows a fragment.
        val fragment = HelpCenterContactPhoneFragment().apply { arguments = bundleOf("id" to "payslip-page") }
        activity.supportFragmentManager.beginTransaction().add(R.id.fragment_container, fragment).commitNow()
        val root = fragment.requireView()
        val addPhone = app.getString(R.string.help_center_contact_phone_add_phone)
        // Waits for the availability title, the slot and the add-phone label together; the assert
        // below rechecks only the last two.
        val texts = waitFor(root) { listOf(app.getString(R.string.contact_call_availability_title), slot, addPhone).all(it::contains) }
        assertTrue(texts.toString(), slot in texts && addPhone in texts)
        val cta = root.findViewById<View>(R.id.bt_cta)!!
        // The button must be disabled before a slot and a number are given.
        assertEquals(false, cta.isEnabled)

        (views(root).first { it is CheckBox && it.text == slot } as CheckBox).performClick()
        // The slot checkbox is clicked first, then the add-phone text, after which the number
        // field is polled for.
        views(root).first { it is TextView && it.text == addPhone }.performClick()
        val phone = waitUntil { views(root).filterIsInstance<EditText>().firstOrNull() }
        phone.setText("+33698765400")
        // Runs posted work so the typed number reaches the screen before the button's enabled flag
        // is read.
        idle()
        assertEquals(true, cta.isEnabled)
        cta.performClick()

        val pending = WorkerHelpCenterCallRequestPendingGetRequest("payslip-page")
        // runCatching turns any error from the pending-request call into null, so the loop keeps
        // polling rather than failing at once.
        val saved = waitUntil { runCatching { help.getWorkerHelpPendingCallRequest(pending).blockingFirst() }.getOrNull() }
        // The saved request carries the typed number as its subtitle and only the one picked slot.
        assertEquals("+33698765400", saved.subtitle)
        assertEquals(listOf(slot), saved.slots.map { it.label })
    }

    /**
     * One polling step: a 50 ms sleep for work on other threads, then running what has been posted
     * to the main looper.
     */
    private fun idle() {
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Returns view followed by each child's subtree in child order, so first matches the earliest
     * view in that order.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun <T : Any> waitUntil(found: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        // Polls for up to ten seconds, twice the wait in waitFor.
        while (found() == null && System.currentTimeMillis() < deadline) idle()
        return found()!!
    }

    /**
     * Takes a predicate over the visible texts instead of a fixed list, and returns the last texts
     * read even on timeout.
     */
    private fun waitFor(root: View, done: (List<String>) -> Boolean): List<String> {
        var texts = AppDriver.visibleTexts(root)
        val deadline = System.currentTimeMillis() + 5_000
        while (!done(texts) && System.currentTimeMillis() < deadline) {
            idle()
            texts = AppDriver.visibleTexts(root)
        }
        return texts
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
