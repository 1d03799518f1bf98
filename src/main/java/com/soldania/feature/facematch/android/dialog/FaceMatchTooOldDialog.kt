/*
 * Shows a dialog that cannot be cancelled, with a title and one positive button. Each time it is
 * shown, the tracker records a view of the timeout dialog. Pressing the button hands control to a
 * TooOldListener, looked up from the host activity or its fragments.
 */
package com.soldania.feature.facematch.android.dialog

import androidx.appcompat.app.AppCompatActivity
import com.soldania.android.dialog.AppMaterialDialog
import com.soldania.android.dialog.BaseAppDialog
import com.afollestad.materialdialogs.MaterialDialog as DialogHost
import fragments.allFragments
import resources.StringRes
import app.tracking.facematch.FaceMatchTracker

class FaceMatchTooOldDialog(
	private val faceMatchTracker: FaceMatchTracker
) : AppMaterialDialog() {

	override fun onDialogShown(activity: AppCompatActivity, dialog: DialogHost) {
		super.onDialogShown(activity, dialog)
		faceMatchTracker.trackTimeoutDialogViewed()
	}

	override fun DialogHost.configure(activity: AppCompatActivity) {
		// Back presses and taps outside are both ignored, so the user leaves through the positive
		// button.
		cancelable(false)
		cancelOnTouchOutside(false)

		title(StringRes.faceMatchTooOldTitle)

		positiveButton(StringRes.faceMatchTooOldPositive) {
			notifyTooOldListener()
		}
	}

	interface TooOldListener {

		fun onTooOld()
	}

	// The host activity is preferred; otherwise the first fragment of its fragment manager that listens.
	private fun notifyTooOldListener() {
		val activity = BaseAppDialog.activityOf(this)
		val listener = activity as? TooOldListener
			?: activity?.supportFragmentManager?.allFragments()?.firstOrNull { it is TooOldListener } as? TooOldListener

		// When no activity or fragment implements the listener, the click is dropped silently.
		listener?.onTooOld()
	}
}
