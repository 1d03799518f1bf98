package listitems

import androidx.annotation.StringRes

/** A row of a list screen: its kind ([type]), its text and what a tap on it acts on ([payload]). */
open class ListItem(
    val type: Int,
    @StringRes val titleRes: Int,
    val payload: Any? = null,
) {
    /** Told of taps on the rows of the list screen of the fragment that implements it. */
    interface Listener {
        fun onItemClicked(item: ListItem)
    }
}
