/*
 * Checks that the emergency-contact profile page shows a contact that was saved on the server
 * beforehand, running HomeActivity under Robolectric against an in-process ApiServer. The test
 * registers a worker on the server, logs in through the app's own UserApi and gives the result to
 * the network manager. It then saves the contact through WorkerContactApi, and only after that
 * builds the activity and deep-links into the page. It polls the visible texts until the title and
 * the three contact values appear, then checks that the toolbar's help button moves to the chat
 * destination.
 */
package com.soldania.feature.profile.contact.emergency

import android.net.Uri
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.api.WorkerContactApi
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.network2.UserApi
import com.soldania.R
import com.soldania.core.network.model.request.LoginRequest
import com.soldania.feature.home.HomeActivity
import com.soldania.feature.network.service.request.worker.WorkerSetEmergencyContactRequest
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
class ProfileContactEmergencyTest {
    @Test
    fun emergencyContactPageFillsItsFieldsWithTheSavedContact() {
        server.addWorker("ines@example.com", "secret-pass", "Ines", "Moreau", "+33612345675")
        // The Hilt entry point hands the test the app's own API provider and network manager, so
        // requests made here use the same clients and server URL as the screens opened later.
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("ines@example.com", "secret-pass")).blockingFirst()
        // The logged-in user is given to the network manager before any worker call, because the
        // contact save below and the page's own loading both act for this worker.
        network.networkManager().updateUser(user)
        // blockingSubscribe waits for the save to finish, so the contact is already on the server
        // when the page first asks for it.
        network.apiServiceProvider().getService(WorkerContactApi::class.java)
            .setEmergencyContact(WorkerSetEmergencyContactRequest("Paul", "Girard", "+33698765432"))
            .blockingSubscribe()

        AppDriver.installProviders()
        // setup() takes the activity through create, start and resume, so its nav host exists for
        // the lookup on the next line.
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/profile/contact/emergency"))
        val strings = RuntimeEnvironment.getApplication()
        // The title comes from resources so the check follows the configured locale; the other
        // three entries are the values saved above.
        val expected = listOf(
            strings.getString(R.string.contact_emergency_title),
            "Paul",
            "Girard",
            "+33698765432",
        )
        var texts = AppDriver.visibleTexts(activity)
        // Polls for up to 5 s: each round sleeps 50 ms so network threads can answer, drains the
        // main looper so posted UI work runs, then rereads the texts. A timeout just ends the loop
        // and leaves the failure to the asserts below.
        val deadline = System.currentTimeMillis() + 5_000
        while (!texts.containsAll(expected) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            texts = AppDriver.visibleTexts(activity)
        }

        assertEquals(R.id.profile_contact_emergency, host.navController.currentDestination?.id)
        // Each expected text is asserted on its own, with the whole visible list as the message,
        // so a failure shows what was actually on screen.
        expected.forEach { assertTrue(texts.toString(), it in texts) }
        // The toolbar's help button opens help (the chat) rather than closing the page.
        AppDriver.tap(activity, activity.getString(R.string.views_help))
        val helpDeadline = System.currentTimeMillis() + 5_000
        // The same 50 ms poll for up to 5 s, stopping as soon as the chat destination is current;
        // if it never becomes current, the assert below fails.
        while (host.navController.currentDestination?.id != R.id.chatbotFragment && System.currentTimeMillis() < helpDeadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(R.id.chatbotFragment, host.navController.currentDestination?.id)
    }

    companion object {
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // ApiServer is started once for the class with port 0. The URL it reports is published
            // under NetworkModule.SERVER_URL_PROPERTY before any test reads the network entry
            // point.
            server = ApiServer.start(0)
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
