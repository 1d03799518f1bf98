/*
 * Checks that a referral code typed in the sign-up referral step links the signed-in worker to the
 * worker who owns the code. Setup uses the app's own network layer, taken from a Hilt entry point.
 * It signs in as the referrer to read the code, then signs in as the new worker so the screen runs
 * as that user. The test types the code, submits, polls the server until it reports the referrer,
 * and checks that the step starts another activity.
 */
package com.soldania.feature.auth.referral

import android.os.Looper
import android.widget.Button
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import app.api.WorkerReferralApi
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.network2.UserApi
import com.soldania.R
import com.soldania.core.network.model.request.LoginRequest
import com.soldania.feature.auth.AuthActivity
import dagger.hilt.EntryPoints
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.AppDriver
import stubs.server.ApiServer

@RunWith(RobolectricTestRunner::class)
class AuthReferralTest {
    @Test
    fun aReferralCodeTypedAtSignUpTiesTheWorkerToItsReferrer() {
        server.addWorker("bob@example.com", "secret-pass", "Bob", "Martin", "+33611111111")
        server.addWorker("ana@example.com", "secret-pass", "Ana", "Diaz", "+33622222222")
        // These are the same API services and network manager the app uses, so the setup calls go
        // through the app's own network layer.
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        val users = network.apiServiceProvider().getService(UserApi::class.java)
        val referrals = network.apiServiceProvider().getService(WorkerReferralApi::class.java)
        // Signs in as the first worker and stores that user before asking for a referral, so the
        // code read is that worker's.
        network.networkManager().updateUser(users.login(LoginRequest("bob@example.com", "secret-pass")).blockingFirst())
        val bobsCode = referrals.getReferral().blockingFirst().code
        // The second sign-in replaces the stored user, so the screen launched below runs as the
        // second worker.
        network.networkManager().updateUser(users.login(LoginRequest("ana@example.com", "secret-pass")).blockingFirst())

        AppDriver.cookieConsentGiven()
        val activity = AppDriver.launch("sampleapp://www.sampleapp.example/auth/referral") as AuthActivity
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        assertEquals(R.id.authReferralFragment, host.navController.currentDestination?.id)

        // The submit button opens once a code is typed.
        val submit = activity.findViewById<Button>(R.id.submit_button)!!
        // With the field still empty, the button must be disabled.
        assertFalse(submit.isEnabled)
        activity.findViewById<EditText>(R.id.edit_referral_code)!!.setText(bobsCode)
        // The button may enable only after the text change is handled, so it is polled.
        waitFor { if (submit.isEnabled) true else null }
        submit.performClick()

        // The server ties Ana to Bob, then the step refreshes the worker and hands on.
        val referrer = waitFor { referrals.getReferral().blockingFirst().referrer.takeIf { it.isNotEmpty() } }
        assertEquals("Bob Martin", referrer)
        // peekNextStartedActivity is non-null once the step has started another activity.
        assertTrue(waitFor { shadowOf(activity).peekNextStartedActivity() } != null)
        // Leaving the step clears its view model, which ends its background work (timers, SMS wait).
        host.navController.popBackStack()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Idles the main looper, then asks for the value, every 50 ms for up to 10 seconds; it returns
     * the first non-null value or throws on timeout.
     */
    private fun <T : Any> waitFor(value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(50)
        }
        error("timed out")
    }

    companion object {
        private lateinit var server: ApiServer

        // The server URL is read when the app's network layer is built, before the test runs.
        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Port 0 picks a free port; url() gives the address the app must use.
            server = ApiServer.start(0)
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
