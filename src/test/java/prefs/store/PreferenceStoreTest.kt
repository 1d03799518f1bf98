/*
 * Checks rules of CommonAppPreferences on a private SharedPreferences file named test. edit
 * applies its changes only at the end, and a nested edit throws IllegalStateException. An edit
 * whose block throws leaves the next edit working. A registered deeplink expires after a day, and
 * an unset device id reads as an empty string.
 */
package prefs.store

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.soldania.preference.CommonAppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
// A plain Application: these rules need none of the app's start-up.
@Config(application = android.app.Application::class)
class PreferenceStoreTest {

    private val sharedPreferences = ApplicationProvider.getApplicationContext<Context>()
        .getSharedPreferences("test", Context.MODE_PRIVATE)

    @Test
    fun editWritesItsChangesTogetherAtTheEnd() {
        val prefs = CommonAppPreferences(sharedPreferences)

        // commit = true writes synchronously, so the read after the block sees the result.
        prefs.edit(commit = true) {
            onBoardingProgress = 4
            // Not yet in the file while the transaction runs.
            assertEquals(0, CommonAppPreferences(sharedPreferences).onBoardingProgress)
        }

        assertEquals(4, CommonAppPreferences(sharedPreferences).onBoardingProgress)
    }

    @Test(expected = IllegalStateException::class)
    fun nestedEditIsRefused() {
        val prefs = CommonAppPreferences(sharedPreferences)
        // An edit started inside another edit's block is the case that throws.
        prefs.edit { edit { isOnBoarded = false } }
    }

    @Test
    fun anEditWhoseBlockThrowsDoesNotBlockTheNextEdit() {
        val prefs = CommonAppPreferences(sharedPreferences)
        // As NetworkManager.updateUser throws inside its edit for a user without a session token.
        runCatching { prefs.edit { onBoardingProgress = 2; error("no session token") } }

        prefs.edit(commit = true) { onBoardingProgress = 4 }

        assertEquals(4, CommonAppPreferences(sharedPreferences).onBoardingProgress)
    }

    @Test
    fun registeredDeeplinkIsKeptForADay() {
        val prefs = CommonAppPreferences(sharedPreferences)
        prefs.setRegisteredDeeplinkWithTimestamp("app://home")

        // Just stored, so nothing has expired and false is returned.
        assertFalse(prefs.clearExpiredDeeplink())

        // Stored a day and a second ago.
        val old = System.currentTimeMillis() - 86_401_000L
        // Writes the raw entry directly: the link, a '*', then a time in milliseconds, which
        // clearExpiredDeeplink finds older than a day and reports with true.
        sharedPreferences.edit().putString("cmVnaXN0ZX", "app://home*$old").commit()
        assertTrue(prefs.clearExpiredDeeplink())
    }

    @Test
    fun unsetDeviceIdReadsEmpty() {
        assertEquals("", CommonAppPreferences(sharedPreferences).udidBootFeature)
    }
}
