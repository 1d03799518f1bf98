/*
 * Shows a bottom sheet menu of the given address categories, giving each item the category's
 * ordinal as its id. onItemClick turns that id back into a category, passes it to the activity or
 * to the first fragment implementing CategorySelectListener, and records the pick with
 * ProfileTracker. Showing the sheet also records a view event, so the tracker is used both when
 * the sheet opens and when an item is chosen.
 */
package com.soldania.feature.profile.android.dialog

import androidx.appcompat.app.AppCompatActivity
import com.soldania.android.dialog.AppBottomSheetMenuDialog
import com.soldania.android.menu.AppMenu
import com.soldania.android.menu.AppMenuItem
import com.soldania.android.menu.AppMenuTitle
import com.soldania.core.data.model.worker.profile.WorkerAddress
import com.soldania.feature.analytics.feature.ProfileTracker
import strings.StringRes
import fragments.allFragments
import app.ui.mapping.StringResources
import hilt.fragment.MenuSheet

class PickAddressCategoryDialog(
    private val categories: List<WorkerAddress.Category>,
    private val profileTracker: ProfileTracker,
) : AppBottomSheetMenuDialog() {

    override fun createMenu(activity: AppCompatActivity): AppMenu = AppMenu.create(activity) {
        buildMenu(this@PickAddressCategoryDialog, activity, this)
    }

    override fun onItemClick(itemId: Int) {
        // The activity itself, or else the first of its fragments, that listens for the picked category
        val listener: CategorySelectListener? =
            activity?.let { (it as? CategorySelectListener) ?: it.supportFragmentManager.allFragments().firstOrNull { fr -> fr is CategorySelectListener } as? CategorySelectListener }
        // Without a listener the click is neither forwarded nor tracked.
        if (listener != null) {
            // Ids are ordinals set in buildCategoryItem: an item built from a category with
            // ordinal 1 has id 1, and entries.getOrNull(1) returns that same category, while an id
            // that is out of range gives null and the click is ignored.
            val category = WorkerAddress.Category.entries.getOrNull(itemId)
            if (category != null) {
                listener.onCategorySelected(category)
                profileTracker.trackAddressCategorySelected(category)
            }
        }
    }

    override fun showDialog(activity: AppCompatActivity, dialog: MenuSheet) {
        // The view event is tracked only after the base class has shown the sheet.
        super.showDialog(activity, dialog)
        profileTracker.trackAddressDialogViewed()
    }

    interface CategorySelectListener {
        fun onCategorySelected(category: WorkerAddress.Category)
    }

    private companion object {
        fun buildMenu(
            dialog: PickAddressCategoryDialog,
            activity: AppCompatActivity,
            menu: AppMenu.Builder
        ) {
            menu.setContentDescriptionRes(StringResources.addressCategoryMenuDescription)
            menu.setTitleItem { buildTitleItem(this) }
            // Items follow the order of the list; an empty list leaves only the title, and a
            // category listed twice gives two items with the same id.
            dialog.categories.forEach {
                val titleRes = it.radioStringRes
                menu.addItem { buildCategoryItem(it, titleRes, activity, this) }
            }
        }

        fun buildTitleItem(menu: AppMenuTitle.Builder) {
            menu.setTitleRes(StringRes.addressCategoryMenuTitle)
        }

        fun buildCategoryItem(category: WorkerAddress.Category, titleRes: Int, activity: AppCompatActivity, menu: AppMenuItem.Builder) {
            menu.setItemId(category.ordinal)
            menu.setTitleRes(titleRes)
            // The description is filled with the enum constant's name, not with the localized
            // title.
            menu.setContentDescription(String.format(activity.getString(StringResources.addressCategoryItemDescription), category.name))
        }

        /**
         * Because this when is an expression over the enum, adding a Category constant fails to
         * compile until it is mapped here.
         */
        val WorkerAddress.Category.radioStringRes: Int
            get() = when (this) {
                WorkerAddress.Category.RESIDENCE -> StringRes.addressCategoryResidence
                WorkerAddress.Category.HOME -> StringRes.addressCategoryHome
            }
    }
}
