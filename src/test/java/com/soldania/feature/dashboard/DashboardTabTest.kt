package com.soldania.feature.dashboard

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
class DashboardTabTest {
    @Test
    fun signedInHomeOpensOnTheDashboardWithTheWorkersPage() {
        server.addWorker("ana@example.com", "secret-pass", "Ana", "Diaz", "+33612345678")
        // Signed in as the log-in does it: the session of the log-in answer is kept by the network layer.
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("ana@example.com", "secret-pass")).blockingFirst()
        network.networkManager().updateUser(user)

        // A returning worker answered the cookie banner before (HomeCookieBannerTest shows it over the dashboard).
        AppDriver.cookieConsentGiven()
        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The first tab asks the stand-in for the worker's page in the background.
        var texts = AppDriver.visibleTexts(activity)
        val deadline = System.currentTimeMillis() + 5_000
        while ("Hello Ana" !in texts && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            texts = AppDriver.visibleTexts(activity)
        }

        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        assertEquals(R.id.dashboard_root, host.navController.currentDestination?.id)
        assertTrue(texts.toString(), "Hello Ana" in texts)
        // A new worker still has onboarding steps and no job alert: both cards are shown.
        assertTrue(texts.toString(), "Finish your profile" in texts)
        assertTrue(texts.toString(), "Create a job alert" in texts)
    }

    companion object {
        private lateinit var server: ApiServer

        // The server URL is read when the app's network layer is built, before the test runs.
        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = ApiServer.start(0)
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
