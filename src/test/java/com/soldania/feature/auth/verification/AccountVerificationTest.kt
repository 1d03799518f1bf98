package com.soldania.feature.auth.verification

import android.os.Looper
import android.widget.Button
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import app.api.WorkerApi
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.network2.UserApi
import com.soldania.R
import com.soldania.core.network.model.request.LoginRequest
import com.soldania.feature.auth.AuthActivity
import com.soldania.feature.network.service.request.worker.WorkerCreateRequest
import dagger.hilt.EntryPoints
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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
class AccountVerificationTest {
    @Test
    fun theSmsCodeOfANewWorkerVerifiesTheAccountAndLeavesTheStep() {
        server.setRequirePhoneVerification(true)
        // A worker who just signed up, signed in as the sign-up leaves it, still to verify the phone.
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        network.apiServiceProvider().getService(WorkerApi::class.java).createWorker(
            WorkerCreateRequest("Ana", "Diaz", "ana@example.com", "+33612345678", "secret-pass", false, false),
        ).blockingFirst()
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("ana@example.com", "secret-pass")).blockingFirst()
        network.networkManager().updateUser(user)

        AppDriver.cookieConsentGiven()
        val activity = AppDriver.launch("sampleapp://www.sampleapp.example/auth/verification/phone") as AuthActivity
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        assertEquals(R.id.inApplicationWebViewFragment, host.navController.currentDestination?.id)

        // Resend is open (no code asked yet): it asks the server for a code.
        val resend = activity.findViewById<Button>(R.id.bt_resend_code)!!
        assertTrue(resend.isEnabled)
        resend.performClick()
        val code = waitFor { server.lastVerificationCode("ana@example.com") }

        // Typing the six digits submits them; the server verifies the worker and the step hands on.
        activity.findViewById<EditText>(R.id.edit_code)!!.setText(code)
        waitFor { if (server.lastVerificationCode("ana@example.com") == null) true else null }
        assertNull(server.lastVerificationCode("ana@example.com"))
        assertNotNull(waitFor { shadowOf(activity).peekNextStartedActivity() })
        // Leaving the step clears its view model, which ends its background work (timers, SMS wait).
        host.navController.popBackStack()
        shadowOf(Looper.getMainLooper()).idle()
    }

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
            server = ApiServer.start(0)
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
