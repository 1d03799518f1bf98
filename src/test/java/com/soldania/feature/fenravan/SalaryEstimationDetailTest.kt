/*
 * Drives the salary estimate detail screen from start to finish under Robolectric, against an
 * ApiServer that the class's tests share. The test seeds a worker and one estimate through the
 * server's agency function. It then logs that worker in through the app's own Hilt network
 * objects, builds HomeActivity and deep-links to the detail by the estimate's objectId. The screen
 * is read as lists of visible texts, which await polls while idling the main looper, both before
 * and after the Acknowledge tap.
 */
package com.soldania.feature.fenravan

import android.app.Activity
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.AppDriver
import stubs.server.ApiServer

@RunWith(RobolectricTestRunner::class)
// A tall screen, so that the whole page is laid out (the list composes only what is on screen).
@Config(qualifiers = "w411dp-h2000dp")
class SalaryEstimationDetailTest {
    @Test
    fun detailListsTheRubricsAndAcknowledgingClosesTheEstimate() {
        server.addWorker("rubrics@example.com", "secret-pass", "Rita", "Marc", "+33612345681")
        // The agency's back office issues an estimate (the app never calls this function).
        val id = OkHttpClient().newCall(Request.Builder().url(server.url() + "functions/AgencySalaryEstimateIssue")
            .post("""{"email":"rubrics@example.com","title":"Acme - week 12","netCents":33000,"rubrics":[{"title":"Hours","quantity":35,"unitCents":1200},{"title":"Meal","quantity":2,"unitCents":450}]}"""
                .toRequestBody("application/json".toMediaType())).build()).execute()
            .use { JSONObject(it.body!!.string()).getJSONObject("result").getString("objectId") }
        // The app's UserApi and network manager come from the Hilt graph of the Robolectric
        // application, and the signed-in user is handed over before the activity is built.
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("rubrics@example.com", "secret-pass")).blockingFirst()
        network.networkManager().updateUser(user)

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/salary/detail/$id"))
        // "Meal" is the last rubric, so its presence marks the list as filled; every assertion
        // below reads this same snapshot.
        var texts = await(activity) { "Meal" in it }

        assertEquals(R.id.salary_detail, host.navController.currentDestination?.id)
        // The estimate's title, one row a rubric with its total, and both actions while it is to check.
        assertTrue(texts.toString(), "Acme - week 12" in texts && "Hours" in texts && "Check your rubrics" in texts)
        // A row total is quantity times unit price: Hours 35 × 1200 = 42000 cents, shown as
        // 420.00; Meal 2 × 450 = 900 cents, 9.00. Matching is by substring, so any text containing
        // the amount passes.
        assertTrue(texts.toString(), texts.any { "420.00" in it } && texts.any { "9.00" in it })
        assertTrue(texts.toString(), "Dispute" in texts && "Acknowledge" in texts)

        AppDriver.tap(activity, "Acknowledge")
        // Once acknowledged, the screen closes; opened again, the estimate reads as acknowledged and
        // offers no action.
        await(activity) { host.navController.currentDestination?.id != R.id.salary_detail }
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/salary/detail/$id"))
        texts = await(activity) { "Acknowledged" in it }
        assertTrue(texts.toString(), "Acknowledged" in texts && "Hours" in texts)
        // List `in` is exact equality, so the "Acknowledged" badge does not count as the
        // "Acknowledge" action here.
        assertFalse(texts.toString(), "Acknowledge" in texts || "Dispute" in texts)
    }

    /**
     * Polls every 50 ms for up to 5 s. On timeout it returns the last texts instead of failing, so
     * the caller's assertion prints what was on screen.
     */
    private fun await(activity: Activity, done: (List<String>) -> Boolean): List<String> {
        var texts = AppDriver.visibleTexts(activity)
        val deadline = System.currentTimeMillis() + 5_000
        while (!done(texts) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            texts = AppDriver.visibleTexts(activity)
        }
        return texts
    }

    companion object {
        /**
         * Shared by every test of the class; lateinit, so any read before startServer throws.
         */
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Runs once before the class's tests and publishes the server's URL under
            // NetworkModule.SERVER_URL_PROPERTY before any test builds the app.
            server = ApiServer.start(0)
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
