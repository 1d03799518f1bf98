package composeview

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cell.CellItem
import listadapter.ItemListAdapter

/**
 * A list of the cells of [viewModelState], refreshed as it changes while the fragment's view
 * lives.
 */
fun Fragment.createStateView(viewModelState: LiveData<List<CellItem>>): View {
    val adapter = ItemListAdapter()
    viewModelState.observe(viewLifecycleOwner, adapter::submitList)
    return RecyclerView(requireContext()).apply {
        layoutManager = LinearLayoutManager(context)
        this.adapter = adapter
    }
}
