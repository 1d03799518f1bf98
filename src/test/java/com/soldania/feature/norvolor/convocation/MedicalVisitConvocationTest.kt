/*
 * Drives the medical visit convocation screen against a local ApiServer. Each test adds a worker
 * and issues an appointment for them through the server's AgencyNorvoLorAppointmentIssue function.
 * It then logs in through UserApi, hands the user to the network manager, builds HomeActivity and
 * deep-links to the appointment by its objectId. The first test waits for the address, the
 * cancellation text and both action labels. The second calls onOpenMap and checks the map query of
 * the started activity.
 */
package com.soldania.feature.norvolor.convocation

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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class MedicalVisitConvocationTest {
    @Test
    fun theConvocationShowsTheBookedVisit() {
        server.addWorker("convocation@example.com", "secret-pass", "Lea", "Moreau", "+33612345672")
        // The appointment is created over plain HTTP, outside the app; use closes the response,
        // and the !! throws if the body is missing.
        val issued = OkHttpClient().newCall(Request.Builder().url(server.url() + "functions/AgencyNorvoLorAppointmentIssue")
            .post("""{"email":"convocation@example.com","date":"2099-06-02T09:30:00Z","address":"12 rue des Lilas, Lyon",
                "cancellationText":"Call the health service 48 hours ahead.","isCancellable":true}"""
                .toRequestBody("application/json".toMediaType())).build()).execute().use { it.body!!.string() }
        // The server's JSON answer nests the new appointment under result, and its objectId
        // becomes the last path segment of the deep link below.
        val id = JSONObject(issued).getJSONObject("result").getString("objectId")
        val app = RuntimeEnvironment.getApplication()
        val network = EntryPoints.get(app, NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("convocation@example.com", "secret-pass")).blockingFirst()
        network.networkManager().updateUser(user)

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/norvolor/appointment/$id"))
        // Each label is awaited in turn with its own 5 s budget, so the loop can take up to about
        // 5 s per text before an assertion fails.
        for (text in listOf("12 rue des Lilas, Lyon", "Call the health service 48 hours ahead.",
                app.getString(R.string.norvolor_convocation_cancel), app.getString(R.string.norvolor_convocation_download))) {
            awaitText(activity, text)
        }
    }

    @Test
    fun theMapDialogsOpenMapActionOpensTheAddressInAMap() {
        server.addWorker("convocation-map@example.com", "secret-pass", "Lea", "Moreau", "+33612345674")
        val issued = OkHttpClient().newCall(Request.Builder().url(server.url() + "functions/AgencyNorvoLorAppointmentIssue")
            .post("""{"email":"convocation-map@example.com","date":"2099-06-02T09:30:00Z","address":"12 rue des Lilas, Lyon",
                "cancellationText":"","isCancellable":false}""".toRequestBody("application/json".toMediaType())).build())
            .execute().use { it.body!!.string() }
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        network.networkManager().updateUser(network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("convocation-map@example.com", "secret-pass")).blockingFirst())
        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        val id = JSONObject(issued).getJSONObject("result").getString("objectId")
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/norvolor/appointment/$id"))
        awaitText(activity, "12 rue des Lilas, Lyon")
        (host.childFragmentManager.primaryNavigationFragment as MedicalVisitConvocationFragment).onOpenMap()
        // nextStartedActivity hands out a started intent and drops it, so the loop reads once per
        // pass until one appears or 5 s pass.
        var next = shadowOf(activity).nextStartedActivity
        val deadline = System.currentTimeMillis() + 5_000
        while (next == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            next = shadowOf(activity).nextStartedActivity
        }
        // The ?. chain turns a missing intent, data or query parameter into a false assertion
        // whose message prints the intent, rather than a crash.
        assertTrue("$next", next?.data?.getQueryParameter("query")?.contains("12 rue des Lilas") == true)
    }

    /** Polls with a bounded clock step, so a running animation doesn't keep the looper busy. */
    private fun awaitText(activity: android.app.Activity, text: String) {
        // Matches by substring (text in it), so a label inside a longer visible text counts; each
        // pass sleeps 50 ms of wall time and moves the looper clock 50 ms, for at most about 100
        // passes.
        var texts = AppDriver.visibleTexts(activity)
        val deadline = System.currentTimeMillis() + 5_000
        while (texts.none { text in it } && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            texts = AppDriver.visibleTexts(activity)
        }
        assertTrue(texts.toString(), texts.any { text in it })
    }

    companion object {
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Runs once before the class's tests; the URL is stored under
            // NetworkModule.SERVER_URL_PROPERTY, while the tests post to server.url() directly.
            server = ApiServer.start(0)
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
