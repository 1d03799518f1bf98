/*
 * Drives the document flow end to end against ApiServer. A worker logs in and is stored in the
 * network manager, HomeActivity opens the document screen through a deep link, and
 * DocumentNavigator2 asks for the details of an incomplete ID document. The test then checks the
 * showcase's texts and destination, clicks its first button and checks that navigation reaches
 * idFormGraph. waitFor polls the main looper because each step finishes through posted UI work.
 */
package app.showcase

import android.os.Looper
import android.net.Uri
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.melnenor.DocCaptureFlowHelper
import app.network2.UserApi
import app.zaldavan.DocumentNavigator2
import com.soldania.R
import com.soldania.core.network.model.request.LoginRequest
import com.soldania.feature.document.home.DocumentHomeFragment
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
class DocCollectionShowcaseTest {
    @Test
    fun incompleteIdCardShowcaseStartsItsForm() {
        // The worker account the login below uses.
        server.addWorker("incomplete@example.com", "secret-pass", "Lea", "Morel", "+33612345679")
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("incomplete@example.com", "secret-pass")).blockingFirst()
        // The user is stored before HomeActivity is built, so the home starts signed in.
        network.networkManager().updateUser(user)

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // The deep link is navigated directly on the nav controller; idling lets the document
        // fragment become the primary navigation fragment before the cast below.
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/document"))
        shadowOf(Looper.getMainLooper()).idle()
        // The cast fails the test if another fragment is primary.
        val documentHome = host.childFragmentManager.primaryNavigationFragment as DocumentHomeFragment
        // The collection's incomplete ID card opens its showcase (doccollection/incomplete?type=id).
        DocumentNavigator2(deeplink.DeepLinkFactory(), documentHome.navigationStream,
            dagger.Lazy<DocCaptureFlowHelper> { error("not this one") }).navigateToDocumentDetails("id", "doc-1", null)
        // waitFor returns its result rather than failing, so the assertion below can print every
        // visible text when the showcase does not show.
        val shown = waitFor { AppDriver.visibleTexts(activity).containsAll(listOf("Doc collection id", "Doc collection id button")) }
        assertTrue(AppDriver.visibleTexts(activity).toString(), shown)
        assertEquals(R.id.doc_collection_incomplete, host.navController.currentDestination?.id)

        // Its CTA starts the ID card's capture, whose form comes first.
        activity.findViewById<View>(R.id.showcase_first_button)!!.performClick()
        // The result is ignored here; the assertion below checks the destination.
        waitFor { host.navController.currentDestination?.id == R.id.idFormGraph }

        assertEquals(R.id.idFormGraph, host.navController.currentDestination?.id)
    }

    /**
     * Polls every 50 ms, idling the main looper between checks, for up to 5000 ms, and gives the
     * condition's last value instead of failing.
     */
    private fun waitFor(done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return done()
    }

    companion object {
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Port 0 is passed; url() gives the address the property then carries.
            server = ApiServer.start(0)
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
