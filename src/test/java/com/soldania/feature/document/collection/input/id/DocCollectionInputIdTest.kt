/*
 * Checks the ID form end to end against a local ApiServer. The test creates and logs in a worker,
 * creates an ID_CARD document from an uploaded file, and stores a number and two dates for it
 * through the document-collection API. It then opens the form in HomeActivity and expects those
 * values to be shown. Finally it edits the number, saves, and polls the server until the new
 * number comes back. startServer runs once before the test and publishes the server url, and every
 * wait pumps the main looper through idle.
 */
package com.soldania.feature.document.collection.input.id

import android.os.Bundle
import android.os.Looper
import android.widget.Button
import androidx.navigation.fragment.NavHostFragment
import app.api.DocumentApi
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.network2.FileApi
import app.network2.UserApi
import app.time.LocalizedDateFormats
import com.google.android.material.textfield.TextInputLayout
import com.soldania.R
import com.soldania.core.network.model.request.LoginRequest
import com.soldania.feature.home.HomeActivity
import com.soldania.feature.network.service.request.document.WorkerDocumentRequest
import com.soldania.feature.network.service.request.document.doccollection.WorkerGetDocumentCollectionInputIdRequest
import com.soldania.feature.network.service.request.document.doccollection.WorkerSetDocumentCollectionInputIdRequest
import dagger.hilt.EntryPoints
import java.util.Date
import java.util.Locale
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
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

/**
 * Robolectric runs the activity and its fragments on the JVM, so the test has to advance the main
 * looper by hand while it waits.
 */
@RunWith(RobolectricTestRunner::class)
class DocCollectionInputIdTest {
    @Test
    fun theIdCardsNumberAndDatesShowAndAnEditedNumberIsSaved() {
        // The worker gets its own email and phone on the one server that startServer starts for
        // the whole class.
        server.addWorker("input-id@example.com", "secret-pass", "Lea", "Martin", "+33612345682")
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        val services = network.apiServiceProvider()
        // blockingFirst makes each setup call finish before the next one starts, so the login
        // response reaches the network manager before any document request is sent.
        network.networkManager().updateUser(services.getService(UserApi::class.java)
            .login(LoginRequest("input-id@example.com", "secret-pass")).blockingFirst())
        // An ID card sent by the capture, whose number and dates the stand-in already holds.
        val file = services.getService(FileApi::class.java)
            .upload("id.jpg", byteArrayOf(1, 2, 3).toRequestBody("image/jpeg".toMediaType())).blockingFirst()
        // single() fails the test unless exactly one document comes back; its objectId keys every
        // later request and is also the form's argument.
        val documentId = services.getService(DocumentApi::class.java)
            .getWorkerDocument(WorkerDocumentRequest(null, listOf(WorkerDocumentRequest.Item("ID_CARD", file))))
            .blockingFirst().list.single().objectId
        val collection = services.getService(DocumentApi.DocumentCollectionApi::class.java)
        val issueDate = Date(1584230400000L) // 2020-03-15 UTC
        val expiryDate = Date(1899763200000L) // 2030-03-15 UTC
        collection.setDocumentCollectionInputId(
            WorkerSetDocumentCollectionInputIdRequest(documentId, "AB123456", issueDate, expiryDate)).blockingFirst()

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // The form's graph receives the id under the "documentId" key.
        host.navController.navigate(R.id.idFormGraph, Bundle().apply { putString("documentId", documentId) })
        // Uses the default locale, so the expected date strings follow whatever locale the test
        // JVM runs in.
        val format = LocalizedDateFormats(Locale.getDefault()).getNumericDate()
        val shown = listOf("AB123456", format.format(issueDate), format.format(expiryDate))
        // waitFor keeps returning the latest snapshot, so a timeout still yields the texts for the
        // failure message.
        val texts = waitFor(activity) { it.containsAll(shown) }
        // texts.toString() is the failure message, so a miss prints everything that was visible.
        assertTrue(texts.toString(), texts.containsAll(shown))

        // The !! operators fail fast if the layout or its edit text is missing from the activity's
        // views.
        activity.findViewById<TextInputLayout>(R.id.documentNumberLayout)!!.editText!!.setText("CD987654")
        val save = activity.findViewById<Button>(R.id.saveButton)!!
        val deadline = System.currentTimeMillis() + 5_000
        // The loop ends when the button is enabled or after 5 s, whichever comes first. The click
        // below happens either way, so a button that stays disabled shows up as a timeout in the
        // save poll, not here.
        while (!save.isEnabled && System.currentTimeMillis() < deadline) idle(50)
        // With 50 ms steps this is about 12 more looper drains before the click.
        idle(600)
        save.performClick()

        // Starting from "" forces at least one fetch. The loop stops once the server returns the
        // new number or 10 s have passed.
        var saved = ""
        val savedBy = System.currentTimeMillis() + 10_000
        while (saved != "CD987654" && System.currentTimeMillis() < savedBy) {
            idle(100)
            saved = collection.getDocumentCollectionInputId(WorkerGetDocumentCollectionInputIdRequest(documentId))
                .blockingFirst().documentNumber
        }
        // If the poll timed out, the failure shows the last number the server returned.
        assertEquals("CD987654", saved)
    }

    /**
     * The do-while always makes at least one 50 ms sleep and one drain, even for a small millis.
     * For example, idle(50) usually runs once and idle(600) about 12 times.
     */
    private fun idle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        do {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        } while (System.currentTimeMillis() < end)
    }

    /**
     * Polls the visible texts about every 50 ms for up to 10 s and returns the last snapshot,
     * whether or not done was met.
     */
    private fun waitFor(activity: android.app.Activity, done: (List<String>) -> Boolean): List<String> {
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
        /**
         * lateinit: any use before startServer throws UninitializedPropertyAccessException.
         */
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = ApiServer.start(0)
            // The url is set as a system property under NetworkModule's key before any test builds
            // its services.
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
