/*
 * Walks the CET withdrawal flow. It starts with a 12000-cent deposit, opens the CET home, taps the
 * withdraw action, checks the confirmation page and its accessibility descriptions, and confirms
 * the request. waitFor polls the visible texts until all given strings show and then asserts on
 * them. descriptions gathers content descriptions from every Compose root under a view. After the
 * page closes, the home is opened again and must show the request and a help action instead of a
 * withdrawal.
 */
package com.soldania.feature.cet

import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.network2.UserApi
import com.soldania.R
import com.soldania.core.network.model.request.LoginRequest
import com.soldania.feature.home.HomeActivity
import dagger.hilt.EntryPoints
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.AppDriver
import stubs.server.ApiServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class CetWithdrawRequestTest {
    @Test
    fun withdrawalAskedFromTheHomeHoldsTheBalance() {
        server.addWorker("cetwithdraw@example.com", "secret-pass", "Camille", "Roux", "+33612345682")
        // The agency's back office records a deposit (the app never calls this function).
        OkHttpClient().newCall(Request.Builder().url(server.url() + "functions/AgencyCetOperation")
            .post("""{"email":"cetwithdraw@example.com","operation":"CASHIN","month":"2025-11","amountCents":12000}"""
                .toRequestBody("application/json".toMediaType())).build()).execute().close()
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("cetwithdraw@example.com", "secret-pass")).blockingFirst()
        network.networkManager().updateUser(user)

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        val app = RuntimeEnvironment.getApplication()
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/cet"))
        // waitFor returns the strings it was given, not the screen texts, so first() is the
        // withdraw label that is then tapped.
        AppDriver.tap(activity, waitFor(activity, app.getString(R.string.cet_home_withdraw)).first())

        // The confirmation comes with the CET page: what is withdrawn, then the request's CTA.
        val cta = app.getString(R.string.views_cet_withdraw_request_cta)
        // 12000 cents must show as the exact text "120.00 €". The confirmation title, the row
        // label and the call to action must all be whole visible texts too.
        waitFor(activity, "Withdraw your CET", "Amount", "120.00 €", cta)
        // The amount row is announced with its section's position and its own index.
        assertTrue(descriptions(activity.window.decorView).toString(), "List item: 0" in descriptions(activity.window.decorView))
        AppDriver.tap(activity, cta)
        // Once asked, the page closes (it opens the job search).
        val deadline = System.currentTimeMillis() + 5_000
        // The loop waits up to 5 s for the confirmation title to leave the screen. No assertion
        // follows; the wait below on the home texts does the checking.
        while ("Withdraw your CET" in AppDriver.visibleTexts(activity) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }

        // The CET home is opened again by deep link, so it loads afresh after the request.
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/cet"))
        // The request holds the balance: the home tells so and offers help instead of a second withdrawal.
        waitFor(activity, "Withdrawal requested", app.getString(R.string.cet_home_help))
    }

    /**
     * Polls up to 5 s, every 50 ms, idling the main looper before each re-read. It then asserts
     * that all wanted strings are whole visible texts, and it fails with the last texts if they
     * are not. It returns wanted as a list, so callers can pick a string to tap from it.
     */
    private fun waitFor(activity: Activity, vararg wanted: String): List<String> {
        var texts = AppDriver.visibleTexts(activity)
        val deadline = System.currentTimeMillis() + 5_000
        while (!texts.containsAll(wanted.toList()) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            texts = AppDriver.visibleTexts(activity)
        }
        assertTrue(texts.toString(), texts.containsAll(wanted.toList()))
        return wanted.toList()
    }

    private fun descriptions(view: View): List<String> {
        // This is a depth-first walk over the unmerged semantics tree. It puts a node's own
        // content descriptions (an empty list when it has none) ahead of those of its children.
        fun walk(node: SemanticsNode): List<String> =
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() + node.children.flatMap { walk(it) }
        // Only views that are Compose roots add semantics; any other view adds nothing here.
        val here = (view as? RootForTest)?.let { walk(it.semanticsOwner.unmergedRootSemanticsNode) } ?: emptyList()
        // Child views are visited in index order and their results are appended, so every Compose
        // root nested anywhere under the view is covered.
        return here + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { descriptions(g.getChildAt(it)) } } ?: emptyList())
    }

    companion object {
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Starts the server once. The property must be set before the test reaches the network
            // entry point.
            server = ApiServer.start(0)
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
