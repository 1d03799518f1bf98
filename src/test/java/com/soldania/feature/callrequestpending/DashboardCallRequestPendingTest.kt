/*
 * Checks that the pending call-back sheet shows the help center title, the phone number and the
 * slot of a call-back request saved through the API. The server's help center is configured by a
 * direct HTTP call. The worker then logs in and saves a request for the "CHATBOT" page. Finally
 * the sheet is shown for that same page id, and its dialog's texts are polled until all three
 * appear.
 */
package com.soldania.feature.callrequestpending

import android.os.Looper
import androidx.core.os.bundleOf
import app.api.ChatApi
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.network2.UserApi
import callrequest.CallRequestPendingViewModel
import com.soldania.core.network.model.request.LoginRequest
import com.soldania.feature.home.HomeActivity
import com.soldania.feature.network.service.request.chat.ContactEndRequest
import com.soldania.feature.network.service.request.chat.WorkerCallRequestSlotGetRequest
import dagger.hilt.EntryPoints
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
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
class DashboardCallRequestPendingTest {
    @Test
    fun theSheetListsTheCallBackRequestSavedWithItsNumberAndSlot() {
        server.addWorker("pending@example.com", "secret-pass", "Nora", "Blanc", "+33612345601")
        // This is posted straight to the server with OkHttp, outside the app, and close() releases
        // the response without reading its body.
        OkHttpClient().newCall(Request.Builder().url(server.url() + "functions/AgencyHelpCenterSet")
            .post("""{"title":"Talk to our team","sla":24,"methods":["CALLBACK"],"team":"Support desk",
                "hours":"Every day","opensAt":0,"closesAt":24}""".toRequestBody("application/json".toMediaType()))
            .build()).execute().close()
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("pending@example.com", "secret-pass")).blockingFirst()
        network.networkManager().updateUser(user)
        val help = network.apiServiceProvider().getService(ChatApi.WorkerHelpCenterApi::class.java)
        // list[1] takes the second slot offered, so the server must return at least two slots. Its
        // label is both sent with the request and expected on the sheet.
        val slot = help.getWorkerHelpCallSlots(WorkerCallRequestSlotGetRequest()).blockingFirst().list[1].label
        help.saveWorkerHelpCallRequest(
            ContactEndRequest(contentPageId = "CHATBOT", contactMethod = null, slots = listOf(slot), phone = "+33698765432")
        ).blockingFirst()

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val sheet = DashboardCallRequestPendingDialogFragment()
        // The sheet gets the same page id as the contentPageId of the request saved above.
        sheet.arguments = bundleOf(CallRequestPendingViewModel.ID to "CHATBOT")
        sheet.show(activity.supportFragmentManager, "callRequestPending")

        val expected = listOf("Talk to our team", "+33698765432", slot)
        var texts = emptyList<String>()
        val deadline = System.currentTimeMillis() + 5_000
        // Each pass sleeps and idles before reading. Until the dialog and its window exist, the
        // read falls back to an empty list, so the loop runs until all three texts show or 5 s
        // pass.
        while (!texts.containsAll(expected) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            texts = sheet.dialog?.window?.decorView?.let(AppDriver::visibleTexts).orEmpty()
        }
        // The visible texts serve as the failure message, so a miss shows what the sheet did
        // display.
        assertTrue(texts.toString(), texts.containsAll(expected))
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
