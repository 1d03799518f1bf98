/*
 * Checks the success sheet that the onboarding link opens. The first test finds the dialog
 * fragment by its tag, measures and lays out the dialog's window by hand, idles the looper, then
 * reads every text in the Compose semantics trees under it. The second test rebuilds the activity
 * from the launched intent, recreates it, and checks that the fragment manager holds exactly one
 * sheet.
 */
package com.soldania.feature.success

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.injection2.NetworkModule
import app.showcase4.ShowcaseDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.AppDriver
import stubs.server.ApiServer

@RunWith(RobolectricTestRunner::class)
class SuccessDialogActivityTest {
    @Test
    fun onboardingSuccessLinkShowsItsSheet() {
        System.setProperty(NetworkModule.SERVER_URL_PROPERTY, ApiServer.start(0).url())

        // The link the onboarding ends with (DeepLinkFactory.buildGeneralHome).
        val activity = AppDriver.launch("sampleapp://www.sampleapp.example/success/onboarding")

        assertEquals(SuccessDialogActivity::class.java, activity::class.java)
        val dialog = (activity as SuccessDialogActivity).supportFragmentManager
            .findFragmentByTag("success_container") as ShowcaseDialogFragment
        val root = dialog.requireDialog().window!!.decorView
        // Measures the dialog window at exactly 1080 wide and at most 1920 tall, then lays it out
        // at its measured size, so the Compose content under it has bounds before its texts are
        // read.
        root.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST),
        )
        root.layout(0, 0, root.measuredWidth, root.measuredHeight)
        shadowOf(Looper.getMainLooper()).idle()
        // Idling the looper lets pending work run; each Compose root is then measured and laid out
        // again so its semantics tree is current.
        composeRoots(root).forEach { it.measureAndLayoutForTest() }

        val texts = composeRoots(root).flatMap { texts(it.semanticsOwner.unmergedRootSemanticsNode) }
        assertTrue(texts.toString(), "You're all set" in texts)
        assertTrue(texts.toString(), "Your profile is complete. You can now apply to missions." in texts)
    }

    @Test
    fun theSheetIsShownOnceAfterTheActivityIsRecreated() {
        System.setProperty(NetworkModule.SERVER_URL_PROPERTY, ApiServer.start(0).url())
        val launched = AppDriver.launch("sampleapp://www.sampleapp.example/success/onboarding")

        // A rotation recreates the activity from its saved state, which brings back the sheet shown.
        val controller = Robolectric.buildActivity(SuccessDialogActivity::class.java, launched.intent).setup()
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()

        // Counting by tag catches a duplicate: a sheet restored from saved state plus a second one
        // added by the new activity would make two.
        val sheets = controller.get().supportFragmentManager.fragments.filter { it.tag == "success_container" }
        assertEquals(1, sheets.size)
    }

    private fun composeRoots(view: View): List<RootForTest> = listOfNotNull(view as? RootForTest) +
        ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { composeRoots(g.getChildAt(it)) } } ?: emptyList())

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
}
