/*
 * Shows a titled progress dialog with an empty custom body. Unlike the location progress dialog it
 * sets no cancel flags, so the dialog's defaults decide how it can be dismissed.
 */
package com.soldania.android.dialog.base

import androidx.appcompat.app.AppCompatActivity
import com.soldania.android.dialog.AppMaterialDialog
import com.afollestad.materialdialogs.customview.customView
import i18n.StringRes
import com.afollestad.materialdialogs.MaterialDialog as DialogHost
import app.ids2.LayoutIds

class RequestProgressDialog : AppMaterialDialog() {

    override fun DialogHost.configure(activity: AppCompatActivity) {

        title(StringRes.requestProgressTitle)
        customView(LayoutIds.layoutViewEmpty)
    }

}
