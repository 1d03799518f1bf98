/*
 * Checks that answering the medical visit request for a staffed mission leads to the RQTH
 * question. The test staffs a new worker on a mission through the server's AgencyMissionStaff
 * function, logs in and builds HomeActivity. It then deep-links to the request screen by the
 * shift's objectId and waits for the screen's five texts. Finally it taps the no answer, lets the
 * state settle, taps the CTA and expects the RQTH screen as the current destination.
 */
package com.soldania.feature.norvolor.request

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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MedicalVisitRequestTest {
    @Test
    fun answeringTheRequestOfAStaffedMissionOpensTheRqthQuestion() {
        server.addWorker("visit@example.com", "secret-pass", "Lea", "Moreau", "+33612345671")
        // The mission starts in the past and ends far ahead, so the staffed shift spans the time
        // the test runs.
        val staffed = OkHttpClient().newCall(Request.Builder().url(server.url() + "functions/AgencyMissionStaff")
            .post("""{"email":"visit@example.com","title":"Forklift driver","companyName":"Stockly",
                "startDate":"2020-05-04T08:00:00Z","endDate":"2099-05-08T17:00:00Z"}"""
                .toRequestBody("application/json".toMediaType())).build()).execute().use { it.body!!.string() }
        // The objectId of the staffed shift is the id the request deep link carries.
        val shiftId = JSONObject(staffed).getJSONObject("result").getString("objectId")
        val app = RuntimeEnvironment.getApplication()
        val network = EntryPoints.get(app, NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("visit@example.com", "secret-pass")).blockingFirst()
        network.networkManager().updateUser(user)

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/norvolor/request/$shiftId"))
        // Each text is awaited in turn, with its own 5 s budget.
        for (text in listOf(R.string.norvolor_request_title, R.string.norvolor_request_info,
                R.string.norvolor_request_yes, R.string.norvolor_request_no, R.string.norvolor_request_cta)) {
            awaitText(activity, app.getString(text))
        }
        val send = app.getString(R.string.norvolor_request_cta)

        // The answer is posted for the staffed mission; once the stand-in has it, the RQTH question follows.
        AppDriver.tap(activity, app.getString(R.string.norvolor_request_no))
        // The picked answer enables the CTA once the state settles.
        Thread.sleep(500)
        // Half a second of wall time for background work, then the looper clock moves forward the
        // same 500 ms before the CTA is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        AppDriver.tap(activity, send)
        awaitText(activity, app.getString(R.string.views_norvo_lor_rqth_title))
        // Besides the title text, the destination must be the norvolor_rqth node, so the same
        // title shown elsewhere would not pass.
        assertEquals(R.id.norvolor_rqth, host.navController.currentDestination?.id)
    }

    /** Polls with a bounded clock step, so a running animation doesn't keep the looper busy. */
    private fun awaitText(activity: android.app.Activity, text: String): List<String> {
        // Matches by substring; each pass sleeps 50 ms, then moves the looper clock 50 ms, for up
        // to 5 s of wall time, and the texts last read are returned.
        var texts = AppDriver.visibleTexts(activity)
        val deadline = System.currentTimeMillis() + 5_000
        while (texts.none { text in it } && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            texts = AppDriver.visibleTexts(activity)
        }
        assertTrue(texts.toString(), texts.any { text in it })
        return texts
    }

    companion object {
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Started once before the class's test; the test reaches it through server.url(), and
            // its URL is also stored under NetworkModule.SERVER_URL_PROPERTY.
            server = ApiServer.start(0)
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
