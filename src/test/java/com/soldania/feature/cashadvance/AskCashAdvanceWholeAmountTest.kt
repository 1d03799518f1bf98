/*
 * Asks for a cash advance equal to the whole amount credited, and checks that the submit button
 * becomes enabled and that the app leaves the ask screen. A direct HTTP call credits 30000 cents
 * to the worker, who then logs in and sets an IBAN through the API. The home activity is then
 * opened on the cash advance page by deep link, and every wait goes through awaitOn.
 */
package com.soldania.feature.cashadvance

import android.net.Uri
import android.os.Looper
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import app.api.DocumentApi
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.network2.UserApi
import com.soldania.R
import com.soldania.core.network.model.request.LoginRequest
import com.soldania.feature.home.HomeActivity
import com.soldania.feature.network.service.request.document.iban.WorkerIbanSetRequest
import dagger.hilt.EntryPoints
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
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

/** Asking for a cash advance of all that is available (a class of its own: each test class runs in a JVM of its own). */
@RunWith(RobolectricTestRunner::class)
class AskCashAdvanceWholeAmountTest {
    @Test
    fun theWholeAvailableAmountCanBeAskedFor() {
        // This worker exists only on the server, and the login below gives the app its signed-in
        // user.
        server.addWorker("whole@example.com", "secret-pass", "Anna", "Morel", "+33612345677")
        // The agency's back office credits 300.00 of earned pay; the worker asks for all of it.
        OkHttpClient().newCall(Request.Builder().url(server.url() + "functions/AgencyCashAdvanceCredit")
            .post("""{"email":"whole@example.com","amountCents":30000}""".toRequestBody("application/json".toMediaType()))
            .build()).execute().close()
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        val services = network.apiServiceProvider()
        val user = services.getService(UserApi::class.java).login(LoginRequest("whole@example.com", "secret-pass")).blockingFirst()
        network.networkManager().updateUser(user)
        // The IBAN and BIC are set on the server through the app's API before the screens are
        // built.
        services.getService(DocumentApi.IbanApi::class.java)
            .setIban(WorkerIbanSetRequest("FR1420041010050500013M02606", "PSSTFRPPPAR")).blockingFirst()

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/cashadvance"))
        // The CTA text is read from resources, so the tap matches the screen.
        val cta = RuntimeEnvironment.getApplication().getString(R.string.views_cash_advance_cta)
        awaitOn(activity) { cta in AppDriver.visibleTexts(activity) }
        AppDriver.tap(activity, cta)
        awaitOn(activity) { activity.findViewById<EditText>(R.id.edit_amount) != null }
        assertEquals(R.id.cash_advance_ask, host.navController.currentDestination?.id)
        // The screen offers "up to" the amount available, and that amount can be asked for.
        activity.findViewById<EditText>(R.id.edit_amount)!!.setText("300")
        // The amount typed, 300, equals the 30000 cents credited, so it is the whole available
        // amount. The submit button is kept so it can be polled and clicked.
        val submit = activity.findViewById<android.view.View>(R.id.submit_button)!!
        awaitOn(activity) { submit.isEnabled }
        // awaitOn returns silently on timeout, so this assert is what fails if the full amount is
        // not accepted.
        assertTrue(submit.isEnabled)
        submit.performClick()
        awaitOn(activity) { host.navController.currentDestination?.id != R.id.cash_advance_ask }
        // This is checked again after the wait for the same reason: the wait itself never fails.
        assertTrue(host.navController.currentDestination?.id != R.id.cash_advance_ask)
    }

    /**
     * Checks done() before each 50 ms sleep and main looper idle, for at most about 5 s, and never
     * throws.
     */
    private fun awaitOn(activity: android.app.Activity, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    companion object {
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Runs once before the test, so the URL property is set before the network entry point
            // is first reached.
            server = ApiServer.start(0)
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
