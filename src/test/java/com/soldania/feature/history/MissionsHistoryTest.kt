/*
 * Tests that the history card at the end of My missions opens the missions history, listing an
 * ended mission under the month it ended. It also tests that the history toolbar's help button
 * goes to the chatbot. The mission is staffed straight on the server before login, and the
 * activity's NavHostFragment is sent to the my-missions deep link. awaitText polls the activity's
 * visible texts between taps. Each navigation is checked through the same nav controller's current
 * destination.
 */
package com.soldania.feature.history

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
class MissionsHistoryTest {
    @Test
    fun historyCardOfMyMissionsOpensTheEndedMissionUnderItsMonth() {
        // The worker is added before the mission is staffed against the same email.
        server.addWorker("his@example.com", "secret-pass", "Hugo", "Petit", "+33612345673")
        // The agency's back office staffed the worker on a mission that has ended.
        OkHttpClient().newCall(Request.Builder().url(server.url() + "functions/AgencyMissionStaff")
            .post("""{"email":"his@example.com","title":"Night cashier","companyName":"Shopmart",
                "startDate":"2020-05-04T20:00:00Z","endDate":"2020-05-08T04:00:00Z"}"""
                .toRequestBody("application/json".toMediaType())).build()).execute().close()
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("his@example.com", "secret-pass")).blockingFirst()
        network.networkManager().updateUser(user)

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The cast holds only while fragment_container holds the NavHostFragment; any other
        // fragment there throws ClassCastException.
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // navigate with a URI throws IllegalArgumentException if no destination in the graph
        // matches the deep link.
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/mymissions"))
        // The application is used here only to read string resources.
        val strings = RuntimeEnvironment.getApplication()
        val historyCard = strings.getString(R.string.missions_history_card_title)
        awaitText(activity, historyCard)
        // My missions ends with the history card, which opens the history.
        AppDriver.tap(activity, historyCard)
        // The texts returned are checked below for the section month, the mission title and the
        // company.
        val texts = awaitText(activity, "Night cashier")

        assertEquals(R.id.missions_history, host.navController.currentDestination?.id)
        // The month of its end titles the section, the card names the mission.
        assertTrue(texts.toString(), "May 2020" in texts)
        assertTrue(texts.toString(), "Night cashier" in texts)
        assertTrue(texts.toString(), "Shopmart" in texts)
        // The toolbar's help button opens help (the chat) rather than closing the page.
        AppDriver.tap(activity, activity.getString(R.string.views_help))
        // Polls the destination id the same way awaitText polls texts; the assert after the loop
        // reports a miss.
        val helpDeadline = System.currentTimeMillis() + 5_000
        while (host.navController.currentDestination?.id != R.id.chatbotFragment && System.currentTimeMillis() < helpDeadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(R.id.chatbotFragment, host.navController.currentDestination?.id)
    }

    /**
     * Returns the last texts read even when text never appears, so callers must assert on the
     * result.
     */
    private fun awaitText(activity: android.app.Activity, text: String): List<String> {
        var texts = AppDriver.visibleTexts(activity)
        val deadline = System.currentTimeMillis() + 5_000
        while (text !in texts && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            texts = AppDriver.visibleTexts(activity)
        }
        return texts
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
