/*
 * Checks the settings list reached by deep link from the home activity, then three of its actions:
 * a secondary click on the privacy policy row, the log-out confirmation and the toolbar's help
 * button. Setup adds a worker to the ApiServer and logs in through the app's network objects
 * before building the activity. Each step waits through await, which idles the main looper until a
 * read gives a value. Started activities are taken from the activity's shadow one at a time, so
 * each check consumes the intent it waited for, and the 600 ms sleeps keep the taps apart.
 */
package com.soldania.feature.profile

import android.content.DialogInterface
import android.net.Uri
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.network2.UserApi
import app.ui.row.RowItem
import com.soldania.R
import com.soldania.core.network.model.request.LoginRequest
import com.soldania.feature.home.HomeActivity
import com.soldania.feature.settings.home.SettingsHomeFragment
import com.soldania.feature.signout.SignOutActivity
import com.soldania.uikit.model.cell.stem.row.RowBasicStemCell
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
import org.robolectric.shadows.ShadowDialog
import start.AppDriver
import stubs.server.ApiServer

@RunWith(RobolectricTestRunner::class)
// A tall screen: the list shows every row down to "Delete account".
@Config(qualifiers = "h2000dp")
class SettingsHomeTest {
    @Test
    fun settingsListsItsRowsAndLogOutSignsOut() {
        server.addWorker("sam@example.com", "secret-pass", "Sam", "Petit", "+33612345672")
        val app = RuntimeEnvironment.getApplication()
        val network = EntryPoints.get(app, NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("sam@example.com", "secret-pass")).blockingFirst()
        network.networkManager().updateUser(user)

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // The settings page is reached directly by its deep link.
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/profile/settings"))
        val logOut = app.getString(R.string.settings_log_out)
        var texts = AppDriver.visibleTexts(activity)
        val deadline = System.currentTimeMillis() + 5_000
        // Waits for the log-out row, which lies low in the list and is drawn only because of the
        // tall screen qualifier.
        while (logOut !in texts && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            texts = AppDriver.visibleTexts(activity)
        }
        // Confirms that the deep link landed on profile_settings.
        assertEquals(R.id.profile_settings, host.navController.currentDestination?.id)
        assertTrue(texts.toString(), app.getString(R.string.settings_privacy_policy) in texts)
        assertTrue(texts.toString(), app.getString(R.string.settings_delete_account) in texts)

        // A secondary click on the privacy policy row opens the privacy policy.
        val page = host.childFragmentManager.primaryNavigationFragment as SettingsHomeFragment
        // The cell is built here with an empty label and the privacy policy id, and the event is
        // dispatched to the fragment without any view tap.
        page.dispatch(RowBasicStemCell(label = "", resId = R.id.settings_privacy_policy), RowItem.RowEvent.SecondaryClick)
        // await returns the next started activity's intent, whose data must be the policy URL.
        assertEquals("https://company.example/privacy", await { shadowOf(activity).nextStartedActivity }.dataString)

        // "Log out" asks for a confirmation; confirming (a moment later, as the screen takes one
        // tap per half second) leads to the sign-out link.
        Thread.sleep(600)
        AppDriver.tap(activity, logOut)
        // ShadowDialog gives the most recently shown dialog; the safe cast keeps waiting until
        // that dialog is an AlertDialog.
        val dialog = await { ShadowDialog.getLatestDialog() as? AlertDialog }
        Thread.sleep(600)
        // Clicking the positive button confirms the log-out.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val next = await { shadowOf(activity).nextStartedActivity }
        // resolveActivity maps the started intent to the activity that handles it, which must be
        // SignOutActivity.
        assertEquals(SignOutActivity::class.java.name, app.packageManager.resolveActivity(next, 0)?.activityInfo?.name)
        // The toolbar's help button opens help (the chat) rather than closing the page.
        Thread.sleep(600)
        AppDriver.tap(activity, app.getString(R.string.views_help))
        // Returns only once the destination is chatbotFragment; otherwise the !! in await fails
        // after 5 s.
        await { host.navController.currentDestination?.id?.takeIf { it == R.id.chatbotFragment } }
    }

    /**
     * Reads first, then polls every 20 ms with the main looper idled; if the value is still null
     * after 5 s, the !! throws NullPointerException and fails the test.
     */
    private fun <T : Any> await(read: () -> T?): T {
        val deadline = System.currentTimeMillis() + 5_000
        var value = read()
        while (value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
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
            // The server is started once for the class, and its url is set under NetworkModule's
            // property before the test runs.
            server = ApiServer.start(0)
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
