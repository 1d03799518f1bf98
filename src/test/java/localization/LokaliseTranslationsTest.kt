/*
 * Checks that a French over-the-air translation, published on the local ApiServer before the app
 * starts, replaces the finance tab's title. The test first polls LokaliseStringProvider for up to
 * 15 seconds until it returns the published text. It then logs a worker in, marks cookie consent
 * as given, opens the finance tab of HomeActivity, and polls the visible texts for up to 15
 * seconds.
 */
package localization

import android.os.Looper
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.network2.UserApi
import com.google.android.material.bottomnavigation.BottomNavigationView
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
import org.robolectric.annotation.Config
import start.AppDriver
import stubs.server.ApiServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "fr-rFR")
class LokaliseTranslationsTest {

    @Test
    fun theFinanceTabShowsTheOverTheAirTranslationOfItsTitle() {
        // The app's start boots LokaliseInitializer, which fetches the French translations in the
        // background; the finance tab's title comes from the app's TextSource (LokaliseStringProvider).
        val provider = LokaliseStringProvider(RuntimeEnvironment.getApplication())
        val fetched = System.currentTimeMillis() + 15_000
        // Waits for the background fetch: the loop ends as soon as the provider returns the text,
        // or runs out quietly, leaving the final assert to fail.
        while (System.currentTimeMillis() < fetched && provider.getString(R.string.finance_home_title) != OTA_TEXT) {
            Thread.sleep(100)
        }
        server.addWorker("ota@example.com", "secret-pass", "Inès", "Roux", "+33612345672")
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        network.networkManager().updateUser(network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("ota@example.com", "secret-pass")).blockingFirst())
        AppDriver.installProviders()
        // Without consent, the cookie banner would show over the first screen.
        AppDriver.cookieConsentGiven()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Selecting the bottom navigation item opens the finance tab.
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.finance

        var texts = emptyList<String>()
        val deadline = System.currentTimeMillis() + 15_000
        // Each pass idles the looper and settles the Compose roots before reading the texts again.
        while (System.currentTimeMillis() < deadline && OTA_TEXT !in texts) {
            shadowOf(Looper.getMainLooper()).idle()
            AppDriver.settle(activity)
            texts = AppDriver.visibleTexts(activity)
        }

        assertTrue("no over-the-air title in $texts", OTA_TEXT in texts)
    }

    companion object {
        private const val OTA_TEXT = "Mes finances, à jour"
        private lateinit var server: ApiServer

        // The translations are published before the app boots (it fetches them at its start).
        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = ApiServer.start(0)
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
            // Published after the URL property is set, so it is on the server before any test
            // starts the app.
            server.putTranslation("fr", "finance_home_title", OTA_TEXT)
        }
    }
}
