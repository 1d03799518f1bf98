/*
 * Walks a CACES capture result through the certificate flow: the pre-checked types, the dates
 * page, a date given to all, and saving. After a fresh worker logs in, the home activity's host
 * goes to the certificate graph. The test presses Continue, checks that saving stays disabled
 * while undated, answers two dialogs and saves. It then polls the server's certificate list until
 * three entries come back sharing one non-null date, and opens the certificates list by deep link
 * to check no undated label remains. The helpers find buttons by text or wait for a dialog, an
 * enabled button or texts, each polling the main looper up to a deadline.
 */
package com.soldania.feature.workercv.certificate.dateinput

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.navigation.fragment.NavHostFragment
import app.api.CertificateApi
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.network2.UserApi
import com.soldania.R
import com.soldania.core.data.model.DocumentPickerMethod
import com.soldania.core.data.model.document.DocCapture
import com.soldania.core.data.model.document.DocCaptureConfig
import com.soldania.core.data.model.document.DocCaptureConfigResult
import com.soldania.core.data.model.document.DocCaptureFlow
import com.soldania.core.data.model.document.DocCaptureFlowResult
import com.soldania.core.data.model.document.PickDocumentResult
import com.soldania.core.network.model.request.LoginRequest
import com.soldania.feature.home.HomeActivity
import com.soldania.feature.network.service.request.resume.certificat.WorkerCertificateAndDegreeGetAllRequest
import dagger.hilt.EntryPoints
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import start.AppDriver
import stubs.server.ApiServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class CertificateDateInputTest {
    @Test
    fun aPickedDateGivenToAllChosenCertificatesIsSavedAndListed() {
        server.addWorker("dates@example.com", "secret-pass", "Emma", "Roux", "+33612345677")
        val app = RuntimeEnvironment.getApplication()
        val network = EntryPoints.get(app, NetworkEntryPoint::class.java)
        val services = network.apiServiceProvider()
        network.networkManager().updateUser(services.getService(UserApi::class.java)
            .login(LoginRequest("dates@example.com", "secret-pass")).blockingFirst())

        // The CERTIFICATE flow's result, as the capture hands it to certificateGraph.
        val file = File(app.cacheDir, "caces.bin").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val config = DocCaptureConfig("caces", listOf("CACES"), null, null, "CACES", false)
        val flow = DocCaptureFlow(DocCaptureFlow.FlowType.CERTIFICATE, null, configList = listOf(config))
        val result = DocCaptureFlowResult(DocCapture(setOf("CACES"), listOf(flow)), flow,
            listOf(DocCaptureConfigResult(config, PickDocumentResult(DocumentPickerMethod.FILE, Uri.fromFile(file).toString()))))

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // The capture result is handed over as a Parcelable under "mireLiaFlowResult", the
        // argument name the graph is expected to read.
        host.navController.navigate(R.id.certificateGraph, Bundle().apply { putParcelable("mireLiaFlowResult", result) })

        // The types that the captured document proves come checked; Continue: the dates' page lists them.
        awaitTexts(activity, listOf("CACES R489 cat. 1", "CACES R489 cat. 3", "CACES R489 cat. 5"))
        clickWhenEnabled(activity, app.getString(R.string.views_continue_cta_label))
        awaitTexts(activity, listOf(app.getString(R.string.certificate_date_input_title), "CACES R489 cat. 1"))
        // Continue must have moved the host to the dates destination, not only shown a matching
        // title.
        assertEquals(R.id.certificateDate, host.navController.currentDestination?.id)
        // Undated certificates can't be saved.
        assertFalse(button(activity, app.getString(R.string.certificate_date_input_cta))!!.isEnabled)

        // A date for the first, then "all the same date": saving is possible, and all three are saved dated.
        AppDriver.tap(activity, "CACES R489 cat. 1")
        (awaitDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        (awaitDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Saving is pressed only once it is enabled, after both dialogs above were accepted with
        // their positive button; the casts require the first to be a framework AlertDialog and the
        // second an appcompat one.
        clickWhenEnabled(activity, app.getString(R.string.certificate_date_input_cta))

        var dates: List<Any?> = emptyList()
        val deadline = System.currentTimeMillis() + 10_000
        // The loop has no sleep of its own: each pass settles the activity, then reads all
        // certificates and degrees from the server and flattens their sections into one list of
        // dates, until three arrive or ten seconds pass.
        while (dates.size < 3 && System.currentTimeMillis() < deadline) {
            AppDriver.settle(activity)
            dates = services.getService(CertificateApi::class.java)
                .getAllCertificateAndDegrees(WorkerCertificateAndDegreeGetAllRequest(null, null)).blockingFirst()
                .sections.flatMap { it.sectionContent }.map { it.date }
        }
        assertEquals(dates.toString(), 3, dates.size)
        assertNotNull(dates[0])
        // With three dates and the first non-null, a set of size one means all three equal that
        // date; for example [d, d, d] gives {d}.
        assertEquals(dates.toString(), 1, dates.toSet().size)

        // The certificates list shows them with their date.
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/profile/certificats"))
        awaitTexts(activity, listOf("CACES R489 cat. 1"))
        // Checked after the first name shows, so the list has loaded before the no-date label is
        // looked for.
        assertFalse(app.getString(R.string.certificate_no_date) in AppDriver.visibleTexts(activity))
    }

    private fun awaitDialog(): android.app.Dialog {
        // Counting the dialogs already shown makes the loop wait for a new one, so the second call
        // does not return the first dialog again.
        val shown = ShadowDialog.getShownDialogs().size
        val deadline = System.currentTimeMillis() + 5_000
        while (ShadowDialog.getShownDialogs().size <= shown && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // After five seconds without a new dialog it still returns the latest one, so a timeout
        // surfaces at the caller's cast or click.
        return ShadowDialog.getLatestDialog()
    }

    private fun button(activity: Activity, text: String): Button? {
        // Depth-first from the decor view, children in order: the first Button whose text equals
        // the label wins, and null means none is attached.
        fun find(view: View): Button? = if (view is Button && view.text.toString() == text) view
            else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(activity.window.decorView)
    }

    private fun clickWhenEnabled(activity: Activity, text: String) {
        val deadline = System.currentTimeMillis() + 10_000
        // Waits up to ten seconds for the button to exist and be enabled; performClick returns
        // true only if a click listener ran, which the assertion requires.
        while (button(activity, text)?.isEnabled != true && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(text, button(activity, text)!!.performClick())
        // The activity is settled after each click, before the caller reads the screen again.
        AppDriver.settle(activity)
    }

    private fun awaitTexts(activity: Activity, expected: List<String>) {
        var texts = AppDriver.visibleTexts(activity)
        val deadline = System.currentTimeMillis() + 10_000
        while (!texts.containsAll(expected) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            texts = AppDriver.visibleTexts(activity)
        }
        assertTrue(texts.toString(), texts.containsAll(expected))
    }

    companion object {
        /**
         * Shared by the class's tests and set once in startServer.
         */
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = ApiServer.start(0)
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
