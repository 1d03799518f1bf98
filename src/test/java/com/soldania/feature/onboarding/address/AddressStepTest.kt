/*
 * Checks the address step of onboarding against a local ApiServer. Each test logs a new worker in,
 * posts OnBoardingStep.CV as their step and opens OnBoardingActivity with the onboarding deep
 * link. It waits until the nav host's primary fragment is the AddressFragment, then fills its
 * three inputs through the BaseScreenBinding and taps the enabled action button. The first test
 * expects the success link to start and the HOME address to hold the typed values. The second
 * edits the street after the submit and expects the saved street to stay as it was.
 */
package com.soldania.feature.onboarding.address

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.api.OnboardingApi
import app.api.WorkerAddressApi
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.network2.UserApi
import app.ui.binding.BaseScreenBinding
import androidx.databinding.DataBindingUtil
import com.soldania.core.data.model.OnBoardingStep
import com.soldania.core.network.model.request.LoginRequest
import com.soldania.feature.network.service.request.onboarding.WorkerSetOnboardingStepRequest
import com.soldania.feature.network.service.request.profile.WorkerAddressGetRequest
import com.soldania.feature.onboarding.OnBoardingActivity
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
class AddressStepTest {
    @Test
    fun addressTypedOnTheOnboardingStepIsSavedAndEndsTheOnboarding() {
        // A signed-in worker whose only onboarding step left is the address opens the onboarding
        // link: the redirect refreshes the worker and opens the address step.
        server.addWorker("grace@example.com", "Secret-123", "Grace", "Hopper", "+33612345679")
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("grace@example.com", "Secret-123")).blockingFirst()
        network.networkManager().updateUser(user)
        network.apiServiceProvider().getService(OnboardingApi::class.java)
            .setOnboardingStep(WorkerSetOnboardingStepRequest(OnBoardingStep.CV)).blockingFirst()

        AppDriver.installProviders()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("sampleapp://www.sampleapp.example/worker/onboarding"))
        val activity = Robolectric.buildActivity(OnBoardingActivity::class.java, link).setup().get()
        // The as? cast yields null until the AddressFragment is the primary fragment, which keeps
        // waitFor polling.
        val fragment = waitFor { current(activity) as? AddressFragment }
        // The binding is taken from the fragment's root view; the !! throws if that view has no
        // data binding.
        val binding = DataBindingUtil.getBinding<BaseScreenBinding>(fragment.requireView())!!

        // The worker types the address (street, zip code, city) and submits it.
        binding.confirmInput.setText("12 rue des Lilas")
        binding.emailInput.setText("75011")
        binding.passwordInput.setText("Paris")
        // takeIf returns null while the button is disabled, so the click happens only once the
        // typed values have enabled it, within 10 s.
        waitFor { binding.actionButton.takeIf { it.isEnabled } }.performClick()

        // Saved, the step is marked done; no step is left, so the onboarding ends on its success link.
        val started = waitFor { generateSequence { shadowOf(activity).nextStartedActivity }.map { it.dataString }.toList().ifEmpty { null } }
        // The success link only has to be among the started links; the check does not depend on
        // their order.
        assertTrue(started.toString(), "sampleapp://www.sampleapp.example/success/onboarding" in started)
        // The HOME address is read back from the server; the !! throws when the answer holds no
        // address.
        val saved = network.apiServiceProvider().getService(WorkerAddressApi::class.java)
            .getWorkerAddress(WorkerAddressGetRequest("HOME")).blockingFirst().address!!
        // Comparing the three fields as one list shows all of them in a single failure message.
        assertEquals(listOf("12 rue des Lilas", "75011", "Paris"), listOf(saved.street, saved.zipcode, saved.city))
    }

    @Test
    fun anEditAfterTheSubmitIsNotSavedAgain() {
        server.addWorker("alan@example.com", "Secret-123", "Alan", "Turing", "+33612345691")
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        network.networkManager().updateUser(network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("alan@example.com", "Secret-123")).blockingFirst())
        network.apiServiceProvider().getService(OnboardingApi::class.java)
            .setOnboardingStep(WorkerSetOnboardingStepRequest(OnBoardingStep.CV)).blockingFirst()
        AppDriver.installProviders()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("sampleapp://www.sampleapp.example/worker/onboarding"))
        val activity = Robolectric.buildActivity(OnBoardingActivity::class.java, link).setup().get()
        val binding = DataBindingUtil.getBinding<BaseScreenBinding>(waitFor { current(activity) as? AddressFragment }.requireView())!!
        binding.confirmInput.setText("12 rue des Lilas")
        binding.emailInput.setText("75011")
        binding.passwordInput.setText("Paris")
        waitFor { binding.actionButton.takeIf { it.isEnabled } }.performClick()
        // Any started activity is taken as the sign that the submit went through; the intents
        // themselves are discarded.
        waitFor { generateSequence { shadowOf(activity).nextStartedActivity }.toList().ifEmpty { null } }

        // The street is edited once the address was submitted: no further tap, so nothing is saved.
        binding.confirmInput.setText("14 rue des Lilas")
        // A fixed 2 s of idling with no early exit, so any save the edit could trigger has time to
        // reach the server before the read-back.
        val until = System.currentTimeMillis() + 2_000
        while (System.currentTimeMillis() < until) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        val saved = network.apiServiceProvider().getService(WorkerAddressApi::class.java)
            .getWorkerAddress(WorkerAddressGetRequest("HOME")).blockingFirst().address!!
        assertEquals("12 rue des Lilas", saved.street)
    }

    /**
     * Null when the first fragment is not a NavHostFragment or nothing is shown in it yet.
     */
    private fun current(activity: OnBoardingActivity): Fragment? =
        (activity.supportFragmentManager.fragments.firstOrNull() as? NavHostFragment)
            ?.childFragmentManager?.primaryNavigationFragment

    /** What [find] gives once it gives something, within 10 s (background work posts to the main looper). */
    private fun <T : Any> waitFor(find: () -> T?): T {
        // Idles before each try so posted results are delivered, then sleeps 20 ms, giving up to
        // about 500 tries in 10 s; error throws IllegalStateException on timeout.
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            find()?.let { return it }
            Thread.sleep(20)
        }
        error("Nothing shown in time")
    }

    companion object {
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Set before the app (and its network layer) is created; left set for later tests.
            server = ApiServer.start(0)
            // Runs once before the class's tests, which all share this server and the URL stored
            // in the property.
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
