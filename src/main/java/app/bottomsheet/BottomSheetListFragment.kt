/*
 * Shows a fixed list of rows in a RecyclerView inside a bottom-sheet fragment. The Factory sets
 * items, decorations and an optional theme on a new instance. onCreateView inflates the list
 * layout, through a themed inflater when one is given, and submits the items to the injected
 * adapter. Row events reach the fragment as dispatcher and are forwarded to itemListener when one
 * is set.
 */
package app.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import delegates.autoCleared
import app.extensions.lazyNone
import app.ui.adapter.BinderListAdapter
import app.ui.row.RowItem
import com.soldania.core.R
import app.binding.RecyclerViewBinding
import javax.inject.Inject
import javax.inject.Provider

open class BottomSheetListFragment : HiltFragment(), RowItem.RowEventDispatcher {

    /**
     * Resolved from the injected provider on first use, so adapterLazy must be injected before
     * onCreateView touches it.
     */
    protected val adapter: BinderListAdapter by lazyNone { adapterLazy.get() }
    private var binding: RecyclerViewBinding by autoCleared()
    var themeContext: ContextThemeWrapper? = null
    var items: List<RowItem> = emptyList()
    var itemDecorations: List<RecyclerView.ItemDecoration> = emptyList()
    /**
     * Optional receiver for row events; while null, dispatch drops them.
     */
    var itemListener: RowItem.RowEventDispatcher? = null

    @Inject
    lateinit var adapterLazy: Provider<BinderListAdapter>

    override fun dispatch(item: RowItem, event: RowItem.RowEvent) {
        itemListener?.dispatch(item, event)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With no items no view is created at all, and the fragment shows nothing.
        if (items.isEmpty()) {
            return null
        }
        val themedInflater = cloneInflaterWithTheme(inflater)
        binding = DataBindingUtil.inflate(themedInflater, R.layout.fragment_bottom_sheet_list, container, false)
        // Binds data-binding observers to the view lifecycle rather than the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner

        val recyclerView = binding.recyclerView
        // toMutableList submits a new list, so later reassignment of items does not alter what the
        // adapter holds.
        adapter.submitList(items.toMutableList<Any>())
        recyclerView.setAdapter(adapter)
        // The RecyclerView is newly inflated on each view creation, so the decorations are added
        // once per view.
        itemDecorations.forEach {
            recyclerView.addItemDecoration(it)
        }
        return binding.root
    }

    // Uses the optional theme wrapper as the inflater's context
    private fun cloneInflaterWithTheme(inflater: LayoutInflater): LayoutInflater {
        return themeContext
            ?.let { inflater.cloneInContext(it) }
            ?: inflater
    }

    /**
     * Values are set as plain properties after construction, not as Bundle arguments, so they
     * exist only on the instance built here.
     */
    companion object Factory {
        fun create(
            content: List<RowItem>,
            itemDecorations: List<RecyclerView.ItemDecoration> = emptyList(),
            themeContext: ContextThemeWrapper? = null
        ): BottomSheetListFragment {
            return BottomSheetListFragment()
                .also {
                    it.items = content
                    it.itemDecorations = itemDecorations
                    it.themeContext = themeContext
                }
        }
    }
}
