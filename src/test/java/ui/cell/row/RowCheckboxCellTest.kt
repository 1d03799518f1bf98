/*
 * Renders a RowCheckboxCell from a snapshot state and checks the toggle state in its semantics,
 * before and after that state is replaced by a checked copy. Each check first idles the main
 * looper so composition runs, then lays out the Compose root found under the decor view. It then
 * takes the first toggleable state in the unmerged semantics tree.
 */
package ui.cell.row

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import app.ui.row.RowItem
import com.soldania.uikit.model.cell.stem.row.RowCheckboxStemCell
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A class of its own: its row must recompose, which a second Compose screen in one JVM doesn't (README). */
@RunWith(RobolectricTestRunner::class)
class RowCheckboxCellTest {

    // A row shown unchecked whose cell comes back checked (the page's data changed) shows its box
    // checked.
    @Test
    fun aRowWhoseCellTurnsCheckedShowsItChecked() {
        // The state is read inside setContent, so assigning it later makes the content recompose.
        val cell = mutableStateOf(RowCheckboxStemCell(label = "Day", isChecked = false))
        val dispatcher = object : RowItem.RowEventDispatcher {
            override fun dispatch(item: RowItem, event: RowItem.RowEvent) = Unit
        }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { RowCheckboxCell(dispatcher).Compose(cell.value, Modifier) }
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView.findRoot()!!
        root.measureAndLayoutForTest()
        assertEquals(ToggleableState.Off, root.semanticsOwner.unmergedRootSemanticsNode.toggle())

        // copy gives a new cell instead of changing the old one, so the state sees a new value.
        cell.value = cell.value.copy(isChecked = true)
        shadowOf(Looper.getMainLooper()).idle()
        root.measureAndLayoutForTest()

        assertEquals(ToggleableState.On, root.semanticsOwner.unmergedRootSemanticsNode.toggle())
    }

    /**
     * Searches depth-first: the node's own state if it has one, else the first state found among
     * its children in order. Gives null when no node is toggleable.
     */
    private fun SemanticsNode.toggle(): ToggleableState? =
        config.getOrNull(SemanticsProperties.ToggleableState) ?: children.firstNotNullOfOrNull { it.toggle() }

    /**
     * Returns the view itself when it is a Compose root, else searches a group's children in index
     * order. A leaf that is not a root gives null.
     */
    private fun android.view.View.findRoot(): RootForTest? =
        this as? RootForTest ?: (this as? android.view.ViewGroup)?.let { group ->
            (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).findRoot() }
        }
}
