/*
 * Checks that a signed contract carrying an amendment opens its tree screen. The stub server
 * issues a main contract, and the test signs it by posting to the signature path with the returned
 * id. It then issues an amendment that points at that id through amendmentOf. After logging the
 * worker in through the app's UserApi and storing the user, the test opens the contracts tab and
 * confirms the contract sits under current contracts. It then taps the contract and waits for the
 * tree destination showing the amendment's title.
 */
package com.soldania.feature.contract

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.network2.UserApi
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.soldania.R
import com.soldania.core.network.model.request.LoginRequest
import com.soldania.feature.home.HomeActivity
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
import org.robolectric.annotation.Config
import start.AppDriver
import stubs.server.ApiServer

@RunWith(RobolectricTestRunner::class)
// A tall screen: the tab shows the amendment to sign above the current contract.
@Config(qualifiers = "h1000dp")
class ContractTreeTest {
    @Test
    fun aSignedContractWithAnAmendmentOpensItsTree() {
        server.addWorker("tree@example.com", "secret-pass", "Tom", "Garnier", "+33612345674")
        // The agency issues a contract, the worker signs it on the provider's page, then the agency
        // issues an amendment to it.
        val main = issue("""{"email":"tree@example.com","title":"Warehouse operator","company":"Acme","startDate":"2026-05-04T00:00:00Z","endDate":"2099-05-29T00:00:00Z"}""")
        // Signing comes before the amendment is issued, so the amendment attaches to a contract
        // that is already signed.
        OkHttpClient().newCall(Request.Builder().url(server.url() + "contracts/sign/" + main)
            .post(ByteArray(0).toRequestBody()).build()).execute().close()
        // The amendment names no company; it is tied to its parent only through amendmentOf and
        // carries its own later end date.
        issue("""{"email":"tree@example.com","title":"Extension to June","amendmentOf":"$main","startDate":"2026-05-04T00:00:00Z","endDate":"2099-06-30T00:00:00Z"}""")
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("tree@example.com", "secret-pass")).blockingFirst()
        network.networkManager().updateUser(user)

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.contract
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        waitFor { "Warehouse operator" in AppDriver.visibleTexts(activity) }
        // The contract is listed as current before the tap, which is what should make the tap open
        // the tree rather than the signature page.
        assertTrue(AppDriver.visibleTexts(activity).toString(), "Current contracts" in AppDriver.visibleTexts(activity))
        AppDriver.tap(activity, "Warehouse operator")
        // The test waits on both the destination and the amendment's title, since the tree's
        // content may render after navigation.
        waitFor { host.navController.currentDestination?.id == R.id.contract_tree && "Extension to June" in AppDriver.visibleTexts(activity) }

        assertEquals(R.id.contract_tree, host.navController.currentDestination?.id)
        // The tree: the signed contract and its amendment.
        val texts = AppDriver.visibleTexts(activity)
        assertTrue(texts.toString(), "Warehouse operator" in texts && "Extension to June" in texts)
        // The tab's section label is gone, so the tree has replaced the tab's content.
        assertTrue(texts.toString(), "Current contracts" !in texts)
    }

    /**
     * Issues a contract through the stub's agency function and returns the id found at
     * result.objectId in the JSON reply. The !! fails on a response with no body.
     */
    private fun issue(json: String): String =
        OkHttpClient().newCall(Request.Builder().url(server.url() + "functions/AgencyContractIssue")
            .post(json.toRequestBody("application/json".toMediaType())).build()).execute()
            .use { JSONObject(it.body!!.string()).getJSONObject("result").getString("objectId") }

    /**
     * Polls for up to 5 s with 50 ms sleeps and the main looper idled; on timeout it returns and
     * leaves the assertions to fail.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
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
