/*
 * Common lifecycle for the app's dialogs, whatever their concrete type. show stores weak
 * references to the activity and the created dialog, then runs createDialog, onDialogCreated,
 * showDialog and onDialogShown in that order. On cancel or dismiss, the activity, or else the
 * first fragment implementing TimesheetDialogListener, is told the dialog closed, and both
 * references are cleared. A dismiss that arrives before the first show is remembered, and the next
 * show is skipped.
 */
package com.soldania.android.dialog

import accessibility.AccessibilityStrings
import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import commonstrings.CommonStrings
import dialog.TimesheetDialog
import dialog.TimesheetDialog.TimesheetDialogListener
import fragments.FragmentUtils.allFragments as getFragments
import threading.isUiThread
import java.lang.ref.WeakReference

abstract class BaseAppDialog<T : DialogInterface> : TimesheetDialog,
	DialogInterface.OnCancelListener,
	DialogInterface.OnDismissListener {

	/**
	 * Weak references stop a retained dialog object from keeping the activity or the dialog alive.
	 */
	private var activityRef: WeakReference<AppCompatActivity>? = null
	protected val activity: AppCompatActivity?
		get() = activityRef?.get()

	private var dialogRef: WeakReference<DialogInterface>? = null
	protected val dialog: DialogInterface?
		get() = dialogRef?.get()

	/**
	 * Set by dismiss() before any show. The next show() reads it, resets it and returns early.
	 */
	private var dismissPending = false

	/** Set once show() has created a dialog, so a later dismiss() is not held for the next show(). */
	private var shown = false

	/**
	 * Overload for the platform AlertDialog. Buttons that are missing, including all of them
	 * before the dialog is shown, are skipped.
	 */
	protected fun describeButtons(dialog: android.app.AlertDialog) {
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.apply {
			contentDescription =
				String.format(
					dialog.context.getString(AccessibilityStrings.stringButtonDescription),
					"cancel"
				)
		}
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL)?.apply {
			contentDescription =
				dialog.context.getString(
					CommonStrings.stringNeutral
				)		}
		dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.apply {
			contentDescription =
				String.format(
					dialog.context.getString(AccessibilityStrings.stringButtonDescription),
					"confirm"
				)
		}
	}

	/**
	 * Same as the overload above, but for the AppCompat AlertDialog.
	 */
	protected fun describeButtons(dialog: AlertDialog) {
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.apply {
			contentDescription =
				String.format(
					dialog.context.getString(AccessibilityStrings.stringButtonDescription),
					"cancel"
				)
		}
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL)?.apply {
			contentDescription =
				dialog.context.getString(
					CommonStrings.stringNeutral
				)		}
		dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.apply {
			contentDescription =
				String.format(
					dialog.context.getString(AccessibilityStrings.stringButtonDescription),
					"confirm"
				)
		}
	}

	/**
	 * onCancel runs even when no dialog is held, so the host is still notified and the references
	 * are cleared.
	 */
	override fun cancel() {
		val d = dialog
		d?.cancel()
		onCancel(d)
	}

	/**
	 * There are three cases: a live dialog is dismissed and the host notified; with no dialog and
	 * no earlier show, the dismiss is deferred; with no dialog after a show, nothing happens.
	 */
	override fun dismiss() {
		check(isUiThread(Thread.currentThread())) {
			"dismiss() must be called on the UI thread"
		}
		val d = dialog
		if (d != null) {
			d.dismiss()
			onDismiss(d)
		} else if (!shown) {
			// Not shown yet: the next show() is skipped.
			dismissPending = true
		}
	}

	protected abstract fun createDialog(activity: AppCompatActivity): T

	protected fun setDescriptionRes(dialog: Dialog, stringId: Int) {
		setDescription(dialog, dialog.context.getString(stringId))
	}

	protected fun setDescription(dialog: Dialog, description: CharSequence?) {
		dialog.findViewById<View>(android.R.id.content)?.apply {
			contentDescription = description
		}
	}

	/**
	 * Shows a platform dialog unless a hook has already shown it; dialogs of other kinds (sheets,
	 * fragments) override this.
	 */
	protected open fun showDialog(
		activity: AppCompatActivity,
		dialog: T
	) {
		// The isShowing check keeps a dialog that a hook already showed from being shown a second
		// time.
		if (dialog is Dialog && !dialog.isShowing) {
			dialog.show()
		}
	}

	/**
	 * Each call creates a fresh dialog and replaces both references.
	 */
	override fun show(activity: AppCompatActivity) {
		// If dismiss() was called before this, release refs and skip.
		val wasPending = dismissPending
		dismissPending = false
		if (wasPending) {
			clearReferences()
			return
		}
		activityRef = WeakReference(activity)
		shown = true
		val dialog = createDialog(activity).also {
			dialogRef = WeakReference(it)
		}
		onDialogCreated(activity, dialog)
		showDialog(activity, dialog)
		onDialogShown(activity, dialog)
	}

	/**
	 * Hooks around showDialog: subclasses set up the created dialog, or its shown views.
	 */
	protected open fun onDialogCreated(activity: AppCompatActivity, dialog: T) = Unit

	protected open fun onDialogShown(activity: AppCompatActivity, dialog: T) = Unit

	/**
	 * The activity itself is preferred over its fragments. If the activity has already been
	 * collected, nobody is notified, but the references are still cleared.
	 */
	override fun onCancel(dialog: DialogInterface?) {
		val listener: TimesheetDialogListener? = activity?.let {
			// The activity itself or one of its fragments may listen
			if (it is TimesheetDialogListener) {
				it
			} else {
				getFragments(it.supportFragmentManager).firstOrNull { fragment ->
					fragment is TimesheetDialogListener
				} as TimesheetDialogListener?
			}
		}
		listener?.onDialogClosed(this)
		clearReferences()
	}

	/**
	 * Uses the same listener lookup as onCancel, so a close is reported through whichever of the
	 * two paths fires.
	 */
	override fun onDismiss(dialog: DialogInterface?) {
		val listener: TimesheetDialogListener? = activity?.let {
			if (it is TimesheetDialogListener) {
				it
			} else {
				getFragments(it.supportFragmentManager).firstOrNull { fragment ->
					fragment is TimesheetDialogListener
				} as TimesheetDialogListener?
			}
		}
		listener?.onDialogClosed(this)
		clearReferences()
	}

	private fun clearReferences() {
		activityRef = null
		dialogRef = null
	}

	companion object {
		/** The activity a dialog was last shown on, while it is still alive. */
		fun activityOf(dialog: BaseAppDialog<*>): AppCompatActivity? = dialog.activity
	}

}
