/*
 * Checks that the medical visit date form saves the picked date and the captured certificate on an
 * appointment. The test issues an appointment and logs in against a local ApiServer, then builds
 * the DocCaptureFlowResult a capture would pass on. It opens vmFormGraph with that result and the
 * appointment id, picks a date one year ahead in the spinner dialog and submits. It then reads the
 * appointment back with the worker's session token and checks expiryDate and documentId. click and
 * await poll the main looper for up to 5 s, and post calls the server directly.
 */
package com.soldania.feature.norvolor.date

import android.content.DialogInterface
import android.net.Uri
import android.os.Looper
import android.widget.NumberPicker
import androidx.navigation.fragment.NavHostFragment
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.mireLia.DocCaptureFormMedicalVisitArgs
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
import com.tsongkha.spinnerdatepicker.DatePicker
import com.tsongkha.spinnerdatepicker.DatePickerDialog
import dagger.hilt.EntryPoints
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import start.AppDriver
import java.io.File
import java.util.Calendar
import stubs.server.ApiServer

@RunWith(RobolectricTestRunner::class)
class MedicalVisitDateTest {
    @Test
    fun thePickedDateIsSavedOnTheVisitWithTheCapturedCertificate() {
        server.addWorker("aptitude@example.com", "secret-pass", "Remi", "Fabre", "+33612345676")
        val issued = post("functions/AgencyNorvoLorAppointmentIssue", """{"email":"aptitude@example.com",
            "date":"2099-03-02T09:00:00.000Z","address":"1 rue de la Paix","cancellationText":"","isCancellable":false}""", null)
        val appointmentId = issued.getJSONObject("result").getString("objectId")
        val app = RuntimeEnvironment.getApplication()
        val network = EntryPoints.get(app, NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("aptitude@example.com", "secret-pass")).blockingFirst()
        network.networkManager().updateUser(user)

        // What the capture hands its VM form: the flow's result with the photo of the certificate,
        // and the visit that the capture was launched for (its form extras).
        val file = File(app.cacheDir, "aptitude.bin").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // One config with MEDICAL in its list, used both in the flow and in the config result, so
        // the result refers to a config of the flow.
        val config = DocCaptureConfig("aptitude", listOf("MEDICAL"), null, null, "Medical aptitude", false)
        val flow = DocCaptureFlow(DocCaptureFlow.FlowType.DOCUMENT_WITH_FORM, DocCaptureFlow.FormType.VM, configList = listOf(config))
        val result = DocCaptureFlowResult(DocCapture(setOf("MEDICAL"), listOf(flow)), flow,
            listOf(DocCaptureConfigResult(config, PickDocumentResult(DocumentPickerMethod.FILE, Uri.fromFile(file).toString()))))

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // The args bundle carries the flow result and the appointment id, the two inputs the form
        // gets from its capture.
        host.navController.navigate(R.id.vmFormGraph, DocCaptureFormMedicalVisitArgs(result, appointmentId).toBundle())
        val hint = app.getString(R.string.medical_visit_date_hint)
        await(activity) { app.getString(R.string.medical_visit_date_title) in it && hint in it }

        // A year from today, picked in the date picker.
        click(activity, hint)
        // ShadowDialog.getLatestDialog returns the most recent dialog shown, so this waits until
        // the click has opened the DatePickerDialog.
        await(activity) { ShadowDialog.getLatestDialog() is DatePickerDialog }
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // Today plus one year; Calendar.add pins 29 February to 28 February when the next year has
        // no such day.
        val day = Calendar.getInstance().apply { add(Calendar.YEAR, 1) }
        (picker.findViewById<NumberPicker>(R.id.year)!!.parent as DatePicker)
            .set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH))
        // The positive button applies the date, and the following wait takes the hint's
        // disappearance as the sign that a date fills the field.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await(activity) { texts -> hint !in texts }

        // Saved, the form finishes the capture, which closes it.
        click(activity, app.getString(R.string.medical_visit_date_submit))
        // Idles for up to 10 s until navigation leaves vmFormGraph; a timeout does not fail here,
        // only the final assertion does.
        val deadline = System.currentTimeMillis() + 10_000
        while (host.navController.currentDestination?.id == R.id.vmFormGraph && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The read-back needs the worker's session token, which post sends as the
        // X-Parse-Session-Token header.
        val visit = post("functions/WorkerNorvoLorAppointmentGet", """{"id":"$appointmentId"}""", user.sessionToken)
            .getJSONObject("result")
        // Calendar.MONTH counts from 0, hence the +1: a day with MONTH 0 and DAY_OF_MONTH 5 is
        // expected as year-01-05T00:00:00.000Z, midnight UTC.
        val expected = "%04d-%02d-%02dT00:00:00.000Z".format(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1,
            day.get(Calendar.DAY_OF_MONTH))
        assertEquals(visit.toString(), expected, visit.getJSONObject("expiryDate").getString("iso"))
        assertTrue(visit.toString(), visit.getString("documentId").isNotEmpty())
        assertTrue(host.navController.currentDestination?.id != R.id.vmFormGraph)
    }

    /** Clicks the shown view whose text is [text] (the screen's buttons are views, not Compose nodes). */
    private fun click(activity: android.app.Activity, text: String) {
        // Depth-first search that skips a whole subtree once a view is not shown, and needs an
        // exact text match, unlike the substring match in await.
        fun find(view: android.view.View): android.view.View? = when {
            !view.isShown -> null
            view is android.widget.TextView && view.text.toString() == text -> view
            view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        val deadline = System.currentTimeMillis() + 5_000
        // Waits up to 5 s for the view to be both found and enabled; the assertion below names the
        // text that was missing.
        while (find(activity.window.decorView)?.isEnabled != true && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val view = find(activity.window.decorView)
        assertTrue("$text not shown enabled", view?.isEnabled == true)
        view!!.performClick()
        // Idles once more so the work the click posted to the main looper runs before the caller
        // goes on.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Idles the main looper until [condition] holds for the visible texts (5 s at most). */
    private fun await(activity: android.app.Activity, condition: (List<String>) -> Boolean) {
        // idle() runs what is due without moving the looper clock; the 50 ms sleep gives
        // background threads time to post their results.
        var texts = AppDriver.visibleTexts(activity)
        val deadline = System.currentTimeMillis() + 5_000
        while (!condition(texts) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            texts = AppDriver.visibleTexts(activity)
        }
        assertTrue(texts.toString(), condition(texts))
    }

    private fun post(path: String, body: String, session: String?): JSONObject {
        val request = Request.Builder().url(server.url() + path).post(body.toRequestBody("application/json".toMediaType()))
        // The header is added only when a token is given, so issuing the appointment is posted
        // without one.
        session?.let { request.header("X-Parse-Session-Token", it) }
        // Every response body is parsed as a JSON object; use closes the response, and !! throws
        // if the body is null.
        return OkHttpClient().newCall(request.build()).execute().use { JSONObject(it.body!!.string()) }
    }

    companion object {
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Started once for the class; its URL is stored under
            // NetworkModule.SERVER_URL_PROPERTY and also used by post for direct calls.
            server = ApiServer.start(0)
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
