/*
 * Checks that the working-hours form opens from the preferences page and saves a changed radio
 * answer. The TIME form is defined on the ApiServer by a raw JSON post, and a worker is logged in
 * before HomeActivity is built and deep-linked to the preferences page. The test taps the schedule
 * row until the form destination is current, picks "Evenings", saves, and waits for the success
 * deep link to be started. It then reads the form back through WorkerApi to confirm the selection.
 * waitFor polls the visible texts for up to 10 s and then asserts them.
 */
package com.soldania.feature.profile.form

import android.net.Uri
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.api.WorkerApi
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.network2.UserApi
import com.soldania.R
import com.soldania.core.network.model.request.LoginRequest
import com.soldania.feature.home.HomeActivity
import com.soldania.feature.network.service.request.worker.WorkerPreferencesFormGetRequest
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
class PreferencesFormTest {
    @Test
    fun theWorkingHoursFormOpensFromThePreferencesAndSavesTheChangedAnswer() {
        // Posts a TIME form with a single RADIO question whose two answers, Days and Evenings,
        // come back in that order.
        OkHttpClient().newCall(Request.Builder().url(server.url() + "functions/AgencyPreferencesFormSet")
            .post("""{"formId":"TIME","name":"My working hours","ctaTitle":"Save","successTitle":"Saved",
                |"questions":[{"type":"RADIO","title":"When can you work?","answers":[{"title":"Days"},{"title":"Evenings"}]}]}"""
                .trimMargin().toRequestBody("application/json".toMediaType())).build()).execute().close()
        server.addWorker("lea@example.com", "secret-pass", "Lea", "Morel", "+33612345670")
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("lea@example.com", "secret-pass")).blockingFirst()
        network.networkManager().updateUser(user)

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/profile/preferences"))
        // The row title comes from resources, so the tap below follows the configured locale.
        val hours = RuntimeEnvironment.getApplication().getString(R.string.profile_preferences_schedule_title)
        waitFor(activity, listOf(hours))
        // The preferences' working-hours row opens the TIME form (once the row's badges have loaded).
        val opened = System.currentTimeMillis() + 10_000
        // The tap is repeated until the form destination is current or 10 s pass. Each round taps
        // once and then spends about 500 ms in ten 50 ms idles, which gives the row time to become
        // tappable.
        while (host.navController.currentDestination?.id != R.id.profile_form && System.currentTimeMillis() < opened) {
            AppDriver.tap(activity, hours)
            repeat(10) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
        }
        // The form name, question, both answers and save title must all come from the posted form
        // before any answer is picked.
        waitFor(activity, listOf("My working hours", "When can you work?", "Days", "Evenings", "Save"))
        assertEquals(R.id.profile_form, host.navController.currentDestination?.id)

        AppDriver.tap(activity, "Evenings")
        // Idling after the tap lets the selection settle before Save reads it.
        repeat(10) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
        AppDriver.tap(activity, "Save")
        val deadline = System.currentTimeMillis() + 10_000
        var started = emptyList<String?>()
        // Polls for up to 10 s, draining every intent the activity shadow recorded until at least
        // one has been started.
        while (started.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            started = generateSequence { shadowOf(activity).nextStartedActivity }.map { it.dataString }.toList()
        }
        assertTrue(started.toString(), started.any { it?.startsWith("sampleapp://www.sampleapp.example/success/profile/form") == true })
        // The stand-in keeps the answer: the form now comes back with "Evenings" as the worker's.
        val form = network.apiServiceProvider().getService(WorkerApi::class.java)
            .getWorkerPreferencesForm(WorkerPreferencesFormGetRequest("TIME")).blockingFirst()
        // single() fails unless the form has exactly one question. With answers in posted order,
        // [false, true] means only Evenings is selected.
        assertEquals(listOf(false, true), form.questions.single().answers!!.map { it.workerSelected })
    }

    /**
     * Polls every 50 ms for up to 10 s for all expected texts, then asserts with the visible list
     * as the message.
     */
    private fun waitFor(activity: HomeActivity, expected: List<String>) {
        var texts = AppDriver.visibleTexts(activity)
        val deadline = System.currentTimeMillis() + 10_000
        while (!texts.containsAll(expected) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            texts = AppDriver.visibleTexts(activity)
        }
        assertTrue(texts.toString(), texts.containsAll(expected))
    }

    companion object {
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = ApiServer.start(0)
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
