/*
 * Checks the CET subscription modal and what it changes. The worker logs in without a
 * subscription, and HomeActivity is opened on the showcase CET deep link. The test waits for the
 * intro title and the call to action, then taps the call to action. It waits for the modal's
 * destination to close, then opens the CET home and expects the bonus entry there. await is the
 * shared poll on visible texts with a caller's stop condition.
 */
package com.soldania.feature.cet.subscription

import android.app.Activity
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
import org.robolectric.annotation.Config
import start.AppDriver
import stubs.server.ApiServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class CetSubscribeTest {
    @Test
    fun theCetModalShowsTheIntroAndSubscribingTurnsOnTheBonus() {
        server.addWorker("cetsub@example.com", "secret-pass", "Lea", "Morel", "+33612345682")
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("cetsub@example.com", "secret-pass")).blockingFirst()
        // No subscription is made through the API here. The subscription has to come from the
        // modal itself.
        network.networkManager().updateUser(user)

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // The link the start opens for a worker's CET modal (DeepLinkFactory.buildSecurityTrainingLink).
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/showcase/cet"))
        val app = RuntimeEnvironment.getApplication()
        val intro = listOf(R.string.views_cet_subscribe_first_page_title, R.string.views_cet_subscribe_cta).map(app::getString)
        // await returns the last texts whether or not the condition held, so the assertion below
        // does the failing.
        val texts = await(activity) { it.containsAll(intro) }
        assertTrue(texts.toString(), texts.containsAll(intro))

        AppDriver.tap(activity, app.getString(R.string.views_cet_subscribe_cta))
        // Once the stand-in holds the subscription the page closes; the CET home then offers the bonus.
        val deadline = System.currentTimeMillis() + 5_000
        // The loop waits up to 5 s while the current destination is still the subscribe page,
        // idling the main looper every 50 ms. It ends without asserting.
        while (host.navController.currentDestination?.id == R.id.cet_subscribe && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The CET home is opened by deep link after the modal has closed, so it loads with the new
        // subscription.
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/cet"))
        val bonus = app.getString(R.string.cet_home_bonus)
        val home = await(activity) { bonus in it }
        // The home must be the current destination and must show the bonus label as a whole text.
        assertEquals(R.id.cet_home, host.navController.currentDestination?.id)
        assertTrue(home.toString(), bonus in home)
    }

    /**
     * Polls up to 5 s, every 50 ms, until done accepts the texts, idling the main looper before
     * each re-read. It returns the last texts read and never fails by itself.
     */
    private fun await(activity: Activity, done: (List<String>) -> Boolean): List<String> {
        var texts = AppDriver.visibleTexts(activity)
        val deadline = System.currentTimeMillis() + 5_000
        while (!done(texts) && System.currentTimeMillis() < deadline) {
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
            // Starts the server once and sets the URL property before the test reaches
            // NetworkEntryPoint.
            server = ApiServer.start(0)
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
