/*
 * Shows a titled progress dialog with an empty custom body that neither a back press nor a touch
 * outside can cancel, so it stays up until it is dismissed in code.
 */
package com.soldania.android.dialog.base

import androidx.appcompat.app.AppCompatActivity
import com.soldania.android.dialog.AppMaterialDialog
import com.afollestad.materialdialogs.customview.customView
import i18n.StringRes
import com.afollestad.materialdialogs.MaterialDialog as DialogHost
import app.ids2.LayoutIds

class LocationProgressDialog : AppMaterialDialog() {

    override fun DialogHost.configure(activity: AppCompatActivity) {
        cancelable(false)
        cancelOnTouchOutside(false)
        title(StringRes.locationProgressTitle)
        customView(LayoutIds.layoutViewEmpty)
    }

}
