/*
 * Warns that location is off, with a title, a message, an action button and a cancel button, and
 * reports each choice to the job offer tracker. A press of the action button is passed to a
 * SettingsResultListener looked up at click time, while the cancel button only records tracking
 * and cancels the dialog.
 */
package com.soldania.android.dialog.base

import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.soldania.android.dialog.AppMaterialAlertDialog
import com.soldania.android.dialog.BaseAppDialog
import com.soldania.feature.analytics.feature.JobOfferTracker
import fragments.FragmentUtils
import i18n.StringRes
import app.ids2.StringIds

class LocationNotEnabledDialog(
    private val tracker: JobOfferTracker,
) : AppMaterialAlertDialog() {

    /**
     * Implemented by the host activity or by one of its fragments to learn that the action button
     * was pressed.
     */
    interface SettingsResultListener {

        fun onSettingsResult()

    }

    override fun AlertDialogBuilder.configure(activity: AppCompatActivity) {
        setTitle(StringRes.locationNotEnabledTitle)
        setMessage(StringRes.locationNotEnabledMessage)
        setPositiveButton(StringRes.locationNotEnabledAction, ::onSettingsClicked)
        setNegativeButton(StringRes.cancel, ::onCancelClicked)
    }

    override fun onDialogCreated(activity: AppCompatActivity, dialog: AlertDialog): Unit = dialog.run {
        super.onDialogCreated(activity, dialog)
        tracker.trackRelevancyCancel()
        setDescriptionRes(dialog, StringIds.stringYes)
    }

    private fun onSettingsClicked(dialog: DialogInterface, which: Int) {
        tracker.trackJobSearchBack()
        // The host activity is asked first, then the fragments it holds
        val activity = BaseAppDialog.activityOf(this)
        // If no activity is attached, or neither the activity nor any of its fragments implements
        // the interface, listener is null and the press only records tracking.
        val listener = (activity as? SettingsResultListener) ?:
                        activity?.let { host ->
                            FragmentUtils.allFragments(host.supportFragmentManager)
                                .firstOrNull { it is SettingsResultListener } as SettingsResultListener?
                        }
        listener?.onSettingsResult()
    }

    private fun onCancelClicked(dialog: DialogInterface, which: Int) {
        tracker.trackJobOfferClose()
        cancel()
    }

}
