/*
 * Base for dialogs shown as a MenuSheet bottom sheet. Subclasses supply only the menu. This class
 * builds the sheet with itself as the item-click, cancel and dismiss listener, so closing flows
 * into BaseAppDialog's listener lookup. It then shows the sheet through the activity's fragment
 * manager under a fixed tag.
 */
package com.soldania.android.dialog

import androidx.appcompat.app.AppCompatActivity
import com.soldania.android.menu.AppMenu
import hilt.fragment.MenuSheet

abstract class AppBottomSheetMenuDialog : BaseAppDialog<MenuSheet>(), MenuSheet.OnItemClickListener {

	protected abstract fun createMenu(activity: AppCompatActivity): AppMenu

	override fun createDialog(activity: AppCompatActivity): MenuSheet {
		return MenuSheet.newInstance(createMenu(activity), this).also {
			it.setCancelListener(this)
			it.setDismissListener(this)
		}
	}

	override fun showDialog(activity: AppCompatActivity, dialog: MenuSheet) {
		dialog.show(activity.supportFragmentManager, "app_bottom_sheet_menu_dialog")
	}

	companion object

}
