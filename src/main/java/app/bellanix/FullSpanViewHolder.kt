/*
 * Makes a wrapped view holder fill the whole width of a staggered grid. The factory builds a root
 * group and lets the wrapped factory create its holder inside that group. The holder it returns
 * marks the root as full-span when it is constructed.
 */
package app.bellanix

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.cell3.LayoutResources
import ui.viewholder.BaseViewHolder
import ui.viewholder.BinderViewHolderWrapper
import ui.viewholder.FullSpanItem

open class FullSpanViewHolder(itemView: View, wrapped: BaseViewHolder) :
    BinderViewHolderWrapper(wrapped, itemView), FullSpanItem{

    init {
        // Full span is applied only when the root already carries staggered-grid layout params;
        // under any other layout manager nothing changes.
        if (itemView.layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            val lp = itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
            lp.isFullSpan = true
            // Assigning the params back, instead of only changing them in place, makes the view
            // request a new layout.
            itemView.layoutParams = lp
        }
    }

    open class FullSpanViewHolderFactory(
        private val wrappedFactory: (ViewGroup, Context) -> BaseViewHolder,
        override val viewType: Int,
        private val spanSize: Int = LayoutResources.layoutId
    ) :
        BaseViewHolder.ViewHolderFactory() {
        override val layoutResId: Int
            get() = spanSize

        override fun createViewHolder(parent: ViewGroup, context: Context): BinderViewHolderWrapper {
            val root = inflateGroup(parent, context)
            val wrapped = wrappedFactory(root,root.context)
            val itemView = wrapped.itemView
            // ConstraintLayout keeps its own minimum height apart from the view's, so both are set
            // to the root's value.
            itemView.minimumHeight = root.minimumHeight
            if(itemView is ConstraintLayout) itemView.minHeight = root.minimumHeight
            root.addView(wrapped.itemView)
            return FullSpanViewHolder(
                root,
                wrapped
            )
        }
    }

}
