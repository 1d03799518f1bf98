/*
 * Walks the absence declaration flow. The worker is staffed on a mission, opens the mission picker
 * by deep link, picks that mission and reaches the absence form. The start and end dates and the
 * reason are fed straight into the form fragment's callbacks, then the form is submitted and My
 * absences must list the new absence on that mission. Waits use awaitText, which advances the
 * looper clock in 50 ms steps instead of idling it fully.
 */
package com.soldania.feature.ralrefen

import android.net.Uri
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.network2.UserApi
import com.soldania.R
import com.soldania.core.network.model.request.LoginRequest
import com.soldania.feature.home.HomeActivity
import com.soldania.core.data.model.contact.WorkerContactReason
import com.soldania.core.data.model.ralrefen.ShiftAbsenceJustificationFlow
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AbsenceDeclareTest {
    @Test
    fun pickedMissionOpensTheAbsenceForm() {
        server.addWorker("decl@example.com", "secret-pass", "Dora", "Leroy", "+33612345677")
        // Staffs the worker on a mission whose end date lies far ahead, so it is not over when the
        // test runs; the response is closed unread.
        OkHttpClient().newCall(Request.Builder().url(server.url() + "functions/AgencyMissionStaff")
            .post("""{"email":"decl@example.com","title":"Forklift driver","companyName":"Depotix",
                "startDate":"2020-05-04T08:00:00Z","endDate":"2099-05-08T17:00:00Z"}"""
                .toRequestBody("application/json".toMediaType())).build()).execute().close()
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("decl@example.com", "secret-pass")).blockingFirst()
        network.networkManager().updateUser(user)

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // Opens the mission picker with the cameFromAbsence query flag set.
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/ralrefen/mission/picker?cameFromAbsence=true"))
        // This first read only gates on the mission title; texts is reassigned below.
        var texts = awaitText(activity, "Forklift driver")
        assertEquals(R.id.ralrefen_mission_picker, host.navController.currentDestination?.id)

        AppDriver.tap(activity, "Forklift driver")
        val declare = RuntimeEnvironment.getApplication().getString(R.string.absence_declare_cta)
        awaitText(activity, declare)
        // The form shows the picked mission as a labelled line.
        texts = awaitText(activity, "Mission: Forklift driver")
        assertEquals(R.id.absence_declare, host.navController.currentDestination?.id)
        assertTrue(texts.toString(), "Mission: Forklift driver" in texts)

        // The picks that the date and reason dialogs hand to the form (each pick stream is throttled for 500 ms).
        val form = host.childFragmentManager.primaryNavigationFragment as
            com.soldania.feature.ralrefen.absence.declare.AbsenceDeclareFragment
        val day = java.util.Date()
        // Start and end use the same day, sent as two calls with different flags; the 600 ms sleep
        // between them is longer than the 500 ms throttle, so the second pick is not dropped.
        form.onDateSelected(day, true)
        Thread.sleep(600)
        form.onDateSelected(day, false)
        // The reason's label is what the form shows next and what the list row later starts with.
        form.onReasonSelected(WorkerContactReason("FAMILY", "Family event", ShiftAbsenceJustificationFlow.DOC_CAPTURE))
        awaitText(activity, "Family event")
        AppDriver.tap(activity, declare)

        // The stand-in now holds the absence: My absences lists it on that mission.
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/absence"))
        texts = awaitText(activity, "Forklift driver")
        assertEquals(R.id.absence_list, host.navController.currentDestination?.id)
        // The subtitle begins with the reason label and a comma; the dates after it come from
        // today's date, so only the prefix is checked.
        assertTrue(texts.toString(), texts.any { it.startsWith("Family event, ") })
    }

    /** Polls with a bounded clock step: an animation on screen keeps the looper busy, so no full idle(). */
    private fun awaitText(activity: android.app.Activity, text: String): List<String> {
        // Returns the last texts even on timeout, so each caller asserts on the result; its window
        // is 15 s.
        var texts = AppDriver.visibleTexts(activity)
        val deadline = System.currentTimeMillis() + 15_000
        while (text !in texts && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            // idleFor advances the looper clock by 50 ms and runs only what falls due in that
            // window, so a repeating animation cannot keep the call from returning.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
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
