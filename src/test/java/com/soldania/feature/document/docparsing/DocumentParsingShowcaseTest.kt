/*
 * Logs a fresh worker in on a local ApiServer, opens the document parsing showcase in
 * HomeActivity, and waits up to 10 s for the page to show both the processing note and the "No
 * document received yet" note. The worker has uploaded nothing beforehand.
 */
package com.soldania.feature.document.docparsing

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
class DocumentParsingShowcaseTest {
    @Test
    fun showcaseShowsTheStandInsProcessingNote() {
        server.addWorker("parsing@example.com", "secret-pass", "Lina", "Moreau", "+33612345691")
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        // The login response reaches the network manager before the activity is built, so the page
        // loads as this worker.
        network.networkManager().updateUser(network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("parsing@example.com", "secret-pass")).blockingFirst())

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // The destination is reached directly by id, with no arguments.
        host.navController.navigate(R.id.document_parsing_showcase)
        // The stand-in's note on the documents received: none yet.
        val expected = listOf("Your documents are being processed", "No document received yet")
        var texts = AppDriver.visibleTexts(activity)
        val deadline = System.currentTimeMillis() + 10_000
        // Re-reads the visible texts after every 50 ms sleep and looper drain, stopping once both
        // notes appear or 10 s pass.
        while (!texts.containsAll(expected) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            texts = AppDriver.visibleTexts(activity)
        }
        // The failure message lists everything visible at the last poll.
        assertTrue(texts.toString(), texts.containsAll(expected))
    }

    companion object {
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = ApiServer.start(0)
            // Publishes the server url under NetworkModule's property key once, before the test
            // builds its services.
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
