package localization

import android.os.Looper
import app.injection2.NetworkModule
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.AppDriver
import stubs.server.ApiServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "fr-rFR")
class LokaliseTranslationsTest {

    @Test
    fun anExpiredSessionShowsTheOverTheAirTranslationOfTheErrorAndBundledTextsElsewhere() {
        // The app's start boots LokaliseInitializer, which fetches the French translations; the
        // sign-in screen reports the expired session with the generic error message, which the app's
        // TextSource (LokaliseStringProvider) takes from them. The screen's other texts stay bundled.
        // LokaliseInitializer boots in the background: the screen opens once its fetch has landed.
        val provider = LokaliseStringProvider(RuntimeEnvironment.getApplication())
        val fetched = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < fetched && provider.getString(com.soldania.R.string.views_generic_error_message) != OTA_TEXT) {
            Thread.sleep(100)
        }
        val activity = AppDriver.launch("sampleapp://www.sampleapp.example/auth/signin/email?email=ada%40example.com&tokenExpired=true")

        var texts = emptyList<String>()
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline && OTA_TEXT !in texts) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            texts = AppDriver.visibleTexts(activity)
        }

        assertTrue("no over-the-air error message in $texts", OTA_TEXT in texts)
        assertTrue("no bundled text in $texts", "Log in" in texts)
    }

    companion object {
        private const val OTA_TEXT = "Votre session a expiré, reconnectez-vous"
        private lateinit var server: ApiServer

        // The translations are published before the app boots (it fetches them at its start).
        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = ApiServer.start(0)
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
            server.putTranslation("fr", "views_generic_error_message", OTA_TEXT)
        }
    }
}
