/*
 * Checks that an analytics event leads to a Play in-app review request. The worker is signed in,
 * and a Timber tree captures the throwables logged for requestReviewFlow(). HomeActivity is then
 * fed AnalyticsEvent("job_apply") until such a throwable appears. The test asserts the captured
 * ReviewException carries PLAY_STORE_NOT_FOUND.
 */
package com.soldania.feature.rating

import android.os.Looper
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.jalvevex.events.AnalyticsEvent
import app.network2.UserApi
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.model.ReviewErrorCode
import com.soldania.core.network.model.request.LoginRequest
import com.soldania.feature.home.HomeActivity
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
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class InAppRatingTest {
    @Test
    fun anAnalyticsEventOpensThePlayReviewFlow() {
        server.addWorker("rate@example.com", "secret-pass", "Rita", "Noir", "+33612345692")
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        network.networkManager().updateUser(network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("rate@example.com", "secret-pass")).blockingFirst())
        // Shared between the logging tree and the test thread, so every access is synchronized on
        // the list itself.
        val failures = mutableListOf<Throwable>()
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                // Keeps only messages starting with requestReviewFlow() that carry a throwable;
                // all other logs are ignored.
                if (message.startsWith("requestReviewFlow()") && t != null) synchronized(failures) { failures += t }
            }
        })
        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The trigger (a start step) posts the rating dialog; the home's navigator shows it, and it
        // asks Play's review manager for the flow, which answers that no Play Store is installed here.
        val deadline = System.currentTimeMillis() + 10_000
        while (synchronized(failures) { failures.isEmpty() } && System.currentTimeMillis() < deadline) {
            // The event is emitted on every pass, not once, so the trigger keeps receiving it
            // until a failure is captured or 10 seconds pass.
            activity.appEventStream.onNext(AnalyticsEvent("job_apply"))
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // With nothing captured, first() throws NoSuchElementException; a captured throwable that
        // is not a ReviewException fails the cast.
        assertEquals(ReviewErrorCode.PLAY_STORE_NOT_FOUND, (synchronized(failures) { failures.first() } as ReviewException).errorCode)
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
