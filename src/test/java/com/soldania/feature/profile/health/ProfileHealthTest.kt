/*
 * Checks that the health profile page marks a disability as imported once it has been declared on
 * the server. The test registers a worker on the ApiServer, logs in, and declares the disability
 * through HealthApi before HomeActivity is built. It then deep-links to the page and polls the
 * visible texts for both section titles and the imported description. The server is started once
 * for the class and its URL published before the test reads the network entry point.
 */
package com.soldania.feature.profile.health

import android.net.Uri
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.api.HealthApi
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.network2.UserApi
import com.soldania.R
import com.soldania.core.network.model.request.LoginRequest
import com.soldania.feature.home.HomeActivity
import com.soldania.feature.network.service.request.profile.WorkerDisabilitySetRequest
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
class ProfileHealthTest {
    @Test
    fun healthPageListsTheDisabilityAsImportedOnceDeclared() {
        server.addWorker("hana@example.com", "secret-pass", "Hana", "Roux", "+33612345674")
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("hana@example.com", "secret-pass")).blockingFirst()
        network.networkManager().updateUser(user)
        // setDisability(50) goes through the logged-in user, and blockingSubscribe waits for it so
        // the page's first load already sees the declaration.
        network.apiServiceProvider().getService(HealthApi::class.java)
            .setDisability(WorkerDisabilitySetRequest(50)).blockingSubscribe()

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/profile/health"))
        val strings = RuntimeEnvironment.getApplication()
        // All three expected texts come from resources; the third appears only when the server
        // holds a declared disability.
        val expected = listOf(
            strings.getString(R.string.views_health_primary_title),
            strings.getString(R.string.views_health_secondary_title),
            // The stand-in holds a declared disability: its row shows as imported.
            strings.getString(R.string.views_health_imported_description),
        )
        var texts = AppDriver.visibleTexts(activity)
        // Polls for up to 5 s, each round sleeping 50 ms, draining the main looper and rereading
        // the texts; a timeout is reported by the asserts below.
        val deadline = System.currentTimeMillis() + 5_000
        while (!texts.containsAll(expected) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            texts = AppDriver.visibleTexts(activity)
        }

        // The destination check confirms the deep link resolved to the health page before its
        // texts are checked.
        assertEquals(R.id.profile_health, host.navController.currentDestination?.id)
        expected.forEach { assertTrue(texts.toString(), it in texts) }
    }

    companion object {
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Port 0 is passed to start, and the URL the server reports is published under
            // NetworkModule.SERVER_URL_PROPERTY for the app's network clients.
            server = ApiServer.start(0)
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
