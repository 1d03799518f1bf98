/*
 * Opens success deep links in SuccessDialogActivity and reads the texts the shown
 * ShowcaseDialogFragment displays. sheetTexts measures and lays out the dialog window's decor view
 * by hand, idles the main looper, then collects the Text values from the semantics tree of every
 * Compose root found under that view. The test checks the instruction page's title and body and
 * the delay confirmation's sentence.
 */
package app.showcase

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.injection2.NetworkModule
import app.showcase4.ShowcaseDialogFragment
import com.soldania.feature.success.SuccessDialogActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.AppDriver
import stubs.server.ApiServer

@RunWith(RobolectricTestRunner::class)
class SuccessPagesTest {
    @Test
    fun instructionAndDelaySuccessLinksShowTheirSheets() {
        // The server starts inside the test, and its URL is set before the first launch reads it.
        System.setProperty(NetworkModule.SERVER_URL_PROPERTY, ApiServer.start(0).url())

        // The links an acknowledged instruction (MissionTrainingNavigator.onRetry) and a declared delay end with.
        val instruction = sheetTexts("success/instruction")
        assertTrue(instruction.toString(), instruction.containsAll(listOf("Instruction acknowledged", "Your acknowledgement has been recorded.")))
        // The delay sheet is checked by one sentence only.
        val delay = sheetTexts("success/delay/declare/confirmation")
        assertTrue(delay.toString(), "Your delay has been declared. Your manager has been told." in delay)
    }

    private fun sheetTexts(route: String): List<String> {
        // The cast fails the test if the link opens another activity.
        val activity = AppDriver.launch("sampleapp://www.sampleapp.example/$route") as SuccessDialogActivity
        // The sheet is found by its fragment tag "success_container".
        val dialog = activity.supportFragmentManager.findFragmentByTag("success_container") as ShowcaseDialogFragment
        val root = dialog.requireDialog().window!!.decorView
        // The decor view is measured at exactly 1080 px wide and at most 1920 px tall, then laid
        // out at its measured size, before the semantics are read.
        root.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST),
        )
        root.layout(0, 0, root.measuredWidth, root.measuredHeight)
        shadowOf(Looper.getMainLooper()).idle()
        // Each Compose root is measured and laid out again before its unmerged tree is read, and
        // the texts of all roots are joined in search order.
        return composeRoots(root).flatMap {
            it.measureAndLayoutForTest()
            texts(it.semanticsOwner.unmergedRootSemanticsNode)
        }
    }

    /**
     * Lists the view itself when it is a RootForTest, followed by the roots under its children,
     * depth first; roots nested under a root are found too.
     */
    private fun composeRoots(view: View): List<RootForTest> = listOfNotNull(view as? RootForTest) +
        ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { composeRoots(g.getChildAt(it)) } } ?: emptyList())

    /**
     * The Text property holds a list and is absent on most nodes, hence orEmpty; texts come in
     * pre-order, parent before children.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
}
