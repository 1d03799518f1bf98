/*
 * Binds row items by checking which model interfaces an item implements and copying each one's
 * fields into binding variables. It then wires click dispatch, sub-items, state flags,
 * accessibility text and the transition name. bindData casts to RowItem and calls bindItem, which
 * runs the per-type step before the common one. A badge drawable is created lazily and attached to
 * the badge anchor view, with its bounds set only once that view has laid out. Accessibility
 * strings come from resource ids and fall back to empty text when a lookup fails.
 */
package ui.viewholder

import android.view.View
import androidx.databinding.ViewDataBinding
import app.layouts.BR
import app.layouts.ViewIds
import app.ui.model.BadgedItem
import app.ui.model.CheckedItem
import app.ui.model.CtaHolder
import app.ui.model.CtaItem
import app.ui.model.EditableItem
import app.ui.model.HeaderItem
import app.ui.model.HintHolder
import app.ui.model.IconHolder
import app.ui.model.ImageHolder
import app.ui.model.LabelHolder
import app.ui.model.LinkedItem
import app.ui.model.SummaryHolder
import app.ui.model.TextItem
import app.ui.model.ThemedItem
import app.ui.row.RowItem
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import text.DownloadManagerProvider

/**
 * Row view holder that binds the fields of each RowItem type the item implements.
 */
abstract class RowViewHolder(binding: ViewDataBinding) : BindingViewHolder(binding) {
    /**
     * Click target for the row; subclasses can point it at an inner view.
     */
    protected open val rootView: View = binding.root
    /**
     * Looked up once on first access; it is null when the layout has no badge anchor, and then the
     * badge is never attached.
     */
    protected open val container: View? by lazy { findContainer(this) }
    /**
     * Built only when bindBadge sees a non-null count, so rows that never bind a count never
     * create a drawable.
     */
    private val badge: BadgeDrawable by lazy { createBadge(binding,this) }




    private fun bindIcons(item: IconHolder) {
        binding.setVariable(BR.icon, item.icon)
        binding.setVariable(BR.iconTint, item.iconTint)
    }

    private fun bindProgress(item: LinkedItem) {
        binding.setVariable(BR.description, item.description)
    }

    private fun bindBadge(item: BadgedItem) {
        binding.setVariable(BR.avatar, item.avatar)
        binding.setVariable(BR.avatarTint, item.avatarTint)
        binding.setVariable(BR.badgeVisible, item.isVisibleBadge)
        // A null count leaves the badge as the previous bind left it; a count of 3 shows 3, and 0
        // hides the badge.
        item.badgeCount?.let {
            badge.number = it
            badge.setVisible(it != 0)
        }
    }

    private fun bindLabel(item: EditableItem) {
        binding.setVariable(BR.editable, item.isEditable)
    }

    private fun bindSubtitle(item: CtaHolder) {
        binding.setVariable(BR.ctaDescription, item.description)
    }

    private fun bindTag(item: SummaryHolder) {
        binding.setVariable(BR.summary, item.summary)
    }

    private fun bindCaption(item: HintHolder) {
        binding.setVariable(BR.hint, item.hint)
    }

    private fun bindText(item: TextItem) {
        binding.setVariable(BR.text, item.text)
    }

    private fun bindTitle(item: HeaderItem) {
        binding.setVariable(BR.title, item.title)
    }

    /**
     * Fills the format resource with the string when there is one; for (fmt, null) it returns the
     * text of fallback resource i.
     */
    private fun formatFirst(q: Pair<Number, String?>, i: Int): String {
        return q.second?.let { DownloadManagerProvider.format(getStringOrEmpty(q.first.toInt()), it) } ?: getStringOrEmpty(
            i
        )
    }

    /**
     * An empty list selects the fallback resource instead of formatting.
     */
    private fun formatList(q: Pair<Number, List<String>>, i: Int): String {
        return if (q.second.isNotEmpty()) {
            DownloadManagerProvider.formatList(getStringOrEmpty(q.first.toInt()), q.second)
        } else {
            getStringOrEmpty(i)
        }
    }

    /**
     * Formats only when both the format id and the argument are non-null; if either is missing it
     * falls back to resource i.
     */
    private fun formatOptional(q: Pair<Number?, String?>, i: Int): String {
        val integer = q.first
        val second = q.second
        return if (second != null && integer != null) {
            val format = getStringOrEmpty(integer.toInt())
            DownloadManagerProvider.format(format, second)
        } else {
            getStringOrEmpty(i)
        }
    }

    /**
     * Any lookup failure, such as an unknown id, yields an empty string so the row still binds.
     */
    private fun getStringOrEmpty(i: Int): String {
        return try {
            binding.root.context.getString(i)
        } catch (e: Exception) {
            ""
        }
    }

    private fun bindCheck(item: ImageHolder) {
        binding.setVariable(BR.image, item.image)
    }

    private fun bindToggle(item: LabelHolder) {
        binding.setVariable(BR.label, item.labelText)
    }

    private fun bindChecked(item: CheckedItem) {
        binding.setVariable(BR.checked, item.isChecked)
    }

    private fun bindDetail(item: ThemedItem) {
        binding.setVariable(BR.subtitle, item.subtitle)
        binding.setVariable(BR.tint, item.tint)
        binding.setVariable(BR.disabled, item.isDisabled)
    }

    private fun bindValue(item: CtaItem) {
        binding.setVariable(BR.caption, item.caption)
    }

    /**
     * Type fields are bound before common ones; an override that skips super loses both steps.
     */
    protected open fun bindItem(binding: ViewDataBinding, item: RowItem, position: Int) {
        bindByType(item)
        bindCommon(item, position)
    }

    companion object {
        private fun findContainer(holder: RowViewHolder): View? = holder.itemView.findViewById(ViewIds.badgeAnchor)
        /**
         * The badge starts hidden. If the anchor is laid out with no layout pending, bounds are
         * set now; otherwise a one-shot listener sets them after the next layout. The badge is
         * attached in both cases.
         */
        private fun createBadge(binding: ViewDataBinding, holder: RowViewHolder): BadgeDrawable {
            val badge = BadgeDrawable.create(binding.root.context)
            badge.setVisible(false)
            holder.container?.let { v ->
                if (v.isLaidOut && !v.isLayoutRequested) {
                    BadgeUtils.setBadgeDrawableBounds(badge, v, null)
                } else {
                    v.addOnLayoutChangeListener(BadgeLayoutListener(badge, v))
                }
                BadgeUtils.attachBadgeDrawable(badge, v)
            }
            return badge
        }
        /**
         * Does nothing when the holder has no dispatcher.
         */
        private fun dispatchClick(holder: RowViewHolder, item: RowItem, view: View) {
            holder.binder?.dispatch(item, RowItem.RowEvent.Click)
        }
    }

    protected open fun bindClickListener(item: RowItem, position: Int) {
        // Replaces any listener from an earlier bind, so a recycled row dispatches for its current
        // item.
        rootView.setOnClickListener {
            dispatchClick(this,item, it)
        }
    }

    @Suppress("UNCHECKED_CAST")
    protected fun bindAccessibility(item: RowItem) {
        // Without accessibility info the whole step is skipped, and values from an earlier bind
        // stay in place.
        val info: RowBasicAccessibilityInfo = item.accessibilityInfo ?: return
        // Null when the cell has no format id, which clears the content description.
        val cellHeader = info.cell.first?.let { cell ->
            DownloadManagerProvider.formatList(getStringOrEmpty((cell as Number).toInt()), info.cell.second as List<String>)
        }
        binding.root.contentDescription = cellHeader
        binding.setVariable(BR.pictoText, formatFirst(info.pictoComposed as Pair<Number, String?>, info.picto))
        // if badge is available prefer it over actual picto
        if (item is BadgedItem) {
            if (item.badgeCount != null) {
                binding.setVariable(BR.pictoText, formatList(info.badgeComposed as Pair<Number, List<String>>, info.picto))
            }
        }
        // A missing title format or argument falls back to the headerPageTitle resource.
        binding.setVariable(BR.titleText, formatOptional(info.titleComposed as Pair<Number?, String?>, info.headerPageTitle))
        binding.setVariable(BR.statusText, formatFirst(info.statusComposed as Pair<Number, String?>, info.status))
        binding.setVariable(BR.chipText, formatFirst(info.chipComposed as Pair<Number, String?>, info.chip))
        // Unlike the other composed texts, this becomes null rather than a fallback when control
        // has no format id.
        binding.setVariable(BR.controlText, info.control.first?.let { format -> DownloadManagerProvider.format(getStringOrEmpty((format as Number).toInt()), info.control.second as String?) })
        binding.setVariable(BR.infoLabel, getStringOrEmpty(info.label))
        binding.setVariable(BR.infoSubLabel, getStringOrEmpty(info.subLabel))
        binding.setVariable(BR.infoCaption, getStringOrEmpty(info.caption))
        binding.setVariable(BR.actionText, formatOptional(info.actionComposed as Pair<Number?, String?>, info.action))
        binding.setVariable(BR.infoCta, getStringOrEmpty(info.cta))
        binding.setVariable(BR.infoSecondaryCta, getStringOrEmpty(info.secondaryCta))
        binding.setVariable(BR.headerPageTitle, getStringOrEmpty(info.headerPageTitle))
        binding.setVariable(BR.headerPageSubtitle, getStringOrEmpty(info.headerPageSubtitle))
    }

    /**
     * The checks are independent, not else-if, so an item implementing several interfaces gets
     * every matching group bound. No two groups write the same variable, so their order does not
     * change the result. Interfaces the item lacks leave their variables as the previous bind set
     * them.
     */
    protected fun bindByType(item: RowItem) {
        if (item is LabelHolder) {
            bindToggle(item)
        }
        if (item is ThemedItem) {
            bindDetail(item)
        }
        if (item is IconHolder) {
            bindIcons(item)
        }
        if (item is ImageHolder) {
            bindCheck(item)
        }
        if (item is BadgedItem) {
            bindBadge(item)
        }
        if (item is CtaItem) {
            bindValue(item)
        }
        if (item is CtaHolder) {
            bindSubtitle(item)
        }

        if (item is EditableItem) {
            bindLabel(item)
        }
        if (item is TextItem) {
            bindText(item)
        }
        if (item is LinkedItem) {
            bindProgress(item)
        }
        if (item is HintHolder) {
            bindCaption(item)
        }
        if (item is HeaderItem) {
            bindTitle(item)
        }
        if (item is SummaryHolder) {
            bindTag(item)
        }
        if (item is CheckedItem) {
            bindChecked(item)
        }
    }

    protected open fun bindCommon(item: RowItem, position: Int) {
        bindClickListener(item,position)
        // Copies the sub-items into a new list before handing it to the binding.
        binding.setVariable(BR.subItems, item.subItems.toList())
        binding.setVariable(BR.expandable, item.isExpandable)
        binding.setVariable(BR.enabled, item.isEnabled)
        bindAccessibility(item)
        // The item id becomes the transition name, letting shared-element transitions match this
        // row.
        binding.root.transitionName = item.id
    }

    /**
     * Any item that is not a RowItem throws ClassCastException here.
     */
    override fun bindData(binding: ViewDataBinding, item: Any, position: Int) {
        bindItem(binding, item as RowItem, position)
    }
}
