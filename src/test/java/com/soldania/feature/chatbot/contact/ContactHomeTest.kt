/*
 * Checks that the contact home renders the help center posted to the ApiServer. After the worker
 * logs in through the app's Hilt network components, HomeActivity opens the contact home link and
 * the test polls the visible texts until the team name shows. It then checks the title, the team,
 * the open status, the hours and the call-to-action label. Because opensAt 0 and closesAt 24 span
 * the whole day, the open status is expected whatever the time when the test runs.
 */
package com.soldania.feature.chatbot.contact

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
class ContactHomeTest {
    @Test
    fun contactHomeShowsTheSupportDeskThatTheAgencySetUp() {
        // The credentials here must match the LoginRequest below.
        server.addWorker("hugo@example.com", "secret-pass", "Hugo", "Petit", "+33612345675")
        // The agency's back office sets up its support desk (the app never calls this function).
        OkHttpClient().newCall(Request.Builder().url(server.url() + "functions/AgencyHelpCenterSet")
            .post("""{"title":"Talk to our team","sla":24,"methods":["MESSAGE","CALL"],"team":"Support desk",
                "hours":"Every day, midnight to midnight","opensAt":0,"closesAt":24}"""
                .toRequestBody("application/json".toMediaType()))
            .build()).execute().close()
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("hugo@example.com", "secret-pass")).blockingFirst()
        // The user is stored before the activity is built, so the contact home loads as this
        // worker.
        network.networkManager().updateUser(user)

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // The contact home is opened directly by its deep link.
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/contact/home"))
        // The page is asked of the stand-in in the background.
        var texts = AppDriver.visibleTexts(activity)
        // The page is polled for up to five seconds; on timeout the last snapshot feeds the
        // assertion messages.
        val deadline = System.currentTimeMillis() + 5_000
        while ("Support desk" !in texts && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            texts = AppDriver.visibleTexts(activity)
        }

        // The destination is checked after the wait so that any redirect has already happened.
        assertEquals(R.id.contact_home, host.navController.currentDestination?.id)
        assertTrue(texts.toString(), "Talk to our team" in texts)
        // The card: the desk, open around the clock, and its hours.
        assertTrue(texts.toString(), "Support desk" in texts)
        // The open status is expected because the posted hours run from 0 to 24.
        assertTrue(texts.toString(), RuntimeEnvironment.getApplication().getString(R.string.contact_status_open) in texts)
        assertTrue(texts.toString(), "Every day, midnight to midnight" in texts)
        // The call-to-action label is read from resources, like the status above.
        assertTrue(texts.toString(), RuntimeEnvironment.getApplication().getString(R.string.views_contact_call_to_action) in texts)
    }

    /**
     * The class's server is created once and its URL published before the test runs.
     */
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
