/*
 * Checks that the CV loader shows its in-progress title, then its completed title, and that the
 * capture then leaves the loader. A worker is logged in. The loader graph is opened with a
 * DOCUMENT_WITH_LOADER flow result of CV loader type and no config results, passed through the
 * graph's generated arguments bundle. The first loop runs the main looper one task at a time and
 * records each change of title, so the in-progress title cannot be skipped. The second loop
 * advances the looper clock until the host leaves the loader graph.
 */
package com.soldania.feature.workercv.cv.add.progress

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.jalvevex.nav.DocCaptureLoaderCvNavGraphArgs
import app.network2.UserApi
import com.soldania.R
import com.soldania.core.data.model.document.DocCapture
import com.soldania.core.data.model.document.DocCaptureFlow
import com.soldania.core.data.model.document.DocCaptureFlowResult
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
import start.AppDriver
import stubs.server.ApiServer
import java.time.Duration

/**
 * Unlike the other tests here, no screen qualifier is set, so the default display configuration
 * applies.
 */
@RunWith(RobolectricTestRunner::class)
class AddResumeProgressTest {
    @Test
    fun theUploadsProgressShowsThenTheCaptureCloses() {
        server.addWorker("cv@example.com", "secret-pass", "Léa", "Martin", "+33612345676")
        val app = RuntimeEnvironment.getApplication()
        val network = EntryPoints.get(app, NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("cv@example.com", "secret-pass")).blockingFirst()
        network.networkManager().updateUser(user)

        // What the capture hands its CV loader once the resume is uploaded (DocCaptureFlowHandler, cvLoaderGraph).
        val flow = DocCaptureFlow(DocCaptureFlow.FlowType.DOCUMENT_WITH_LOADER, loaderType = DocCaptureFlow.LoaderType.CV)
        val result = DocCaptureFlowResult(DocCapture(setOf("CV"), listOf(flow)), flow, emptyList())
        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        host.navController.navigate(R.id.cvLoaderGraph, DocCaptureLoaderCvNavGraphArgs(result).toBundle())

        // The screen's title, then, its animation over, the completion, task after task on the main looper.
        val inProgress = app.getString(R.string.views_add_resume_in_progress)
        val completed = app.getString(R.string.views_add_resume_completed)
        val titles = mutableListOf<String>()
        val looper = shadowOf(Looper.getMainLooper())
        var deadline = System.currentTimeMillis() + 10_000
        while (completed !in titles && System.currentTimeMillis() < deadline) {
            // Duration.ZERO means no task is queued, so the loop sleeps for background work;
            // otherwise it runs exactly one task, so the screen is read between tasks instead of
            // only after the whole animation.
            if (looper.nextScheduledTaskTime == Duration.ZERO) Thread.sleep(20) else looper.runOneTask()
            // Consecutive repeats are dropped: reads of in-progress, in-progress, completed give
            // [in-progress, completed].
            AppDriver.visibleTexts(activity).filter { it == inProgress || it == completed }
                .forEach { if (titles.lastOrNull() != it) titles += it }
        }
        // Exact order and count: a completed title seen without the in-progress one first, or a
        // switch back to it afterwards, fails.
        assertEquals(listOf(inProgress, completed), titles)

        // The CV step recorded on the stand-in, the worker it answers ends the capture, which closes the loader.
        deadline = System.currentTimeMillis() + 10_000
        while (host.navController.currentDestination?.id == R.id.cvLoaderGraph && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            // idleFor advances the looper clock by 200 ms and runs what falls due, so delayed
            // closing steps get to run.
            looper.idleFor(Duration.ofMillis(200))
        }
        assertTrue(AppDriver.visibleTexts(activity).toString(), host.navController.currentDestination?.id != R.id.cvLoaderGraph)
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
