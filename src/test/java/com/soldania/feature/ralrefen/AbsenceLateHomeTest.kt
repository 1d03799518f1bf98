/*
 * Checks the absence and delay hub and its way into My absences. The worker is staffed on a
 * mission, logged in, and declares an absence through AbsenceLateApi before HomeActivity exists,
 * so the list already holds it when opened. The hub is then opened by deep link and both menu
 * titles are checked. Tapping the absence row must lead to the absence list, which shows the
 * mission and the declared absence's reason and dates.
 */
package com.soldania.feature.ralrefen

import android.net.Uri
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.api.AbsenceLateApi
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.network2.UserApi
import com.soldania.R
import com.soldania.core.network.model.request.LoginRequest
import com.soldania.feature.home.HomeActivity
import com.soldania.feature.network.service.request.ralrefen.WorkerContactAbsenceDeclareRequest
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
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class AbsenceLateHomeTest {
    @Test
    fun hubShowsBothMenusAndItsAbsenceRowOpensMyAbsences() {
        server.addWorker("hub@example.com", "secret-pass", "Hugo", "Petit", "+33612345676")
        // Staffs the worker on a mission with a far end date; the response is closed unread.
        OkHttpClient().newCall(Request.Builder().url(server.url() + "functions/AgencyMissionStaff")
            .post("""{"email":"hub@example.com","title":"Shelf stocker","companyName":"Marketo",
                "startDate":"2020-05-04T08:00:00Z","endDate":"2099-05-08T17:00:00Z"}"""
                .toRequestBody("application/json".toMediaType())).build()).execute().close()
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        val services = network.apiServiceProvider()
        val user = services.getService(UserApi::class.java)
            .login(LoginRequest("hub@example.com", "secret-pass")).blockingFirst()
        // The user is stored first, so the AbsenceLateApi calls below run after login.
        network.networkManager().updateUser(user)
        val api = services.getService(AbsenceLateApi::class.java)
        // Takes the first entry of the first section of the worker's mission list and uses its
        // objectId as the shift id; it throws when either list is empty.
        val shiftId = api.getAbsenceLateMissionList().blockingFirst().sections[0].sectionContent[0].objectId
        // Start and end are the same Date, so the absence covers a single day, and the assertion
        // below expects the same date on both sides of the dash.
        api.declareWorkerAbsence(WorkerContactAbsenceDeclareRequest(shiftId, "TRANSPORT",
            Date(4_102_444_800_000), Date(4_102_444_800_000))).blockingFirst()

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // Opens the hub directly through its deep link.
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/ralrefen/home"))
        val strings = RuntimeEnvironment.getApplication()
        val absences = strings.getString(R.string.ralrefen_home_absence_title)
        // Waits until the absence menu's title shows.
        var texts = awaitText(activity, absences)
        assertEquals(R.id.ralrefen_home, host.navController.currentDestination?.id)
        // The delay title is checked on the same texts that already held the absence title, so
        // both menus are on screen together.
        assertTrue(texts.toString(), strings.getString(R.string.ralrefen_home_delay_title) in texts)

        // The absence row leads to the worker's absences, where the one declared above shows.
        AppDriver.tap(activity, absences)
        // Waits for the mission title, which the absence list shows on the row.
        texts = awaitText(activity, "Shelf stocker")
        assertEquals(R.id.absence_list, host.navController.currentDestination?.id)
        // The subtitle joins the reason's label (not the TRANSPORT code), a comma, and the start
        // and end days.
        assertTrue(texts.toString(), "Transport problem, 01/01/2100 - 01/01/2100" in texts)
    }

    /**
     * Polls every 50 ms for up to 5 s with a full idle(); it returns the last texts even on
     * timeout, leaving the check to the caller.
     */
    private fun awaitText(activity: android.app.Activity, text: String): List<String> {
        var texts = AppDriver.visibleTexts(activity)
        val deadline = System.currentTimeMillis() + 5_000
        while (text !in texts && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            texts = AppDriver.visibleTexts(activity)
        }
        return texts
    }

    companion object {
        /**
         * lateinit: reading it before startServer has run throws.
         */
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Started once for the class; its URL is published under
            // NetworkModule.SERVER_URL_PROPERTY before the test runs.
            server = ApiServer.start(0)
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
