/*
 * Checks that a signed-in worker who has not answered the cookie banner sees it over the
 * dashboard. The worker is seeded and logged in through the app's UserApi, then HomeActivity is
 * built. The test awaits a CookiePolicyDialog with a live dialog among the nav host's child
 * fragments and reads its texts. It taps "Accept all" inside the dialog window, waits for the
 * fragment to be removed, and checks the destination.
 */
package com.soldania.feature.cookie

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
class HomeCookieBannerTest {
    @Test
    fun aSignedInWorkerWithoutConsentAnswersTheBannerOverTheDashboard() {
        server.addWorker("banner@example.com", "secret-pass", "Ana", "Diaz", "+33612345668")
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        // The user is stored before the activity is built, so the activity starts signed in.
        network.networkManager().updateUser(network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("banner@example.com", "secret-pass")).blockingFirst())

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // HomeActivity's start check (CookiePolicyGate) opens the banner over the dashboard.
        val banner = await { host.childFragmentManager.fragments.filterIsInstance<CookiePolicyDialog>().firstOrNull()?.takeIf { it.dialog != null } }
        // While the banner is up, the controller is expected on viewTag; it should reach the
        // dashboard root only after acceptance.
        assertEquals(R.id.viewTag, host.navController.currentDestination?.id)
        val texts = AppDriver.sheetTexts(banner)
        assertTrue(texts.toString(), texts.containsAll(listOf("We use cookies", "Accept all")))

        AppDriver.tap(banner.requireDialog().window!!.decorView, "Accept all")
        // Done once no CookiePolicyDialog is left among the host's child fragments.
        await { true.takeIf { host.childFragmentManager.fragments.none { it is CookiePolicyDialog } } }
        assertEquals(R.id.dashboard_root, host.navController.currentDestination?.id)
    }

    /**
     * Reads once without idling, then polls every 50 ms with the main looper idled, for up to 10
     * s. The final !! throws on timeout instead of returning null.
     */
    private fun <T : Any> await(read: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        var value = read()
        while (value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            value = read()
        }
        return value!!
    }

    companion object {
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Started once for the class; its URL is then published for the app's network module.
            server = ApiServer.start(0)
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
