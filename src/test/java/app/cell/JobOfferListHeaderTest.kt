/*
 * Renders a job-offer list header cell in a bare Robolectric activity through
 * JobOfferListHeaderCellComposer, changes its keyword through Compose state, then taps the
 * editable field and checks which cell value reaches the row event dispatcher. Compose work is
 * driven by hand: each step idles the main looper and calls measureAndLayoutForTest on the Compose
 * root found in the view tree. The two private helpers walk the view tree to find that root and
 * the semantics tree to find the first editable node, whose bounds give the tap position.
 */
package app.cell

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import app.ui.row.RowItem
import com.soldania.uikit.model.cell.stem.card.JobOfferListHeaderStemCell
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.AppDriver

/** A class of its own: its header must recompose, which a second Compose screen in one JVM doesn't (README). */
@RunWith(RobolectricTestRunner::class)
class JobOfferListHeaderTest {

    // The header comes back with the typed keyword, then the user taps the search field: the tap
    // carries the header now shown.
    @Test
    fun aTapOnTheSearchFieldAfterANewKeywordCarriesTheNewHeader() {
        // The cell sits in mutableStateOf so that assigning a copy later makes the composition
        // read the new value and recompose.
        val cell = mutableStateOf(JobOfferListHeaderStemCell(1, "", "Job title", emptyList(), null))
        // Every onClick appends here, so the final assertion checks both the number of clicks and
        // the item each one carried.
        val clicked = mutableListOf<RowItem>()
        val dispatcher = object : RowItem.RowEventDispatcher {
            override fun onClick(item: RowItem) {
                clicked += item
            }
        }
        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { JobOfferListHeaderCellComposer(dispatcher).Compose(cell.value, Modifier) }
        // Idling runs the pending composition before the Compose root is looked up and measured.
        shadowOf(Looper.getMainLooper()).idle()
        // The Compose root is a view somewhere under the decor view; the !! fails the test if the
        // search finds none.
        val root = activity.window.decorView.findRoot()!!
        root.measureAndLayoutForTest()
        // Only the keyword changes, from "" to "Welder"; the assertion expects the clicked item to
        // equal this new value, so a tap that carried the first header would fail.
        cell.value = cell.value.copy(keyword = "Welder")
        shadowOf(Looper.getMainLooper()).idle()
        root.measureAndLayoutForTest()

        // The tap goes to the centre, in root coordinates, of the first node with EditableText in
        // a pre-order walk of the unmerged tree.
        val center = root.semanticsOwner.unmergedRootSemanticsNode.field()!!.boundsInRoot.center
        val time = SystemClock.uptimeMillis()
        // DOWN then UP at the same time and position make one tap; idling after each event lets
        // Compose handle it before the next.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            (root as View).dispatchTouchEvent(MotionEvent.obtain(time, time, action, center.x, center.y, 0))
            shadowOf(Looper.getMainLooper()).idle()
        }

        // Exactly one click is expected, and it must carry the cell value after the keyword
        // change.
        assertEquals(listOf(cell.value), clicked)
    }

    /**
     * Pre-order search: returns this node when its config has EditableText, otherwise the first
     * match among its children in order, or null when the subtree has none.
     */
    private fun SemanticsNode.field(): SemanticsNode? =
        takeIf { SemanticsProperties.EditableText in config } ?: children.firstNotNullOfOrNull { it.field() }

    /**
     * Returns the view itself when it is a RootForTest, otherwise searches its children by index,
     * depth first; a leaf view that is not a root gives null.
     */
    private fun View.findRoot(): RootForTest? =
        this as? RootForTest ?: (this as? ViewGroup)?.let { group ->
            (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).findRoot() }
        }
}
