/*
 * Checks that the referral page shows the worker's code and that its copy action puts that code on
 * the clipboard. After login, the expected code is fetched from the ApiServer through the app's
 * own WorkerReferralApi, so the test compares against whatever code the server hands out. The page
 * is reached by deep link from the home activity. The test then polls the visible texts for the
 * code and, after tapping copy, polls the clipboard, idling the main looper every 50 ms for up to
 * 5 s each time.
 */
package com.soldania.feature.profile

import android.content.ClipboardManager
import android.net.Uri
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.api.WorkerReferralApi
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
class ProfileReferralTest {
    @Test
    fun referralPageShowsTheWorkersCodeAndCopyPutsItInTheClipboard() {
        server.addWorker("rita@example.com", "secret-pass", "Rita", "Moreau", "+33612345671")
        val app = RuntimeEnvironment.getApplication()
        val network = EntryPoints.get(app, NetworkEntryPoint::class.java)
        val services = network.apiServiceProvider()
        val user = services.getService(UserApi::class.java)
            .login(LoginRequest("rita@example.com", "secret-pass")).blockingFirst()
        network.networkManager().updateUser(user)
        // The stand-in gives each worker a referral code of its own.
        val code = services.getService(WorkerReferralApi::class.java).getReferral().blockingFirst().code

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // The referral page is reached directly by its deep link, without going through the
        // profile tab.
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/profile/referral"))
        var texts = AppDriver.visibleTexts(activity)
        // deadline is a var because the clipboard wait below resets it.
        var deadline = System.currentTimeMillis() + 5_000
        // Polls until the code appears as a text item of its own.
        while (code !in texts && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            texts = AppDriver.visibleTexts(activity)
        }
        assertEquals(R.id.profile_referral, host.navController.currentDestination?.id)
        assertTrue(texts.toString(), code in texts)

        // The copy button is found by the text of its copy_code string resource.
        AppDriver.tap(activity, app.getString(R.string.copy_code))
        // The application's clipboard service is the one polled below.
        val clipboard = app.getSystemService(ClipboardManager::class.java)!!
        deadline = System.currentTimeMillis() + 5_000
        // A null primaryClip means nothing has been copied yet.
        while (clipboard.primaryClip == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Only the first clip item's text is compared; a null anywhere in the chain gives null and
        // fails the equality.
        assertEquals(code, clipboard.primaryClip?.getItemAt(0)?.text?.toString())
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
