/*
 * Runs the password-reset deep link end to end against a stub API server. The test asks the server
 * for a reset over plain HTTP, reads back the token it issued, opens the link and fills the form.
 * Success is judged only by the server accepting a login with the new password. waitFor polls its
 * block until it returns non-null or 10 seconds pass, and idle, called inside those blocks, lets
 * background work and main-thread tasks progress between polls.
 */
package app.auth.passwordreset

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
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
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PasswordResetTest {

    @Test
    fun theResetLinkSetsTheNewPasswordTypedTwice() {
        // The reset e-mail's link carries the e-mail and the token the server issued; the form
        // checks the token, and the same new password typed twice replaces the old one.
        server.addWorker("ada@example.com", "Secret-123", "Ada", "Lovelace", "+33612345678")
        // Requests the reset straight from the server, so a token exists before the app opens.
        assertEquals(200, post(server, "functions/WorkerPasswordRequestReset", """{"email":"ada@example.com"}"""))
        val token = server.lastResetToken("ada@example.com")!!

        AppDriver.cookieConsentGiven()
        // The e-mail is percent-encoded in the query, the token is passed as the server issued it.
        val activity = AppDriver.launch(
            "sampleapp://www.sampleapp.example/auth/password/reset?email=ada%40example.com&token=$token"
        ) as AuthActivity
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // Confirms the link routed to the reset destination rather than another screen.
        assertEquals(R.id.passwordResetFragment, host.navController.currentDestination?.id)

        // The nav host's primary navigation fragment is the screen on show, here the reset form.
        val form = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        form.findViewById<EditText>(R.id.edit_password)!!.setText("NewSecret-456")
        form.findViewById<EditText>(R.id.edit_password_confirm)!!.setText("NewSecret-456")
        // The CTA enables only after both fields are checked, which happens asynchronously, so the
        // view is polled until enabled; waitFor gives null after 10 seconds.
        val cta = waitFor { idle(); form.findViewById<View>(R.id.bt_cta)!!.takeIf { it.isEnabled } }
        assertNotNull("the CTA stays disabled", cta)
        cta!!.performClick()

        assertNotNull("the new password is not set", waitFor {
            idle()
            // Each poll tries a login with the new password; takeIf turns any status other than
            // 200 into null so polling continues.
            true.takeIf { post(server, "login", """{"username":"ada@example.com","password":"NewSecret-456"}""") == 200 }
        })
    }

    /**
     * Returns only the status code; the body is read as a string and dropped.
     */
    private fun post(server: ApiServer, path: String, body: String): Int =
        HttpClient.newHttpClient().send(
            HttpRequest.newBuilder(URI.create(server.url() + path))
                .header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(body)).build(),
            HttpResponse.BodyHandlers.ofString()
        ).statusCode()

    private fun idle() {
        Thread.sleep(100)
        // The sleep lets background threads run; idleFor advances the main looper's clock by 100
        // ms and runs the tasks due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    private fun <T> waitFor(block: () -> T?): T? {
        val deadline = System.currentTimeMillis() + 10_000
        // Returns the first non-null result; the loop itself does not pause, so callers sleep
        // inside the block.
        while (System.currentTimeMillis() < deadline) block()?.let { return it }
        // Null means the deadline passed; callers assert non-null.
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
