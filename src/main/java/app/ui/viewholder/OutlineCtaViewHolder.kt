/*
 * Provides the holder for an outline call-to-action row whose layout contains a loading button.
 * All binding behavior comes from RowViewHolder. The holder only overrides rootView to return that
 * button, and its companion factory inflates the layout and constructs the holder.
 */
package app.ui.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.layouts.LayoutIds
import app.ui.binding3.LoadingButtonBinding
import ui.viewholder.BindingViewHolder
import ui.viewholder.RowViewHolder

class OutlineCtaViewHolder private constructor(binding: LoadingButtonBinding) : RowViewHolder(binding) {

    /**
     * Base-class handling of rootView applies to this button instead of the inflated root view.
     */
    override val rootView: View
        get() = (binding as LoadingButtonBinding).button

    companion object OutlineCtaFactory : BindingViewHolder.Factory() {

        override val layoutResId: Int
            get() = LayoutIds.outlineCtaLayout
        override val viewType: Int
            get() = layoutResId

        override fun createViewHolder(
            parent: ViewGroup,
            context: Context
        ): OutlineCtaViewHolder {
            val inflater: LoadingButtonBinding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutResId, parent, false)
            return OutlineCtaViewHolder(inflater)
        }
    }

}
