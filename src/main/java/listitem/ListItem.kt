package listitem

import androidx.annotation.StringRes

/**
 * A row of a list page: the id of the field it stands for (what a tap on it picks), its label and
 * the value picked so far.
 */
open class ListItem(
    val resId: Int,
    @StringRes val titleRes: Int,
    val value: String = "",
) {
    /** Told of taps on the rows of the list page of the fragment that implements it. */
    interface ListItemListener {
        fun onItemClicked(item: ListItem)
    }
}
