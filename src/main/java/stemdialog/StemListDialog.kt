package stemdialog

import androidx.fragment.app.FragmentManager
import app.bottomsheet.BottomSheetListFragment
import app.ui.row.RowItem

/** A bottom sheet listing stem rows; the events of its rows go to the listener set on it. */
class StemListDialog : BottomSheetListFragment() {

    fun setItemClickListener(listener: RowItem.RowEventDispatcher) {
        itemListener = listener
    }

    /** Row actions (icons) go to the same listener as the taps. */
    fun setItemActionListener(listener: RowItem.RowEventDispatcher) {
        itemListener = listener
    }

    /** Row state changes (toggles) go to the same listener as the taps. */
    fun setItemStateListener(listener: RowItem.RowEventDispatcher) {
        itemListener = listener
    }

    fun present(fragmentManager: FragmentManager, tag: String) = show(fragmentManager, tag)

    companion object {
        fun newInstance(items: List<RowItem>) = StemListDialog().also { it.items = items }
    }
}
