package list

import androidx.annotation.StringRes

/** A row of a list screen: its kind ([itemType]), its label and the value picked so far. */
open class ListItem(
    val itemType: Int,
    @StringRes val titleRes: Int,
    val value: String = "",
) {
    /** Told of taps on the rows of the list screen of the fragment that implements it. */
    interface Listener {
        fun onItemSelected(item: ListItem)
    }
}
