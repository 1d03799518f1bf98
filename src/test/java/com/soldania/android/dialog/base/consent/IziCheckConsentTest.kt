/*
 * Drives the IziCheck consent sheet end to end under Robolectric against a local ApiServer. The
 * test registers a worker on the server, logs in through the app's UserApi and passes the user to
 * the network manager, then starts HomeActivity and deep-links to the consent route. It waits for
 * the IziCheckConsentDialog window to show its CTA and terms label, flips the Compose switch
 * through its semantics action, taps the CTA, and polls WorkerApi until the IZI_CHECK consent
 * reads true. The server is started once per class, and its url is set as a system property for
 * NetworkModule.
 */
package com.soldania.android.dialog.base.consent

import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.navigation.fragment.NavHostFragment
import app.api.WorkerApi
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.network2.UserApi
import com.soldania.R
import com.soldania.core.network.model.request.LoginRequest
import com.soldania.feature.home.HomeActivity
import com.soldania.feature.network.service.request.worker.WorkerConsentGetRequest
import dagger.hilt.EntryPoints
import org.junit.Assert.assertEquals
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
class IziCheckConsentTest {

    /** The sheet's CTA is enabled once the terms switch is on; it saves the worker's IziCheck consent. */
    @Test
    fun theConsentLinkOpensTheSheetAndItsCtaSavesTheConsent() {
        // The worker must exist on the server before the login on the next lines, or login has
        // nothing to match.
        server.addWorker("izi@example.com", "secret-pass", "Ines", "Roux", "+33612345693")
        val app = RuntimeEnvironment.getApplication()
        val network = EntryPoints.get(app, NetworkEntryPoint::class.java)
        network.networkManager().updateUser(network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("izi@example.com", "secret-pass")).blockingFirst())
        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        host.navController.navigate(Uri.parse("sampleapp://www.sampleapp.example/iziCheckConsent"))

        val cta = app.getString(R.string.views_consent_cta)
        // The terms label is a format string filled with the link text, so it matches the label as
        // the sheet shows it.
        val label = app.getString(R.string.views_consent_terms_label, app.getString(R.string.views_consent_terms_link))
        // Yields null until the dialog fragment exists and its window shows both texts, so await
        // keeps polling.
        val sheet = await {
            host.childFragmentManager.fragments.filterIsInstance<IziCheckConsentDialog>().firstOrNull()
                ?.dialog?.window?.decorView?.takeIf { listOf(cta, label).all { t -> t in AppDriver.visibleTexts(it) } }
        }
        toggleSwitch(sheet)
        Thread.sleep(600)
        shadowOf(Looper.getMainLooper()).idle()
        AppDriver.tap(sheet, cta)
        val workerApi = network.apiServiceProvider().getService(WorkerApi::class.java)
        val saved = await {
            // takeIf { it } turns a false or missing value into null, so await retries until the
            // server reports true or the 15 s deadline passes.
            workerApi.getWorkerConsent(WorkerConsentGetRequest("IZI_CHECK")).blockingFirst().value?.takeIf { it }
        }
        assertEquals(true, saved)
    }

    /**
     * Collects every Compose root in the view tree, depth first, and finds the first unmerged
     * semantics node that has a ToggleableState. Its OnClick action is then invoked.
     * firstNotNullOf throws if no root holds such a node, and !! throws if the action is null.
     */
    private fun toggleSwitch(root: View) {
        fun roots(view: View): List<RootForTest> = listOfNotNull(view as? RootForTest) +
            ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())
        fun find(node: SemanticsNode): SemanticsNode? =
            node.takeIf { it.config.contains(SemanticsProperties.ToggleableState) } ?: node.children.firstNotNullOfOrNull { find(it) }
        roots(root).firstNotNullOf { find(it.semanticsOwner.unmergedRootSemanticsNode) }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }

    /**
     * Each round drains the main looper, then runs the probe and returns its first non-null
     * result. The deadline is checked only after the probe, so a result found at the last moment
     * still counts. The test fails with "not shown in time" after about 15 s. The 50 ms sleep
     * gives background threads, such as network calls, real time to finish.
     */
    private fun <T> await(probe: () -> T?): T {
        val deadline = System.currentTimeMillis() + 15_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            probe()?.let { return it }
            check(System.currentTimeMillis() < deadline) { "not shown in time" }
            Thread.sleep(50)
        }
    }

    companion object {
        /**
         * Shared by the class's tests and assigned once in startServer.
         */
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = ApiServer.start(0)
            // Points the app's NetworkModule at this server's url, so the login and consent calls
            // reach it.
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
