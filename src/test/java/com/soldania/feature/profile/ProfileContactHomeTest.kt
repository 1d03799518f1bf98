/*
 * Checks the profile contact hub opened by deep link from the home activity. It must list the
 * worker and emergency contact rows, and for a new worker with no emergency contact the emergency
 * row carries a badge of 1. The worker is added to the ApiServer and logged in through the app's
 * network objects before the activity is built. The test then idles the main looper and rereads
 * the visible texts until both the badge and the emergency title are present or 5 s pass.
 */
package com.soldania.feature.profile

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
class ProfileContactHomeTest {
    @Test
    fun contactHubListsTheContactRowsWithTheMissingEmergencyContactBadge() {
        server.addWorker("cora@example.com", "secret-pass", "Cora", "Blanc", "+33612345673")
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("cora@example.com", "secret-pass")).blockingFirst()
        network.networkManager().updateUser(user)

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/profile/contact/home"))
        // Row titles come from the application's string resources, so the checks follow the
        // resources instead of fixed text.
        val strings = RuntimeEnvironment.getApplication()
        val emergency = strings.getString(R.string.contact_emergency_title)
        // The hub asks the stand-in for the contact badges in the background.
        var texts = AppDriver.visibleTexts(activity)
        val deadline = System.currentTimeMillis() + 5_000
        // Keeps polling while either the badge "1" or the emergency title is missing.
        while (("1" !in texts || emergency !in texts) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            texts = AppDriver.visibleTexts(activity)
        }

        // Confirms that the deep link landed on profile_contact_home.
        assertEquals(R.id.profile_contact_home, host.navController.currentDestination?.id)
        assertTrue(texts.toString(), strings.getString(R.string.contact_worker_title) in texts)
        assertTrue(texts.toString(), emergency in texts)
        // The worker has no emergency contact yet: its row counts one thing to fill in.
        assertTrue(texts.toString(), "1" in texts)
    }

    companion object {
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // The server is started once for the class, and its url is set under NetworkModule's
            // property before the test runs.
            server = ApiServer.start(0)
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
