package listitem

import android.os.Parcelable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import cell.CellItem
import celltype.CellType
import com.soldania.core.data.model.helpcenter.HelpCenterContactCallRequest
import helpcenter.R
import listcell.ListCell

/**
 * The rows of the help center's call-back form. Each tells the [ListItem.Listener] fragment whose
 * list shows it of what the worker does on it.
 */
private fun listenerOf(view: View): ListItem.Listener? =
    runCatching { FragmentManager.findFragment<Fragment>(view) }.getOrNull() as? ListItem.Listener

/** A text row (a title and a line below it); a tap on its title is the row's [tap]. */
data class CallRequestTextRow(
    override val id: String,
    override val title: CharSequence = "",
    override val titleRes: Int = 0,
    val subtitle: String? = null,
    override val payload: Parcelable? = null,
    val tap: Tap = Tap.NONE,
) : ListItem, CellItem {
    enum class Tap { NONE, ADD_PHONE, ADD_MESSAGE, ADD_FILE, FILE, FILE_CHIP }

    override fun id() = id

    override fun type() = if (tap == Tap.NONE) CellType.HEADER else CellType.CARD

    override fun payload() = payload

    override fun viewType() = ListCell.viewType()

    override fun bind(view: View) {
        val titleView = ViewCompat.requireViewById<TextView>(view, R.id.cell_title)
        if (titleRes != 0) titleView.setText(titleRes) else titleView.text = title
        val subtitleView = ViewCompat.requireViewById<TextView>(view, R.id.cell_subtitle)
        subtitleView.text = subtitle
        subtitleView.visibility = if (subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        titleView.setOnClickListener(if (tap == Tap.NONE) null else View.OnClickListener { clicked ->
            val listener = listenerOf(clicked) ?: return@OnClickListener
            when (tap) {
                Tap.ADD_PHONE -> listener.onAddPhone()
                Tap.ADD_MESSAGE -> listener.onAddMessage()
                Tap.ADD_FILE -> listener.onAddFile()
                Tap.FILE -> listener.onFileClicked(this)
                Tap.FILE_CHIP -> listener.onChipFileClicked(this)
                Tap.NONE -> Unit
            }
        })
    }
}

/** A slot the worker can be called back in, picked or not. */
data class CallRequestSlotRow(
    override val id: String,
    val label: String,
    override val isChecked: Boolean,
    override val payload: HelpCenterContactCallRequest.Answer.Availability.AvailabilitySlot,
) : ListItem, CellItem {
    override fun id() = id

    override fun type() = CellType.CARD

    override fun payload() = payload

    override fun viewType() = R.layout.cell_help_center_contact_phone_slot

    override fun bind(view: View) {
        val checkBox = ViewCompat.requireViewById<CheckBox>(view, R.id.cell_checkbox)
        checkBox.setOnCheckedChangeListener(null)
        checkBox.text = label
        checkBox.isChecked = isChecked
        checkBox.setOnCheckedChangeListener { box, checked -> listenerOf(box)?.onSlotToggled(this, checked) }
    }
}

/** A text field answering the phone or the message question ([payload]), holding [value]. */
data class CallRequestInputRow(
    override val id: String,
    val hintRes: Int,
    val value: String,
    override val payload: HelpCenterContactCallRequest.Answer,
) : ListItem, CellItem {
    override fun id() = id

    override fun type() = CellType.CARD

    override fun payload() = payload

    override fun viewType() = R.layout.cell_help_center_contact_phone_input

    override fun bind(view: View) {
        val input = ViewCompat.requireViewById<EditText>(view, R.id.cell_input)
        (input.getTag(R.id.cell_input) as? TextWatcher)?.let(input::removeTextChangedListener)
        input.setHint(hintRes)
        input.inputType = if (payload is HelpCenterContactCallRequest.Answer.Phone) InputType.TYPE_CLASS_PHONE
        else InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        // Set only when it differs, so the row rebound for what was just typed keeps the cursor.
        if (input.text.toString() != value) input.setText(value)
        input.setTag(R.id.cell_input, input.doAfterTextChanged { text ->
            listenerOf(input)?.onPhoneOrMessageTextChanged(this, text.toString())
        })
    }
}
