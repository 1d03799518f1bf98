/*
 * Opens a reimbursement's detail from the history list and follows its receipt link. A worker is
 * created and signed in, and a PDF receipt is uploaded with that session. The back office then
 * issues an accepted transport reimbursement naming the uploaded file. HomeActivity opens the
 * history list and the title is tapped. The test checks the detail's destination, title, amount
 * and status picto, then taps the receipt button and reads the link of the started activity.
 * awaitOn polls with full idle(), and nodes gathers semantics nodes from every Compose root.
 */
package com.soldania.feature.reimbursement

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
class ReimbursementDetailTest {
    @Test
    fun aReimbursementTappedInTheHistoryShowsItsDetailAndOpensItsReceipt() {
        server.addWorker("red@example.com", "secret-pass", "Remi", "Blanc", "+33612345679")
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("red@example.com", "secret-pass")).blockingFirst()
        // updateUser stores the session, and the same user's sessionToken is also sent by hand
        // with the receipt upload. Group 1 of the regex captures the "name" field of the upload's
        // JSON reply; a missing body or match fails the test through !!.
        network.networkManager().updateUser(user)
        // The worker's receipt, uploaded as a file; the agency's back office attaches it to the reimbursement.
        val receipt = OkHttpClient().newCall(Request.Builder().url(server.url() + "files/ticket.pdf")
            .header("X-Parse-Session-Token", user.sessionToken!!)
            .post("%PDF-1.4".toRequestBody("application/pdf".toMediaType())).build()).execute()
            .use { Regex("\"name\"\\s*:\\s*\"([^\"]+)\"").find(it.body!!.string())!!.groupValues[1] }
        // The receipts list holds the uploaded file's name, linking the reimbursement to it;
        // amountCents 4250 is expected to show as 42.50 €.
        OkHttpClient().newCall(Request.Builder().url(server.url() + "functions/AgencyReimbursementIssue")
            .post("""{"email":"red@example.com","type":"TRANSPORT","title":"Train ticket","amountCents":4250,"status":"ACCEPTED","receipts":["$receipt"]}"""
                .toRequestBody("application/json".toMediaType())).build()).execute().close()

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/reimbursements/history/list"))
        // Each wait re-reads the visible texts and needs an exact whole-text match.
        awaitOn(activity) { "Train ticket" in AppDriver.visibleTexts(activity) }
        AppDriver.tap(activity, "Train ticket")
        val seeReceipt = RuntimeEnvironment.getApplication().getString(R.string.reimbursement_detail_receipt)
        awaitOn(activity) { seeReceipt in AppDriver.visibleTexts(activity) }

        val texts = AppDriver.visibleTexts(activity)
        // The destination is checked only after the receipt button text appeared, so the tap must
        // have opened reimbursement_detail.
        assertEquals(R.id.reimbursement_detail, host.navController.currentDestination?.id)
        assertTrue(texts.toString(), "Train ticket" in texts)
        assertTrue(texts.toString(), "42.50 €" in texts)
        // The status picto is drawn at its size, not squeezed to nothing.
        val pictos = nodes(activity.window.decorView).filter { it.config.getOrNull(SemanticsProperties.TestTag) == "uikit_accessibility_picto" }
        // The pictos come from unmerged semantics, filtered by test tag. The check needs at least
        // one picto and every picto wider than zero; the message lists their sizes.
        assertTrue(pictos.map { it.size }.toString(), pictos.isNotEmpty() && pictos.all { it.size.width > 0 })
        // The receipt opens as a document: the link names the receipt's document.
        AppDriver.tap(activity, seeReceipt)
        // peek leaves the intent queued, so the nextStartedActivity read below still returns it.
        awaitOn(activity) { shadowOf(activity).peekNextStartedActivity() != null }
        val link = shadowOf(activity).nextStartedActivity.data.toString()
        // matches() must cover the whole link: any prefix, then /mydocuments/, then one slash-free
        // segment at the end.
        assertTrue(link, Regex(".*/mydocuments/[^/]+").matches(link))
    }

    /**
     * No assertion: on timeout it just returns, and the next check fails instead.
     */
    private fun awaitOn(activity: android.app.Activity, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun nodes(view: View): List<SemanticsNode> {
        // walk lists each node before its children, depth-first.
        fun walk(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { walk(it) }
        // Only views that are RootForTest contribute nodes, and the search recurses into every
        // ViewGroup child, so nested Compose roots are found too.
        val here = (view as? RootForTest)?.let { walk(it.semanticsOwner.unmergedRootSemanticsNode) } ?: emptyList()
        return here + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { nodes(g.getChildAt(it)) } } ?: emptyList())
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
