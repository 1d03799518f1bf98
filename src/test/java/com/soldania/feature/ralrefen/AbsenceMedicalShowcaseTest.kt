/*
 * Checks that declaring a sickness absence leads to the medical showcase screen. The worker is
 * staffed on a mission, logged in, picks that mission from the mission picker opened by deep link,
 * and reaches the absence form. The dates and a reason carrying the MEDICAL_IT justification flow
 * are fed into the form fragment, the form is submitted, and the showcase's destination and all
 * five of its texts are checked. awaitTexts waits for several texts at once with bounded looper
 * steps.
 */
package com.soldania.feature.ralrefen

import android.net.Uri
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.network2.UserApi
import com.soldania.R
import com.soldania.core.data.model.contact.WorkerContactReason
import com.soldania.core.data.model.ralrefen.ShiftAbsenceJustificationFlow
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AbsenceMedicalShowcaseTest {
    @Test
    fun sicknessAbsenceOpensTheMedicalShowcase() {
        server.addWorker("sick@example.com", "secret-pass", "Noe", "Martin", "+33612345676")
        // Staffs the worker on a mission with a far end date; the response is closed unread.
        OkHttpClient().newCall(Request.Builder().url(server.url() + "functions/AgencyMissionStaff")
            .post("""{"email":"sick@example.com","title":"Order picker","companyName":"Depotix",
                "startDate":"2020-05-04T08:00:00Z","endDate":"2099-05-08T17:00:00Z"}"""
                .toRequestBody("application/json".toMediaType())).build()).execute().close()
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("sick@example.com", "secret-pass")).blockingFirst()
        network.networkManager().updateUser(user)

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // Opens the mission picker with the cameFromAbsence query flag set.
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/ralrefen/mission/picker?cameFromAbsence=true"))
        awaitTexts(activity, "Order picker")
        // Picking the mission opens the absence form, whose declare button the next wait looks
        // for.
        AppDriver.tap(activity, "Order picker")
        val app = RuntimeEnvironment.getApplication()
        val declare = app.getString(R.string.absence_declare_cta)
        awaitTexts(activity, declare)

        // A sickness is justified by a sick note: declaring it opens the medical showcase.
        val form = host.childFragmentManager.primaryNavigationFragment as
            com.soldania.feature.ralrefen.absence.declare.AbsenceDeclareFragment
        // Start and end use the same day; the 600 ms sleep is longer than the 500 ms throttle on
        // the form's pick streams, so the second pick is not dropped.
        val day = java.util.Date()
        form.onDateSelected(day, true)
        Thread.sleep(600)
        form.onDateSelected(day, false)
        // The reason carries the MEDICAL_IT justification flow, which sends the declaration on to
        // the showcase instead of the absence list.
        form.onReasonSelected(WorkerContactReason("SICKNESS", "Sickness", ShiftAbsenceJustificationFlow.MEDICAL_IT))
        // The form must show the reason's label before the declare button is tapped.
        awaitTexts(activity, "Sickness")
        AppDriver.tap(activity, declare)

        // The showcase's title, subtitle and three calls to action, resolved from resources.
        val expected = listOf(R.string.absence_medical_showcase_title, R.string.absence_medical_showcase_subtitle,
            R.string.absence_medical_showcase_cta, R.string.absence_medical_showcase_primary_cta,
            R.string.absence_medical_showcase_secondary_cta).map { app.getString(it) }
        // All five texts must show in the same read before the wait ends.
        val texts = awaitTexts(activity, *expected.toTypedArray())
        // The destination is checked apart from the texts, so a wrong screen with similar strings
        // still fails.
        assertEquals(R.id.absence_medical_showcase, host.navController.currentDestination?.id)
        assertTrue(texts.toString(), texts.containsAll(expected))
    }

    /** Polls with a bounded clock step: an animation on screen keeps the looper busy, so no full idle(). */
    private fun awaitTexts(activity: android.app.Activity, vararg wanted: String): List<String> {
        // Waits until every wanted text is present, not just one of them; on timeout it returns
        // the last texts, so the caller's own assertion reports them.
        var texts = AppDriver.visibleTexts(activity)
        val deadline = System.currentTimeMillis() + 15_000
        while (!texts.containsAll(wanted.toList()) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            // Each pass moves the looper clock 50 ms and runs only what falls due, so an ongoing
            // animation cannot stall the wait.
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
