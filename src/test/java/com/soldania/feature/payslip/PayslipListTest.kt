/*
 * Checks the payslip list reached by deep link from the home activity: one section per year with
 * the newest first, rows with month, company and net pay, and the toolbar's help button leading to
 * the chat destination. Payslips are created on the ApiServer by issue, which posts straight to
 * the server's issue function, before the worker logs in through the app's own network objects.
 * After navigating, the test idles the main looper and rereads the visible texts until the older
 * payslip shows or 5 s pass, then asserts. The help check polls the nav controller's destination
 * in the same way.
 */
package com.soldania.feature.payslip

import android.net.Uri
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.network2.UserApi
import com.soldania.R
import com.soldania.core.network.model.request.LoginRequest
import com.soldania.feature.home.HomeActivity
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
class PayslipListTest {
    @Test
    fun payslipsRouteListsTheIssuedPayslipsByYearWithTheirNetPay() {
        server.addWorker("pay@example.com", "secret-pass", "Paul", "Blanc", "+33612345679")
        // The agency's back office issues two payslips (the app never calls this function).
        issue("2025-12", "Acme", 150000)
        issue("2026-01", "Globex", 98050)
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("pay@example.com", "secret-pass")).blockingFirst()
        // The user is stored on the app's network manager before the home activity is built.
        network.networkManager().updateUser(user)

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/payslips"))
        var texts = AppDriver.visibleTexts(activity)
        val deadline = System.currentTimeMillis() + 5_000
        // Waits for the older payslip's row; on timeout the loop simply ends, and the assertions
        // below report the texts.
        while ("December 2025" !in texts && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            texts = AppDriver.visibleTexts(activity)
        }

        assertEquals(R.id.payslip_list, host.navController.currentDestination?.id)
        // One section a year, newest first; each row names the month, the company and the net pay.
        assertTrue(texts.toString(), texts.indexOf("2026") in 0 until texts.indexOf("2025"))
        assertTrue(texts.toString(), "January 2026" in texts && "Globex" in texts)
        assertTrue(texts.toString(), "December 2025" in texts && "Acme" in texts)
        // 150000 cents is formatted as 1,500.00.
        assertTrue(texts.toString(), texts.any { "1,500.00" in it })
        assertTrue(texts.toString(), texts.any { "980.50" in it })
        // The toolbar's help button opens help (the chat) rather than closing the page.
        AppDriver.tap(activity, activity.getString(R.string.views_help))
        val helpDeadline = System.currentTimeMillis() + 5_000
        // Polls until the destination becomes chatbotFragment or 5 s pass; the texts are not
        // reread here.
        while (host.navController.currentDestination?.id != R.id.chatbotFragment && System.currentTimeMillis() < helpDeadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(R.id.chatbotFragment, host.navController.currentDestination?.id)
    }

    /**
     * Posts one payslip for this worker with only month, company and net pay; the response is
     * closed unread, so a failed issue shows up only in the assertions.
     */
    private fun issue(month: String, company: String, netCents: Long) {
        OkHttpClient().newCall(Request.Builder().url(server.url() + "functions/AgencyPayslipIssue")
            .post("""{"email":"pay@example.com","month":"$month","company":"$company","netCents":$netCents}"""
                .toRequestBody("application/json".toMediaType())).build()).execute().close()
    }

    companion object {
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // The server is started once for the class, and its url is set under NetworkModule's
            // property before the test runs.
            server = ApiServer.start(0)
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
