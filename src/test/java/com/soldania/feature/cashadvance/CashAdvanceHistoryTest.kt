/*
 * Checks the cash-advance history route end to end against the local ApiServer. A worker is
 * registered, given a 30000-cent credit, logged in, given an IBAN and made to ask for four
 * advances, all through the app's own API services. HomeActivity is then built, and its
 * NavHostFragment is sent to the history deep link. The visible texts are polled until an amount
 * shows. The assertions then check the destination, the current year as a heading, four processing
 * statuses and every amount. startServer in the companion must run first, because the test reads
 * server.
 */
package com.soldania.feature.cashadvance

import android.net.Uri
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.api.CashAdvanceApi
import app.api.DocumentApi
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.network2.UserApi
import com.soldania.R
import com.soldania.core.network.model.request.LoginRequest
import com.soldania.feature.home.HomeActivity
import com.soldania.feature.network.service.request.cashadvance.CashAdvanceRequestRequest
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
class CashAdvanceHistoryTest {
    @Test
    fun historyRouteListsEveryAdvanceAskedForUnderItsYear() {
        server.addWorker("advh@example.com", "secret-pass", "Hugo", "Petit", "+33612345678")
        // The agency's back office credits 300.00 of earned pay (the app never calls this function).
        OkHttpClient().newCall(Request.Builder().url(server.url() + "functions/AgencyCashAdvanceCredit")
            .post("""{"email":"advh@example.com","amountCents":30000}""".toRequestBody("application/json".toMediaType()))
            .build()).execute().close()
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        val services = network.apiServiceProvider()
        // blockingFirst waits for the first emission, so the user is known before updateUser and
        // before the IBAN and advance calls that follow.
        val user = services.getService(UserApi::class.java).login(LoginRequest("advh@example.com", "secret-pass")).blockingFirst()
        network.networkManager().updateUser(user)
        services.getService(DocumentApi.IbanApi::class.java)
            .setIban(WorkerIbanSetRequest("FR1420041010050500013M02606", "PSSTFRPPPAR")).blockingFirst()
        // Four advances asked for, as the ask screen sends them: one more than the home lists.
        for (cents in listOf(1100, 2200, 3300, 4400)) {
            services.getService(CashAdvanceApi::class.java).requestCashAdvance(CashAdvanceRequestRequest(cents)).blockingFirst()
        }

        // Called before the activity is built, so whatever it installs is in place when
        // HomeActivity is created.
        AppDriver.installProviders()
        // setup() drives the activity through create, start and resume, so the fragment container
        // and its NavHostFragment exist before the lookup below.
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/cashadvance/history"))
        var texts = AppDriver.visibleTexts(activity)
        // The loop polls for up to 5 s. Each pass sleeps 50 ms, idles the main looper so posted UI
        // work runs, then re-reads the texts. It stops once any text contains "11", the smallest
        // advance (1100 cents). Timing out fails nothing here; the assertions below report the
        // last texts.
        val deadline = System.currentTimeMillis() + 5_000
        while (texts.none { "11" in it } && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            texts = AppDriver.visibleTexts(activity)
        }

        assertEquals(R.id.cash_advance_history, host.navController.currentDestination?.id)
        // `in texts` compares whole strings, so today's year in UTC must be a text of its own,
        // such as a year heading.
        val year = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC")).get(java.util.Calendar.YEAR)
        assertTrue(texts.toString(), year.toString() in texts)
        val status = RuntimeEnvironment.getApplication().getString(R.string.cash_advance_status_processing)
        // Exactly four whole-text matches are required, one per advance, so a missing row or an
        // extra one fails.
        assertEquals(texts.toString(), 4, texts.count { it == status })
        // These are substring checks: 1100 cents must show in some text containing "11", and so on
        // up to 4400 and "44".
        for (amount in listOf("11", "22", "33", "44")) assertTrue(texts.toString(), texts.any { amount in it })
    }

    companion object {
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Runs once before the test. The URL property is set before the test resolves
            // NetworkEntryPoint, so network objects built after this point can read the server's
            // address.
            server = ApiServer.start(0)
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
