/*
 * Row view holder that inflates item_edit_location through data binding and fills it from a
 * LocationCell, setting the city name as the binding's text before bindByType and bindCommon run.
 * The constructor is private, so instances come from the companion factory.
 */
package ui.location

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.R
import app.ui.binding5.TextFieldBinding
import app.ui.cells.LocationCell
import ui.viewholder.BindingViewHolder
import ui.viewholder.RowViewHolder

class LocationViewHolder private constructor(
        binding: TextFieldBinding) : RowViewHolder<TextFieldBinding>(binding) {

    override fun getRootView(): View {
        return binding.editLocation
    }

    /**
     * The city name is set before the other two binding steps, and edge is passed only to
     * bindCommon.
     */
    override fun TextFieldBinding.bindItem(item: LocationCell, edge: Int) {
        text = item.cityName

        bindByType(item)

        bindCommon(item, edge)
    }

    /**
     * The factory used to provide view holder instances.
     */
    companion object Factory : BindingViewHolder.BindingVHFactory() {
        override val layoutResId: Int
            get() = R.layout.item_edit_location

        /**
         * The layout resource id doubles as the view type, so this layout gets its own type.
         */
        override val viewType: Int
            get() = layoutResId

        /**
         * Inflates with attachToParent false, leaving it to the caller to attach the view.
         */
        public override fun createViewHolder(parent: ViewGroup, context: Context): LocationViewHolder {
            return LocationViewHolder(DataBindingUtil.inflate<TextFieldBinding>(
                    LayoutInflater.from(context), layoutResId, parent, false))
        }
    }
}
