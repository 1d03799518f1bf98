/*
 * Checks that a staffed mission's detail screen shows its workplace and its instructions. An
 * agency function on a local ApiServer staffs the worker with a rate, an address and one DOCUMENT
 * instruction, and its reply carries the mission id. The worker logs in through UserApi, and the
 * user is stored before HomeActivity is built. A deep link by that id must land on mission_detail.
 * The test then waits for the address line, the instruction title and its type label, and looks
 * for the company name in the same snapshot of texts.
 */
package com.soldania.feature.mission.details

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
import org.robolectric.annotation.Config
import start.AppDriver
import stubs.server.ApiServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class MissionDetailTest {
    @Test
    fun staffedMissionsShiftShowsItsWorkplaceAndInstructions() {
        server.addWorker("shift@example.com", "secret-pass", "Lea", "Martin", "+33612345674")
        // The agency's back office staffed the worker on a mission, with its workplace and an
        // instruction to read.
        val staffed = OkHttpClient().newCall(Request.Builder().url(server.url() + "functions/AgencyMissionStaff")
            .post("""{"email":"shift@example.com","title":"Warehouse picker","companyName":"Logimax",
                "startDate":"2031-03-03T08:00:00Z","endDate":"2031-03-07T16:00:00Z","hourlyRate":12.5,
                "address":{"street":"12 Rue des Docks","zipcode":"69007","city":"Lyon","country":"FR"},
                "instructions":[{"title":"Safety shoes required","type":"DOCUMENT"}]}"""
                .toRequestBody("application/json".toMediaType())).build()).execute().use { it.body!!.string() }
        // The staffing reply nests the new mission's id under result.objectId. That id goes into
        // the deep link below.
        val shiftId = JSONObject(staffed).getJSONObject("result").getString("objectId")
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("shift@example.com", "secret-pass")).blockingFirst()
        // Stores the logged-in user, so the detail screen loads this worker's mission.
        network.networkManager().updateUser(user)

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/missionv2/$shiftId"))
        val strings = RuntimeEnvironment.getApplication()

        // Checked right after navigate with no waiting. The destination changes at once, and only
        // the screen's content loads later.
        assertEquals(R.id.mission_detail, host.navController.currentDestination?.id)
        // The workplace row: the company over the address's street, zip code and city.
        awaitText(activity, "12 Rue des Docks - 69007 Lyon")
        // The instruction row, named by the stand-in's instruction and its type.
        awaitText(activity, "Safety shoes required")
        // The type label comes from the resource for DOCUMENT, matching the instruction's type.
        // awaitText returns the last texts it read, so the next check uses the same snapshot.
        val texts = awaitText(activity, strings.getString(R.string.mission_detail_instruction_row_DOCUMENT))
        // The company name gets no wait of its own. It must already be among the texts seen when
        // the type label appeared.
        assertTrue(texts.toString(), "Logimax" in texts)
    }

    /**
     * Polls the visible texts every 50 ms for up to 10 s, running the main looper between reads.
     * It returns the final list for further checks and fails with that list if text never appears.
     */
    private fun awaitText(activity: android.app.Activity, text: String): List<String> {
        var texts = AppDriver.visibleTexts(activity)
        val deadline = System.currentTimeMillis() + 10_000
        while (text !in texts && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            texts = AppDriver.visibleTexts(activity)
        }
        assertTrue("$text not in $texts", text in texts)
        return texts
    }

    companion object {
        /**
         * Shared by the class's tests. It is set by startServer before any test body runs.
         */
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = ApiServer.start(0)
            // The NetworkModule URL property sends the app's network calls to the local server.
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
