/*
 * Provides the holder for a plain overlay row and adds no binding logic of its own, so all binding
 * comes from RowViewHolder. The companion factory inflates the layout with the parent for layout
 * params but does not attach it, then wraps it in the holder.
 */
package app.ui.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.layouts.LayoutIds
import app.ui.binding3.OverlayBinding
import ui.viewholder.BindingViewHolder
import ui.viewholder.RowViewHolder

class PlainViewHolder private constructor(binding: OverlayBinding) : RowViewHolder(binding) {

    companion object PlainFactory : BindingViewHolder.Factory() {

        override val layoutResId: Int
            get() = LayoutIds.plainLayout
        override val viewType: Int
            get() = layoutResId

        override fun createViewHolder(parent: ViewGroup, context: Context): PlainViewHolder {
            val inflater: OverlayBinding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutResId, parent, false)
            return PlainViewHolder(inflater)
        }
    }

}
