/*
 * Checks that the reimbursement history groups entries under their year. Two accepted PPE
 * reimbursements of 1999 cents are issued to a new worker through the back office, and the worker
 * signs in. HomeActivity then opens the history list by deep link, and the test polls until the
 * second title shows. It asserts the destination, the current year heading, both titles, and one
 * amount per entry.
 */
package com.soldania.feature.reimbursement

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
class ReimbursementHistoryTest {
    @Test
    fun historyRouteListsEveryReimbursementUnderItsYear() {
        server.addWorker("reh@example.com", "secret-pass", "Rita", "Noir", "+33612345677")
        // The two reimbursements differ only by title, so their amounts render as the same text.
        for (title in listOf("Safety shoes", "Bus pass")) {
            OkHttpClient().newCall(Request.Builder().url(server.url() + "functions/AgencyReimbursementIssue")
                .post("""{"email":"reh@example.com","type":"PPE","title":"$title","amountCents":1999,"status":"ACCEPTED"}"""
                    .toRequestBody("application/json".toMediaType())).build()).execute().close()
        }
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("reh@example.com", "secret-pass")).blockingFirst()
        // updateUser stores the session before the activity is built, so HomeActivity starts with
        // this worker signed in.
        network.networkManager().updateUser(user)

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/reimbursements/history/list"))
        var texts = AppDriver.visibleTexts(activity)
        val deadline = System.currentTimeMillis() + 5_000
        // Waits for "Bus pass" only; "Safety shoes" is checked after the loop without a wait of
        // its own.
        while ("Bus pass" !in texts && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            texts = AppDriver.visibleTexts(activity)
        }

        assertEquals(R.id.reimbursement_history, host.navController.currentDestination?.id)
        // The expected heading is the current year in UTC, read at assertion time.
        val year = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC")).get(java.util.Calendar.YEAR)
        assertTrue(texts.toString(), year.toString() in texts)
        assertTrue(texts.toString(), "Safety shoes" in texts)
        assertTrue(texts.toString(), "Bus pass" in texts)
        // 1999 cents render as 19.99 €, and exactly two texts must equal it, one per reimbursement
        // issued above.
        assertTrue(texts.toString(), texts.count { it == "19.99 €" } == 2)
    }

    companion object {
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // The server is started once for the class, and its URL is set as the system property
            // before the test method runs.
            server = ApiServer.start(0)
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
