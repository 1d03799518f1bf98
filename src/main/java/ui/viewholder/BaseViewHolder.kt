/*
 * Base RecyclerView holder that every row holder here extends. It logs its creation, keeps an
 * optional row event dispatcher and declares a factory type that pairs a layout resource with a
 * view type and inflates that layout.
 */
package ui.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.row.RowItem
import timber.log.Timber

abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Set from outside the holder; RowViewHolder sends clicks through it, and while it is null
     * those clicks go nowhere.
     */
    var binder: RowItem.RowEventDispatcher? = null
    init {
        // Logs the concrete subclass name, not the base class.
        Timber.d("%s viewHolder created", this::class.simpleName)
    }

    /**
     * Binds data to the view.
     */
    abstract fun bind(item: Any, position: Int)


    /**
     * Hook for subclasses; does nothing by default.
     */
    open fun onRecycle() {}

    abstract class ViewHolderFactory {
        abstract val layoutResId: Int
        abstract val viewType: Int

        // Creates a ViewHolder instance
        abstract fun createViewHolder(parent: ViewGroup, context: Context = parent.context): BaseViewHolder

        // Utility to inflate views within a factory
        protected fun inflateView(parent: ViewGroup, context: Context): View =
            LayoutInflater.from(context).inflate(layoutResId, parent, false)

        /**
         * Fails fast with IllegalStateException when the layout's root is a plain View rather than
         * a ViewGroup.
         */
        protected fun inflateGroup(parent: ViewGroup, context: Context): ViewGroup {
            val view = inflateView(parent, context)
            return view as? ViewGroup ?: throw IllegalStateException("Inflated view is not a ViewGroup")
        }
    }
}
