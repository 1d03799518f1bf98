/*
 * Base for dialogs built on the afollestad MaterialDialog. It gives every action button the same
 * text color, letter spacing and accessibility description. It then lets the subclass configure
 * the dialog and routes cancel and dismiss back to BaseAppDialog. Showing is a plain show() with
 * no further hooks of its own.
 */
package com.soldania.android.dialog

import accessibility.AccessibilityStrings
import androidx.appcompat.app.AppCompatActivity
import colors.ColorIds
import com.afollestad.materialdialogs.WhichButton
import commonstrings.CommonStrings
import androidx.core.content.ContextCompat as ContextColors
import com.afollestad.materialdialogs.MaterialDialog as DialogHost
import com.afollestad.materialdialogs.actions.getActionButton

abstract class AppMaterialDialog : BaseAppDialog<DialogHost>() {

	abstract fun DialogHost.configure(activity: AppCompatActivity)

	private fun styleButtons(dialog: DialogHost, activity: AppCompatActivity) {

		// One color is resolved from the activity's context and shared by all three action
		// buttons.
		val labelColor =
			ContextColors.getColor(
				activity,
				ColorIds.dialogActionText
			)

		dialog.getActionButton(
			WhichButton.NEGATIVE
		).apply {
			letterSpacing = 0.04f
			updateTextColor(labelColor)
		}
		dialog.getActionButton(
			WhichButton.NEUTRAL
		).apply {
			letterSpacing = 0.04f
			updateTextColor(labelColor)
		}
		dialog.getActionButton(
			WhichButton.POSITIVE
		).apply {
			letterSpacing = 0.04f
			updateTextColor(labelColor)
		}
	}

	private fun setButtonDescriptions(dialog: DialogHost) {
		dialog.getActionButton(
			WhichButton.NEGATIVE
		).apply {
			// The format string gets the fixed words "cancel" and "confirm" for the negative and
			// positive buttons. The neutral button gets a plain string instead.
			contentDescription =
				String.format(
					dialog.context.getString(AccessibilityStrings.stringButtonDescription),
					"cancel"
				)
		}
		dialog.getActionButton(
			WhichButton.NEUTRAL
		).apply {
			contentDescription =
				dialog.context.getString(
					CommonStrings.stringNeutral
				)
		}
		dialog.getActionButton(
			WhichButton.POSITIVE
		).apply {
			contentDescription =
				String.format(
					dialog.context.getString(AccessibilityStrings.stringButtonDescription),
					"confirm"
				)
		}
	}

	override fun createDialog(activity: AppCompatActivity): DialogHost {
		return DialogHost(activity).apply {
			// Styling and descriptions run before configure, so anything configure later sets on
			// the same buttons takes precedence.
			setButtonDescriptions(
				this
			)
			styleButtons(
				this,
				activity
			)
			configure(
				activity
			)
			// These listeners send closing through BaseAppDialog, which notifies the host and
			// clears its references.
			setOnCancelListener(
				this@AppMaterialDialog
			)
			setOnDismissListener(
				this@AppMaterialDialog
			)
		}
	}

	override fun showDialog(activity: AppCompatActivity, dialog: DialogHost) {
		dialog.show()
	}

}
