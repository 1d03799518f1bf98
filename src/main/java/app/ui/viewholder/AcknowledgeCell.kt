/*
 * Binds a list row made of an acknowledgement button and a switch to a CheckableCell. Both binding
 * entry points cast their input and hand it to bindAcknowledge, which sets the button's
 * clickability and styled text before the shared bindByType and bindCommon steps. The switch
 * reports each checked change as a ToggleEvent through the row's binder.
 */
package app.ui.viewholder

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.layouts.ColorIds
import app.layouts.LayoutIds
import app.text.SpanUtils
import app.ui.binding3.ButtonSwitchBaseBinding
import app.ui.row.CheckableCell
import app.ui.row.RowItem
import com.google.android.material.button.MaterialButton
import ui.viewholder.BindingViewHolder
import ui.viewholder.RowViewHolder
import androidx.appcompat.content.res.AppCompatResources

class AcknowledgeCell private constructor(
    binding: ButtonSwitchBaseBinding,
) : RowViewHolder(binding) {

    override fun bindItem(binder: ViewDataBinding, item: RowItem, viewType: Int) {
        (binder as ButtonSwitchBaseBinding).bindAcknowledge(item as CheckableCell, viewType)
    }

    override fun bindData(binder: ViewDataBinding, data: Any?, viewType: Int) {
        (binder as ButtonSwitchBaseBinding).bindAcknowledge(data as CheckableCell, viewType)
    }

    override fun bindClickListener(item: RowItem, viewType: Int) {
        bindCheckListener(item as CheckableCell, viewType)
    }

    /**
     * Only registers the listener; if binder is null when the switch changes, the safe call drops
     * the event.
     */
    protected fun bindCheckListener(item: CheckableCell, viewType: Int) {
        (binding as ButtonSwitchBaseBinding).switchView.setOnCheckedChangeListener { _, isChecked ->
            binder?.dispatch(item, RowItem.Event.ToggleEvent(isChecked))
        }
    }

    private fun applyAcknowledgeText(button: MaterialButton, acknowledgeText: String, tag: CharSequence?) {
        // With a null tag the button text is not written here, so the button keeps whatever text
        // it already had.
        if (tag != null) {
            val acknowledgeString = String.format(acknowledgeText, tag)
            val textColor = AppCompatResources.getColorStateList(button.context, ColorIds.acknowledgeHighlight)
            val htmlPart = SpannableStringBuilder().apply {
                append(acknowledgeString)
                SpanUtils.applySpans(this, tag.toString(), ForegroundColorSpan(textColor.defaultColor), UnderlineSpan())
            }
            button.text = SpannedString(htmlPart)
        }
    }

    protected fun ButtonSwitchBaseBinding.bindAcknowledge(item: CheckableCell, viewType: Int) {
        (binding as ButtonSwitchBaseBinding).btAcknowledge.isClickable = item.acknowledgeText != null
        applyAcknowledgeText(
            button = (binding as ButtonSwitchBaseBinding).btAcknowledge,
            acknowledgeText = item.text.toString(),
            tag = item.acknowledgeText,
        )
        bindByType(item)
        bindCommon(item, viewType)
    }

    companion object Factory : BindingViewHolder.Factory() {

        override fun getLayoutResId(): Int = LayoutIds.cellAcknowledge

        /**
         * The view type equals the layout id, so each layout maps to one holder kind.
         */
        override fun getViewType(): Int = getLayoutResId()

        override fun createViewHolder(parent: ViewGroup, context: Context): AcknowledgeCell =
            AcknowledgeCell(
                binding = DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    getLayoutResId(),
                    parent,
                    false,
                ),
            )
    }
}
