/*
 * Checks that the payslip detail screen, opened by deep link from the home activity, shows a
 * payslip's month, company, amounts and documents section. The test first adds a worker and then a
 * payslip to the ApiServer by posting straight to its issue function with OkHttp, and keeps the
 * returned object id. It logs in through the app's network objects, builds the home activity and
 * points its nav host at the payslip route with that id. It then polls the visible texts, idling
 * the main looper, until the documents header appears or 5 s pass, and asserts on what is shown.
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
import org.json.JSONObject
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
class PayslipDetailTest {
    @Test
    fun payslipRouteShowsThePayDetailsAndTheDocumentsSection() {
        // The same email goes into the issue payload below, so the payslip belongs to this worker.
        server.addWorker("slip@example.com", "secret-pass", "Lea", "Roux", "+33612345670")
        // The agency's back office issues a payslip with its gross pay, the payslip and a labour certificate.
        val issued = OkHttpClient().newCall(Request.Builder().url(server.url() + "functions/AgencyPayslipIssue")
            .post("""{"email":"slip@example.com","month":"2026-01","company":"Globex","netCents":98050,"grossCents":125000,
                "documents":[{"category":"PAY","title":"Payslip January","data":"JVBERi0="},
                {"category":"LABOUR","title":"Certificate Globex","data":"JVBERi0="}]}"""
                .toRequestBody("application/json".toMediaType())).build()).execute().use { JSONObject(it.body!!.string()) }
        // The issue call answers with a result object whose objectId is the payslip id used in the
        // route; its netCents 98050 and grossCents 125000 are the 980.50 and 1,250.00 asserted
        // below.
        val id = issued.getJSONObject("result").getString("objectId")
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("slip@example.com", "secret-pass")).blockingFirst()
        // The user is stored on the app's network manager before the home activity is built.
        network.networkManager().updateUser(user)

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The nav host sits in fragment_container; navigating it by deep link goes to the payslip
        // directly, without passing through the home screen.
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/payslips/$id"))
        var texts = AppDriver.visibleTexts(activity)
        val deadline = System.currentTimeMillis() + 5_000
        // The loop stops on the documents header or after 5 s; a timeout raises no error here, and
        // the assertions below then fail with the texts printed.
        while ("Documents" !in texts && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            texts = AppDriver.visibleTexts(activity)
        }

        // Confirms that the deep link reached the payslip_detail destination.
        assertEquals(R.id.payslip_detail, host.navController.currentDestination?.id)
        // The toolbar names the month and the company; the header shows the net pay.
        assertTrue(texts.toString(), "January 2026 · Globex" in texts)
        // 98050 cents shows as 980.50, matched as a substring of any text so that surrounding
        // symbols don't matter.
        assertTrue(texts.toString(), texts.any { "980.50" in it })
        // The pay details: gross and net, each with its amount.
        assertTrue(texts.toString(), "Gross pay" in texts && texts.any { "1,250.00" in it })
        assertTrue(texts.toString(), "Net pay" in texts)
        // The documents section follows the pay details (its rows lie below the first screen).
        assertTrue(texts.toString(), texts.indexOf("Net pay") in 0 until texts.indexOf("Documents"))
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
