/*
 * Binds a TitleCell into an image card row whose clickable area is the layoutActionTitle view
 * rather than the card root. Binding sets the selected flag and the description as layout
 * variables, then runs bindByType and bindCommon. A click on that view dispatches ActionIconEvent
 * for the bound item.
 */
package app.ui.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.layouts.LayoutIds
import app.ui.binding3.ImageCardBinding
import app.ui.row.RowItem
import app.ui.row.TitleCell
import ui.viewholder.BindingViewHolder
import ui.viewholder.RowViewHolder

class ActionTitleCell private constructor(
    binding: ImageCardBinding,
) : RowViewHolder(binding) {

    override val rootView: View
        get() = (binding as ImageCardBinding).layoutActionTitle

    init {
        // full span for grid layout
        with(binding.root) {
            // This only takes effect when the inflated root already holds
            // StaggeredGridLayoutManager params, which depends on the parent list's layout
            // manager; otherwise nothing changes. Setting layoutParams again, rather than only
            // changing isFullSpan, makes the view request a new layout.
            if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
                (layoutParams as StaggeredGridLayoutManager.LayoutParams)
                    .apply {
                        isFullSpan = true
                        binding.root.layoutParams = this
                    }
            }
        }
    }

    override fun bindItem(binder: ViewDataBinding, item: RowItem, viewType: Int) {
        (binder as ImageCardBinding).bindTitle(item as TitleCell, viewType)
    }

    override fun bindData(binder: ViewDataBinding, data: Any?, viewType: Int) {
        (binder as ImageCardBinding).bindTitle(data as TitleCell, viewType)
    }

    override fun bindClickListener(item: RowItem, viewType: Int) {
        // The cast argument has the more specific type, so this call resolves to the TitleCell
        // overload below and not to itself.
        bindClickListener(item as TitleCell, viewType)
    }

    protected fun bindClickListener(item: TitleCell, viewType: Int) {
        // The listener goes on rootView, the layoutActionTitle view, and sends the same event
        // whatever the selection state.
        rootView.setOnClickListener {
            binder?.dispatch(item, RowItem.Event.Action.ActionIconEvent)
        }
    }

    protected fun ImageCardBinding.bindTitle(item: TitleCell, viewType: Int) {
        selected = item.isSelectedState
        title = item.description
        bindByType(item)
        bindCommon(item, viewType)
    }

    companion object Factory : BindingViewHolder.Factory() {

        override fun getLayoutResId(): Int = LayoutIds.cellActionTitle

        override fun getViewType(): Int = getLayoutResId()

        override fun createViewHolder(parent: ViewGroup, context: Context): ActionTitleCell =
            ActionTitleCell(
                binding = DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    getLayoutResId(),
                    parent,
                    false,
                ),
            )
    }
}
