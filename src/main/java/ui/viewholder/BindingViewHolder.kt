/*
 * Binds through a data binding: subclasses fill variables in bindData, the changes are flushed at
 * once, and the item id is recorded so that isSameItem can compare it on a later bind.
 */
package ui.viewholder

import androidx.databinding.ViewDataBinding

abstract class BindingViewHolder(val binding: ViewDataBinding) : BaseViewHolder(binding.root) {
    private var lastItemId: Long = -1


    override fun bind(item: Any, position: Int) {
        bindData(binding, item, position)
        // Applies pending variable changes now rather than on the next frame, so the row is
        // measured with its new content.
        binding.executePendingBindings()
        lastItemId = itemId
    }

    protected fun isSameItem(): Boolean {
        return lastItemId == itemId
    }

    abstract class Factory : BaseViewHolder.ViewHolderFactory()

    // To be overridden by subclasses to bind data to the specific binding
    protected open fun bindData(binding: ViewDataBinding, item: Any, position: Int) {
    }
}
