/*
 * Checks the whole path for adding a residence address from the personal-info page, running
 * HomeActivity under Robolectric against an in-process ApiServer. After logging a new worker in,
 * the test opens the page by deep link. It fires the add icon of the addresses title through the
 * page's view model, picks the residence category in the dialog that follows, fills the address
 * editor and saves. It then checks the summary line back on the personal-info page and reads the
 * address back from the server. waitFor drives every step by idling the main looper, settling the
 * activity and polling until its lambda yields something.
 */
package com.soldania.feature.profile.contact.info

import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.api.WorkerAddressApi
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.network2.UserApi
import app.profile.CellStyles
import app.profile.coordinates.ProfileCoordinatesViewModel
import app.ui.row.RowItem
import app.ui.row.TitleCell
import app.ui.binding.BaseScreenBinding
import com.soldania.R
import com.soldania.core.network.model.request.LoginRequest
import com.soldania.feature.home.HomeActivity
import com.soldania.feature.network.service.request.profile.WorkerAddressGetRequest
import com.soldania.feature.onboarding.address.AddressFragment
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
 * The qualifiers give a 411 by 2000 dp screen, which leaves room for the lower rows of a long
 * page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class ProfileAddressEditTest {
    @Test
    fun addedResidenceAddressIsSavedAndShownOnThePersonalInfo() {
        server.addWorker("ada@example.com", "secret-pass", "Ada", "Roux", "+33612345682")
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        val services = network.apiServiceProvider()
        network.networkManager().updateUser(services.getService(UserApi::class.java)
            .login(LoginRequest("ada@example.com", "secret-pass")).blockingFirst())
        // Like installProviders, this is done before the activity is built, so the activity starts
        // with it already in place.
        AppDriver.cookieConsentGiven()

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/profile/info"))
        val title = activity.getString(R.string.profile_coordinates_addresses)
        // The lambda returns a Boolean, and waitFor treats false as not yet, so this blocks until
        // the addresses title is on screen or 10 s pass.
        waitFor(activity) { title in AppDriver.visibleTexts(activity) }

        // The addresses title's add icon (its row event) asks for a category; the worker picks "Residence".
        val page = host.childFragmentManager.primaryNavigationFragment as ProfileCoordinatesFragment
        // Instead of tapping a view, the test reads the page's view model, takes the first
        // clickable TitleCell styled CellStyles.ACTION, and sends the ActionIcon event for it
        // straight to the fragment. ViewModelProvider with the fragment as owner returns the
        // instance the fragment already uses.
        val addIcon = ViewModelProvider(page)[ProfileCoordinatesViewModel::class.java].blocs.value.orEmpty()
            .filterIsInstance<TitleCell>().first { it.resId == CellStyles.ACTION && it.isClickable }
        page.onIconEvent(RowItem.RowEvent.IconEvent.ActionIcon, addIcon)
        val residence = activity.getString(R.string.profile_address_category_residence)
        // The category picker is a dialog that may be held by the nav host's child manager or by
        // the activity's manager, so both lists are searched. Each dialog's window decor view is
        // walked for a TextView that reads exactly the residence label, and null keeps waitFor
        // polling.
        val item = waitFor(activity) {
            host.childFragmentManager.fragments.plus(activity.supportFragmentManager.fragments)
                .filterIsInstance<DialogFragment>()
                .firstNotNullOfOrNull { it.dialog?.window?.decorView?.let { root -> find(root, residence) } }
        }
        // The matched TextView need not be clickable itself, so the walk climbs through its
        // parents to the first view with a click listener and clicks that one.
        generateSequence(item) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()

        // The address editor opens; the worker types the street, zip code and city and saves.
        val editor = waitFor(activity) { host.childFragmentManager.primaryNavigationFragment as? AddressFragment }
        // The !! fails the test if the editor's root view has no BaseScreenBinding. confirmInput,
        // emailInput and passwordInput take the street, zip code and city, in the same order as
        // the saved fields checked at the end.
        val binding = DataBindingUtil.getBinding<BaseScreenBinding>(editor.requireView())!!
        binding.confirmInput.setText("8 avenue Foch")
        binding.emailInput.setText("69006")
        binding.passwordInput.setText("Lyon")
        // Draining the looper lets the inputs' listeners react to the new text before the button's
        // enabled state is read.
        shadowOf(Looper.getMainLooper()).idle()
        // takeIf returns null while the button is disabled, so waitFor keeps polling until it is
        // enabled and then returns it for the click.
        waitFor(activity) { binding.actionButton.takeIf { it.isEnabled } }.performClick()

        // Back on the personal info, the page shows the saved address; the stand-in holds it.
        val line = "8 avenue Foch, 69006 Lyon"
        // The saved address is expected as one line: the street, a comma, then the zip code and
        // the city.
        waitFor(activity) { line in AppDriver.visibleTexts(activity) }
        assertEquals(R.id.profile_info, host.navController.currentDestination?.id)
        assertTrue(AppDriver.visibleTexts(activity).toString(), line in AppDriver.visibleTexts(activity))
        // Reading the RESIDENCE address back through the API shows the save reached the server,
        // not only the screen; the !! fails if the server returns no address.
        val saved = services.getService(WorkerAddressApi::class.java)
            .getWorkerAddress(WorkerAddressGetRequest("RESIDENCE")).blockingFirst().address!!
        assertEquals(listOf("8 avenue Foch", "69006", "Lyon"), listOf(saved.street, saved.zipcode, saved.city))
    }

    /**
     * Depth-first search that returns the first TextView whose text equals text exactly, or null.
     * A view that is neither a match nor a ViewGroup ends its branch.
     */
    private fun find(view: View, text: String): View? =
        if (view is TextView && view.text?.toString() == text) view
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), text) } }

    /** What [get] gives once it gives something (or true), within 10 s. */
    private fun <T : Any> waitFor(activity: Activity, get: () -> T?): T {
        // Each round idles the main looper and settles the activity before calling get, so even
        // the first check sees pending UI work. A Boolean false counts as nothing, while any other
        // non-null value, including true, is returned as it is.
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            AppDriver.settle(activity)
            get()?.takeIf { it != false }?.let { return it }
            Thread.sleep(50)
        }
        // After 10 s it throws IllegalStateException instead of returning null, so callers can use
        // the result without a null check.
        error("Nothing shown in time")
    }

    companion object {
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = ApiServer.start(0)
            // The server's URL is published under NetworkModule.SERVER_URL_PROPERTY once for the
            // class, before the test reads the network entry point.
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
