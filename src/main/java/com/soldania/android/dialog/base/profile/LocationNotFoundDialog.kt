/*
 * Shows a Material alert with the locationNotFoundMessage text. Confirm dismisses it, and cancel
 * cancels it. After the base class has shown the dialog, its description is set from
 * StringIds.stringNo.
 */
package com.soldania.android.dialog.base.profile

import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertBuilder
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.soldania.android.dialog.AppMaterialAlertDialog
import app.ids2.StringIds
import strings.StringRes

class LocationNotFoundDialog : AppMaterialAlertDialog() {

override fun AlertBuilder.configure(activity: AppCompatActivity) {
    setMessage(StringRes.locationNotFoundMessage)
    setPositiveButton(StringRes.confirm) { _, _ ->
        dismiss()
    }
    setNegativeButton(StringRes.cancel) { _, _ -> cancel() }
}

override protected fun showDialog(activity: AppCompatActivity, dialog: AlertDialog) {
     super.showDialog(activity, dialog)
     setDescriptionRes(dialog, StringIds.stringNo)
}
}
