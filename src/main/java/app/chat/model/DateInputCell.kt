/*
 * Holds a date input row's id, payload, title, optional date and hint. Its isChecked getter always
 * returns null.
 */
package app.chat.model

import android.os.Parcelable
import app.ui.row.AbstractRowItem

data class DateInputCell(
    override val id: String,
    override val payload: Parcelable?,
    val title: CharSequence,
    val date: CharSequence?,
    val hint: CharSequence,
) : AbstractRowItem() {
    override val isChecked: Boolean? get() = null
}
