/*
 * Binds an image row that has an overlay and an accessibility label. bindData casts the binding
 * and the item, then calls bindContent. bindContent sets the image data and the visibility, and
 * makes a click on the second image send ClickEvent through the binder. It then builds the root
 * view's content description from the item's accessibility cell: the first value of the cell is a
 * string resource id and the second is a list of format arguments. The companion factory inflates
 * the layout and creates the holder.
 */
package app.ui.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.core.text.formatWithArgs
import app.layouts.LayoutIds
import app.ui.binding3.ImageOverlayBinding
import app.ui.row.ImageRowItem
import app.ui.row.RowItem
import ui.viewholder.BindingViewHolder

class ContentDescriptionViewHolder private constructor(binding: ImageOverlayBinding) : BindingViewHolder(binding) {

    override fun bindData(binding: ViewDataBinding, item: Any, position: Int) {
        bindContent(binding as ImageOverlayBinding, item as ImageRowItem, position)
    }

    protected fun bindContent(binding: ImageOverlayBinding, item: ImageRowItem, position: Int) {
        binding.imageData = item.imageData
        binding.visible = item.visible
        binding.secondImage.setOnClickListener { view: View ->
            val binder = binder
            binder?.dispatch(item, RowItem.RowEvent.ClickEvent)
        }
        val contentDescription: String?
        if (item.accessibilityInfo?.cell?.first == null) {
            contentDescription = null
        } else {
            val rez: Int? = item.accessibilityInfo?.cell?.first
            // The context comes from the inflated root view and is used to resolve the string
            // resource.
            val context = (this.binding as ImageOverlayBinding).root.context
            // The second value of the cell must be a List or null; any other non-null type throws
            // ClassCastException. Example: a resource "%s items" with the list [3] is formatted
            // through formatWithArgs.
            contentDescription = context.getString(rez!!).formatWithArgs(item.accessibilityInfo?.cell?.second as List<*>?)
        }
        (this.binding as ImageOverlayBinding).root.contentDescription = contentDescription
    }

    companion object ContentDescriptionFactory : BindingViewHolder.Factory() {

        override val layoutResId: Int
            get() = LayoutIds.contentDescriptionLayout
        override val viewType: Int
            get() = layoutResId

        override fun createViewHolder(parent: ViewGroup, context: Context): ContentDescriptionViewHolder {
            val inflater: ImageOverlayBinding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutResId, parent, false)
            return ContentDescriptionViewHolder(inflater)
        }
    }
}
