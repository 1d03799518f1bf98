/*
 * Checks that the referral row at the end of the profile tab leads to the referral page. The tall
 * screen qualifier lets that row be laid out. The worker is added to the ApiServer and logged in
 * through the app's network objects before the home activity is built and the profile tab is
 * selected. waitUntil idles the main looper every 50 ms, first until the row's text is visible and
 * then until the nav controller reaches profile_referral, and an assert after each wait reports
 * the outcome.
 */
package com.soldania.feature.profile

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.network2.UserApi
import com.google.android.material.bottomnavigation.BottomNavigationView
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
// A tall screen, so that the profile home's last row (referral) is laid out.
@Config(qualifiers = "w411dp-h2000dp")
class ProfileReferralRowTest {
    @Test
    fun profileTabsReferralRowOpensTheReferralPage() {
        server.addWorker("remy@example.com", "secret-pass", "Remy", "Petit", "+33612345672")
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("remy@example.com", "secret-pass")).blockingFirst()
        network.networkManager().updateUser(user)

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Switches to the profile tab by setting the bottom navigation's selected item.
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.profile
        // The referral feature is on by default, so the profile home ends with its referral row
        // (referral.cell2.ReferralCellDelegate), drawn as a basic row.
        val referral = RuntimeEnvironment.getApplication().getString(R.string.views_referral_main)
        // The host is looked up once; its navController is read again on every poll.
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // The wait gives the background load time to finish; the assert after it repeats the check
        // so that a failure prints the texts.
        waitUntil { referral in AppDriver.visibleTexts(activity) }
        assertTrue(AppDriver.visibleTexts(activity).toString(), referral in AppDriver.visibleTexts(activity))

        // Taps the row by its visible label text.
        AppDriver.tap(activity, referral)
        waitUntil { host.navController.currentDestination?.id == R.id.profile_referral }
        assertEquals(R.id.profile_referral, host.navController.currentDestination?.id)
    }

    /**
     * Checks done before sleeping, so no time is lost when the condition already holds; it returns
     * silently on timeout and leaves the failure to the assertion that follows.
     */
    private fun waitUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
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
