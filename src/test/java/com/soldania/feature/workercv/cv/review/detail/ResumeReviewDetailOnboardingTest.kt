/*
 * Checks that the onboarding's later CTA on the CV step ends the onboarding by starting the
 * success link. A worker is logged in and their onboarding step is set on the server. The
 * onboarding activity is then started with the onboarding deep link as its intent. The test waits
 * for the later label and taps it, then collects the data of the activities the onboarding starts
 * until at least one appears.
 */
package com.soldania.feature.workercv.cv.review.detail

import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.api.OnboardingApi
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.network2.UserApi
import com.soldania.R
import com.soldania.core.data.model.OnBoardingStep
import com.soldania.core.network.model.request.LoginRequest
import com.soldania.feature.network.service.request.onboarding.WorkerSetOnboardingStepRequest
import com.soldania.feature.onboarding.OnBoardingActivity
import dagger.hilt.EntryPoints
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
class ResumeReviewDetailOnboardingTest {
    @Test
    fun laterOnTheOnboardingsCvStepEndsTheOnboarding() {
        // A worker whose next onboarding step is the CV: the onboarding redirect opens the CV home
        // (OnBoardingNavigationPresenter), whose "later" CTA marks the step done and ends the onboarding.
        server.addWorker("ada@example.com", "Secret-123", "Ada", "Lovelace", "+33612345678")
        val app = RuntimeEnvironment.getApplication()
        val network = EntryPoints.get(app, NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("ada@example.com", "Secret-123")).blockingFirst()
        network.networkManager().updateUser(user)
        // Records ADDRESS as the worker's onboarding step before the activity starts; from this
        // state the link is expected to lead to the CV step.
        network.apiServiceProvider().getService(OnboardingApi::class.java)
            .setOnboardingStep(WorkerSetOnboardingStepRequest(OnBoardingStep.ADDRESS)).blockingFirst()

        AppDriver.installProviders()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("sampleapp://www.sampleapp.example/worker/onboarding"))
        // Passing the intent to buildActivity makes the deep link the activity's starting intent.
        val activity = Robolectric.buildActivity(OnBoardingActivity::class.java, link).setup().get()

        val later = app.getString(R.string.views_sticky_cta_label)
        val deadline = System.currentTimeMillis() + 5_000
        while (later !in AppDriver.visibleTexts(activity) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Fails after five seconds, listing the texts seen, if the later label never showed.
        assertTrue(AppDriver.visibleTexts(activity).toString(), later in AppDriver.visibleTexts(activity))
        AppDriver.tap(activity, later)

        val started = mutableListOf<String?>()
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end && started.isEmpty()) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            // Each nextStartedActivity call removes one started intent and returns null once none
            // is left, so generateSequence drains all intents started so far.
            generateSequence { shadowOf(activity).nextStartedActivity }.forEach { started += it.dataString }
        }
        // The success link must be among the collected data strings; intents without data add null
        // entries.
        assertTrue(started.toString(), "sampleapp://www.sampleapp.example/success/onboarding" in started)
    }

    companion object {
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Runs once before the class's tests so the server url property is set before any
            // network use.
            server = ApiServer.start(0)
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
