/*
 * Shared helpers for the personal-documents Robolectric tests: a test class starts the local
 * ApiServer once, signs a worker in, and seeds data. Data goes in through the app's own services
 * or through back-office functions posted over plain HTTP. The test then opens HomeActivity on a
 * deep link and polls the visible texts. startServer must run first, from @BeforeClass, because
 * the other helpers read the server it sets. signIn must come before sendDocument, whose service
 * calls depend on the user it hands to the network manager.
 */
package com.soldania.feature.document.personal

import android.app.Activity
import android.net.Uri
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.api.DocumentApi
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.network2.FileApi
import app.network2.UserApi
import com.soldania.R
import com.soldania.core.network.model.request.LoginRequest
import com.soldania.feature.home.HomeActivity
import com.soldania.feature.network.service.request.document.WorkerDocumentRequest
import dagger.hilt.EntryPoints
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.AppDriver
import stubs.server.ApiServer

/** The stand-in, a signed-in worker and their documents, and HomeActivity opened on a link, for the personal documents' tests. */
object PersonalDocumentsDriver {
    /**
     * Set only by startServer; a helper that reads it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var server: ApiServer

    /** Before the class: the server URL is read when the app's network layer is built. */
    fun startServer() {
        server = ApiServer.start(0)
        System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
    }

    fun signIn(email: String) {
        // The password given here must match the one the login just below sends.
        server.addWorker(email, "secret-pass", "Dora", "Lopez", "+33612345670")
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest(email, "secret-pass")).blockingFirst()
        // Hands the logged-in user to the network manager; sendDocument depends on this step
        // having run first.
        network.networkManager().updateUser(user)
    }

    /** Sends a document of [type], as the capture flow does; its id. */
    fun sendDocument(type: String): String {
        val services = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java).apiServiceProvider()
        // A three-byte body is enough here; the upload's result is the file the document item
        // below refers to.
        val file = services.getService(FileApi::class.java)
            .upload("$type.jpg", byteArrayOf(1, 2, 3).toRequestBody("image/jpeg".toMediaType())).blockingFirst()
        // The id returned is that of the response list's last entry, so callers rely on the newly
        // sent document coming last, even when the same type is sent twice.
        return services.getService(DocumentApi::class.java)
            .getWorkerDocument(WorkerDocumentRequest(null, listOf(WorkerDocumentRequest.Item(type, file))))
            .blockingFirst().list.last().objectId
    }

    /** A back-office call (no session); its result. */
    fun backOffice(function: String, body: String): JSONObject =
        OkHttpClient().newCall(Request.Builder().url(server.url() + "functions/$function")
            .post(body.toRequestBody("application/json".toMediaType())).build()).execute()
            .use { JSONObject(it.body!!.string()).getJSONObject("result") }

    fun open(link: String): Pair<HomeActivity, NavHostFragment> {
        // Runs before the activity is built, the same order every test here uses for HomeActivity.
        AppDriver.installProviders()
        // setup() takes the activity through create, start and resume, so the NavHostFragment
        // looked up next exists.
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // The path, for example "document/personal" or "missionv2/<id>", picks the destination
        // through the graph's deep links.
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/$link"))
        return activity to host
    }

    /**
     * Single-text form: the condition is plain membership, and a timeout reads for example "not
     * Passport shown: [...]".
     */
    fun awaitText(activity: Activity, text: String): List<String> = awaitTexts(activity, "$text shown") { text in it }

    /** The activity's visible texts once they meet [condition] ([what] tells which, when they never do). */
    fun awaitTexts(activity: Activity, what: String, condition: (List<String>) -> Boolean): List<String> {
        var texts = AppDriver.visibleTexts(activity)
        // Ten seconds from now; the loop ends at whichever comes first, the condition holding or
        // this time passing.
        val deadline = System.currentTimeMillis() + 10_000
        // The condition is checked before any sleep, so texts that already match return without
        // idling the looper.
        while (!condition(texts) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            // idle() runs the tasks queued on Robolectric's main looper, so posted UI updates
            // reach the views before the next read.
            shadowOf(Looper.getMainLooper()).idle()
            texts = AppDriver.visibleTexts(activity)
        }
        // Checked again after the loop, so a timeout fails the test with the last texts seen
        // rather than returning them.
        assertTrue("not $what: $texts", condition(texts))
        return texts
    }
}
