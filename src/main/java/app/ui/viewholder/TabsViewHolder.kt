package app.ui.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.layouts.LayoutIds
import app.ui.binding3.TabLayoutBaseBinding
import app.ui.row.RowItem
import app.ui.row.TabsItem
import com.google.android.material.tabs.TabLayout
import ui.viewholder.BindingViewHolder
import ui.viewholder.RowViewHolder

class TabsViewHolder private constructor(binding: TabLayoutBaseBinding) : RowViewHolder(binding) {

    /**
     * The tab list the shown tabs were built from. A bind with a different tab list (a recycled
     * holder) rebuilds them; a bind with the same list keeps them.
     */
    private var boundTabs: Any? = null

    protected fun setupTabListener(item: TabsItem, position: Int) {
        binding.tabs.clearOnTabSelectedListeners()
        // The listener captures this item, so events report the item from the latest
        // bindClickListener call.
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                itemListener?.dispatch(item, RowItem.RowEvent.PageSelectedEvent(tab.position))
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    protected fun bindTabs(binding: TabLayoutBaseBinding, item: TabsItem, position: Int) {
        binding.setSelected(item.selected())

        // Tabs are (re)built only when the item's tab list differs from the one shown. The previous
        // item's listener goes first, so the rebuild and reselection report nothing for it; as on
        // a first bind, bindCommon then adds this item's listener.
        if (boundTabs != item.tabs()) {
            this.binding.tabs.clearOnTabSelectedListeners()
            this.binding.tabs.removeAllTabs()
            item.tabs().forEachIndexed { index, (title, description) ->
                this.binding.tabs.d(this.binding.tabs.z().apply {
                    // Tabs go in at their list index, keeping the item's order.
                    o(title)
                    m(description)
                }, index)
            }
            boundTabs = item.tabs()
        }

        // When w returns null for the selected index, this step is skipped.
        this.binding.tabs.w(item.selectedIndex())?.let { tab -> if (!tab.j()) tab.l() }
        bindCommon(item, position)
    }

    override fun bindData(binding: ViewDataBinding, item: Any, position: Int) {
        bindTabs(binding as TabLayoutBaseBinding, item as TabsItem, position)
    }

    override fun bindItem(binding: ViewDataBinding, item: RowItem, position: Int) {
        bindTabs(binding as TabLayoutBaseBinding, item as TabsItem, position)
    }

    /**
     * Overridden so the row's events come from tab selection rather than the base click handling.
     */
    override fun bindClickListener(item: RowItem, position: Int) {
        setupTabListener(item as TabsItem, position)
    }

    companion object Factory : BindingViewHolder.Factory() {
        override val viewType: Int get() = layoutResId
        override val layoutResId: Int get() = LayoutIds.layoutId4
        override fun createViewHolder(parent: ViewGroup, context: Context): TabsViewHolder {
            val binding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutResId, parent, false) as TabLayoutBaseBinding
            return TabsViewHolder(binding)
        }
    }
}
