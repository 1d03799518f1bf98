/*
 * Shows a confirmation message for a country change, with a confirm button and a cancel button.
 * Confirming looks for a CountryConfirmListener, first the activity itself and then the fragments
 * of its fragment manager, and calls it. Cancelling cancels the dialog without calling any
 * listener. If neither the activity nor any fragment implements the interface, confirming notifies
 * no one.
 */
package com.soldania.feature.locale

import androidx.appcompat.app.AppCompatActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.soldania.android.dialog.AppMaterialDialog
import com.soldania.android.dialog.BaseAppDialog
import fragments.FragmentUtils
import res.StringRes

class ChangeCountryConfirmDialog : AppMaterialDialog() {

    /**
     * Notifies the hosting activity, or else its first fragment listening for the confirmation
     */
    private fun confirmCountryChange(dialog: ChangeCountryConfirmDialog, dialogHost: MaterialDialog) {
        val activity = BaseAppDialog.activityOf(dialog)
        var listener = activity as? CountryConfirmListener
        // The fragment search runs only when an activity was found and the activity does not
        // implement the listener itself.
        if (activity != null && listener == null) {
            listener =
                FragmentUtils.allFragments(activity.supportFragmentManager)
                    .firstOrNull { it is CountryConfirmListener } as? CountryConfirmListener
        }
        listener?.onCountryChangeConfirmed()
    }

    private fun cancelCountryChange(dialogHost: MaterialDialog, host: MaterialDialog) {
        dialogHost.cancel()
    }

    override fun MaterialDialog.configure(activity: AppCompatActivity) {
        message(StringRes.change_country_confirm_message)
        positiveButton(StringRes.change_country_confirm, click = {
            confirmCountryChange(this@ChangeCountryConfirmDialog, it)
        })
        negativeButton(StringRes.cancel, click = {
            cancelCountryChange(
                this@configure,
                it
            )
        })
    }

    interface CountryConfirmListener {
        fun onCountryChangeConfirmed()
    }
}
