/*
 * Renders a RowCheckboxGroupCellComposer for a two-choice group and collects every node with a
 * click action from the unmerged semantics tree. It then invokes two of those actions directly,
 * with no real touch. A recording dispatcher keeps each item-and-event pair in call order, and the
 * test compares that list with the expected one.
 */
package ui.cell.row

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import app.ui.row.RowItem
import com.soldania.uikit.model.cell.stem.row.RowCheckboxGroupStemCell
import com.soldania.uikit.model.cell.stem.row.RowCheckboxStemCell
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RowCheckboxGroupCellComposerTest {

    // A tap on one choice of a group is dispatched for that choice (not the group), asking for the
    // opposite of its checked state.
    @Test
    fun tappedChoiceIsDispatchedWithItsNewState() {
        // The first choice starts checked and the second unchecked, so each tap must ask for a
        // different new state.
        val first = RowCheckboxStemCell(label = "Day", isChecked = true)
        val second = RowCheckboxStemCell(label = "Night", isChecked = false)
        val group = RowCheckboxGroupStemCell(choices = listOf(first, second))
        val dispatched = mutableListOf<Pair<RowItem, RowItem.RowEvent>>()
        val dispatcher = object : RowItem.RowEventDispatcher {
            override fun dispatch(item: RowItem, event: RowItem.RowEvent) {
                dispatched += item to event
            }
        }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { RowCheckboxGroupCellComposer(dispatcher).Compose(group, Modifier) }
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView.findRoot()!!
        root.measureAndLayoutForTest()

        // Nodes are collected pre-order, so index 0 is the first clickable node in tree order. The
        // test relies on the two choices being the only clickable nodes, with the first before the
        // second.
        val clickable = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            if (node.config.contains(SemanticsActions.OnClick)) clickable += node
            node.children.forEach { walk(it) }
        }
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        // The second choice is tapped before the first, so the recorded order shows each dispatch
        // happens at its tap, with its own cell. The unchecked second asks for Toggle(true) and
        // the checked first for Toggle(false).
        clickable[1].config[SemanticsActions.OnClick].action!!.invoke()
        clickable[0].config[SemanticsActions.OnClick].action!!.invoke()

        // Pairs compare with equals on both the cell and the event.
        assertEquals(
            listOf<Pair<RowItem, RowItem.RowEvent>>(
                second to RowItem.RowEvent.Toggle(true),
                first to RowItem.RowEvent.Toggle(false),
            ),
            dispatched,
        )
    }

    private fun android.view.View.findRoot(): RootForTest? =
        this as? RootForTest ?: (this as? android.view.ViewGroup)?.let { group ->
            (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).findRoot() }
        }
}
