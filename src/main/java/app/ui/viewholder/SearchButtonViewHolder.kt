/*
 * Holds a search button row and has no bind logic of its own. The factory inflates the
 * AbstractTextFrameBinding layout, and getRootView returns btSearch instead of the layout's root.
 * Any caller that asks this holder for its root view therefore gets the button.
 */
package app.ui.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.layouts.LayoutIds
import app.ui.binding3.AbstractTextFrameBinding
import ui.viewholder.BindingViewHolder
import ui.viewholder.RowViewHolder

class SearchButtonViewHolder private constructor(binding: AbstractTextFrameBinding) : RowViewHolder(binding) {

    override fun getRootView(): View = binding.btSearch

    companion object Factory : BindingViewHolder.Factory() {
        override val viewType: Int get() = layoutResId
        override val layoutResId: Int get() = LayoutIds.layoutId31
        override fun createViewHolder(parent: ViewGroup, context: Context): SearchButtonViewHolder {
            val binding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutResId, parent, false) as AbstractTextFrameBinding
            return SearchButtonViewHolder(binding)
        }
    }
}
