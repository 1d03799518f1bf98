package listdialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.ListItemAdapter
import hilt.fragment.SheetDialogBase
import listitem.ListItem

/**
 * A bottom sheet listing [ListItem]s. Taps go to the item listener, swipes to the swipe listener and
 * switches to the selection listener. The items and listeners are plain fields, so they are not
 * restored if the system recreates the sheet.
 */
class ListDialog : SheetDialogBase() {

    private var items: List<ListItem> = emptyList()
    private var itemListener: ListItem.ListItemListener? = null
    private var swipeListener: ListItem.ListItemListener? = null
    private var selectionListener: ListItem.ListItemListener? = null

    fun setItems(items: List<ListItem>) {
        this.items = items
    }

    fun setItemListener(listener: ListItem.ListItemListener?) {
        itemListener = listener
    }

    fun setSwipeListener(listener: ListItem.ListItemListener?) {
        swipeListener = listener
    }

    fun setSelectionListener(listener: ListItem.ListItemListener?) {
        selectionListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val adapter = ListItemAdapter(null)
        adapter.listenerOf = { _, event ->
            when (event) {
                ListItem.Event.Click -> itemListener
                ListItem.Event.Swipe -> swipeListener
                is ListItem.Event.Toggle -> selectionListener
                is ListItem.Event.TextSubmit -> itemListener
            }
        }
        adapter.submitList(items)
        return RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            this.adapter = adapter
        }
    }
}
