package app.ui.cells

import app.ui.row.AbstractRowItem
import identity.IdDelegates

/**
 * A resId of 0 means no resource, so the id falls back to cityName.
 */
data class LocationCell(
    val resId: Int, val cityName: CharSequence
) : AbstractRowItem() {

    override val isChecked: Boolean?
        get() = null

    // The id comes from the resource when one is set, else from the city name.
    override val id: String by (if (resId != 0) IdDelegates.fromPayload(resId) else IdDelegates.fromPayload(cityName))
}
