/*
 * A bottom sheet that lists the items of one chat tree category and passes the chosen item back to
 * its host. getShowcaseConfig uses ChatCategoryPageBuilder to build one raw section titled with
 * the category title, with one row per item, and wraps it with the tracker into a page config.
 * Each row carries its ChatTreeItem as payload. onClick reads that payload, tracks the click and
 * hands the item to an ItemSelectionListener found in the host activity or its fragments. It then
 * dismisses the sheet.
 */
package com.soldania.feature.chatbot.android.dialog

import com.soldania.android.dialog.BaseAppDialog
import com.soldania.android.dialog.bottomsheet.IziBottomSheetDialog
import com.soldania.core.data.model.chat.ChatTreeCategory
import com.soldania.core.data.model.chat.ChatTreeCategory.ChatTreeItem
import com.soldania.feature.analytics.feature.ChatbotTracker
import com.soldania.feature.showcase.config.ShowcasePageConfig
import com.soldania.uikit.model.SectionType
import fragments.allFragments
import app.ui.row.RowItem

/**
 * The category is fixed at construction, and both the rows and their click payloads come from it.
 */
class ChatCategoryItemDialog(
    private val pageBuilder: ChatCategoryPageBuilder,
    private val configFactory: ShowcasePageConfig.ShowcasePageConfigBuilder,
    private val tracker: ChatbotTracker,
    private val category: ChatTreeCategory
) : IziBottomSheetDialog() {

    interface ItemSelectionListener {
        fun onItemSelected(item: ChatTreeItem)
    }

    interface ChatCategoryItemDialogFactory {
        fun create(category: ChatTreeCategory): ChatCategoryItemDialog
    }

    override fun onClick(item: RowItem) {
        val data = item.payload
        if (data is ChatTreeItem) {
            tracker.trackLinkClick(data.id, data.taxonomy)
            // The listener is either the host activity itself or one of its fragments
            val hostActivity = BaseAppDialog.activityOf(this)
            // The activity is checked first, so it wins if both it and a fragment implement the
            // listener. Among fragments, the first match in allFragments order is used.
            val listener = if (hostActivity != null) {
                hostActivity as? ItemSelectionListener
                    ?: hostActivity.supportFragmentManager.allFragments()
                        .firstOrNull { it is ItemSelectionListener } as ItemSelectionListener?
            } else {
                // When activityOf yields null, no listener receives the item, though the click is
                // still tracked and the sheet still dismisses.
                null
            }
            listener?.onItemSelected(data)
        }
        // This runs on every row click, including rows whose payload is not a ChatTreeItem.
        dismiss()
    }

    override fun getShowcaseConfig(): ShowcasePageConfig {
        val sections = pageBuilder.build {
            addCategorySection()
        }
        return configFactory.build(
            trackers = ShowcasePageConfig.Tracking(tracker.getTracker()),
            content = sections
        )
    }

    /**
     * The nested block is cast back to ChatItemSection to reach createItemCell. The cast throws if
     * the section passed in is of another type.
     */
    private fun ChatCategoryPageBuilder.ChatItemSection.addCategorySection() {
        // The category title is shown as the section's title, so the page has none of its own.
        buildSection(titleCell = sectionTitleCell(category.title), sectionType = SectionType.RAW) {
            (this as ChatCategoryPageBuilder.ChatItemSection).addItemsSection()
        }
    }

    /**
     * Rows follow the order of category.items. An empty list gives a section with no item rows.
     */
    private fun ChatCategoryPageBuilder.ChatItemSection.addItemsSection() {
        category.items.forEach { item ->
            createItemCell(item)
        }
    }
}
