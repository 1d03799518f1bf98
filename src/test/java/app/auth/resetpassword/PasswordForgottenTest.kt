package app.auth.resetpassword

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.DialogFragment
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PasswordForgottenTest {

    @Test
    fun forgotPasswordOnThePasswordStepSendsTheResetRequest() {
        // "Forgot password" on the password step opens the forgotten-password form; sending it
        // with the worker's e-mail makes the server issue a reset token (what the reset mail carries).
        server.addWorker("ada@example.com", "Secret-123", "Ada", "Lovelace", "+33612345678")
        val activity = AppDriver.launch("sampleapp://www.sampleapp.example/auth/signin/email?email=ada%40example.com") as AuthActivity

        activity.findViewById<View>(R.id.cancel_button)!!.performClick()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        waitFor { idle(); host.navController.currentDestination?.id?.takeIf { it == R.id.passwordForgottenFragment } }
        assertEquals(R.id.passwordForgottenFragment, host.navController.currentDestination?.id)

        val form = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        form.findViewById<EditText>(R.id.edit_email)!!.setText("ada@example.com")
        val cta = waitFor { idle(); form.findViewById<View>(R.id.bt_cta)!!.takeIf { it.isEnabled } }
        assertNotNull("the send button stays disabled", cta)
        cta!!.performClick()

        assertNotNull(waitFor { idle(); server.lastResetToken("ada@example.com") })

        // The confirmation's resend sends a second e-mail and leaves the form. Opened again, the
        // form's attempts tooltip tells how many were sent and in how long; a tap on it opens a
        // mail draft to the support.
        val sent = waitFor { idle(); activity.supportFragmentManager.fragments.firstNotNullOfOrNull { it as? DialogFragment } }!!
        AppDriver.sheetTexts(sent) // lays the dialog out, so that its button can be tapped
        Thread.sleep(500) // the view model takes one send in 500 ms
        AppDriver.tap(sent.requireDialog().window!!.decorView, "Reset password sent")
        waitFor { idle(); activity.supportFragmentManager.fragments.firstNotNullOfOrNull { (it as? DialogFragment)?.takeIf { it !== sent } } }!!.dismiss()
        activity.findViewById<View>(R.id.cancel_button)!!.performClick()
        val tooltip = "You asked for 2 reset e-mails in the last 15 minutes. Check your spam folder."
        assertNotNull(waitFor { idle(); tooltip.takeIf { it in AppDriver.visibleTexts(activity) } })
        val reopened = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        (reopened.findViewById<ViewGroup>(R.id.include_tooltip_banner)!!.getChildAt(0)).performClick()
        assertEquals("mailto:support@company.example", waitFor { idle(); shadowOf(activity).nextStartedActivity }?.dataString)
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
