/*
 * Drives the help center contact home against a local ApiServer under Robolectric. A worker is
 * added and signed in, the agency's support desk is written straight to the server, and the home
 * fragment is added to HomeActivity by class name. The test then reads the desk's texts, taps the
 * call to action and picks the message row in the StemListDialog sheet that opens. It checks that
 * the single NavHostFragment ends on the message destination. The server and its URL property are
 * set once for the class in startServer, before any activity or service is built.
 */
package com.soldania.feature.helpcenter.contact

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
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
import stemdialog.StemListDialog
import start.AppDriver
import stubs.server.ApiServer

@RunWith(RobolectricTestRunner::class)
class HelpCenterContactTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theContactHomeListsTheDesksMethodsAndThePickedOneOpensItsScreen() {
        val activity = signInAndShow("hugo@example.com", """["MESSAGE","CALL"]""",
            "com.soldania.feature.helpcenter.contact.home.HelpCenterContactHomeFragment")
        val cta = app.getString(R.string.views_contact_call_to_action)
        // Waits until all four strings are visible or five seconds pass; the assert below then
        // checks only the desk name and the call to action.
        val texts = waitFor(activity.window.decorView, "Talk to our team", "Support desk", "Every day, midnight to midnight", cta)
        assertTrue(texts.toString(), "Support desk" in texts && cta in texts)

        AppDriver.tap(activity, cta)
        // singleOrNull yields null while no sheet is attached, or while more than one is, so
        // waitUntil keeps polling until exactly one StemListDialog is present.
        val sheet = waitUntil { activity.supportFragmentManager.fragments.filterIsInstance<StemListDialog>().singleOrNull() }
        val message = app.getString(R.string.row_header_contact_status_message)
        // Rows are read from the sheet's own view root rather than from the activity's decor view.
        val rows = waitFor(sheet.requireView(), message, app.getString(R.string.row_header_contact_status_call))
        assertTrue(rows.toString(), app.getString(R.string.row_header_contact_status_call) in rows)
        AppDriver.tap(sheet.requireView(), message)

        // single() throws if the activity holds no NavHostFragment or more than one.
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        // takeIf turns any other destination into null so waitUntil keeps polling; after five
        // seconds the final found()!! throws NullPointerException instead.
        waitUntil { host.navController.currentDestination?.id?.takeIf { it == R.id.contact_message } }
        assertEquals(R.id.contact_message, host.navController.currentDestination?.id)
    }

    /** Signs a worker in at an agency whose desk offers [methods], and shows the fragment [name]. */
    private fun signInAndShow(email: String, methods: String, name: String): HomeActivity {
        // The password given here is the one the login below sends.
        server.addWorker(email, "secret-pass", "Hugo", "Petit", "+33612345675")
        // The agency's back office sets up its support desk (the app never calls this function).
        OkHttpClient().newCall(Request.Builder().url(server.url() + "functions/AgencyHelpCenterSet")
            .post("""{"title":"Talk to our team","sla":24,"methods":$methods,"team":"Support desk",
                "hours":"Every day, midnight to midnight","opensAt":0,"closesAt":24}"""
                .toRequestBody("application/json".toMediaType()))
            .build()).execute().close()
        // Login goes through the app's own Hilt-provided service, and updateUser stores the
        // returned user before the activity is built.
        val network = EntryPoints.get(app, NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest(email, "secret-pass")).blockingFirst()
        network.networkManager().updateUser(user)
        // Called after the user is stored and before the activity is built, the same order every
        // test in these files keeps.
        AppDriver.installProviders()
        // setup() takes the activity through create, start and resume, so fragment_container
        // exists for the transaction below.
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Nothing in the app opens the help center's screens: shown the way the app shows a fragment.
        activity.supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, Class.forName(name).getDeclaredConstructor().newInstance() as Fragment)
            .commitNow()
        return activity
    }

    /**
     * Calls found until it returns non-null, sleeping 50 ms and running the main looper's posted
     * work on each pass; after five seconds the final found()!! throws NullPointerException.
     */
    private fun <T : Any> waitUntil(found: () -> T?): T {
        val deadline = System.currentTimeMillis() + 5_000
        while (found() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return found()!!
    }

    /**
     * Polls like waitUntil but over the texts visible under root, and returns the last texts read
     * even when some expected strings never appeared, so callers must assert on the result.
     */
    private fun waitFor(root: View, vararg expected: String): List<String> {
        var texts = AppDriver.visibleTexts(root)
        val deadline = System.currentTimeMillis() + 5_000
        while (!texts.containsAll(expected.toList()) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            texts = AppDriver.visibleTexts(root)
        }
        return texts
    }

    companion object {
        /**
         * Set once by startServer and shared by every test in the class.
         */
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = ApiServer.start(0)
            // Runs in @BeforeClass so the property holds the server's URL before any test signs in
            // or builds an activity.
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
