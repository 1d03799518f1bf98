/*
 * Follows the banner's path to the cookie settings page. The welcome deep link is launched, the
 * CookiePolicyDialog is found among the child fragments of the activity's top fragments, and its
 * "Cookie settings" text is clicked through Compose semantics. The test waits for a
 * CookiePreferencesFragment whose view shows every expected row and button, then clicks "Save my
 * choices". After that fragment leaves, it launches again to check that the banner stays away.
 * Texts come from the unmerged semantics trees of all Compose roots under a view.
 */
package com.soldania.feature.cookieprefs

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import app.injection2.NetworkModule
import com.soldania.feature.cookie.CookiePolicyDialog
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.AppDriver
import stubs.server.ApiServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CookiePreferencesFragmentTest {

    @Test
    fun cookieSettingsSaveTheChosenConsents() {
        // The banner's "Cookie settings" opens the settings page with a row per consent type;
        // "Save my choices" saves them, leaves the page, and the next start shows no banner.
        val activity = AppDriver.launch("sampleapp://www.sampleapp.example/auth") as FragmentActivity
        // Only the settings entry needs to be rendered here, since it is the one text clicked.
        val banner = waitFor { idle(); banner(activity)?.takeIf { texts(it).contains("Cookie settings") } }
        assertNotNull("the cookie banner is not shown", banner)
        clickText(banner!!, "Cookie settings")

        // The labels of the three consent rows, the required badge of the first, and both buttons;
        // all must be present at once.
        val rows = listOf("Essential cookies", "REQUIRED", "Functional cookies", "Marketing and analytics cookies",
            "Accept all", "Save my choices")
        val page = waitFor { idle(); page(activity)?.takeIf { texts(it).containsAll(rows) } }
        // On failure, the message lists the texts the page showed, or null if no page was found.
        assertNotNull("the cookie settings rows are not shown: ${page(activity)?.let(::texts)}", page)

        clickText(page!!, "Save my choices")
        // true.takeIf gives waitFor a non-null value once the settings fragment is gone.
        assertNotNull("the settings page stays open", waitFor { idle(); true.takeIf { page(activity) == null } })

        val next = AppDriver.launch("sampleapp://www.sampleapp.example/auth") as FragmentActivity
        // Ten idle rounds of 100 ms each let the second start's checks run before the banner's
        // absence is asserted.
        repeat(10) { idle() }
        assertNull("the banner shows again after the choices were saved", banner(next))
    }

    /**
     * Gathers the fragments one level below those hosted by the activity; both the banner and the
     * settings page are looked up there.
     */
    private fun fragments(activity: FragmentActivity) =
        activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }

    private fun banner(activity: FragmentActivity): View? =
        fragments(activity).filterIsInstance<CookiePolicyDialog>().firstOrNull()?.dialog?.window?.decorView

    /**
     * Returns the fragment's root view, or null when the fragment is absent or its view is not
     * created.
     */
    private fun page(activity: FragmentActivity): View? =
        fragments(activity).filterIsInstance<CookiePreferencesFragment>().firstOrNull()?.view

    /**
     * Collects, depth first, every RootForTest view under the given view, since Compose content
     * sits below ordinary views.
     */
    private fun roots(view: View): List<RootForTest> = listOfNotNull(view as? RootForTest) +
        ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    /**
     * Each root is measured and laid out before its semantics are read, so the nodes match the
     * current content.
     */
    private fun allNodes(view: View) = roots(view).flatMap { it.measureAndLayoutForTest(); nodes(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun texts(view: View) = allNodes(view).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun clickText(view: View, text: String) {
        // first throws if no node has exactly that text; the !! below throws if no node up to the
        // root is clickable.
        val target = allNodes(view).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        var node: SemanticsNode? = target
        while (node != null && !node.config.contains(SemanticsActions.OnClick)) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /**
     * Sleeps in real time, then advances the main looper by 100 ms of clock so delayed posts run.
     */
    private fun idle() {
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /**
     * Retries the block for up to 10 s and returns its first non-null value, or null on timeout.
     * Idling is left to the block.
     */
    private fun <T> waitFor(block: () -> T?): T? {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) block()?.let { return it }
        return null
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
