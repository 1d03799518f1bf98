/*
 * Base for dialogs shown as a TextSheet bottom sheet built from a subclass-supplied title,
 * subtitle and body. The sheet reports cancel and dismiss back to BaseAppDialog and is shown
 * through the activity's fragment manager under a fixed tag.
 */
package com.soldania.android.dialog

import androidx.appcompat.app.AppCompatActivity
import hilt.fragment.TextSheet

abstract class AppBottomSheetTextDialog : BaseAppDialog<TextSheet>() {

	abstract fun getTitle(): CharSequence

	abstract fun getSubtitle(): CharSequence

	/**
	 * Only resolveText is passed to the sheet, so a subclass that overrides resolveText bypasses
	 * this value.
	 */
	open val text: String? = null

	/**
	 * Body text handed to the sheet; defaults to [text].
	 */
	open fun resolveText(activity: AppCompatActivity): String? = text

	override fun createDialog(activity: AppCompatActivity): TextSheet {
		return TextSheet.newInstance(getTitle(), getSubtitle(), resolveText(activity)).also {
			it.setCancelListener(this)
			it.setDismissListener(this)
		}
	}

	override fun showDialog(activity: AppCompatActivity, dialog: TextSheet) {
		dialog.show(activity.supportFragmentManager, "app_bottom_sheet_text_dialog")
	}

	companion object

}
