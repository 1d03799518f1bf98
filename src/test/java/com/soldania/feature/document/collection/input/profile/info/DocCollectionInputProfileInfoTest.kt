/*
 * Checks that saving the ID form moves on to the profile info page, and that edits made there
 * reach the server. Setup stores both the ID input and a profile (gender 2, nationality "FR") for
 * a new ID_CARD document. It then opens the ID form with DocCaptureFormIdNavGraphArgs, which carry
 * a capture result and the id. After the ID save, the profile page must show the stored profile.
 * The test picks another gender in a bottom-sheet menu, types a birth place and saves. It then
 * polls the server until both fields match, and finally waits for the page to close.
 */
package com.soldania.feature.document.collection.input.profile.info

import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import app.api.DocumentApi
import app.ids.DocCaptureFormIdNavGraphArgs
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.network2.FileApi
import app.network2.UserApi
import app.time.LocalizedDateFormats
import com.google.android.material.textfield.TextInputLayout
import com.soldania.R
import com.soldania.core.data.model.document.DocCapture
import com.soldania.core.data.model.document.DocCaptureFlow
import com.soldania.core.data.model.document.DocCaptureFlowResult
import com.soldania.core.network.model.request.LoginRequest
import com.soldania.feature.home.HomeActivity
import com.soldania.feature.network.service.request.document.WorkerDocumentRequest
import com.soldania.feature.network.service.request.document.doccollection.WorkerSetDocumentCollectionInputIdRequest
import com.soldania.feature.network.service.request.document.doccollection.WorkerSetDocumentCollectionProfileInputIdRequest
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
import org.robolectric.annotation.Config
import start.AppDriver
import stubs.server.ApiServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class DocCollectionInputProfileInfoTest {
    @Test
    fun theSavedIdCardLeadsToTheProfileInfoWhosePickedGenderAndTypedBirthPlaceAreSaved() {
        // Uses its own email and phone, since workers are added to the shared class-wide server.
        server.addWorker("profile-info@example.com", "secret-pass", "Lea", "Martin", "+33612345683")
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        val services = network.apiServiceProvider()
        network.networkManager().updateUser(services.getService(UserApi::class.java)
            .login(LoginRequest("profile-info@example.com", "secret-pass")).blockingFirst())
        val file = services.getService(FileApi::class.java)
            .upload("id.jpg", byteArrayOf(1, 2, 3).toRequestBody("image/jpeg".toMediaType())).blockingFirst()
        val documentId = services.getService(DocumentApi::class.java)
            .getWorkerDocument(WorkerDocumentRequest(null, listOf(WorkerDocumentRequest.Item("ID_CARD", file))))
            .blockingFirst().list.single().objectId
        val collection = services.getService(DocumentApi.DocumentCollectionApi::class.java)
        collection.setDocumentCollectionInputId(WorkerSetDocumentCollectionInputIdRequest(
            documentId, "AB123456", Date(1584230400000L), Date(1899763200000L))).blockingFirst()
        val birthday = Date(643161600000L) // 1990-05-20 UTC
        // Stores gender 2, which the page is expected to show as "Gender code two".
        collection.setDocumentCollectionProfileInputId(WorkerSetDocumentCollectionProfileInputIdRequest(
            documentId, "Martin", "Lea", "FR", birthday, 2, "Paris")).blockingFirst()

        // The ID card's input, as the collection's ID capture opens it (its result and the document);
        // its save leads to the profile info.
        val flow = DocCaptureFlow(DocCaptureFlow.FlowType.DOCUMENT_WITH_FORM, DocCaptureFlow.FormType.ID)
        // The result lists no picked documents, and the same flow object is both in the capture's
        // flow list and the current flow.
        val capture = DocCaptureFlowResult(DocCapture(setOf("ID_CARD"), listOf(flow)), flow, emptyList())
        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // Unlike the plain ID test, the arguments are built with the generated args class, which
        // carries the capture result as well as the document id.
        host.navController.navigate(R.id.idFormGraph, DocCaptureFormIdNavGraphArgs(capture, documentId).toBundle())
        // Waits only for the stored number, so the ID form has loaded before its save is pressed.
        waitFor(activity) { it.contains("AB123456") }
        // The current page is the NavHost's primary navigation fragment, and requireView throws if
        // it has no view yet.
        clickWhenEnabled(host.childFragmentManager.primaryNavigationFragment!!.requireView())

        val date = LocalizedDateFormats(Locale.getDefault()).getNumericDate().format(birthday)
        // "FR" is expected to appear as "France" and gender 2 as "Gender code two"; the date
        // string comes from the default locale.
        val shown = listOf("Lea", "Martin", date, "Paris", "France", "Gender code two")
        val texts = waitFor(activity) { it.containsAll(shown) }
        assertTrue(texts.toString(), texts.containsAll(shown))
        val page = host.childFragmentManager.primaryNavigationFragment!!
        // Confirms that the ID save navigated to the profile page, not just that matching texts
        // appeared.
        assertTrue(page is DocCollectionInputProfileInfoFragment)

        // In this form, clicking the edit text of emailLayout is what opens the gender menu that
        // pickInSheet searches next.
        page.requireView().findViewById<TextInputLayout>(R.id.emailLayout)!!.editText!!.performClick()
        // Gender "code one" is expected to be saved as gender 1, as the poll below checks.
        pickInSheet(activity, "Gender code one")
        waitFor(activity) { it.contains("Gender code one") }
        // The text typed into addressLayout is what the test expects to be saved as birthPlace.
        page.requireView().findViewById<TextInputLayout>(R.id.addressLayout)!!.editText!!.setText("Lyon")
        idle(100)
        clickWhenEnabled(page.requireView())

        // The first fetch happens before the loop. The loop repeats every 100 ms until both
        // birthPlace and gender match, or until 10 s have passed.
        var saved = collection.getDocumentCollectionProfileInputId().blockingFirst()
        val savedBy = System.currentTimeMillis() + 10_000
        while ((saved.birthPlace != "Lyon" || saved.gender != 1) && System.currentTimeMillis() < savedBy) {
            idle(100)
            saved = collection.getDocumentCollectionProfileInputId().blockingFirst()
        }
        assertEquals("Lyon", saved.birthPlace)
        assertEquals(1, saved.gender)
        // Nationality was not edited, so it must still be the stored "FR" after the save.
        assertEquals("FR", saved.nationality)
        // The saved form ends the capture's flow: its pages close.
        val closedBy = System.currentTimeMillis() + 5_000
        // Waits up to 5 s for the profile page to stop being the primary fragment.
        while (host.childFragmentManager.primaryNavigationFragment is DocCollectionInputProfileInfoFragment &&
            System.currentTimeMillis() < closedBy) idle(50)
        assertTrue(host.childFragmentManager.primaryNavigationFragment !is DocCollectionInputProfileInfoFragment)
    }

    /**
     * Waits up to 5 s for the page's save button to become enabled, then idles about 600 ms more
     * and clicks it even if it never enabled.
     */
    private fun clickWhenEnabled(page: View) {
        val save = page.findViewById<Button>(R.id.saveButton)!!
        val deadline = System.currentTimeMillis() + 5_000
        while (!save.isEnabled && System.currentTimeMillis() < deadline) idle(50)
        idle(600)
        save.performClick()
    }

    /** Clicks the row that shows [text] in the shown menu sheet. */
    private fun pickInSheet(activity: HomeActivity, text: String) {
        // The sheet is looked up by tag in the activity's fragment manager every 50 ms for up to 5
        // s. The search runs in its dialog window, which is separate from the activity's view
        // tree.
        var row: View? = null
        val deadline = System.currentTimeMillis() + 5_000
        while (row == null && System.currentTimeMillis() < deadline) {
            idle(50)
            val sheet = activity.supportFragmentManager.findFragmentByTag("app_bottom_sheet_menu_dialog") as DialogFragment?
            row = sheet?.dialog?.window?.decorView?.findViewWithText(text)
        }
        // error() throws IllegalStateException with the missing text, which ends the test.
        var clickable = row ?: error("No \"$text\" in a menu sheet")
        // Climbs from the matched text view to its nearest clickable ancestor, which is the row
        // that handles the click.
        while (!clickable.isClickable) clickable = clickable.parent as View
        clickable.performClick()
        idle(50)
    }

    /**
     * Android's findViewsWithText matches case-insensitively on contained text. The first match in
     * tree order wins, and null is returned when nothing matches.
     */
    private fun View.findViewWithText(text: String): View? {
        val found = ArrayList<View>()
        findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        return found.firstOrNull()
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
     * on timeout.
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
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = ApiServer.start(0)
            // Sets the url under NetworkModule's property key once, before the test builds its
            // network services.
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
