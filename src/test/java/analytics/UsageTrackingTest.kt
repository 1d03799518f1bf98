/*
 * Runs the real app under Robolectric against a local stub API server that also collects the
 * events Segment's client uploads, and checks that named events arrive there. The companion starts
 * the server once and puts its URL in the network module's system property before any test builds
 * the app's network layer. Each test drives screens, then polls with await, which sleeps and
 * drains the main looper until its condition holds or 15 seconds pass. tracked flushes Segment's
 * queue before searching the server's recorded events, so events still queued on the device are
 * counted.
 */
package analytics

import android.os.Looper
import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.network2.UserApi
import app.preferences.VerificationPreferences
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.segment.analytics.Analytics
import com.soldania.R
import com.soldania.core.network.model.request.LoginRequest
import com.soldania.feature.home.HomeActivity
import dagger.hilt.EntryPoints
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

/** The usage tracker (Segment, whose service the API stand-in serves) receives what the screens track. */
@RunWith(RobolectricTestRunner::class)
class UsageTrackingTest {

    @Test
    fun theFinanceTabsPageViewReachesSegment() {
        // Signs in through the real login API first, so the home screen opens with a worker
        // session.
        val activity = signedInHome("fin@example.com")
        // Selecting the finance item of the bottom bar is what should emit the finance page view.
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.finance

        await { tracked("w finance home page view") != null }
    }

    @Test
    fun aTappedInfoBlockIsTrackedThenOpensItsLink() {
        // A worker who asked for a new password twice in the last minutes finds the support tooltip
        // on the forgotten-password form; its tap is tracked, then its link (a mail to support) opens.
        val now = System.currentTimeMillis()
        // Two reset requests stamped with the current time, stored as a semicolon-separated pair,
        // are what the forgotten-password form counts for its tooltip; they are written before the
        // activity launches so the form reads them when it opens.
        VerificationPreferences(RuntimeEnvironment.getApplication().getSharedPreferences("13374242aca20d0a6b87bd93e725ff7f", Context.MODE_PRIVATE))
            .lastResetPasswordRequests = "$now;$now"
        // The e-mail in the deep link is percent-encoded, so the sign-in step opens with the
        // address filled in.
        val activity = AppDriver.launch("sampleapp://www.sampleapp.example/auth/signin/email?email=ada%40example.com")
        // Per the test's opening comment, this button leads from the sign-in step to the
        // forgotten-password form.
        activity.findViewById<View>(R.id.cancel_button)!!.performClick()
        await { activity.findViewById<View>(R.id.include_tooltip_banner)?.isShown == true }

        // The banner's first child is the view that takes the tap.
        activity.findViewById<ViewGroup>(R.id.include_tooltip_banner)!!.getChildAt(0).performClick()

        // The tap event carries the tooltip's identifier under properties.object_id, so the event
        // name alone is not enough to match.
        await { (tracked("w tooltip clicked")?.get("properties") as? Map<*, *>)?.get("object_id") == "RESET_PASSWORD_ATTEMPT_TOOLTIP" }
        // Collects every started activity across polls, since the mail intent may arrive after
        // several looper passes and need not be the first one started.
        val opened = mutableListOf<String?>()
        // nextStartedActivity returns null once drained, which ends generateSequence; each poll
        // appends what was started since the last one.
        await { opened += generateSequence { shadowOf(activity).nextStartedActivity }.map { it.dataString }; "mailto:support@company.example" in opened }
    }

    private fun signedInHome(email: String): HomeActivity {
        server.addWorker(email, "secret-pass", "Léa", "Moreau", "+33612345671")
        // Takes the network objects from the application's Hilt component, so the test logs in
        // with the same service and session store the app uses.
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        // blockingFirst waits for the login response; updateUser stores the returned user as the
        // app's session.
        network.networkManager().updateUser(network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest(email, "secret-pass")).blockingFirst())
        AppDriver.installProviders()
        AppDriver.cookieConsentGiven()
        // setup() takes the activity through create, start and resume, so the bottom bar exists
        // when the test reads it.
        return Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    }

    /** The last event of this name that Segment's client uploaded (the test flushes its queue). */
    private fun tracked(event: String): Map<String, Any>? {
        // Without the flush, events may still sit in Segment's local queue and the server list
        // would lack them.
        Analytics.with(RuntimeEnvironment.getApplication()).flush()
        // Takes the newest matching event; null while none has arrived, which keeps await polling.
        return server.segmentEvents().lastOrNull { it["event"] == event }
    }

    private fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(100)
            // Runs pending main-thread tasks so view updates and event posts can progress between
            // checks.
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Re-checks done after the deadline; on failure the message lists every event name the
        // server received.
        assertTrue("events: ${server.segmentEvents().map { it["event"] }}", done())
    }

    companion object {
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // The URL is read back from the started server rather than fixed in the test.
            server = ApiServer.start(0)
            // Must be set in @BeforeClass, before any test builds the app's network layer, which
            // reads this property.
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
