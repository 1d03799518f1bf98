/*
 * Drives the VITAL form for a worker's VITAL_CARD document against a local ApiServer. openForm
 * does the shared setup (new worker, login, upload, document, stored number), opens the form, and
 * returns a Screen whose saved lambda re-reads the ssn from the server. One test types a number
 * with spaces and polls until the digits-only value is saved. The other types a number the form
 * rejects, then checks for the error text and a disabled save button.
 */
package com.soldania.feature.document.collection.input.vital

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.navigation.fragment.NavHostFragment
import app.api.DocumentApi
import app.ids.DocCaptureFormVitalNavGraphArgs
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.network2.FileApi
import app.network2.UserApi
import com.google.android.material.textfield.TextInputEditText
import com.soldania.R
import com.soldania.core.network.model.request.LoginRequest
import com.soldania.feature.home.HomeActivity
import com.soldania.feature.network.service.request.document.WorkerDocumentRequest
import com.soldania.feature.network.service.request.document.doccollection.WorkerGetDocumentCollectionInputVitalRequest
import com.soldania.feature.network.service.request.document.doccollection.WorkerSetDocumentCollectionInputVitalRequest
import dagger.hilt.EntryPoints
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
class DocCollectionInputVitalTest {
    @Test
    fun theStoredNumberShowsAndATypedNumberIsSaved() {
        // Each test passes a different email and phone, since both add a worker to the one server
        // that startServer starts for the whole class.
        val screen = openForm("vital@example.com", "+33612345683", "185057800608436")
        val texts = waitFor(screen.activity) { "185057800608436" in it }
        assertTrue(texts.toString(), "185057800608436" in texts)

        // Typed with spaces, saved without them.
        input(screen.activity).setText("2 90 12 35123 456 78")
        val save = screen.activity.findViewById<Button>(R.id.saveButton)!!
        val deadline = System.currentTimeMillis() + 5_000
        // Waits up to 5 s for the button to enable, then idles about 600 ms more; the click
        // happens even if it never enabled.
        while (!save.isEnabled && System.currentTimeMillis() < deadline) idle(50)
        idle(600)
        save.performClick()
        var saved = ""
        val savedBy = System.currentTimeMillis() + 10_000
        // The expected value is the typed text with its five spaces removed: "2 90 12 35123 456
        // 78" becomes a 15-digit string.
        while (saved != "290123512345678" && System.currentTimeMillis() < savedBy) {
            idle(100)
            // Each call makes a blocking request to the server for the current ssn.
            saved = screen.saved()
        }
        assertEquals("290123512345678", saved)
    }

    @Test
    fun aNumberThatBreaksTheRuleIsRefused() {
        val screen = openForm("vital-wrong@example.com", "+33612345684", "185057800608436")
        waitFor(screen.activity) { "185057800608436" in it }

        // A first digit other than 1 or 2: the save is disabled and the error shows once typing stops.
        input(screen.activity).setText("385057800608436")
        // The expected error is read from the app's own string resource, so it matches whatever
        // that resource holds.
        val error = RuntimeEnvironment.getApplication().getString(R.string.doc_collection_input_vital_invalid)
        val texts = waitFor(screen.activity) { error in it }
        assertTrue(texts.toString(), error in texts)
        val save = screen.activity.findViewById<Button>(R.id.saveButton)!!
        // The check runs as soon as the error text is visible, and no click is attempted.
        assertFalse(save.isEnabled)
    }

    /**
     * saved is called once per poll, so each call fetches again and never returns a cached value.
     */
    private class Screen(val activity: Activity, val saved: () -> String)

    /** Opens the capture's VITAL form for the worker's social-security document, whose number the stand-in holds. */
    private fun openForm(email: String, phone: String, storedNumber: String): Screen {
        /**
         * The password is the same for every worker; only the email and phone differ per test.
         */
        server.addWorker(email, "secret-pass", "Lea", "Martin", phone)
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        val services = network.apiServiceProvider()
        network.networkManager().updateUser(services.getService(UserApi::class.java)
            .login(LoginRequest(email, "secret-pass")).blockingFirst())
        val file = services.getService(FileApi::class.java)
            .upload("vital.jpg", byteArrayOf(1, 2, 3).toRequestBody("image/jpeg".toMediaType())).blockingFirst()
        /**
         * single() fails unless exactly one document is returned; its objectId keys the stored
         * number, the form's argument and the saved lambda.
         */
        val documentId = services.getService(DocumentApi::class.java)
            .getWorkerDocument(WorkerDocumentRequest(null, listOf(WorkerDocumentRequest.Item("VITAL_CARD", file))))
            .blockingFirst().list.single().objectId
        val collection = services.getService(DocumentApi.DocumentCollectionApi::class.java)
        collection.setDocumentCollectionInputVital(
            WorkerSetDocumentCollectionInputVitalRequest(documentId, storedNumber, false)).blockingFirst()

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        /**
         * Only documentId is passed by name, so every other argument keeps its generated default.
         */
        host.navController.navigate(R.id.vitalFormGraph, DocCaptureFormVitalNavGraphArgs(documentId = documentId).toBundle())
        /**
         * The lambda captures collection and documentId, so later reads target the same document
         * the form edits.
         */
        return Screen(activity) {
            collection.getDocumentCollectionInputVital(WorkerGetDocumentCollectionInputVitalRequest(documentId))
                .blockingFirst().ssn
        }
    }

    /**
     * Searches the window's view tree depth first, in child order, and returns the first
     * TextInputEditText. The !! fails if none exists.
     */
    private fun input(activity: Activity): TextInputEditText {
        fun find(view: View): TextInputEditText? = when (view) {
            is TextInputEditText -> view
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        return find(activity.window.decorView)!!
    }

    /**
     * Sleeps 50 ms and drains the main looper at least once, repeating until millis have passed.
     */
    private fun idle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        do {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        } while (System.currentTimeMillis() < end)
    }

    /**
     * Polls the visible texts about every 50 ms for up to 10 s and returns the last snapshot even
     * if done never held.
     */
    private fun waitFor(activity: Activity, done: (List<String>) -> Boolean): List<String> {
        var texts = emptyList<String>()
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            texts = AppDriver.visibleTexts(activity)
            if (done(texts)) break
            idle(50)
        }
        return texts
    }

    companion object {
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = ApiServer.start(0)
            // Publishes the server url under NetworkModule's property key once, before either test
            // builds its services.
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
