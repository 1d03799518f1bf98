/*
 * Base for AppCompat alert dialogs built with a Material builder. Subclasses fill in the builder
 * through configure, and this class attaches itself as cancel and dismiss listener, then creates
 * the dialog.
 */
package com.soldania.android.dialog

import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

abstract class AppMaterialAlertDialog(
	private val overrideThemeResId: Int = 0
) : BaseAppDialog<AlertDialog>() {

	abstract fun AlertDialogBuilder.configure(activity: AppCompatActivity)

	override fun createDialog(activity: AppCompatActivity): AlertDialog {
		return AlertDialogBuilder(activity, overrideThemeResId).apply {
			configure(activity)
			setOnCancelListener(this@AppMaterialAlertDialog)
			setOnDismissListener(this@AppMaterialAlertDialog)
		}.create()
	}

	override fun showDialog(activity: AppCompatActivity, dialog: AlertDialog) {
		dialog.show()
		// Buttons are looked up only after show, because an AlertDialog has no button views before
		// it has been shown.
		describeButtons(dialog)
	}

}
