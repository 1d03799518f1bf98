/*
 * Covers signing from the contracts tab. A contract is issued on the stub server and its id, read
 * from the response, builds the signature link. The worker logs in, and the modals a signature may
 * bring are recorded as already seen through WorkerApi. The test opens the contracts tab, taps the
 * contract and waits for the signature destination. It then posts to the signature link itself and
 * feeds the web view's client a redirect, expecting the app to return to the contract root. A
 * longer wait expects the tab to reload with the contract listed as current.
 */
package com.soldania.feature.contract

import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.navigation.fragment.NavHostFragment
import app.api.WorkerApi
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.network2.UserApi
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.soldania.R
import com.soldania.core.network.model.request.LoginRequest
import com.soldania.feature.home.HomeActivity
import com.soldania.feature.network.service.request.worker.WorkerModalSetRequest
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
import start.AppDriver
import stubs.server.ApiServer

@RunWith(RobolectricTestRunner::class)
class ContractSignTest {
    @Test
    fun tappingAContractToSignOpensItsSignaturePageWhichTheProvidersRedirectCloses() {
        server.addWorker("sig@example.com", "secret-pass", "Sara", "Blanc", "+33612345673")
        // The response body is parsed as JSON; the issued contract's id sits at result.objectId.
        // The !! fails if the response has no body.
        val issued = OkHttpClient().newCall(Request.Builder().url(server.url() + "functions/AgencyContractIssue")
            .post("""{"email":"sig@example.com","title":"Forklift driver","company":"Acme","startDate":"2026-04-01T00:00:00Z","endDate":"2099-04-30T00:00:00Z"}"""
                .toRequestBody("application/json".toMediaType())).build()).execute().use { JSONObject(it.body!!.string()) }
        // The link is the server's contracts/sign path followed by the contract id; posting to it
        // below is the signature itself.
        val signatureLink = server.url() + "contracts/sign/" + issued.getJSONObject("result").getString("objectId")
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("sig@example.com", "secret-pass")).blockingFirst()
        network.networkManager().updateUser(user)
        // The worker has dismissed the modals that a signature may bring (the app records each one
        // with WorkerModalSet); one still to show would keep the page open until the app's review.
        val workerApi = network.apiServiceProvider().getService(WorkerApi::class.java)
        // Each pair is a flow and a modal name. Each is sent and waited on with blockingFirst, so
        // all three are stored before the activity starts.
        listOf("CONTRACT_SIGN" to "CET", "WORKER_ENGAGEMENT_CONTRACT_SIGN" to "WORKER_ENGAGEMENT_SHIFT_STEP_1",
            "WORKER_ENGAGEMENT_CONTRACT_SIGN" to "WORKER_ENGAGEMENT_SHIFT_STEP_2")
            .forEach { (flow, modal) -> workerApi.setWorkerModal(WorkerModalSetRequest(flow, modal)).blockingFirst() }

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.contract
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        waitFor { "Forklift driver" in AppDriver.visibleTexts(activity) }
        // Tapping the title of a contract still to sign leads to the signature destination, which
        // the next wait checks.
        AppDriver.tap(activity, "Forklift driver")
        waitFor { host.navController.currentDestination?.id == R.id.contract_sign }

        // The signature page: the contract's title above the provider's page.
        assertTrue(AppDriver.visibleTexts(activity).toString(), "Forklift driver" in AppDriver.visibleTexts(activity))
        // The web view is taken from the activity's view tree; the !! fails if the signature page
        // has none.
        val webView = activity.findViewById<WebView>(R.id.webView)!!
        // The worker signs on the provider's page (its form, as the web view would post it), which
        // then sends the browser on to the company's site with the status: the page closes.
        OkHttpClient().newCall(Request.Builder().url(signatureLink).post(ByteArray(0).toRequestBody()).build()).execute().close()
        // The client's shouldOverrideUrlLoading is called directly with a redirect to the
        // company's site carrying a status query. The page is expected to react to this by
        // closing.
        webView.webViewClient.shouldOverrideUrlLoading(webView, redirect("https://www.company.example/contract?status=signed"))
        waitFor { host.navController.currentDestination?.id == R.id.contract_root }
        assertEquals(R.id.contract_root, host.navController.currentDestination?.id)
        // The changed contract reloads the tab (5 s after the change): now a current contract.
        waitFor(10_000) { "Current contracts" in AppDriver.visibleTexts(activity) }
        val texts = AppDriver.visibleTexts(activity)
        // Once signed, the contract moves to the current section and no to-sign section remains.
        assertTrue(texts.toString(), "Current contracts" in texts && "To sign" !in texts)
    }

    /**
     * Builds a minimal WebResourceRequest for a main-frame GET redirect, with no user gesture and
     * no headers; only the URL varies.
     */
    private fun redirect(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = true
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /**
     * Polls the condition until the deadline, 5 s by default, with 50 ms sleeps and the main
     * looper idled between checks. On timeout it returns silently.
     */
    private fun waitFor(millis: Long = 5_000, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + millis
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    companion object {
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Started once for the class; its URL is then published for the app's network module.
            server = ApiServer.start(0)
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
