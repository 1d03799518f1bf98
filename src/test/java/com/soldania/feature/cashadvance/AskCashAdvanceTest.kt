/*
 * Asks for a cash advance through the home activity's screens and checks that it shows in the
 * history as processing. It also checks that the success sheet opened on submit has the expected
 * texts. The server is prepared outside the app with a direct HTTP call that credits 30000 cents,
 * that is 300.00, to the worker. The worker then logs in and sets an IBAN through the app's API.
 * The screens are driven by deep link and taps, with each wait done by awaitOn.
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

@RunWith(RobolectricTestRunner::class)
class AskCashAdvanceTest {
    @Test
    fun askingForAnAdvanceThroughTheScreenRecordsItInTheHistory() {
        server.addWorker("ask@example.com", "secret-pass", "Anna", "Morel", "+33612345676")
        // The agency's back office credits 300.00 of earned pay (the app never calls this function).
        OkHttpClient().newCall(Request.Builder().url(server.url() + "functions/AgencyCashAdvanceCredit")
            .post("""{"email":"ask@example.com","amountCents":30000}""".toRequestBody("application/json".toMediaType()))
            .build()).execute().close()
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        val services = network.apiServiceProvider()
        val user = services.getService(UserApi::class.java).login(LoginRequest("ask@example.com", "secret-pass")).blockingFirst()
        network.networkManager().updateUser(user)
        // Sets the worker's IBAN and BIC on the server through the app's API before any screen is
        // built.
        services.getService(DocumentApi.IbanApi::class.java)
            .setIban(WorkerIbanSetRequest("FR1420041010050500013M02606", "PSSTFRPPPAR")).blockingFirst()

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/cashadvance"))
        // The CTA label is read from resources, so the tap matches the text the screen shows.
        val cta = RuntimeEnvironment.getApplication().getString(R.string.views_cash_advance_cta)
        awaitOn(activity) { cta in AppDriver.visibleTexts(activity) }
        // The home's CTA opens the ask screen with the page; the amount typed is asked for.
        AppDriver.tap(activity, cta)
        awaitOn(activity) { activity.findViewById<EditText>(R.id.edit_amount) != null }
        assertEquals(R.id.cash_advance_ask, host.navController.currentDestination?.id)
        // Asks for 120 of the 300.00 credited.
        activity.findViewById<EditText>(R.id.edit_amount)!!.setText("120")
        // The submit button is looked up again on every poll until it becomes enabled for the
        // typed amount.
        awaitOn(activity) { activity.findViewById<android.view.View>(R.id.submit_button)!!.isEnabled }
        activity.findViewById<android.view.View>(R.id.submit_button)!!.performClick()
        // Leaving the ask destination is the sign that the submit went through.
        awaitOn(activity) { host.navController.currentDestination?.id != R.id.cash_advance_ask }
        var result: android.content.Intent? = null
        // nextStartedActivity removes the intent it returns, so the first non-null intent is kept,
        // and later polls that return null do not overwrite it.
        awaitOn(activity) { result = result ?: shadowOf(activity).nextStartedActivity; result != null }

        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/cashadvance/history"))
        val status = RuntimeEnvironment.getApplication().getString(R.string.cash_advance_status_processing)
        // The texts are read for the assertions only after the processing label shows or the wait
        // runs out.
        awaitOn(activity) { status in AppDriver.visibleTexts(activity) }
        val texts = AppDriver.visibleTexts(activity)
        assertEquals(R.id.cash_advance_history, host.navController.currentDestination?.id)
        // The history lists the advance asked for: processing, 120.00.
        assertTrue(texts.toString(), status in texts)
        // This is a loose match: any visible text containing 120, such as "120.00", passes.
        assertTrue(texts.toString(), texts.any { "120" in it })
        // The request's result sheet (success/cashadvance/ask, CashAdvanceNavigator.showHome).
        val sheet = AppDriver.successSheetTexts(result!!.dataString!!)
        assertTrue(sheet.toString(), sheet.containsAll(listOf("Cash advance requested",
            "Your request has been sent. You can follow it in your cash advance history.")))
    }

    /**
     * Runs done() first, then sleeps 50 ms and idles the main looper until done() is true or about
     * 5 s pass. It returns silently on timeout, so the assertions after it decide the outcome.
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
            // Runs once for the class, before any test reads the lateinit server field.
            server = ApiServer.start(0)
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
