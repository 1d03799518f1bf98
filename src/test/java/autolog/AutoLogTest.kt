package autolog

import android.content.pm.ApplicationInfo
import android.os.Looper
import app.injection2.NetworkModule
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.AppDriver
import stubs.server.ApiServer
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AutoLogTest {

    @Test
    fun theLinkSessionSignsTheWorkerInOnADebugBuild() {
        // A debug build opens the session the link carries, loads the worker and leaves the auth
        // screens for the worker's next screen.
        server.addWorker("ada@example.com", "Secret-123", "Ada", "Lovelace", "+33612345678")
        val login = HttpClient.newHttpClient().send(
            HttpRequest.newBuilder(URI.create(server.url() + "login"))
                .header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString("""{"username":"ada@example.com","password":"Secret-123"}""")).build(),
            HttpResponse.BodyHandlers.ofString()
        )
        assertEquals(200, login.statusCode())
        val sessionToken = Regex("\"sessionToken\"\\s*:\\s*\"([^\"]+)\"").find(login.body())!!.groupValues[1]
        RuntimeEnvironment.getApplication().applicationInfo.flags =
            RuntimeEnvironment.getApplication().applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE

        // The screen's requests run on Rx's io threads and the stand-in answers within milliseconds:
        // the worker's next screen could be posted before the activity's navigator subscribes, where
        // the navigation stream keeps only its latest event (the cookie policy's). As on a device,
        // the answers come once the screen is up: io work waits until launch has returned.
        val screenUp = CountDownLatch(1)
        RxJavaPlugins.setScheduleHandler { work ->
            Runnable {
                if (Thread.currentThread().name.startsWith("RxCachedThreadScheduler")) screenUp.await(30, TimeUnit.SECONDS)
                work.run()
            }
        }
        val activity = AppDriver.launch("sampleapp://www.sampleapp.example/auth/autolog?sessionToken=$sessionToken")
        screenUp.countDown()

        val started = mutableListOf<String?>()
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline && started.isEmpty()) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            generateSequence { shadowOf(activity).nextStartedActivity }.forEach { started += it.dataString }
        }
        assertTrue("no screen was opened for the worker: $started", started.isNotEmpty())
    }

    companion object {
        private lateinit var server: ApiServer

        // The server URL is read when the app's network layer is built, before the test runs.
        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = ApiServer.start(0)
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
