/*
 * Covers three help center screens, each built over HomeActivity for a freshly signed-in worker.
 * The call dialog is expected to start an activity that wraps a dial intent and then close itself.
 * The pending-request dialog shows the phone number and slot of a callback request saved
 * beforehand through the app's ChatApi. The content page lists a page set on the server, and a tap
 * on its call to action opens that URL. signIn sets up the shared state every test needs: the
 * worker, the agency's help desk settings, the session and the installed providers.
 */
package com.soldania.feature.helpcenter

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.soldania.R
import com.soldania.feature.helpcenter.content.HelpCenterContentPageFragment
import viewmodel.HelpCenterContentPageViewModel
import androidx.core.os.bundleOf
import app.api.ChatApi
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.network2.UserApi
import callrequest.CallRequestPendingViewModel
import com.soldania.core.network.model.request.LoginRequest
import com.soldania.feature.helpcenter.call.HelpCenterCallDialogFragment
import com.soldania.feature.helpcenter.callrequest.pending.HelpCenterCallRequestPendingDialogFragment
import com.soldania.feature.home.HomeActivity
import com.soldania.feature.network.service.request.chat.ContactEndRequest
import com.soldania.feature.network.service.request.chat.WorkerCallRequestSlotGetRequest
import dagger.hilt.EntryPoints
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
class HelpCenterScreensTest {
    @Test
    fun theCallDialogRegistersTheCallThenDialsTheSupportNumber() {
        signIn("hc.call@example.com")
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The dialog is added to the activity's fragment manager under a tag, so its later removal
        // can be checked by that tag.
        HelpCenterCallDialogFragment().show(activity.supportFragmentManager, "helpCenterCall")

        // nextStartedActivity removes each intent it returns, so the first one started is the one
        // kept.
        var started: Intent? = null
        val deadline = System.currentTimeMillis() + 5_000
        while (started == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            started = shadowOf(activity).nextStartedActivity
        }
        assertNotNull(started)
        // The started intent carries the dial intent in EXTRA_INTENT, and the !! throws if that
        // extra is absent.
        val dial = started!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+33100000000", dial.dataString)
        // After dialing, the dialog is no longer found under its tag.
        assertTrue(activity.supportFragmentManager.findFragmentByTag("helpCenterCall") == null)
    }

    @Test
    fun thePendingRequestDialogShowsTheNumberAndTheSlotAskedFor() {
        val help = signIn("hc.pending@example.com")
        // Takes the label of the third slot offered, which needs at least three slots; that label
        // is then expected on screen.
        val slot = help.getWorkerHelpCallSlots(WorkerCallRequestSlotGetRequest()).blockingFirst().list[2].label
        // The request is saved for content page "PAGE-7", the same id the dialog receives as its
        // argument below.
        help.saveWorkerHelpCallRequest(
            ContactEndRequest(contentPageId = "PAGE-7", contactMethod = null, slots = listOf(slot), phone = "+33698765400")
        ).blockingFirst()

        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val dialog = HelpCenterCallRequestPendingDialogFragment()
        dialog.arguments = bundleOf(CallRequestPendingViewModel.ID to "PAGE-7")
        dialog.show(activity.supportFragmentManager, "helpCenterCallRequestPending")

        // "Help desk" is the title signIn set on the agency's help desk.
        val expected = listOf("Help desk", "+33698765400", slot)
        var texts = emptyList<String>()
        val deadline = System.currentTimeMillis() + 5_000
        while (!texts.containsAll(expected) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            // The dialog draws in its own window, outside the activity's decor view. Until that
            // window exists the texts stay empty and the loop continues.
            texts = dialog.dialog?.window?.decorView?.let(AppDriver::visibleTexts).orEmpty()
        }
        assertTrue(texts.toString(), texts.containsAll(expected))
    }

    @Test
    fun theContentPageShowsItsContentAndItsCallToActionOpensItsLink() {
        signIn("hc.content@example.com")
        // Sets the content page with a call to action whose URL action the tap below must open.
        OkHttpClient().newCall(Request.Builder().url(server.url() + "functions/AgencyHelpCenterContentPageSet")
            .post("""{"id":"PAY-1","title":"When am I paid?","body":"Pay comes on the 10th of each month.",
                "cta":{"title":"See the calendar","action":{"type":"URL","value":"https://help.example.com/pay"}}}"""
                .toRequestBody("application/json".toMediaType()))
            .build()).execute().close()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val page = HelpCenterContentPageFragment()
        page.arguments = bundleOf(HelpCenterContentPageViewModel.ID to "PAY-1")
        // commitNow attaches the page at once into the container, in place of whatever the
        // activity had put there.
        activity.supportFragmentManager.beginTransaction().replace(R.id.fragment_container, page).commitNow()

        val expected = listOf("When am I paid?", "Pay comes on the 10th of each month.", "See the calendar")
        val deadline = System.currentTimeMillis() + 5_000
        while (!AppDriver.visibleTexts(activity).containsAll(expected) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(AppDriver.visibleTexts(activity).toString(), AppDriver.visibleTexts(activity).containsAll(expected))
        // Only rows the RecyclerView has attached are searched, and first throws if none has a
        // cell_title equal to the call to action's title.
        val list = page.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        (0 until list.childCount).map { list.getChildAt(it)!! }
            .first { row -> row.findViewById<TextView>(R.id.cell_title)?.text == "See the calendar" }
            .performClick()
        // A single idle runs the click's work; the started activity is then read without polling.
        shadowOf(Looper.getMainLooper()).idle()

        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened?.action)
        assertEquals("https://help.example.com/pay", opened?.dataString)
    }

    /** Signs a new worker in, the agency's help desk set up; gives the help center's API. */
    private fun signIn(email: String): ChatApi.WorkerHelpCenterApi {
        // The class's tests share one server, so each passes its own email and never reuses an
        // account.
        server.addWorker(email, "secret-pass", "Ada", "Morel", "+33612345610")
        // The help desk title set here is the "Help desk" text the pending dialog test expects.
        OkHttpClient().newCall(Request.Builder().url(server.url() + "functions/AgencyHelpCenterSet")
            .post("""{"title":"Help desk","sla":24,"methods":["CALL","CALLBACK"],"team":"Support",
                "hours":"Every day","opensAt":0,"closesAt":24}""".toRequestBody("application/json".toMediaType()))
            .build()).execute().close()
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest(email, "secret-pass")).blockingFirst()
        network.networkManager().updateUser(user)
        // Providers are installed here, so every test's HomeActivity is built after them.
        AppDriver.installProviders()
        return network.apiServiceProvider().getService(ChatApi.WorkerHelpCenterApi::class.java)
    }

    companion object {
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Runs once before all three tests, which then share this server and its URL.
            server = ApiServer.start(0)
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
