/*
 * Launches the outage deep link and checks the outage page: its activity class, its title and
 * message texts, and two Compose test tags. It then checks that back finishes the activity.
 * testTags walks the view tree down to each Compose root, then walks that root's unmerged
 * semantics tree through nodes, collecting every test tag it finds.
 */
package com.soldania.feature.status

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.injection2.NetworkModule
import com.soldania.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.AppDriver
import stubs.server.ApiServer

@RunWith(RobolectricTestRunner::class)
class OutageActivityTest {
    @Test
    fun outageLinkShowsTheOutagePageAndBackLeavesTheApp() {
        System.setProperty(NetworkModule.SERVER_URL_PROPERTY, ApiServer.start(0).url())

        val activity = AppDriver.launch("jobsapp://www.jobsapp.example/outage")

        assertEquals(OutageActivity::class.java, activity.javaClass)
        val texts = AppDriver.visibleTexts(activity)
        // The collected texts are the failure message, so a miss shows what was on screen.
        assertTrue(texts.toString(), activity.getString(R.string.shell_outage_title) in texts)
        assertTrue(texts.toString(), activity.getString(R.string.shell_outage_message) in texts)
        // The outage illustration above the title and the pictogram at the top, tagged by their images' names.
        val tags = testTags(activity.window.decorView)
        assertTrue(tags.toString(), "outage_illustration" in tags && "ic_outage_pictogram" in tags)
        (activity as OutageActivity).onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    /**
     * A Compose root is read through its semantics and not descended into as views; any view that
     * is neither a root nor a group adds nothing.
     */
    private fun testTags(view: View): List<String> = when (view) {
        is RootForTest -> nodes(view.semanticsOwner.unmergedRootSemanticsNode).mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) }
        is ViewGroup -> (0 until view.childCount).flatMap { testTags(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }
}
