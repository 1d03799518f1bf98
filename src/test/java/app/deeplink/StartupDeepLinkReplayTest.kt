/*
 * Runs a whole sign-in round trip against ApiServer: a job offer tapped while signed out is stored
 * as jobOfferPublicId, survives JobOfferSharingCleaner.boot, and is opened once by HomeActivity
 * after the worker logs in. The server starts once per class and its URL goes into
 * NetworkModule.SERVER_URL_PROPERTY before any test asks Hilt for network objects. Control runs
 * through the auth deep link, a city result fed to the nav host's child fragment manager, a tap on
 * the listed offer, a login through UserApi stored in the network manager, and a freshly built
 * HomeActivity whose navigation is polled until the details destination shows.
 */
package app.deeplink

import android.content.Context
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.joboffer3.JobOfferSharingCleaner
import app.network2.UserApi
import com.soldania.R
import com.soldania.core.data.model.City
import com.soldania.core.data.model.LatLng
import com.soldania.core.network.model.request.LoginRequest
import com.soldania.feature.autocomplete.AutocompleteResult
import com.soldania.feature.home.HomeActivity
import com.soldania.preference.CommonAppPreferences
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
class StartupDeepLinkReplayTest {
    @Test
    fun anOfferPickedBeforeSigningInOpensOnceSignedIn() {
        val app = RuntimeEnvironment.getApplication()
        val preferences = CommonAppPreferences(app.getSharedPreferences("13374242aca20d0a6b87bd93e725ff7f", Context.MODE_PRIVATE))
        // addJobOffer gives the offer's id, later compared with the stored preference and the
        // details screen's jobOfferId argument.
        val offer = server.addJobOffer("Night baker", "Nantes", 47.2184, -1.5536, "TEMPORARY", "13,00", "€/h")
        // The worker account whose credentials the login below uses.
        server.addWorker("later@example.com", "secret-pass", "Lou", "Petit", "+33612345673")
        AppDriver.cookieConsentGiven()
        // Signed out, the job offers near a picked city; a tapped offer is kept while the worker signs in.
        val browse = AppDriver.launch("sampleapp://www.sampleapp.example/auth/joboffer")
        ((browse as FragmentActivity).supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment)
            .childFragmentManager.setFragmentResult("autocomplete",
                bundleOf("result" to AutocompleteResult("Nant", City("Nantes", LatLng(47.2184, -1.5536)), null)))
        // The city result sent above carries the same coordinates as the offer; the list is polled
        // until one visible text contains the offer title.
        await { AppDriver.visibleTexts(browse).any { "Night baker" in it } }
        AppDriver.tap(browse, "Night baker")
        // The tap stores the offer's id while the user is still signed out.
        assertEquals(offer, preferences.jobOfferPublicId)
        // The next start's clean-up keeps it, as nothing stored has expired.
        JobOfferSharingCleaner(preferences).boot()

        // Signed in (which ends the auth screens), the home's start checks open the kept offer, once.
        browse.finish()
        val network = EntryPoints.get(app, NetworkEntryPoint::class.java)
        // The logged-in user is stored in the network manager before HomeActivity is built, so the
        // home starts signed in.
        network.networkManager().updateUser(network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("later@example.com", "secret-pass")).blockingFirst())
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = home.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // Polls for up to 10 seconds until the nav controller reaches the job-offer details
        // destination.
        await { host.navController.currentDestination?.id == R.id.joboffer_details }
        assertEquals(offer, host.navController.currentBackStackEntry?.arguments?.getString("jobOfferId"))
        // The stored id is emptied once the offer is opened, which keeps a later start from
        // opening it again.
        assertEquals("", preferences.jobOfferPublicId)
    }

    /**
     * Polls every 50 ms, idling the main looper between checks so posted UI work runs, for up to
     * 10 000 ms; the condition is checked one last time and asserted, so a timeout fails the test.
     */
    private fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(done())
    }

    companion object {
        /**
         * Shared by every test in the class; set once in startServer before any test runs.
         */
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Port 0 is passed, and the address actually used is read back through url().
            server = ApiServer.start(0)
            // Set in @BeforeClass so the property is in place before any test body gets network
            // objects from Hilt.
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
