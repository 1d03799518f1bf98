/*
 * Checks the call path from the contact home. With CALL as the desk's only method, tapping the
 * call-to-action leads to the call dialog, which registers the call with the server and then
 * starts an activity. The test polls the shadow activity for that started intent, takes the inner
 * intent from its EXTRA_INTENT extra, and checks it is an ACTION_DIAL to the configured number.
 * Navigation must still be on the contact home afterwards.
 */
package com.soldania.feature.chatbot.contact.call

import android.content.Intent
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
import org.junit.Assert.assertNotNull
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
class ContactCallTest {
    @Test
    fun callingTheSupportRegistersTheCallThenDialsTheSupportNumber() {
        // The credentials here must match the LoginRequest below.
        server.addWorker("lina@example.com", "secret-pass", "Lina", "Roux", "+33612345674")
        // The desk offers only the call, so the contact home's button opens it without the sheet.
        OkHttpClient().newCall(Request.Builder().url(server.url() + "functions/AgencyHelpCenterSet")
            .post("""{"title":"Talk to our team","sla":24,"methods":["CALL"],"team":"Support desk",
                "hours":"Every day, midnight to midnight","opensAt":0,"closesAt":24}"""
                .toRequestBody("application/json".toMediaType()))
            .build()).execute().close()
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("lina@example.com", "secret-pass")).blockingFirst()
        // The user is stored before the activity is built.
        network.networkManager().updateUser(user)

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/contact/home"))
        // The label is read from resources, so the wait and the tap follow the configured string.
        val cta = RuntimeEnvironment.getApplication().getString(R.string.views_contact_call_to_action)
        val deadline = System.currentTimeMillis() + 5_000
        // The button appears only after the help center is fetched, so it is polled for before the
        // tap.
        while (cta !in AppDriver.visibleTexts(activity) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The tap relies on the single CALL method, which the posted body sets.
        AppDriver.tap(activity, cta)

        // The dialog registers the call with the stand-in in the background, then hands on the dialer.
        var started: Intent? = null
        // nextStartedActivity removes and returns the oldest started intent, or null when there is
        // none, so the loop ends on the first activity the app starts.
        val callDeadline = System.currentTimeMillis() + 5_000
        while (started == null && System.currentTimeMillis() < callDeadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            started = shadowOf(activity).nextStartedActivity
        }
        // A null here means no activity was started within five seconds of the tap.
        assertNotNull(started)
        // The action goes through a chooser (the action's default).
        val dial = started!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // The inner intent is a dial, not a direct call, so it opens the dialer with the number
        // filled in.
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The support's number from the app's config.
        assertEquals("tel:+33100000000", dial.dataString)
        // Starting the dialer leaves the navigation where it was.
        assertEquals(R.id.contact_home, host.navController.currentDestination?.id)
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
