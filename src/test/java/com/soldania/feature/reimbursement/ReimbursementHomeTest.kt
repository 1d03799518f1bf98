/*
 * Checks the reimbursements home route. A worker is created, a transport reimbursement with a
 * company name is issued to them by a direct back-office call, and the worker signs in.
 * HomeActivity opens the route by deep link, and the test polls with full main-looper idles until
 * the title is visible. It then asserts the reimbursement_home destination along with the title,
 * company, amount and request-list heading.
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
class ReimbursementHomeTest {
    @Test
    fun reimbursementsRouteListsTheWorkersReimbursements() {
        server.addWorker("rei@example.com", "secret-pass", "Remi", "Blanc", "+33612345675")
        // The agency's back office records a reimbursement of the worker's train tickets.
        OkHttpClient().newCall(Request.Builder().url(server.url() + "functions/AgencyReimbursementIssue")
            .post("""{"email":"rei@example.com","type":"TRANSPORT","title":"Train tickets","amountCents":4250,"companyName":"Acme"}"""
                .toRequestBody("application/json".toMediaType())).build()).execute().close()
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("rei@example.com", "secret-pass")).blockingFirst()
        // The session is stored before the activity is built, so HomeActivity is created with the
        // worker signed in.
        network.networkManager().updateUser(user)

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/reimbursements"))
        var texts = AppDriver.visibleTexts(activity)
        val deadline = System.currentTimeMillis() + 5_000
        // Polls every 50 ms for up to 5 seconds and needs an exact whole-text match.
        while ("Train tickets" !in texts && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            texts = AppDriver.visibleTexts(activity)
        }

        // Asserted after the wait, so a timeout fails here or in the text checks, which print the
        // last snapshot.
        assertEquals(R.id.reimbursement_home, host.navController.currentDestination?.id)
        // The stand-in's reimbursement: its title, company and amount, under the home's request list.
        assertTrue(texts.toString(), "Train tickets" in texts)
        assertTrue(texts.toString(), "Acme" in texts)
        // amountCents 4250 divided by 100 gives the 42.50 € text.
        assertTrue(texts.toString(), "42.50 €" in texts)
        // "My requests" is a literal here, not a string resource, so it must equal the displayed
        // heading exactly.
        assertTrue(texts.toString(), "My requests" in texts)
    }

    companion object {
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Runs once before the class's tests; the URL is read back from the started server
            // rather than built from a port.
            server = ApiServer.start(0)
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
