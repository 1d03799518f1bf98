package auth.signin

import android.os.Looper
import android.view.View
import android.widget.EditText
import app.injection2.NetworkModule
import com.soldania.R
import com.soldania.feature.auth.AuthActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.AppDriver
import stubs.server.ApiServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SignInPasswordTest {

    @Test
    fun passwordSignInOfAWorkerLeavesTheAuthScreensForTheNextOne() {
        // The sign-in route (as DeepLinkFactory builds it) opens the password step with the e-mail;
        // the worker's password logs in on the server and the worker's next screen is opened: a new worker
        // still has onboarding steps, so WorkerNavigator.navigateAfterLogin opens the onboarding deep link.
        server.addWorker("ada@example.com", "Secret-123", "Ada", "Lovelace", "+33612345678")
        val activity = AppDriver.launch("sampleapp://www.sampleapp.example/auth/signin/email?email=ada%40example.com") as AuthActivity

        activity.findViewById<EditText>(R.id.edit_password)!!.setText("Secret-123")
        val cta = waitFor { idle(); activity.findViewById<View>(R.id.bt_cta)!!.takeIf { it.isEnabled } }
        assertNotNull("the log-in button stays disabled", cta)
        cta!!.performClick()
        val next = waitFor { idle(); shadowOf(activity).nextStartedActivity }

        assertNotNull("no screen opened after the sign-in", next)
        assertEquals("sampleapp://www.sampleapp.example/worker/onboarding", next!!.dataString)
    }

    private fun idle() {
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    private fun <T> waitFor(block: () -> T?): T? {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) block()?.let { return it }
        return null
    }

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
