package itemtype

import com.soldania.R

/** The types of [listitem.ListItem]s that screens tell apart: the view ids their cells carry. */
object ListItemType {
    /** The help center contact home's call-request row. */
    val CALL_REQUEST: Int = R.id.help_center_call_request

    /** The help center question's row when the question has no answers. */
    val PLACEHOLDER: Int = R.id.help_center_placeholder
}
