/*
 * Checks that the mission home route lists the search entries plus the missions and absence
 * entries of a worker staffed on a coming mission, and shows no face match entry. A local
 * ApiServer started once per class holds the worker and the staffed mission. The worker logs in
 * through UserApi, and the user is stored before HomeActivity is built. The test then deep-links
 * to the mission home and polls until all expected entries are visible.
 */
package com.soldania.feature.mission.home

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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.AppDriver
import stubs.server.ApiServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class MissionHomeTest {
    @Test
    fun missionRouteShowsTheHomeEntriesOfAStaffedWorker() {
        server.addWorker("home@example.com", "secret-pass", "Lina", "Roux", "+33612345673")
        // The agency's back office staffs the worker on a coming mission (the app never calls this).
        OkHttpClient().newCall(Request.Builder().url(server.url() + "functions/AgencyMissionStaff")
            .post("""{"email":"home@example.com","title":"Warehouse picker","companyName":"Acme Logistics",
                "startDate":"2099-03-02T07:00:00Z","endDate":"2099-03-06T16:00:00Z"}"""
                .toRequestBody("application/json".toMediaType())).build()).execute().close()
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("home@example.com", "secret-pass")).blockingFirst()
        // Storing the logged-in user lets the home screen load this worker's missions and
        // absences.
        network.networkManager().updateUser(user)

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // The path carries no id and leads to the mission home destination.
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/mission"))
        // The search entries, then the staffed worker's missions and absences.
        val expected = listOf("Find a mission", "My saved searches", "My applications", "My missions", "Absence or delay")
        var texts = AppDriver.visibleTexts(activity)
        val deadline = System.currentTimeMillis() + 10_000
        // The loop only waits, and it stops once all five entries show or 10 s pass. The asserts
        // below then report a missing entry together with the full list of texts seen.
        while (!texts.containsAll(expected) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            texts = AppDriver.visibleTexts(activity)
        }

        // The destination is checked after the loop, once the screen has had time to settle.
        assertEquals(R.id.mission_home, host.navController.currentDestination?.id)
        expected.forEach { assertTrue(texts.toString(), it in texts) }
        // No identity document: no face match entry.
        assertFalse(texts.toString(), "Face match" in texts)
    }

    companion object {
        /**
         * Shared by the class's tests. It is assigned by startServer before any test runs.
         */
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = ApiServer.start(0)
            // Sends the app's network calls to this local server through the NetworkModule
            // property.
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
