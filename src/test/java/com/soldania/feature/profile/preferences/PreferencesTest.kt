/*
 * Checks that the preferences hub, opened by deep link for a logged-in worker, lists its four form
 * rows under the screen title. The worker is registered and logged in through the app's network
 * graph before HomeActivity is built, then the visible texts are polled for up to 5 s until all
 * four row titles show.
 */
package com.soldania.feature.profile.preferences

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
class PreferencesTest {
    @Test
    fun theHubListsTheFourPreferenceForms() {
        // Registers the worker whose credentials the login below reuses.
        server.addWorker("ines@example.com", "secret-pass", "Ines", "Marin", "+33612345674")
        val app = RuntimeEnvironment.getApplication()
        val network = EntryPoints.get(app, NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("ines@example.com", "secret-pass")).blockingFirst()
        // The user is stored before the activity is built, as in the other tests here.
        network.networkManager().updateUser(user)

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // Opens the hub directly through its deep link.
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/profile/preferences"))
        // The four row titles are resolved from resources, so the check follows the app's current
        // strings.
        val rows = listOf(
            R.string.profile_preferences_mission_title, R.string.profile_preferences_travel_title,
            R.string.profile_preferences_schedule_title, R.string.profile_preferences_availability_title,
        ).map { app.getString(it) }
        var texts = AppDriver.visibleTexts(activity)
        val deadline = System.currentTimeMillis() + 5_000
        // Stops as soon as every row title is present; the screen title is checked only
        // afterwards.
        while (!texts.containsAll(rows) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            texts = AppDriver.visibleTexts(activity)
        }
        // Fails with every visible text as the message if any row title or the screen title is
        // missing.
        assertTrue(texts.toString(), texts.containsAll(rows) && app.getString(R.string.profile_preferences_title) in texts)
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
