/*
 * Checks the profile form's answer picker. The agency's answers are seeded on the class's
 * ApiServer through a plain HTTP POST, then HomeActivity opens the preferences hub and, on top of
 * it, the picker for the seeded id. The test waits until the section title and both answers show,
 * taps one, and expects the navigation controller to return to the preferences destination. Each
 * wait polls for up to 10 s, sleeping and draining the main looper.
 */
package com.soldania.feature.profile.picker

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
class AnswerPickerTest {
    @Test
    fun pickerListsTheAgencyAnswersAndPickingOneGoesBack() {
        // Seeds picker "jobs" with one section of two answers; the same id ends the picker deep
        // link below. The response is closed unread, as only the server-side effect is used.
        OkHttpClient().newCall(Request.Builder().url(server.url() + "functions/AgencyPreferencesPickerSet")
            .post("""{"pickerId":"jobs","sections":[{"title":"Industry","answers":["Welder","Forklift driver"]}]}"""
                .toRequestBody("application/json".toMediaType())).build()).execute().close()
        // The worker is registered after the seed call; the login below reuses these credentials.
        server.addWorker("paul@example.com", "secret-pass", "Paul", "Roux", "+33612345679")
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("paul@example.com", "secret-pass")).blockingFirst()
        network.networkManager().updateUser(user)

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // The preferences hub is pushed first so that the picker has a destination under it; the
        // final check expects that destination.
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/profile/preferences"))
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/profile/form/picker/question1/jobs"))
        // The section title and both answers, in the order posted above.
        val expected = listOf("Industry", "Welder", "Forklift driver")
        var texts = AppDriver.visibleTexts(activity)
        val deadline = System.currentTimeMillis() + 10_000
        while (!texts.containsAll(expected) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            texts = AppDriver.visibleTexts(activity)
        }
        // Checked after the wait, so a wrong destination is reported apart from missing texts.
        assertEquals(R.id.profile_form_picker, host.navController.currentDestination?.id)
        expected.forEach { assertTrue(texts.toString(), it in texts) }

        // Picking an answer hands it to the form and goes back.
        AppDriver.tap(activity, "Welder")
        // A second 10 s window that polls until the current destination is no longer the picker.
        val back = System.currentTimeMillis() + 10_000
        while (host.navController.currentDestination?.id == R.id.profile_form_picker && System.currentTimeMillis() < back) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Going back lands on the preferences hub pushed before the picker.
        assertEquals(R.id.profile_preferences, host.navController.currentDestination?.id)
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
