/*
 * Drives the tutorial modal reached through the tutorial dialog route. Each test logs a worker in
 * through the app's network graph, builds HomeActivity and navigates with DeepLinkNavigation,
 * passing the modal's type, flow and optional action as a SavedArgs bundle. The modal is a
 * TutorialDialogFragment among the nav host's child fragments and draws with Compose, so
 * dialogTexts and tap work on its semantics tree rather than on Android views. The first test
 * checks the title, label and CTA and that the CTA closes the modal; the second posts a
 * secondary-action event to the modal's view model and expects the feed with its alert argument.
 */
package com.soldania.feature.tutorial

import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.ids2.SavedArgs
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.navigation5.DeepLinkNavigation
import app.tutorial.TutorialModalViewModel
import app.network2.UserApi
import com.soldania.R
import com.soldania.core.data.model.TutorialDialogAction
import com.soldania.core.data.model.worker.TutorialModalType
import com.soldania.core.data.model.worker.UserModalFlow
import com.soldania.core.network.model.request.LoginRequest
import com.soldania.feature.home.HomeActivity
import dagger.hilt.EntryPoints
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
import tutorialevents.TutorialSecondaryActionEvent

@RunWith(RobolectricTestRunner::class)
class TutorialDialogTest {
    @Test
    fun tutorialDialogRouteShowsTheModalAndItsCtaClosesIt() {
        server.addWorker("tuto@example.com", "secret-pass", "Tom", "Blanc", "+33612345691")
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("tuto@example.com", "secret-pass")).blockingFirst()
        network.networkManager().updateUser(user)

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // The modal's route with its arguments, as the app's deep links hand them on.
        DeepLinkNavigation.navigate(host.navController, Uri.parse("sampleapp://www.sampleapp.example/tutorialDialog"),
            SavedArgs(TutorialModalType.RECENT_XP, UserModalFlow.PROFILE).toBundle(), null, null)
        // The expected texts are read from the string resources, so the check follows their
        // current wording.
        val app = RuntimeEnvironment.getApplication()
        val expected = listOf(R.string.tutorial_recent_xp_title, R.string.tutorial_recent_xp_left_label,
            R.string.tutorial_recent_xp_cta).map { app.getString(it) }
        var texts = dialogTexts(host)
        // Polls until every expected text is in the modal, at most 5 s in 50 ms steps; the
        // assertions after the loop name the texts found when one is missing.
        val deadline = System.currentTimeMillis() + 5_000
        while (!texts.containsAll(expected) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            texts = dialogTexts(host)
        }
        for (text in expected) assertTrue(texts.toString(), text in texts)

        // The CTA marks the modal as seen on the server, then the modal closes itself.
        tap(host, app.getString(R.string.tutorial_recent_xp_cta))
        // Waits up to 5 s for the modal's fragment to leave the nav host's child fragments.
        val closeDeadline = System.currentTimeMillis() + 5_000
        while (dialog(host) != null && System.currentTimeMillis() < closeDeadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(dialog(host) == null)
    }

    @Test
    fun aFeedLinkOfTheSecondaryActionKeepsItsRegisterAlert() {
        server.addWorker("tuto-feed@example.com", "secret-pass", "Ines", "Roux", "+33612345692")
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        network.networkManager().updateUser(network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("tuto-feed@example.com", "secret-pass")).blockingFirst())

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // The action has no first value and a link to the feed asking for its register alert, and
        // the secondary action is expected to follow this link.
        val action = TutorialDialogAction(null, "sampleapp://www.sampleapp.example/feed?register-alert=true")
        DeepLinkNavigation.navigate(host.navController, Uri.parse("sampleapp://www.sampleapp.example/tutorialDialog"),
            SavedArgs(TutorialModalType.WORKER_ENGAGEMENT_SHIFT_STEP_1, UserModalFlow.PROFILE, action).toBundle(), null, null)
        // One idle lets the navigation add the dialog fragment, so dialog(host) below finds it.
        shadowOf(Looper.getMainLooper()).idle()
        // A ViewModelProvider over the fragment's own store returns the TutorialModalViewModel
        // already stored there for that class, if any, rather than a new one. Posting the event
        // triggers the secondary action without a click.
        ViewModelProvider(dialog(host)!!)[TutorialModalViewModel::class.java].uiEventStream.post(TutorialSecondaryActionEvent)
        // The feed opens with the link's alert request, in the app or through its intent.
        var alert: String? = null
        val deadline = System.currentTimeMillis() + 5_000
        while (alert == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            // The link's register-alert parameter is expected as a registerAlert string, either in
            // the new back stack entry's arguments or in the extras of a started activity's
            // intent. nextStartedActivity removes each intent it returns from the queue.
            alert = host.navController.currentBackStackEntry?.arguments?.getString("registerAlert")
                ?: shadowOf(activity).nextStartedActivity?.getStringExtra("registerAlert")
        }
        assertEquals("true", alert)
    }

    /**
     * Returns null once the modal's fragment has been removed, which the closing loop waits for.
     */
    private fun dialog(host: NavHostFragment) =
        host.childFragmentManager.fragments.filterIsInstance<TutorialDialogFragment>().firstOrNull()

    /**
     * Collects every Compose root in the view tree depth-first, not only the first one.
     */
    private fun roots(view: View): List<RootForTest> = listOfNotNull(view as? RootForTest) +
        ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())

    // The modal draws in its own window, which AppDriver (the activity's window) doesn't read.
    private fun dialogTexts(host: NavHostFragment): List<String> {
        val texts = mutableListOf<String>()
        fun walk(node: SemanticsNode) {
            // Text holds a list of annotated strings, and each one is added as plain text in tree
            // order.
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
            node.children.forEach { walk(it) }
        }
        // Returns an empty list while the modal is absent, which the waiting loop reads as not yet
        // shown.
        val view = dialog(host)?.view ?: return texts
        // measureAndLayoutForTest runs pending layout first, so the semantics reflect the latest
        // composition; in the unmerged tree each Text stays on its own node.
        roots(view).forEach { it.measureAndLayoutForTest(); walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return texts
    }

    private fun tap(host: NavHostFragment, text: String) {
        // Carries the nearest node with an OnClick action down from the root. A node whose text
        // equals the label returns that clickable node, or null when none lies above it, and in
        // that case the search goes on through the siblings.
        fun find(node: SemanticsNode, clickable: SemanticsNode?): SemanticsNode? {
            val here = if (node.config.contains(SemanticsActions.OnClick)) node else clickable
            if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) return here
            return node.children.firstNotNullOfOrNull { find(it, here) }
        }
        // The !! fails if the modal is gone, and firstNotNullOf throws if no root holds a
        // clickable node for this text.
        val node = roots(dialog(host)!!.requireView()).firstNotNullOf { find(it.semanticsOwner.unmergedRootSemanticsNode, null) }
        // Invoking the semantics action calls the click handler directly, with no touch event, and
        // the idle then runs the work it posted.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    companion object {
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = ApiServer.start(0)
            // Set once per class, before any test method runs.
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
