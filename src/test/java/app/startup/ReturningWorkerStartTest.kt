package app.startup

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.EditText
import app.injection2.NetworkModule
import com.soldania.R
import com.soldania.SoldaniaApp
import com.soldania.feature.home.HomeActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import start.AppDriver
import stubs.server.ApiServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ReturningWorkerStartTest {

    @Test
    fun aReturningWorkerGoesFromTheLauncherToHomeAfterTheStartSteps() {
        // The worker finished onboarding elsewhere, then signed in on this device.
        server.addWorker("back@example.com", "Secret-123", "Nina", "Roy", "+33612345679")
        // The session token from login is sent as X-Parse-Session-Token by call, so the onboarding
        // steps and the contact change below apply to this worker.
        val token = call("login", """{"username":"back@example.com","password":"Secret-123"}""", null).getString("sessionToken")
        // ADDRESS and then CV are set as the worker's onboarding steps on the server before the
        // app sees the worker at all.
        call("functions/WorkerSetOnboardingStep", """{"step":"ADDRESS"}""", token)
        call("functions/WorkerSetOnboardingStep", """{"step":"CV"}""", token)
        AppDriver.cookieConsentGiven()
        // The link opens the password step with the e-mail already filled in; %40 is the encoded
        // @.
        val signIn = AppDriver.launch("sampleapp://www.sampleapp.example/auth/signin/email?email=back%40example.com")
        signIn.findViewById<EditText>(R.id.edit_password)!!.setText("Secret-123")
        // The click must wait until the CTA is enabled after the password is typed, or
        // performClick would do nothing.
        await { signIn.findViewById<View>(R.id.bt_cta)!!.isEnabled }
        signIn.findViewById<View>(R.id.bt_cta)!!.performClick()
        // A started activity shows the sign-in finished. Only after that are the name and config
        // changed, so the restarted app has to fetch the new values rather than reuse those from
        // sign-in.
        await { shadowOf(signIn).peekNextStartedActivity() != null }
        // Before the next start the worker's name and the server's config change.
        call("functions/WorkerContactSet", """{"firstname":"Nora"}""", token)
        server.putConfig("contactEmail", "help@agency.example")

        // The app's process starts again on this device: a new application, its component, its start steps.
        val app = RuntimeEnvironment.getApplication().javaClass.getDeclaredConstructor().newInstance() as SoldaniaApp
        // Application.attach is not public, so it is called reflectively with the current base
        // context; without it the new instance has no context for files or system services.
        ReflectionHelpers.callInstanceMethod<Any>(app, "attach",
            ClassParameter.from(Context::class.java, RuntimeEnvironment.getApplication().baseContext))
        // Replacing RuntimeEnvironment.application makes later lookups of the application return
        // the restarted instance.
        RuntimeEnvironment.application = app
        app.onCreate()
        val home = AppDriver.launch()

        // Landing on HomeActivity shows the launcher treated the worker as signed in after the
        // restart.
        assertEquals(HomeActivity::class.java, home.javaClass)
        // What the app stores of the user and the config (ObjectStore's files).
        fun stored(type: String) = File(app.filesDir, "object_store/com.soldania.core.network.model.$type")
            .takeIf { it.exists() }?.readText().orEmpty()
        // All four checks must hold at once because the start steps write them asynchronously. The
        // user file must contain "Nora", which proves a fetch after the rename, and the identify
        // line must pair the e-mail with the new full name Nora Roy.
        await {
            "\"Nora\"" in stored("IziCoreNetworkUser") && "help@agency.example" in stored("IziCoreNetworkConfig") &&
                logs().any { it.startsWith("identify(userId: ") && "email=back@example.com" in it && "name=Nora Roy" in it } &&
                logs().any { it.startsWith("context(): {isLogged=true") }
        }
        // Channel ids come from the restarted app's NotificationManager; containsAll accepts extra
        // channels, and the failure message lists every id found.
        val channels = app.getSystemService(NotificationManager::class.java)!!.notificationChannels.map { it.id }
        assertTrue(channels.toString(), channels.containsAll(listOf("abeka.soldania.channel.00_NEW_MATCH",
            "abeka.soldania.channel.10_APPLICATION_STATUS", "abeka.soldania.channel.20_REMINDERS", "abeka.soldania.channel.99_OTHERS")))
    }

    /** The lines that the usage tracker logs of what it is handed. */
    private fun logs() = ShadowLog.getLogs().map { it.msg }.filter { it.startsWith("identify(") || it.startsWith("context(") }

    /**
     * Posts the JSON body to the server path and parses the JSON reply. The session header is
     * added only when a token is given, and use closes the response.
     */
    private fun call(path: String, body: String, token: String?): JSONObject =
        OkHttpClient().newCall(Request.Builder().url(server.url() + path)
            .apply { token?.let { header("X-Parse-Session-Token", it) } }
            .post(body.toRequestBody("application/json".toMediaType())).build()).execute().use { JSONObject(it.body!!.string()) }

    /**
     * Polls done every 50 ms for up to 10 seconds, idling the main looper each round so posted UI
     * work runs. The final assert checks done once more and, on failure, prints warnings, Booter
     * lines and tracker lines to show where start-up stopped.
     */
    private fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(ShadowLog.getLogs().filter { it.type >= android.util.Log.WARN || it.tag == "Booter" || it.msg in logs() }
            .joinToString("\n") { "${it.tag}: ${it.msg} ${it.throwable ?: ""}" }, done())
    }

    companion object {
        /**
         * Shared by every test in the class; lateinit because only startServer sets it.
         */
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Port 0 lets the system choose a free port, and the resulting URL is handed to the
            // network module through the system property.
            server = ApiServer.start(0)
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
