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
        // A signed-in worker whose next onboarding step is the address opens the onboarding link.
        server.addWorker("ada@example.com", "Secret-123", "Ada", "Lovelace", "+33612345670")
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("ada@example.com", "Secret-123")).blockingFirst()
        network.networkManager().updateUser(user)
        network.apiServiceProvider().getService(OnboardingApi::class.java)
            .setOnboardingStep(WorkerSetOnboardingStepRequest(OnBoardingStep.CV)).blockingFirst()

        AppDriver.installProviders()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("sampleapp://www.sampleapp.example/worker/onboarding"))
        val activity = Robolectric.buildActivity(OnBoardingActivity::class.java, link).setup().get()
        val step = waitFor { current(activity) as? AddressFragment }

        // The address line opens the search; the typed text shows the service's address predictions.
        DataBindingUtil.getBinding<BaseScreenBinding>(step.requireView())!!.statusText.performClick()
        val search = waitFor { current(activity) as? AddressAutocompleteFragmentBase }
        DataBindingUtil.getBinding<BaseListBinding>(search.requireView())!!.input.setText("lilas")
        waitFor { "8 Rue des Lilas, 75019 Paris".takeIf { it in AppDriver.visibleTexts(activity) } }

        // The picked prediction's place comes back to the address step, which fills its fields.
        AppDriver.tap(activity, "8 Rue des Lilas, 75019 Paris")
        val back = waitFor { current(activity) as? AddressFragment }
        val fields = DataBindingUtil.getBinding<BaseScreenBinding>(back.requireView())!!
        val filled = waitFor {
            listOf(fields.confirmInput, fields.emailInput, fields.passwordInput).map { it.text.toString() }
                .takeIf { it.all(String::isNotEmpty) }
        }
        assertEquals(listOf("Rue des Lilas 8", "75019", "Paris"), filled)
    }

    private fun current(activity: OnBoardingActivity): Fragment? =
        (activity.supportFragmentManager.fragments.firstOrNull() as? NavHostFragment)
            ?.childFragmentManager?.primaryNavigationFragment

    /** What [find] gives once it gives something, within 10 s (background work posts to the main looper). */
    private fun <T : Any> waitFor(find: () -> T?): T {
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
            server = ApiServer.start(0)
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
