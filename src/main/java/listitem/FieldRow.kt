package listitem

import androidx.annotation.StringRes

/** A row of a list page: the field it stands for ([type]), its label and the value picked so far. */
data class FieldRow(
    override val type: Int,
    @StringRes override val titleRes: Int,
    val value: String = "",
) : ListItem {
    override val id: String
        get() = type.toString()

    override val isChecked: Boolean?
        get() = null
}
