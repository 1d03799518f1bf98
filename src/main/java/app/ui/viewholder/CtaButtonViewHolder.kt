/*
 * Provides the holder for a call-to-action row whose layout contains a button with progress. All
 * binding comes from RowViewHolder. The holder only overrides rootView to return the inner button,
 * and its companion factory inflates the layout and builds the holder.
 */
package app.ui.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.layouts.LayoutIds
import app.ui.binding3.ButtonProgressBinding
import ui.viewholder.BindingViewHolder
import ui.viewholder.RowViewHolder

class CtaButtonViewHolder private constructor(binding: ButtonProgressBinding) : RowViewHolder(binding) {

    /**
     * This returns the inner button, not the inflated root, so any base-class logic that works on
     * rootView acts on the button.
     */
    override val rootView: View
        get() = (binding as ButtonProgressBinding).button

    companion object CtaButtonFactory : BindingViewHolder.Factory() {

        override val layoutResId: Int
            get() = LayoutIds.ctaButtonLayout
        override val viewType: Int
            get() = layoutResId

        override fun createViewHolder(parent: ViewGroup, context: Context): CtaButtonViewHolder {
            val inflater: ButtonProgressBinding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutResId, parent, false)
            return CtaButtonViewHolder(inflater)
        }
    }
}
