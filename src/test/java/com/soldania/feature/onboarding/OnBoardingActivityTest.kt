package com.soldania.feature.onboarding

import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.api.OnboardingApi
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.network2.UserApi
import com.soldania.core.data.model.OnBoardingStep
import com.soldania.core.network.model.request.LoginRequest
import com.soldania.feature.network.service.request.onboarding.WorkerSetOnboardingStepRequest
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
class OnBoardingActivityTest {
    @Test
    fun onboardingLinkOfAWorkerWithNoStepLeftEndsTheOnboarding() {
        // A signed-in worker who has done every onboarding step opens the onboarding link: the
        // redirect refreshes the worker from the server, finds no next step, asks the router (job
        // search) and posts the feed, then the general home, whose route DeepLinkFactory builds as
        // success/onboarding; the navigator opens that last one.
        server.addWorker("ada@example.com", "Secret-123", "Ada", "Lovelace", "+33612345678")
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("ada@example.com", "Secret-123")).blockingFirst()
        network.networkManager().updateUser(user)
        val onboarding = network.apiServiceProvider().getService(OnboardingApi::class.java)
        OnBoardingStep.entries.forEach { onboarding.setOnboardingStep(WorkerSetOnboardingStepRequest(it)).blockingFirst() }

        // The link as a tap opens it (AppDriver.launch would go on into the feed it hands on to).
        AppDriver.installProviders()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("sampleapp://www.sampleapp.example/worker/onboarding"))
        val app = RuntimeEnvironment.getApplication()
        assertEquals(OnBoardingActivity::class.java.name, app.packageManager.resolveActivity(link, 0)?.activityInfo?.name)
        val activity = Robolectric.buildActivity(OnBoardingActivity::class.java, link).setup().get()

        val started = startedLinks(activity)
        assertTrue(started.toString(), "sampleapp://www.sampleapp.example/success/onboarding" in started)
    }

    companion object {
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Set before the app (and its network layer) is created.
            server = ApiServer.start(0)
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }

    /** The links of the activities the given one starts within 10 s (Robolectric hands them out latest first). */
    private fun startedLinks(activity: android.app.Activity): List<String?> {
        val deadline = System.currentTimeMillis() + 10_000
        val links = mutableListOf<String?>()
        while (System.currentTimeMillis() < deadline && links.isEmpty()) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            generateSequence { shadowOf(activity).nextStartedActivity }.forEach { links += it.dataString }
        }
        return links
    }
}
