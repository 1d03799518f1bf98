/*
 * Drives the onboarding address step through its address search under Robolectric, against an
 * ApiServer started once for the class. Each test adds a worker to that server, logs in through
 * the app's own network objects and sets the worker's onboarding step. It then opens the
 * onboarding activity from its deep link, and openSearch returns that activity with the search
 * screen's binding. The tests type into the search, tap a prediction or the button, and read the
 * address step's fields back through step and current. Screens and fields fill in asynchronously,
 * so each lookup goes through waitFor, which idles the main looper until a value appears.
 */
package com.soldania.feature.onboarding.address.autocomplete

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.api.OnboardingApi
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.network2.UserApi
import app.ui.binding.BaseListBinding
import app.ui.binding.BaseScreenBinding
import com.soldania.core.data.model.OnBoardingStep
import com.soldania.core.network.model.request.LoginRequest
import com.soldania.feature.network.service.request.onboarding.WorkerSetOnboardingStepRequest
import com.soldania.feature.onboarding.OnBoardingActivity
import com.soldania.feature.onboarding.address.AddressFragment
import dagger.hilt.EntryPoints
import org.junit.Assert.assertEquals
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
class AddressSearchTest {
    @Test
    fun anAddressPickedInTheSearchFillsTheOnboardingAddressStep() {
        // Each test passes its own email and phone because both tests add workers to the same
        // server, which is started once for the class.
        val (activity, search) = openSearch("ada@example.com", "+33612345670")
        // The typed text shows the service's address predictions.
        search.input.setText("lilas")
        // The lambda returns the text only while it is visible, so waitFor keeps polling until the
        // predictions appear; the value itself is discarded.
        waitFor { "8 Rue des Lilas, 75019 Paris".takeIf { it in AppDriver.visibleTexts(activity) } }

        // The picked prediction's place comes back to the address step, which fills its fields.
        AppDriver.tap(activity, "8 Rue des Lilas, 75019 Paris")
        // Polls until the address step is current again and all three of its fields hold text; any
        // empty field gives null, so the wait goes on instead of asserting on a half-filled form.
        val filled = waitFor {
            // The three bindings, under the names they have, hold in this order the street line,
            // the postcode and the city asserted below.
            step(activity)?.let { listOf(it.confirmInput, it.emailInput, it.passwordInput) }
                ?.map { it.text.toString() }?.takeIf { it.all(String::isNotEmpty) }
        }
        // The street comes back as name then number ("Rue des Lilas 8"), not in the prediction's
        // own wording.
        assertEquals(listOf("Rue des Lilas 8", "75019", "Paris"), filled)
    }

    @Test
    fun theTypedTextIsTakenAsTheStreetWhenNoPredictionIsPicked() {
        val (activity, search) = openSearch("alan@example.com", "+33612345671")
        // The button takes the text typed last (the presenter reads the query on the main looper).
        search.input.setText("3 Impasse du Moulin")
        // Without this idle, the click could act on an earlier or empty query.
        shadowOf(Looper.getMainLooper()).idle()
        search.button.performClick()
        // ifEmpty turns an empty field into null, so waitFor keeps polling until the step has been
        // filled.
        assertEquals("3 Impasse du Moulin", waitFor { step(activity)?.confirmInput?.text?.toString()?.ifEmpty { null } })
    }

    /** A signed-in worker whose next onboarding step is the address opens it, then its address line (the search). */
    private fun openSearch(email: String, phone: String): Pair<OnBoardingActivity, BaseListBinding> {
        // The password is fixed and is reused by the login below; the first and last names are the
        // same for every caller.
        server.addWorker(email, "Secret-123", "Ada", "Lovelace", phone)
        // The app's Hilt-provided network objects are used, so the login and step calls go through
        // the same objects the activity is built with.
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest(email, "Secret-123")).blockingFirst()
        // Stores the returned user before the onboarding call below, which is made through the
        // same network objects.
        network.networkManager().updateUser(user)
        // blockingFirst waits for the server's answer, so the step is saved before the activity
        // starts.
        network.apiServiceProvider().getService(OnboardingApi::class.java)
            .setOnboardingStep(WorkerSetOnboardingStepRequest(OnBoardingStep.CV)).blockingFirst()

        // Called before the activity is built, so the providers are in place when it starts.
        AppDriver.installProviders()
        // The activity is started from the onboarding deep link instead of a bare intent.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("sampleapp://www.sampleapp.example/worker/onboarding"))
        val activity = Robolectric.buildActivity(OnBoardingActivity::class.java, link).setup().get()
        // Once the address step shows, clicking its status text opens the search.
        waitFor { step(activity) }.statusText.performClick()
        // The safe cast yields null until the search fragment is the primary navigation fragment,
        // which keeps the wait going.
        val search = waitFor { current(activity) as? AddressAutocompleteFragmentBase }
        // The search view's data binding is read as BaseListBinding; the !! fails the test if the
        // view has none.
        return activity to DataBindingUtil.getBinding<BaseListBinding>(search.requireView())!!
    }

    /**
     * Null while another screen is current or the address fragment has no view yet, which waitFor
     * treats as not ready.
     */
    private fun step(activity: OnBoardingActivity): BaseScreenBinding? =
        (current(activity) as? AddressFragment)?.view?.let { DataBindingUtil.getBinding<BaseScreenBinding>(it) }

    /**
     * Treats the activity's first fragment as the nav host and returns that host's primary
     * navigation fragment, or null while no such host exists.
     */
    private fun current(activity: OnBoardingActivity): Fragment? =
        (activity.supportFragmentManager.fragments.firstOrNull() as? NavHostFragment)
            ?.childFragmentManager?.primaryNavigationFragment

    /** What [find] gives once it gives something, within 30 s (background work posts to the main looper; a loaded host is slow). */
    private fun <T : Any> waitFor(find: () -> T?): T {
        // Polls every 20 ms: idle the main looper, then ask; the first non-null result is
        // returned.
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            find()?.let { return it }
            Thread.sleep(20)
        }
        // Throws IllegalStateException once 30 s pass without a value, which fails the test.
        error("Nothing shown in time")
    }

    companion object {
        /**
         * Shared by both tests and set before either of them runs.
         */
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // The server's url is set under NetworkModule's property before any test builds the
            // app's network objects.
            server = ApiServer.start(0)
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
