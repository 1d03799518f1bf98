/*
 * Checks the personal-info page, reached from the contact hub or directly by deep link, running
 * HomeActivity under Robolectric against one ApiServer shared by the class. The three tests each
 * register and log in their own worker. One edits the last name through the page's fragment
 * callback, saves, and confirms the server kept the new name. One selects a gender through the
 * fragment's callback and waits for its label to show. One checks that the help button reaches the
 * chat destination. The local waitFor only polls and returns at its deadline without failing, so
 * the assertions that follow each call do the failing.
 */
package com.soldania.feature.profile.contact.info

import android.app.Activity
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.profile.coordinates.ProfileCoordinatesViewModel
import app.ui.row.RowItem
import com.soldania.core.data.model.worker.profile.ProfileCoordinatesData
import app.api.WorkerContactApi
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
import org.robolectric.annotation.Config
import start.AppDriver
import stubs.server.ApiServer

/**
 * The 411 by 2000 dp screen leaves room for the lower rows of the personal-info page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class ProfileCoordinatesTest {
    @Test
    fun personalInfoShowsTheWorkersContactAndSavesAChangedLastName() {
        // The server outlives each test, so every test here registers a worker with a different
        // email.
        server.addWorker("lea@example.com", "secret-pass", "Lea", "Fabre", "+33612345681")
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        val services = network.apiServiceProvider()
        network.networkManager().updateUser(services.getService(UserApi::class.java)
            .login(LoginRequest("lea@example.com", "secret-pass")).blockingFirst())

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // This test starts on the contact hub rather than on the personal-info page, so that the
        // row tap below is covered as well.
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/profile/contact/home"))
        val contactDetails = activity.getString(R.string.contact_worker_title)
        waitFor(activity) { contactDetails in AppDriver.visibleTexts(activity) }
        // The contact hub's "My contact details" row opens the personal info.
        AppDriver.tap(activity, contactDetails)
        // These are exactly the first name, last name, email and phone given to addWorker, so they
        // must come from the server's contact data.
        val expected = listOf("Lea", "Fabre", "lea@example.com", "+33612345681")
        waitFor(activity) { AppDriver.visibleTexts(activity).containsAll(expected) }
        val texts = AppDriver.visibleTexts(activity)
        assertEquals(R.id.profile_info, host.navController.currentDestination?.id)
        expected.forEach { assertTrue(texts.toString(), it in texts) }

        // The worker changes the last name (the page's own field row, as its text field reports a
        // change) and saves: the stand-in keeps it and the page closes.
        val page = host.childFragmentManager.primaryNavigationFragment as ProfileCoordinatesFragment
        // ViewModelProvider with the fragment as owner returns the view model the page already
        // uses, so its rows and sticky button are the ones on screen.
        val viewModel = ViewModelProvider(page)[ProfileCoordinatesViewModel::class.java]
        // The last-name row is found by its payload type rather than by position, and first()
        // throws if the page has no such row.
        val lastnameField = viewModel.blocs.value.orEmpty().filterIsInstance<RowItem>()
            .first { it.payload is ProfileCoordinatesData.Answer.Lastname }
        // Calls the page's text-change callback directly with the new value, the same call its
        // text field would make.
        page.onAfterTextChanged(lastnameField, "Fabre-Martin")
        // stickyCta holds an Optional; the wait ends once it holds a button that is enabled, which
        // shows the page has registered the change.
        waitFor(activity) { viewModel.stickyCta.value?.orElse(null)?.isEnabled == true }
        // The message prints the button and all rows, so a failure shows the page's state at that
        // moment.
        assertTrue("${viewModel.stickyCta.value} ${viewModel.blocs.value}", viewModel.stickyCta.value?.orElse(null)?.isEnabled == true)
        AppDriver.tap(activity, activity.getString(R.string.profile_coordinates_save))
        // The page closes after saving, which brings the nav controller back to the contact hub.
        waitFor(activity) { host.navController.currentDestination?.id == R.id.profile_contact_home }
        val contacts = services.getService(WorkerContactApi::class.java)
        // Reading the contact back from the server shows the new last name was stored, not only
        // shown.
        assertEquals("Fabre-Martin", contacts.getWorkerContact().blockingFirst().lastname)
        assertEquals(R.id.profile_contact_home, host.navController.currentDestination?.id)
    }

    @Test
    fun aPickedGenderShowsAsThePickMenuNamesIt() {
        server.addWorker("noe@example.com", "secret-pass", "Noe", "Garnier", "+33612345682")
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        network.networkManager().updateUser(network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("noe@example.com", "secret-pass")).blockingFirst())

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/profile/contact/home"))
        val contactDetails = activity.getString(R.string.contact_worker_title)
        waitFor(activity) { contactDetails in AppDriver.visibleTexts(activity) }
        AppDriver.tap(activity, contactDetails)
        waitFor(activity) { "Garnier" in AppDriver.visibleTexts(activity) }
        (host.childFragmentManager.primaryNavigationFragment as ProfileCoordinatesFragment).onGenderSelected(1)
        val gender = activity.getString(R.string.views_gender_code_one_title)
        waitFor(activity) { gender in AppDriver.visibleTexts(activity) }
        assertTrue(AppDriver.visibleTexts(activity).toString(), gender in AppDriver.visibleTexts(activity))
    }

    // The toolbar's help button opens the help; it doesn't leave the page past its unsaved-changes check.
    @Test
    fun theHelpButtonOpensTheHelp() {
        // The help test opens the personal-info page directly by deep link, and waits for the last
        // name so the page has loaded before help is tapped.
        server.addWorker("ana@example.com", "secret-pass", "Ana", "Morin", "+33612345683")
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        network.networkManager().updateUser(network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("ana@example.com", "secret-pass")).blockingFirst())

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/profile/info"))
        waitFor(activity) { "Morin" in AppDriver.visibleTexts(activity) }
        AppDriver.tap(activity, activity.getString(R.string.views_help))
        waitFor(activity) { host.navController.currentDestination?.id == R.id.chatbotFragment }
        assertEquals(R.id.chatbotFragment, host.navController.currentDestination?.id)
    }

    /**
     * done() is checked before the first sleep, so a condition that already holds costs nothing.
     * Each later round sleeps 50 ms, idles the main looper and settles the activity. The loop
     * gives up after 10 s without throwing.
     */
    private fun waitFor(activity: Activity, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            AppDriver.settle(activity)
        }
    }

    companion object {
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = ApiServer.start(0)
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
